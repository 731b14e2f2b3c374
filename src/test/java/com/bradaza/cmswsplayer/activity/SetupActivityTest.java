/*
 * Drives the PIN keypad screen under Robolectric: each test opens SetupActivity with a mode in
 * "pin_key" and a lock time in "pin_block_sec", presses keypad buttons through type, then checks
 * the PIN kept in preferences, the error text, the vibrator and which activity starts next. In
 * these tests mode 0 creates a PIN, mode 1 checks the stored one and mode 2 overwrites it. setUp
 * resets shared state and initialises the preference store first, because several tests write the
 * PIN before the activity exists and storedPin reads it afterwards.
 */
package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {
    /**
     * Indexed by digit value, so KEYS[c - '0'] maps the character '7' to keyboard_7; a character
     * that is not a digit would fall outside the array.
     */
    private static final int[] KEYS = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3,
            R.id.keyboard_4, R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9};

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // The store is initialised here rather than left to the activity, since tests call
        // SettingSharePreManager.write before open.
        SettingSharePreManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() takes the activity through create, start and resume with both extras; a nonzero
     * blockSec opens it with a lock already counting down, as the lockout test does.
     */
    private static SetupActivity open(int pinKey, int blockSec) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class)
                .putExtra("pin_key", pinKey).putExtra("pin_block_sec", blockSec);
        return Robolectric.buildActivity(SetupActivity.class, intent).setup().get();
    }

    /** Presses the digits on the keypad and waits for the check that follows the fourth. */
    private static void type(Activity activity, String pin) {
        for (char c : pin.toCharArray()) activity.findViewById(KEYS[c - '0']).performClick();
        // Each call also advances the main looper clock by 300 ms, which the lockout test counts
        // in its timing.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static String storedPin() {
        // The PIN is kept AES-encrypted under "pin code"; with no stored value the empty default
        // is what gets decrypted.
        return Aes.decrypt(SettingSharePreManager.getValue("pin code", ""), "YOUR_AES_KEY_16B");
    }

    private static void setTv() {
        // Switching the shadow UiModeManager to television makes the running system report a TV,
        // in addition to the television resource qualifier on the test.
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    @Test
    public void firstVisitCreatesThePinAndOpensTheSettings() {
        SetupActivity activity = open(0, 0);
        // a digit taken back is not part of the PIN
        type(activity, "9");
        // Without the delete, the fourth key would be 8 and the check would run on 9258 before the
        // final 0 is pressed.
        activity.findViewById(R.id.pin_code_delete).performClick();
        type(activity, "2580");
        assertEquals("2580", storedPin());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // Finishing shows the setup screen removes itself once it hands over to the settings.
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void storedPinOpensTheSettingsOnTv() {
        setTv();
        // A stored PIN has to exist before the screen opens in mode 1, since that mode compares
        // the entry with it.
        SettingSharePreManager.write("pin code", Aes.encrypt("1234", "YOUR_AES_KEY_16B"));
        SetupActivity activity = open(1, 0);
        assertEquals(activity.getString(R.string.SETUP_STRING6),
                ((TextView) activity.findViewById(R.id.setup_message)).getText().toString());
        type(activity, "1234");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPinIsRefusedAndCleared() {
        SettingSharePreManager.write("pin code", Aes.encrypt("1234", "YOUR_AES_KEY_16B"));
        SetupActivity activity = open(1, 0);
        type(activity, "4321");
        TextView error = activity.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.SETUP_STRING5), error.getText().toString());
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // No new activity and no finishing: after a wrong PIN the screen stays for another try.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // the entry was cleared, so the right PIN typed next is checked on its own
        type(activity, "1234");
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiveWrongEntriesLockForThirtySecondsAndTheLockIsHandedBack() {
        SettingSharePreManager.write("pin code", Aes.encrypt("1234", "YOUR_AES_KEY_16B"));
        SetupActivity activity = open(1, 0);
        // Five type calls advance the clock by 5 × 300 ms, so the lock starts about 1.5 s into the
        // test.
        for (int i = 0; i < 5; i++) type(activity, "0000");
        TextView error = activity.findViewById(R.id.error_text);
        // SETUP_STRING9 formatted with 30 is the message the lock shows.
        assertEquals(activity.getString(R.string.SETUP_STRING9, 30), error.getText().toString());
        // locked: even the right PIN is not taken
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        type(activity, "1234");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // leaving hands the time left back to the caller
        activity.findViewById(R.id.left_btn).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        int left = shadowOf(activity).getResultIntent().getIntExtra("pin_block_sec", 0);
        // The lock has run for the 10 s idle plus the 300 ms of the next type call, leaving 30 −
        // 10.3 ≈ 19.7 s, so 19 or 20 depending on rounding; the lower bound of 15 leaves slack.
        assertTrue("left " + left, left > 15 && left <= 20);

        // reopened with that time, the screen is still locked until it runs out
        activity = open(1, left);
        type(activity, "1234");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Idling one second past the time handed back runs the lock out, and the hidden error text
        // shows the screen has unlocked.
        ShadowLooper.idleMainLooper(left + 1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.error_text).getVisibility());
        type(activity, "1234");
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingThePinOverwritesItAndCloses() {
        SettingSharePreManager.write("pin code", Aes.encrypt("1234", "YOUR_AES_KEY_16B"));
        // Mode 2 takes the new PIN without asking for the old one, and the test expects it to
        // finish without starting another screen.
        SetupActivity activity = open(2, 0);
        type(activity, "7777");
        assertEquals("7777", storedPin());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
