/*
 * Stand-in for Play Core's in-app update (com.google.android.play:core 1.x), which no registry
 * here serves. It is a store service: this one always answers that no update is available.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
