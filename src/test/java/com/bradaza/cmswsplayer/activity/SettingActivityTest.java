/*
 * Checks SettingActivity's screen-level behaviour: switching between its playback and advance
 * tabs, closing from the toolbar or the home button, the ten-second idle countdown that starts
 * playback, and the overflow menu. Tabs are found by fragment tag, so the checks rely on
 * "playback" and "advance" being the tags used, and the advance fragment is only added when its
 * tab is first clicked. Each test opens a fresh activity and idles the main looper so posted work
 * has run before anything is asserted.
 */
package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.fragment.SetAdvanceFragment;
import com.bradaza.cmswsplayer.fragment.SetPlaybackFragment;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Preferences are initialised before any test writes to them or opens the screen.
        SettingSharePreManager.init(RuntimeEnvironment.getApplication());
        // Spinners report a selection on layout and only when it changes, as on a device; by default
        // Robolectric reports every setSelection at once, and the protocol spinner's observer,
        // which sets the selection its own listener stores, would then call itself without end.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() {
        // Cleared so the property does not reach other test classes run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Idles once after setup so work the screen posts while opening has run before the caller
     * asserts.
     */
    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment tab(SettingActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Playback shows first and advance does not exist until its tab is clicked.
     */
    private static void assertTabs(SettingActivity activity) {
        assertTrue(tab(activity, "playback") instanceof SetPlaybackFragment);
        assertTrue(tab(activity, "playback").isVisible());
        assertNull(tab(activity, "advance"));

        activity.findViewById(R.id.advance).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tab(activity, "advance") instanceof SetAdvanceFragment);
        assertTrue(tab(activity, "advance").isVisible());
        // Switching tabs hides the other fragment rather than removing it, as it is still found by
        // tag.
        assertFalse(tab(activity, "playback").isVisible());

        activity.findViewById(R.id.playback).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tab(activity, "playback").isVisible());
        assertFalse(tab(activity, "advance").isVisible());
    }

    @Test
    public void tabsSwitchAndTheToolBarCloses() {
        SettingActivity activity = open();
        assertTabs(activity);
        // left_btn closes from the toolbar; on a TV the home button does.
        activity.findViewById(R.id.left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void tabsSwitchAndHomeClosesOnTv() {
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // the device's WebView, whose version the browser choice shows
        PackageInfo webView = new PackageInfo();
        // The advance tab shows the WebView version, so a current WebView package is set before
        // the screen opens.
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        SettingActivity activity = open();
        assertTabs(activity);
        activity.findViewById(R.id.home_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void idleSettingsStartPlaybackOnceAfterTenSecondsUnlessTouched() {
        // Play model 3 with a stored url makes the countdown open PlayBackActivity on that url.
        SettingSharePreManager.write("play model", 3);
        SettingSharePreManager.write("url", "http://127.0.0.1:9/page.html");
        SettingActivity activity = open();
        // At 9 s nothing has started; by 11 s one activity has, and 20 s more bring no second
        // start, so the countdown runs only once.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayBackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/page.html", play.getStringExtra("url"));
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a touch stops the countdown
        activity = open();
        // A single ACTION_DOWN cancels the countdown, so 20 s later still nothing has started.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuChangesThePinAndOpensThePolicyPages() {
        SettingActivity activity = open();
        // Each pair is a menu item's resource name and the page it opens; null marks the item that
        // goes to SetupActivity instead.
        String[][] items = {{"setting_reset", null},
                {"setting_privacy_policy", "https://www.vendor.example/privacy.html"},
                {"setting_terms_of_service", "https://www.vendor.example/support/Services_Terms_and_Conditions.html"}};
        for (String[] item : items) {
            activity.findViewById(R.id.right_btn).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // Ids are looked up by name at run time so the table can hold them as strings.
            int id = activity.getResources().getIdentifier(item[0], "id", activity.getPackageName());
            // The shadow keeps the menu's click listener, so it is called directly with the menu
            // item.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (item[1] == null) {
                assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
                // The reset item opens SetupActivity with pin_key 2; the default of -1 makes a
                // missing extra fail.
                assertEquals(2, next.getIntExtra("pin_key", -1));
            } else {
                // Each policy item opens its page as an ACTION_VIEW intent whose data is the
                // page's address.
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals(item[1], next.getDataString());
            }
        }
    }
}
