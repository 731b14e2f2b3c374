/*
 * Drives the settings screen in play mode 1 on a simulated television against a local cloud stub,
 * end to end. setUp starts a fresh stub, switches the UI mode to television and stores play mode 1
 * before any activity is built. signIn chains openSettings, the login button, the code-based login
 * activity and confirm, then hands the login result back to the settings activity. choose builds
 * on answer to pick a content kind and one of its entries, then returns the URL handed to
 * playback. Network answers arrive off the main thread, so every step idles the main looper or
 * waits through TestState.await.
 */
package com.bradaza.cmswsplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.activity.GocayinLoginActivity;
import com.bradaza.cmswsplayer.activity.PlayBackActivity;
import com.bradaza.cmswsplayer.activity.SetInfoActivity;
import com.bradaza.cmswsplayer.activity.SettingActivity;
import com.bradaza.cmswsplayer.tools.Aes;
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

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;

/**
 * Play mode 1 on a TV: sign-in with the code shown on the screen, confirmed on another device; then each content
 * choice is picked on its row, saved and played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SetPlaybackFragmentCloudTvTest {
    /**
     * Account sent by confirm; after sign-in the settings store this same address as the account
     * preference and show it on the account row.
     */
    private static final String EMAIL = "lobby@signage.test";
    private static final String PASSWORD = "lobby-screen-7";
    /**
     * A new instance per test, started in setUp and stopped in tearDown.
     */
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Spinners report a selection on layout and only when it changes, as on a device (see SettingActivityTest).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The stub serves from the data folder on port 443; start returns the instance, which is
        // kept for tearDown.
        cloud = new CloudServer(new File("stubs/cloud/data"), 443).start();
        // The qualifiers only set the resource configuration, so the UiModeManager shadow is also
        // set to television for code that asks the service at run time.
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // init has to come before write and before any activity reads the preferences; the stored
        // play model 1 is the mode the settings open in.
        SettingSharePreManager.init(RuntimeEnvironment.getApplication());
        SettingSharePreManager.write("play model", 1);
    }

    @After
    public void tearDown() {
        // Cleared so the real spinner selection mode does not carry over into tests run after this
        // class.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        cloud.stop();
    }


    /**
     * Pops the next start recorded by the application shadow and returns null once none remain,
     * which the drain loops rely on to empty the queue.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads one column of the saved settings row for play mode 1, or null if no row exists yet;
     * try-with-resources closes the cursor on both paths.
     */
    private static String setting(String column) {
        try (Cursor cursor = DatabaseHelper.getInstance().getSetInfo(1)) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        }
    }

    /**
     * Decrypts a value that is stored encrypted in preferences, so tests can compare it with the
     * plain token or build expected URLs from it.
     */
    private static String token(String key) {
        return Aes.decrypt(SettingSharePreManager.getValue(key, ""), "YOUR_AES_KEY_16B");
    }

    /** Settings on the cloud service's row (focusing it loads play mode 1). */
    private static SettingActivity openSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Runs posted layout and spinner callbacks before the row is focused, and again afterwards
        // so the load triggered by focus can start.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        settings.findViewById(R.id.gocayin_tv).requestFocus();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return settings;
    }

    /** The user on a second device: sends the code shown on the TV with the account's email and password. */
    private static int confirm(String code, String email, String password) throws IOException {
        HttpURLConnection form = (HttpURLConnection) new URL("https://gocayin.com/device").openConnection();
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            // Only email and password are URL-encoded, so the '@' in EMAIL becomes %40; the code
            // goes into the form body as it is.
            out.write(("code=" + code + "&email=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                    + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode returns 4xx statuses instead of throwing, which lets the tests assert
        // 200, 403 and 404.
        return form.getResponseCode();
    }

    /** Signs in with the code shown on the TV, confirmed by the user on a second device. */
    private static SettingActivity signIn() throws IOException {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.login_logout_btn).performClick();
        // The ForResult queue is used because settings wait for a result; the same intent builds
        // the login activity and later routes the result back.
        Intent loginIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        GocayinLoginActivity login = Robolectric.buildActivity(GocayinLoginActivity.class, loginIntent).setup().get();
        TextView userCode = login.findViewById(R.id.user_code_text);
        // Waits until the login screen has received a code from the stub and shown it.
        TestState.await(() -> userCode.getText().length() > 0);

        assertEquals(200, confirm(userCode.getText().toString(), EMAIL, PASSWORD));
        // the next poll, within 5 s; its answer comes from the io thread
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The login activity finishes once a poll comes back with the token.
        TestState.await(login::isFinishing);
        // Robolectric does not pass results between activities by itself, so the login's result
        // intent is handed to settings by hand.
        shadowOf(settings).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        // Sign-in counts as done only when the account preference holds EMAIL and the follow-up
        // load's progress bar has gone.
        TestState.await(() -> EMAIL.equals(SettingSharePreManager.getValue("gocayin account", ""))
                && settings.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        while (nextStarted() != null) ;
        return settings;
    }

    /** Clicks a row and answers its SetInfoActivity with the chosen index, as SetInfoActivity returns it. */
    private static void answer(SettingActivity settings, int row, int type, int index) {
        // The click must open SetInfoActivity with the expected type; a copy of its intent with
        // the chosen index under "value" plays the picker's reply without running the picker.
        settings.findViewById(row).performClick();
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(SetInfoActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(type, asked.getIntExtra("type", -1));
        Intent data = new Intent(asked).putExtra("value", index);
        shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, data);
        // Waits for any load that the answer triggers to finish.
        TestState.await(() -> settings.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
    }

    /** Picks a content kind and its entry, then saves and plays. */
    private static String choose(SettingActivity settings, int content, int row, int type) {
        // Content kinds are asked with picker type 13; the tests pair index 0 with rooms, 1 with
        // posters, 2 with slideshows and 3 with playlists, and the entry row is then answered with
        // index 1.
        answer(settings, R.id.content_text, 13, content);
        answer(settings, row, type, 1);
        while (nextStarted() != null) ;
        settings.findViewById(R.id.save_btn).performClick();
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] play = new Intent[1];
        TestState.await(() -> (play[0] = nextStarted()) != null);
        assertEquals(PlayBackActivity.class.getName(), play[0].getComponent().getClassName());
        return play[0].getStringExtra("url");
    }

    @Test
    public void tvSignsInWithTheShownCode() throws IOException {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.login_logout_btn).performClick();
        Intent loginIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(GocayinLoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        GocayinLoginActivity login = Robolectric.buildActivity(GocayinLoginActivity.class, loginIntent).setup().get();
        TextView userCode = login.findViewById(R.id.user_code_text);
        TestState.await(() -> userCode.getText().length() > 0);
        String firstCode = userCode.getText().toString();

        // a new code replaces the shown one; a code never issued is refused, and so is a wrong password
        login.findViewById(R.id.renew_code_btn).performClick();
        TestState.await(() -> !userCode.getText().toString().equals(firstCode) && userCode.getText().length() > 0);
        String code = userCode.getText().toString();
        // Chooses a six-letter code that differs from the one shown, so the 404 is due to a code
        // that was never issued.
        assertEquals(404, confirm(code.equals("AAAAAA") ? "BBBBBB" : "AAAAAA", EMAIL, PASSWORD));
        assertEquals(403, confirm(code, EMAIL, "wrong"));
        // Ten seconds of looper time let several polls run; neither refused confirmation may
        // finish the login.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(login.isFinishing());

        // confirmed a moment later, as a person types it: the next poll hands the token back to the settings
        try {
            // Real time passes on the test thread here, while looper time stays where it is.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        assertEquals(200, confirm(code, EMAIL, PASSWORD));
        // the next poll, within 5 s; its answer comes from the io thread
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TestState.await(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        String token = result.getStringExtra("token");
        // The result carries a non-empty token under "token"; it is later compared with the
        // decrypted stored value.
        assertFalse(token.isEmpty());

        shadowOf(settings).receiveResult(loginIntent, Activity.RESULT_OK, result);
        TestState.await(() -> EMAIL.equals(SettingSharePreManager.getValue("gocayin account", "")));

        // the stored token is the one the other screens read: reopened settings sign in with it again
        assertEquals(token, Aes.decrypt(SettingSharePreManager.getValue("gocayin access_token", ""), "YOUR_AES_KEY_16B"));
        // With the account blanked, EMAIL can only come back through a new sign-in by the reopened
        // screen.
        SettingSharePreManager.write("gocayin account", "");
        openSettings();
        TestState.await(() -> EMAIL.equals(SettingSharePreManager.getValue("gocayin account", "")));
    }

    @Test
    public void tvPicksCloudContentAndPlays() throws IOException {
        SettingActivity settings = signIn();
        // The plain token, which the playback URLs below carry.
        String access = token("gocayin access_token");
        assertEquals(EMAIL, ((TextView) settings.findViewById(R.id.account_value_tv)).getText().toString());
        assertTrue(settings.findViewById(R.id.content_text).isShown());

        // startsWith allows extra parameters after the token; choosing a room hides the poster row
        // and saves kind and entry as group_ and hostname.
        assertTrue(choose(settings, 0, R.id.gocayin_room_text, 24)
                .startsWith("https://meetingpost.signage.example/display/room-board?access=" + access));
        assertEquals("Board Room", ((TextView) settings.findViewById(R.id.gocayin_room_value_tv)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.gocayin_poster_text).getVisibility());
        assertEquals("meeting-post", setting("group_"));
        assertEquals("room-board", setting("hostname"));

        // Poster playback must match exactly, and choosing it hides the room row instead.
        assertEquals("https://poster.signage.example/cws/templates/poster-drill/playback?access=" + access,
                choose(settings, 1, R.id.gocayin_poster_text, 26));
        assertEquals("Fire Drill", ((TextView) settings.findViewById(R.id.gocayin_poster_value_tv)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.gocayin_room_text).getVisibility());
        assertEquals("poster", setting("group_"));
        assertEquals("poster-drill", setting("hostname"));

        // Slideshow URLs carry the token as "token=" instead of "access=".
        assertEquals("https://signage.example/slideshow/show-welcome?token=" + access,
                choose(settings, 2, R.id.gocayin_slideshow_text, 28));
        assertEquals("slideshow", setting("group_"));

        // a local playlist of the signed-in account
        DatabaseHelper.getInstance().insertPlaylist("Morning", EMAIL);
        DatabaseHelper.getInstance().insertContent(1L, "Orchid Room", "", 0, 0, "room-orchid", 0, 30, "Morning", EMAIL);
        // For a playlist the url extra is the word "playlist", and hostname keeps the playlist's
        // name, which belongs to the signed-in account.
        assertEquals("playlist", choose(settings, 3, R.id.gocayin_playlist_text, 27));
        assertEquals("playlist", setting("group_"));
        assertEquals("Morning", setting("hostname"));
    }
}
