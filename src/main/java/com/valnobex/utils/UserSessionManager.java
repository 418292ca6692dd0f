package com.valnobex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The signed-in user's session. Signing in is not part of this code: whoever runs the app writes
 * "userid" into the "UserSession" preferences.
 */
public class UserSessionManager {
    public static final String KEY_USER_ID = "userid";
    SharedPreferences pref;

    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences("UserSession", 0);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));
        return user;
    }
}
