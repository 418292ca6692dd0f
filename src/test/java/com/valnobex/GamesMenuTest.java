/*
 * Exercises admin navigation under Robolectric. Picking a game in the drawer's first list stores
 * its name and id in the "myKey" preferences and opens MilanNightActivity. The drawer switches
 * fragments, and each Milan Night tile starts its bet-type screen, or shows a toast when the open
 * time is "off". Helpers fake row taps and read the next started activity.
 */
package com.valnobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.activity.CyclePattiActivity;
import com.valnobex.activity.FamPanelActivity;
import com.valnobex.activity.NavigationDrawerActivity;
import com.valnobex.adminactivity.DoublePanaActivity;
import com.valnobex.adminactivity.FullSangamActivity;
import com.valnobex.adminactivity.HalfSangamActivity;
import com.valnobex.adminactivity.MilanNightActivity;
import com.valnobex.adminactivity.SignleDigitActivity;
import com.valnobex.adminactivity.SinglePanaActivity;
import com.valnobex.adminactivity.TriplePanaActivity;
import com.valnobex.adminfragment.GameFragment;
import com.valnobex.adminfragment.GamesFragements;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The games lists, the drawer, and where each Milan Night tile goes. */
@RunWith(RobolectricTestRunner.class)
public class GamesMenuTest {
    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each screen sees user 101 signed in.
        StandIn.start("101");
    }

    /**
     * Fakes a real down/up touch pair so listeners added with addOnItemTouchListener fire, which
     * performClick would bypass.
     */
    private static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // The point is 1 px inside the row's left edge and at its vertical middle, so
        // findChildViewUnder lands on this row.
        float x = child.getX() + 1, y = child.getY() + child.getHeight() / 2f;
        // Down at 0 ms and up at 10 ms fall well inside the tap timeout, so a GestureDetector
        // reads them as one single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs any work the tap posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each call sees the next start;
     * null means nothing was started.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tappedGameIsStoredAndNamedOnMilanNight() {
        NavigationDrawerActivity drawer = Robolectric.setupActivity(NavigationDrawerActivity.class);
        RecyclerView games = drawer.findViewById(R.id.card_recycler_view);
        // The header text view must be selected once the list is shown.
        assertTrue(drawer.findViewById(R.id.text).isSelected());
        // Row 7 must carry an animation, so at least eight rows are laid out.
        assertNotNull(games.getChildAt(7).getAnimation());

        // Row 3 is RAJDHANI DAY, and its stored gameId is "3", the same as its row index.
        tap(games, 3);
        SharedPreferences myKey = RuntimeEnvironment.getApplication().getSharedPreferences("myKey", Context.MODE_PRIVATE);
        assertEquals("RAJDHANI DAY", myKey.getString("gameName", null));
        assertEquals("3", myKey.getString("gameId", null));
        Intent next = shadowOf(drawer).getNextStartedActivity();
        assertEquals(MilanNightActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from the very intent the drawer fired checks that the game name
        // reaches its header.
        MilanNightActivity milan = Robolectric.buildActivity(MilanNightActivity.class, next).setup().get();
        assertEquals("RAJDHANI DAY", ((TextView) milan.findViewById(R.id.textGameName)).getText().toString());
    }

    @Test
    public void drawerEntriesShowEachFragment() {
        NavigationDrawerActivity drawer = Robolectric.setupActivity(NavigationDrawerActivity.class);
        ListView entries = drawer.findViewById(R.id.left_drawer);
        // Entry 1 swaps in GamesFragements, whose list shows 8 rows; tapping the first row starts
        // nothing.
        shadowOf(entries).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof GamesFragements);
        RecyclerView plain = drawer.findViewById(R.id.rv_home);
        assertEquals(8, plain.getChildCount());
        tap(plain, 0);
        assertNull(started(drawer));

        // Entry 0 brings back GameFragment, so switching works both ways.
        shadowOf(entries).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof GameFragment);
    }

    @Test
    public void milanNightShowsItsTilesAndGoesBack() {
        MilanNightActivity milan = Robolectric.setupActivity(MilanNightActivity.class);
        List<String> names = new ArrayList<>();
        // Names are gathered grid by grid with "|" after each grid, so the expected list pins both
        // the order and the split: 7 single, 5 panel and 2 sangam tiles.
        for (int grid : new int[]{R.id.singleRecyclerView, R.id.panelRecyclerView, R.id.sangamRecyclerView}) {
            RecyclerView tiles = milan.findViewById(grid);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                names.add(((TextView) tiles.getChildAt(i).findViewById(R.id.textGameType)).getText().toString());
                assertNotNull(((ImageView) tiles.getChildAt(i).findViewById(R.id.imgGameType)).getDrawable());
            }
            names.add("|");
        }
        assertEquals(List.of("Single(अंक)", "Double(जोडी)", "Single Ank SP", "Single Ank DP", "Family Jodi",
                "Red Jodi", "Red Family Jodi", "|", "Single Patti", "Double Patti", "Triple Patti",
                "Cycle Patti", "Family Panel", "|", "Half Sangam", "Full Sangam", "|"), names);

        // The back image and the system Back both start the drawer screen, and Back also finishes
        // Milan Night.
        milan.findViewById(R.id.back_imageview).performClick();
        assertEquals(NavigationDrawerActivity.class.getName(), started(milan));
        milan.onBackPressed();
        assertEquals(NavigationDrawerActivity.class.getName(), started(milan));
        assertTrue(milan.isFinishing());
    }

    @Test
    public void eachTileOpensItsScreen() {
        MilanNightActivity milan = Robolectric.setupActivity(MilanNightActivity.class);
        RecyclerView single = milan.findViewById(R.id.singleRecyclerView);
        single.getChildAt(0).performClick();
        assertEquals(SignleDigitActivity.class.getName(), started(milan));
        // The second single tile has no listener, so performClick returns false.
        assertFalse(single.getChildAt(1).performClick());

        // Panel tiles 0 to 4 must open these screens in this order.
        Class<?>[] panels = {SinglePanaActivity.class, DoublePanaActivity.class, TriplePanaActivity.class,
                CyclePattiActivity.class, FamPanelActivity.class};
        RecyclerView panel = milan.findViewById(R.id.panelRecyclerView);
        for (int i = 0; i < panels.length; i++) {
            panel.getChildAt(i).performClick();
            assertEquals(panels[i].getName(), started(milan));
        }
        RecyclerView sangam = milan.findViewById(R.id.sangamRecyclerView);
        sangam.getChildAt(0).performClick();
        assertEquals(HalfSangamActivity.class.getName(), started(milan));
        sangam.getChildAt(1).performClick();
        assertEquals(FullSangamActivity.class.getName(), started(milan));
    }

    @Test
    public void closedSangamOpensNothing() {
        // commit writes synchronously, so "off" is stored before the screen is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("myKey", Context.MODE_PRIVATE).edit()
                .putString("openTimeGameStatus", "off").commit();
        MilanNightActivity milan = Robolectric.setupActivity(MilanNightActivity.class);
        RecyclerView sangam = milan.findViewById(R.id.sangamRecyclerView);
        for (int i = 0; i < 2; i++) {
            sangam.getChildAt(i).performClick();
            assertEquals("This game is closed for today", ShadowToast.getTextOfLatestToast());
            assertNull(started(milan));
        }
    }
}
