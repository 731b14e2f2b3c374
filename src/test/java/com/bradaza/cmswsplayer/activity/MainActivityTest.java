/*
 * Tests the start screen under Robolectric: the countdown shown on its play button, the hand-off
 * to the playback screen with the saved URL, and the PIN arguments it passes to the setup screen.
 * Every test gets its screen from launch(), which waits for the first refresh to finish before any
 * timing starts. After that, countdown timings are driven by advancing the paused main looper by
 * set amounts. Settings are written through SettingSharePreManager either before launch or before
 * a pause and resume, because the screen reads them when it comes to the front.
 */
package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test so each one starts from what reset() sets up, not from settings
        // or rows another test left behind.
        TestState.reset();
    }

    /**
     * setup() takes the activity through create, start and resume. settle() then waits out the
     * refresh started on resume, so a test's first countdown reading is not skewed by that work.
     */
    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(controller.get());
        return controller;
    }

    /** Waits for the token refresh that each return to the front starts (its progress bar). */
    private static void settle(MainActivity activity) {
        View bar = activity.findViewById(R.id.progress_bar);
        // Polls at most 200 times with 25 ms real sleeps, about 5 s in all. If the bar is still
        // showing at the end it returns anyway and leaves any failure to the assertions that
        // follow. The sleeps give background work real time to finish, and idleMainLooper runs
        // what that work posted back to the main thread.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (bar.getVisibility() != View.VISIBLE) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void startScreenCountsDownAndPlaysTheSavedUrl() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        Button play = activity.findViewById(R.id.playback_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_btn).getVisibility());
        // The countdown starts at 10, so after 4 simulated seconds the button reads (6): 10 - 4 =
        // 6, one step per second.
        assertTrue(play.getText().toString().endsWith("(10)"));
        SettingSharePreManager.write("play model", 3);
        SettingSharePreManager.write("url", "http://127.0.0.1:9/page.html");

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(play.getText().toString().endsWith("(6)"));
        // Nothing has started yet because the countdown has not reached zero.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // play model and url are read again when the screen comes back to the front
        controller.pause().resume();
        settle(activity);
        // 11 s is longer than the full 10-step countdown, so it expires and starts playback with
        // the url read on resume.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayBackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/page.html", next.getStringExtra("url"));
    }

    @Test
    public void nothingIsPlayedWithoutASource() {
        // No play model or url is stored here, so neither the click nor a fully expired countdown
        // starts anything.
        MainActivity activity = launch().get();
        activity.findViewById(R.id.playback_btn).performClick();
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playButtonPlaysAtOnceAndStopsTheCountdown() {
        // The settings are written before the screen is built, so its first read already sees them
        // and the click can play straight away.
        SettingSharePreManager.init(RuntimeEnvironment.getApplication());
        SettingSharePreManager.write("play model", 3);
        SettingSharePreManager.write("url", "http://127.0.0.1:9/");
        MainActivity activity = launch().get();
        activity.findViewById(R.id.playback_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayBackActivity.class.getName(), next.getComponent().getClassName());
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        // Another 11 s starts no second screen, which shows the click also stopped the countdown.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void settingButtonOpensThePinScreen() {
        MainActivity activity = launch().get();
        activity.findViewById(R.id.setting_btn).performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), setup.getComponent().getClassName());
        // With no PIN stored, the setup screen is opened with pin_key 0 and no lockout. The
        // default of -1 tells a missing extra apart from 0.
        assertEquals(0, setup.getIntExtra("pin_key", -1));
        assertEquals(0, setup.getIntExtra("pin_block_sec", -1));

        // with a PIN stored the PIN must be entered, and a lockout handed back is passed on
        SettingSharePreManager.write("pin code", Aes.encrypt("1234", "YOUR_AES_KEY_16B"));
        activity = launch().get();
        activity.findViewById(R.id.setting_btn).performClick();
        setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, setup.getIntExtra("pin_key", -1));
        // Acts as the PIN screen returning cancelled with a 20 s lockout.
        shadowOf(activity).receiveResult(setup, android.app.Activity.RESULT_CANCELED, new Intent().putExtra("pin_block_sec", 20));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        activity.findViewById(R.id.setting_btn).performClick();
        setup = shadowOf(activity).getNextStartedActivity();
        int left = setup.getIntExtra("pin_block_sec", -1);
        // 5 s have passed since the 20 s lockout was handed back, so about 20 - 5 = 15 s remain.
        // The range allows for rounding inside the activity.
        assertTrue("lockout left: " + left, left > 10 && left <= 15);
    }
}
