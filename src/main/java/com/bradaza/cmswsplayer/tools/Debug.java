package com.bradaza.cmswsplayer.tools;

import android.util.Log;

import com.bradaza.cmswsplayer.BuildConfig;

/**
 * Debug logging; writes to logcat only in debug builds.
 */
public class Debug {
    private static final String TAG = "CmsWsPlayer";

    public static void log(String message) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
