/*
 * Registers an AppLifecycleCallback for activity lifecycle events when the application process
 * starts.
 */
package com.bradaza.cmswsplayer;

import android.app.Application;

import com.bradaza.cmswsplayer.tools.AppLifecycleCallback;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new AppLifecycleCallback());
    }
}
