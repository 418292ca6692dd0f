/*
 * Drives SignleDigitActivity through its bid flow under Robolectric against the games API that
 * StandIn.start sets up, whose balances and savedRows the tests read. Each test stores a game in
 * the "myKey" preferences, opens the screen and waits for the balance. It then adds bids, opens
 * the submit dialog, and cancels or saves while checking toasts, dialog text, started screens and
 * the local bid table.
 */
package com.valnobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valnobex.activity.NavigationDrawerActivity;
import com.valnobex.activity.SplashActivity;
import com.valnobex.adminactivity.SignleDigitActivity;
import com.valnobex.constants.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import gamesapi.GamesApiStub;

/** The single-digit bid screen against the games API stand-in: open, Add, Submit, Cancel, Save. */
@RunWith(RobolectricTestRunner.class)
public class SingleDigitTest {
    /**
     * Read after Save to see the remaining balance and the rows that were posted.
     */
    GamesApiStub stub;

    @Before
    public void pickGame() throws Exception {
        stub = StandIn.start("101");
        // Game 2 with an empty open-time status, so both Open and Close are offered.
        pick("2", "");
    }

    private static void pick(String gameId, String openTimeGameStatus) {
        // commit writes synchronously, so the values are in place before the activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("myKey", Context.MODE_PRIVATE).edit().putString("gameName", "MILAN DAY")
                .putString("gameId", gameId).putString("openTimeGameStatus", openTimeGameStatus).commit();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static SignleDigitActivity open() throws Exception {
        SignleDigitActivity activity = Robolectric.setupActivity(SignleDigitActivity.class);
        // The balance arrives asynchronously, so the screen counts as ready only once its label is
        // filled; tests with no balance to wait for set the activity up directly.
        StandIn.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.textSingleDigitBalance).length() > 0);
        return activity;
    }

    private static void add(SignleDigitActivity activity, String digit, String points) {
        ((EditText) activity.findViewById(R.id.editTextDigits)).setText(digit);
        ((EditText) activity.findViewById(R.id.editTextPoints)).setText(points);
        // Fills both fields and then taps Add, as a user would; the result shows as a toast, a
        // list row or a started screen.
        activity.findViewById(R.id.buttonAdd).performClick();
    }

    private static Dialog submit(SignleDigitActivity activity) {
        activity.findViewById(R.id.buttonSubmit).performClick();
        // One second of main-looper time lets the dialog appear; the result is null when no dialog
        // was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithGameAndBalance() throws Exception {
        SignleDigitActivity activity = open();
        // The header is the game name plus " -> Single Digit", and user 101 starts with 500.
        assertEquals("MILAN DAY -> Single Digit", text(activity.getWindow().getDecorView(), R.id.textGameName));
        assertEquals("500", text(activity.getWindow().getDecorView(), R.id.textSingleDigitBalance));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.radioButtonOpen).getVisibility());
    }

    @Test
    public void closedOpenTimeAndClosedGame() throws Exception {
        // "off" hides Open but keeps its space (INVISIBLE), checks Close and leaves the screen
        // open.
        pick("2", "off");
        SignleDigitActivity closeOnly = open();
        assertEquals(View.INVISIBLE, closeOnly.findViewById(R.id.radioButtonOpen).getVisibility());
        assertTrue(((RadioButton) closeOnly.findViewById(R.id.radioButtonClose)).isChecked());
        assertNull(shadowOf(closeOnly).getNextStartedActivity());

        // Game 7 is closed, so the screen sends the user back to the drawer once the reply
        // arrives.
        pick("7", "");
        SignleDigitActivity closedGame = open();
        StandIn.waitFor(() -> shadowOf(closedGame).peekNextStartedActivity() != null);
        Intent next = shadowOf(closedGame).getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void addListsTheBid() throws Exception {
        SignleDigitActivity activity = open();
        add(activity, "7", "50");
        ListView list = activity.findViewById(R.id.show_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The new row shows the digit, the points and the Open status, and both fields are cleared
        // for the next bid.
        assertEquals(List.of("7", "50", "Open"), List.of(text(row, R.id.textDigit), text(row, R.id.textPoint), text(row, R.id.textStatus)));
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.editTextDigits));
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.editTextPoints));
    }

    @Test
    public void addRefusesBadFieldsAndOtherTimeZones() throws Exception {
        SignleDigitActivity activity = open();
        // A lone space counts as an empty digit, and 4 points is refused as too few.
        add(activity, " ", "50");
        assertEquals("digit can't be empty", ShadowToast.getTextOfLatestToast());
        add(activity, "7", "4");
        assertEquals("Bidding point must be greater than 5 ", ShadowToast.getTextOfLatestToast());
        // The saved default zone is restored in finally, so later tests are unaffected. Under UTC
        // the bid is refused, the splash screen starts, nothing reaches the table and the list
        // never gets an adapter.
        TimeZone kolkata = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            add(activity, "7", "50");
        } finally {
            TimeZone.setDefault(kolkata);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new DataBaseHelper(activity).getRegistrationData().isEmpty());
        assertNull(((ListView) activity.findViewById(R.id.show_list)).getAdapter());
    }

    @Test
    public void addWorksInAnyLanguage() throws Exception {
        SignleDigitActivity activity = open();
        Locale english = Locale.getDefault();
        try {
            // A German default locale must not change how the bid is read: the bid is still listed
            // and no screen starts.
            Locale.setDefault(Locale.GERMANY);
            add(activity, "7", "50");
        } finally {
            Locale.setDefault(english);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ((ListView) activity.findViewById(R.id.show_list)).getAdapter().getCount());
    }

    @Test
    public void submitConfirmsTheTotals() throws Exception {
        SignleDigitActivity activity = open();
        // With no bids, Submit shows no dialog.
        assertNull(submit(activity));
        add(activity, "7", "50");
        add(activity, "3", "100");
        View dialog = submit(activity).getWindow().getDecorView();
        // Worked totals: bids of 50 and 100 make 2 games and 150 points, which takes the 500
        // balance down to 350 (500 − 150).
        assertEquals(List.of("MILAN DAY", "2", "150", "500", "350"), List.of(text(dialog, R.id.textAlertHeading),
                text(dialog, R.id.textViewTotalGames), text(dialog, R.id.textViewTotalAmount),
                text(dialog, R.id.textViewBalanceBeforeDeduction), text(dialog, R.id.textViewBalanceAfterDeduction)));
    }

    @Test
    public void submitWithoutABalanceOpensNoDialog() throws Exception {
        // User 999 has no balance, so open() would have nothing to wait for; Submit then falls
        // back to the server-error toast.
        StandIn.start("999");
        SignleDigitActivity activity = Robolectric.setupActivity(SignleDigitActivity.class);
        add(activity, "7", "50");
        assertNull(submit(activity));
        assertEquals("Server error,Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelDismisses() throws Exception {
        SignleDigitActivity activity = open();
        add(activity, "7", "50");
        Dialog dialog = submit(activity);
        dialog.findViewById(R.id.dialogCancelBtn).performClick();
        // Cancel shows a toast and closes the dialog.
        assertEquals("Dismissed..!!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    private static String savedMessage() throws Exception {
        // The save result is a toast with a custom view, and its heading holds the message.
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        return text(ShadowToast.getLatestToast().getView(), R.id.textSuccessAlertHeading);
    }

    @Test
    public void saveTakesTheBidsOffTheBalance() throws Exception {
        SignleDigitActivity activity = open();
        add(activity, "7", "50");
        add(activity, "3", "100");
        // Save posts both rows; the message and the recorded balance agree on 500 − 150 = 350.
        submit(activity).findViewById(R.id.dialogSaveBtn).performClick();
        assertEquals("Bids saved: 150 points taken, balance 350", savedMessage());
        assertEquals(Integer.valueOf(350), stub.balances.get("101"));
        assertEquals(2, stub.savedRows.size());
        // The first row's digit is "7", and the second row carries game_id "2".
        assertEquals("7", stub.savedRows.get(0).get("digit"));
        assertEquals("2", stub.savedRows.get(1).get("game_id"));
        // After saving, the screen finishes, starts a fresh copy of itself and leaves the local
        // table empty.
        assertTrue(activity.isFinishing());
        assertEquals(SignleDigitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new DataBaseHelper(activity).getRegistrationData().isEmpty());
    }

    @Test
    public void saveOverTheBalanceIsRefused() throws Exception {
        // User 102 holds 20, less than the 50 bid, so Save is refused, the balance stays at 20 and
        // nothing is saved.
        StandIn.start("102");
        SignleDigitActivity activity = open();
        add(activity, "7", "50");
        submit(activity).findViewById(R.id.dialogSaveBtn).performClick();
        assertEquals("Insufficient balance", savedMessage());
        assertEquals(Integer.valueOf(20), stub.balances.get("102"));
        assertTrue(stub.savedRows.isEmpty());
    }

    @Test
    public void saveWithTheServerDownSaysSo() throws Exception {
        SignleDigitActivity activity = open();
        add(activity, "7", "50");
        Dialog dialog = submit(activity);
        // Stopping the API after the dialog is shown makes only the Save request fail, and that
        // must end in the server-error toast.
        GamesApiStub.stop();
        dialog.findViewById(R.id.dialogSaveBtn).performClick();
        StandIn.waitFor(() -> "Server error,Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
