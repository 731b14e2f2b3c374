/*
 * Drives play mode 1 of SettingActivity against a local CloudServer on port 443 that serves
 * stubs/cloud/data. The login button starts a view intent for the login page; signInOnPage acts as
 * the browser by posting the form and returning the 302 redirect, and controller.newIntent hands
 * that redirect back to the activity. Tokens are kept AES-encrypted in preferences and read
 * through token, and each content choice lands in the model-1 Setting row read through setting.
 * Requests complete asynchronously, so tests wait with TestState.await on preferences and on the
 * progress bar being hidden. tearDown restores the spinner property and the io_2 scheduler that
 * tests change.
 */
package com.bradaza.cmswsplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.activity.MainActivity;
import com.bradaza.cmswsplayer.activity.PlayBackActivity;
import com.bradaza.cmswsplayer.activity.PlaylistActivity;
import com.bradaza.cmswsplayer.activity.SettingActivity;
import com.bradaza.cmswsplayer.apiService.SchedulerProvider;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import stubs.cloud.CloudServer;

/** Play mode 1 on a phone: sign-in through the cloud service's login page, content choices, token refresh. */
@RunWith(RobolectricTestRunner.class)
public class SetPlaybackFragmentCloudTest {
    /**
     * The account that the cloud server's login page accepts in these tests.
     */
    private static final String EMAIL = "lobby@signage.test";
    private static final String PASSWORD = "lobby-screen-7";
    private CloudServer cloud;
    private ActivityController<SettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Spinners report a selection on layout and only when it changes, as on a device (see SettingActivityTest).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        cloud = new CloudServer(new File("stubs/cloud/data"), 443).start();
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // One test swaps io_2 for the trampoline scheduler; putting Schedulers.io() back keeps
        // later tests off it.
        SchedulerProvider.io_2 = Schedulers.io();
        cloud.stop();
    }

    private SettingActivity open() {
        SettingSharePreManager.init(RuntimeEnvironment.getApplication());
        // Play model 1 is written before the activity is built so it opens in the cloud mode; the
        // 50 ms idle lets layout and the first spinner selection run.
        SettingSharePreManager.write("play model", 1);
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return controller.get();
    }


    private static Intent nextStarted() {
        // Read from the application's shadow so starts made through any context are seen; each
        // call removes one intent from the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The user in the browser: opens the login page, sends the form, and gets the redirect back to the app. */
    private static String signInOnPage(String loginPage, String email, String password) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(loginPage).openConnection();
        // The first request only checks that the page is served.
        assertEquals(200, page.getResponseCode());
        HttpURLConnection form = (HttpURLConnection) new URL(loginPage).openConnection();
        // Redirects are not followed so the 302 Location, which carries the code back to the app,
        // can be returned; any other status, as after a wrong password, gives null.
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("email=" + URLEncoder.encode(email, StandardCharsets.UTF_8) + "&password="
                    + URLEncoder.encode(password, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        return form.getResponseCode() == 302 ? form.getHeaderField("Location") : null;
    }

    private String openLoginPage(SettingActivity activity) {
        activity.findViewById(R.id.login_btn).performClick();
        // The one-element array lets the awaited lambda hand out the intent it found.
        Intent[] tab = new Intent[1];
        TestState.await(() -> (tab[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, tab[0].getAction());
        // The view intent's data is the login page address that signInOnPage opens.
        return tab[0].getData().toString();
    }

    private static String token(String key) {
        return Aes.decrypt(SettingSharePreManager.getValue(key, ""), "YOUR_AES_KEY_16B");
    }

    private static int status(String url) throws IOException {
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    private static String setting(String column) {
        try (Cursor cursor = DatabaseHelper.getInstance().getSetInfo(1)) {
            // Null when no Setting row exists for model 1; try-with-resources closes the cursor
            // either way.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        }
    }

    private SettingActivity signIn() throws IOException {
        SettingActivity activity = open();
        String callback = signInOnPage(openLoginPage(activity), EMAIL, PASSWORD);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
        // Sign-in counts as done once the account preference holds EMAIL and loading has finished.
        TestState.await(() -> EMAIL.equals(SettingSharePreManager.getValue("gocayin account", "")));
        TestState.await(() -> activity.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        return activity;
    }

    private static void pick(SettingActivity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Picks a content kind, waits for its list and picks its first entry, then saves and plays. */
    private static String choose(SettingActivity activity, int content, int listId) {
        // Position 1 skips the list's first row, which is not a content entry.
        return choose(activity, content, listId, 1);
    }

    private static String choose(SettingActivity activity, int content, int listId, int position) {
        pick(activity, R.id.content_spinner, content);
        Spinner list = activity.findViewById(listId);
        // Waits until the list holds more than position rows and no request is still loading.
        TestState.await(() -> list.getCount() > position && activity.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        pick(activity, listId, position);
        // what the idle countdown may have started already is set aside
        while (nextStarted() != null) ;
        activity.findViewById(R.id.play_btn).performClick();
        Intent[] play = new Intent[1];
        TestState.await(() -> (play[0] = nextStarted()) != null);
        assertEquals(PlayBackActivity.class.getName(), play[0].getComponent().getClassName());
        // The playback activity receives the content address in its "url" extra.
        return play[0].getStringExtra("url");
    }

    @Test
    public void phoneSignsInThroughTheLoginPageAndSignsOut() throws IOException {
        SettingActivity activity = signIn();

        String access = token("gocayin access_token");
        assertFalse(access.isEmpty());
        assertFalse(token("gocayin refresh_token").isEmpty());
        assertTrue(SettingSharePreManager.getValue("gocayin expire_time", 0L) > System.currentTimeMillis());
        assertTrue(activity.findViewById(R.id.logout_btn).isShown());
        assertFalse(activity.findViewById(R.id.login_btn).isShown());

        activity.findViewById(R.id.logout_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", SettingSharePreManager.getValue("gocayin access_token", ""));
        assertEquals("", SettingSharePreManager.getValue("gocayin account", ""));
        assertTrue(activity.findViewById(R.id.login_btn).isShown());
    }

    @Test
    public void eachContentChoiceIsSavedAndPlays() throws IOException {
        SettingActivity activity = signIn();
        String access = token("gocayin access_token");

        // a fresh install picks "Playlist" first; its list's first row makes a new playlist
        pick(activity, R.id.content_spinner, 3);
        Spinner playlists = activity.findViewById(R.id.gocayin_playlist_spinner);
        TestState.await(() -> playlists.getCount() == 1 && activity.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        // Clicking the drop-down row 0 starts PlaylistActivity for a result.
        playlists.getAdapter().getDropDownView(0, null, playlists).performClick();
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        PlaylistActivity editor = Robolectric.buildActivity(PlaylistActivity.class, create).setup().get();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.name_edit)).setText("Morning");
        // Saving the name dialog creates the playlist "Morning" in the editor.
        name.findViewById(R.id.save).performClick();
        // an item, as the item editor stores it
        DatabaseHelper.getInstance().insertContent(1L, "Orchid Room", "", 0, 0, "room-orchid", 0, 30, "Morning", EMAIL);
        editor.finish();
        // A canceled result still brings the screen back, and it reloads the list, which now has
        // the new playlist at row 1.
        shadowOf(activity).receiveResult(create, Activity.RESULT_CANCELED, null);
        assertEquals("playlist", choose(activity, 3, R.id.gocayin_playlist_spinner));
        assertEquals("playlist", setting("group_"));
        assertEquals("Morning", setting("hostname"));

        // back from the playlist screen, the saved playlist is still the chosen one
        activity.findViewById(R.id.gocayin_playlist_edit_text).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(edit, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // After coming back from the playlist screen the choice stays on row 1 and the saved name
        // is unchanged.
        assertEquals(1, playlists.getSelectedItemPosition());
        assertEquals("Morning", setting("hostname"));

        String room = choose(activity, 0, R.id.gocayin_room_spinner);
        // The room address carries both the access and the refresh token.
        assertEquals("https://meetingpost.signage.example/display/room-board?access=" + access + "&refresh="
                + token("gocayin refresh_token"), room);
        assertEquals("meeting-post", setting("group_"));
        // Each content address is also fetched from the cloud server, which answers 200.
        assertEquals(200, status(room));

        String poster = choose(activity, 1, R.id.gocayin_poster_spinner);
        assertEquals("https://poster.signage.example/cws/templates/poster-drill/playback?access=" + access, poster);
        assertEquals("poster", setting("group_"));
        assertEquals(200, status(poster));

        String slideshow = choose(activity, 2, R.id.gocayin_slideshow_spinner);
        assertEquals("https://signage.example/slideshow/show-welcome?token=" + access, slideshow);
        assertEquals("slideshow", setting("group_"));
        assertEquals(200, status(slideshow));
    }

    @Test
    public void aChosenPosterIsStillChosenWhenTheSettingsOpenAgain() throws IOException {
        // the requests run on the main looper, so their answers come in one order, between frames
        SchedulerProvider.io_2 = Schedulers.trampoline();
        SettingActivity activity = signIn();
        // the posters come sorted by name after the "please select" row: Fire Drill, Lunch Menu
        assertTrue(choose(activity, 1, R.id.gocayin_poster_spinner, 2).contains("/poster-lunch/"));
        // The activity is taken fully down so the reopened one reads the choice from storage.
        controller.pause().stop().destroy();

        SettingActivity again = open();
        Spinner posters = again.findViewById(R.id.gocayin_poster_spinner);
        TestState.await(() -> posters.getCount() > 2 && again.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        // the lists are read a second time once the account is in
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The reopened screen reselects the saved poster from the stored hostname.
        assertEquals(2, posters.getSelectedItemPosition());
        assertEquals("poster-lunch", setting("hostname"));
    }

    @Test
    public void anExpiredTokenIsRefreshedByTheStartScreenAndTheSettings() throws IOException {
        signIn();
        String oldAccess = token("gocayin access_token");
        String profile = "https://signage.example/api/user/meeting-post/profile";

        // the start screen refreshes a token past its expiry; the service then refuses the old one
        SettingSharePreManager.write("gocayin expire_time", System.currentTimeMillis() - 1000);
        // Opening MainActivity triggers the refresh, which changes the token and pushes the expiry
        // into the future.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestState.await(() -> main.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        String newAccess = token("gocayin access_token");
        assertNotEquals(oldAccess, newAccess);
        assertTrue(SettingSharePreManager.getValue("gocayin expire_time", 0L) > System.currentTimeMillis());
        // The profile call answers with a different status for the old token than for the new one.
        assertTrue(profileStatus(profile, oldAccess).contains("\"status\":1016"));
        assertTrue(profileStatus(profile, newAccess).contains("\"status\":0"));

        // so do the settings when they show play mode 1
        SettingSharePreManager.write("gocayin expire_time", System.currentTimeMillis() - 1000);
        open();
        // Opening the settings in play mode 1 must also refresh: the token changes and the expiry
        // moves ahead.
        TestState.await(() -> !newAccess.equals(token("gocayin access_token"))
                && SettingSharePreManager.getValue("gocayin expire_time", 0L) > System.currentTimeMillis());
        assertTrue(profileStatus(profile, token("gocayin access_token")).contains("\"status\":0"));
    }

    private static String profileStatus(String url, String access) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The access token is sent as a Bearer authorization header.
        connection.setRequestProperty("Authorization", "Bearer " + access);
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void refusedSignInsLeaveThePlayerSignedOut() throws IOException {
        SettingActivity activity = open();

        // a wrong password on the login page gives no code
        assertNull(signInOnPage(openLoginPage(activity), EMAIL, "wrong"));

        // a code that the service never issued is refused
        String callback = signInOnPage(openLoginPage(activity), EMAIL, PASSWORD);
        // replaceFirst swaps the value of the code parameter for one the server never issued.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback.replaceFirst("code=[^&]+", "code=forged"))));
        // The refusal shows a dialog, and no token is saved.
        TestState.await(() -> ShadowDialog.getLatestDialog() != null && activity.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        assertEquals("", SettingSharePreManager.getValue("gocayin access_token", ""));

        // a real code sent with another login's verifier fails the PKCE check
        callback = signInOnPage(openLoginPage(activity), EMAIL, PASSWORD);
        // Opening the login page again replaces the code_verifier, so the earlier code is
        // exchanged with a verifier that does not match it.
        String verifier = SettingSharePreManager.getValue("code_verifier", "");
        openLoginPage(activity);
        assertNotEquals(verifier, SettingSharePreManager.getValue("code_verifier", ""));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
        TestState.await(() -> activity.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        // Idling lets the failed exchange finish updating the screen before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("", SettingSharePreManager.getValue("gocayin access_token", ""));
        assertEquals("", SettingSharePreManager.getValue("gocayin account", ""));
        assertTrue(activity.findViewById(R.id.login_btn).isShown());
    }
}
