package com.valnobex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import gamesapi.GamesApiStub;

/** Starts (or resets) the games API stand-in, signs a user in, and waits on the main looper. */
final class StandIn {
    static GamesApiStub start(String userId) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("UserSession", Context.MODE_PRIVATE).edit()
                .putString("userid", userId).commit();
        return GamesApiStub.start("stubs/games-api.properties");
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
