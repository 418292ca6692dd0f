/*
 * Puts user 101 in place with StandIn.start, launches SplashActivity, follows the intent it
 * starts, then builds NavigationDrawerActivity from that intent and checks its game list against
 * eight names in order.
 */
package com.valnobex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.activity.NavigationDrawerActivity;
import com.valnobex.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher, as the README's start command does, and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheDrawerWithTheEightGames() throws Exception {
        // Must run before SplashActivity is set up, so the user id is already in the UserSession
        // preferences when the app starts.
        StandIn.start("101");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());

        NavigationDrawerActivity drawer = Robolectric.buildActivity(NavigationDrawerActivity.class, next).setup().get();
        RecyclerView games = drawer.findViewById(R.id.card_recycler_view);
        List<String> names = new ArrayList<>();
        // getChildCount counts only the rows the RecyclerView has laid out, and each row is cast
        // to TextView, so a row of another view type fails the test.
        for (int i = 0; i < games.getChildCount(); i++) {
            names.add(((TextView) games.getChildAt(i)).getText().toString());
        }
        System.out.println("Screen: " + drawer.getTitle() + "\n  " + String.join("\n  ", names));
        // Names repeat, so the list is compared in order, not as a set.
        assertEquals(List.of("SRIDEVI", "TIME BAZAR", "MILAN DAY", "RAJDHANI DAY", "MILAN DAY",
                "TIME BAZAR", "TIME BAZAR", "SRIDEVI"), names);
    }
}
