package com.valnobex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The signed-in user's session. Signing in is not part of this code: whoever runs the app writes
 * "userid" into the "UserSession" preferences.
 */
public class UserSessionManager {
    SharedPreferences pref;

    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences("UserSession", Context.MODE_PRIVATE);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put("userid", pref.getString("userid", null));
        return user;
    }
}
