/*
 * Base for the app's activities. On creation it makes the status bar transparent and lays content
 * out behind it. It then initializes the traffic, network, settings and database helpers with the
 * application context. It also overrides resource lookup so layout sizes scale to a fixed design
 * width, chosen by orientation and by whether the device is in TV mode.
 */
package com.bradaza.cmswsplayer.activity;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.bradaza.cmswsplayer.CommonFunction;
import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.tools.NetWorkManager;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.bradaza.cmswsplayer.tools.TrafficStatsManager;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned only inside getResources, so it reads false until resources have been requested at
     * least once.
     */
    protected boolean isTVDevice;

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        CommonFunction.setStatusBarColor(window, getColor(android.R.color.transparent));

        // Content draws under the status bar, and the layout stays stable when system bar
        // visibility changes.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        TrafficStatsManager.getInstance().init(getApplicationContext());
        NetWorkManager.getInstance().init(getApplicationContext());
        SettingSharePreManager.init(getApplicationContext());
        DatabaseHelper.init(getApplicationContext());
    }

    @Override
    public Resources getResources() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // Recomputed on every call, so the flag follows the current UI mode.
        isTVDevice = (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);

        // Design widths are 1920 for TV in landscape, 640 for other devices in landscape, and 360
        // in portrait. adaptWidth scales the metrics so that width spans the screen.
        if (super.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return AdaptScreenUtils.adaptWidth(super.getResources(), isTVDevice ? 1920 : 640);
        } else {
            return AdaptScreenUtils.adaptWidth(super.getResources(), 360);
        }
    }
}
