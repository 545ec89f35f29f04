/*
 * Creates the SharePref singleton when the application process starts, so later
 * SharePref.getInstance() calls find it.
 */
package com.jallalin.jallalin;

import android.app.Application;

import com.jallalin.jallalin.Utils.SharePref;

public class JallalinApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharePref.init(this);
    }
}
