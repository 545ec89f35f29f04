/*
 * Wraps the private "jallalin" SharedPreferences file as a process-wide singleton that holds the
 * user's email and token.
 */
package com.jallalin.jallalin.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {
    private static SharePref instance;
    private final SharedPreferences preferences;

    private SharePref(Context context) {
        preferences = context.getSharedPreferences("jallalin", Context.MODE_PRIVATE);
    }

    /**
     * Each call replaces the instance. getInstance returns null until this has run once.
     */
    public static void init(Context context) {
        instance = new SharePref(context);
    }

    public static SharePref getInstance() {
        return instance;
    }

    public String getEmail() {
        // A missing key gives "", so callers must treat an empty string as "no email".
        return preferences.getString("email", "");
    }

    public void setEmail(String email) {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putString("email", email).apply();
    }

    public String getToken() {
        return preferences.getString("token", "");
    }
}
