package com.bradaza.cmswsplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradaza.cmswsplayer.activity.MainActivity;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

/**
 * Starts the player after the device boots when "auto launch" is switched on in the advanced
 * settings.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Debug.log("onReceive: " + intent.getAction());
        // A receiver can run in a fresh process, so the preferences are set up again before use.
        SettingSharePreManager.init(context.getApplicationContext());
        // The switch defaults to off, so without a stored value nothing starts.
        if (SettingSharePreManager.getValue("auto launch", false)) {
            // NEW_TASK is needed because a receiver's context is not an activity.
            context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
