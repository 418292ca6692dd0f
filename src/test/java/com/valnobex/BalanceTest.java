/*
 * Checks MilanNightActivity's balance label for a user who has a balance and for one who has none.
 */
package com.valnobex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.valnobex.adminactivity.MilanNightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Milan Night asks the games API stand-in for the signed-in user's wallet balance. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    @Test
    public void knownUserSeesTheirBalance() throws Exception {
        // User 101 is given 730 before the screen opens; the label is then polled until the
        // asynchronous reply fills it.
        StandIn.start("101").balances.put("101", 730);
        TextView balance = Robolectric.setupActivity(MilanNightActivity.class).findViewById(R.id.milanGetBalance);
        StandIn.waitFor(() -> balance.getText().length() > 0);
        assertEquals("730", balance.getText().toString());
    }

    @Test
    public void unknownUserLeavesTheLabelEmpty() throws Exception {
        StandIn.start("999");
        MilanNightActivity activity = Robolectric.setupActivity(MilanNightActivity.class);
        // With no reply to wait for, the test waits about one second (20 × 50 ms) and drains the
        // main looper each time, so a late callback would show up before the label is asserted
        // empty.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", ((TextView) activity.findViewById(R.id.milanGetBalance)).getText().toString());
    }
}
