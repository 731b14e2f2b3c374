/*
 * Drives PlaylistContentActivity, the editor for one item of a playlist, under Robolectric and
 * checks the rows it writes to the database. setUp stores the signed-in account and creates the
 * "Lobby" playlist for it, so every saved item is read back by that playlist name and account.
 * open starts the editor in add mode for a content id of 0 and in edit mode for any other id.
 * pickLocal replays the local-source path a user takes: source button, type sheet, then document
 * picker, whose result is fed back as the chosen Uri. The tests cover saving and editing local
 * items, the checks that refuse a save, and picking a poster from a cloud account after signing in
 * against a local server.
 */
package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.NumberPicker;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.tools.Aes;
import com.google.gson.JsonParser;

import stubs.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class PlaylistContentActivityTest {
    /**
     * Must match both the account the playlist is inserted for in setUp and the account passed to
     * getContents, since items are looked up by playlist name and account together.
     */
    private static final String ACCOUNT = "owner@example.com";
    /**
     * Set in setUp and used to build launch intents, read string resources and grant permissions.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        // what the cloud service's sign-in stores
        SettingSharePreManager.init(app);
        SettingSharePreManager.write("gocayin account", ACCOUNT);
        // The database is initialised after the preferences and holds the one playlist every test
        // saves into, so getContents("Lobby", ACCOUNT) returns only the rows these tests add.
        DatabaseHelper.init(app);
        DatabaseHelper.getInstance().insertPlaylist("Lobby", ACCOUNT);
        // Registered before any test calls LocalMediaProvider.add, whose Uris the picker results
        // carry.
        LocalMediaProvider.register();
        // Granted on the shadow application before any activity starts, so a check for either
        // permission during the tests finds it held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * Builds the intent as a caller of the editor would: add_or_edit 0 with content 0 for a new
     * item, 1 with the row id when editing; open(0) adds and open(imageId) edits that row. setup()
     * runs create, start and resume, so the returned activity is laid out and any stored item is
     * loaded.
     */
    private PlaylistContentActivity open(long content) {
        Intent intent = new Intent(app, PlaylistContentActivity.class)
                .putExtra("playlist", "Lobby").putExtra("add_or_edit", content == 0 ? 0 : 1).putExtra("content", content);
        return Robolectric.buildActivity(PlaylistContentActivity.class, intent).setup().get();
    }

    /** Local source, the type from the bottom sheet, the file from the document picker. */
    private void pickLocal(PlaylistContentActivity activity, int typeId, Uri file) {
        // The steps run in the order a user takes them; the sheet is read as the latest dialog, so
        // it has to be the one the type click just opened.
        activity.findViewById(R.id.local_btn).performClick();
        activity.findViewById(R.id.select_type_value_tv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(typeId).performClick();
        activity.findViewById(R.id.select_content_value_tv).performClick();
        // getNextStartedActivityForResult returns the recorded request, and the same intent is
        // passed to receiveResult so the result is matched to that request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
    }

    /**
     * Reads a NumberPicker's current value; the tests use it on the seconds picker, whose default
     * the editor sets from the chosen content.
     */
    private static int seconds(Activity activity, int picker) {
        return ((NumberPicker) activity.findViewById(picker)).getValue();
    }

    @Test
    public void addsLocalImageAndVideoItemsAndEditsOne() throws Exception {
        PlaylistContentActivity activity = open(0);
        pickLocal(activity, R.id.type_normal_tv, LocalMediaProvider.add("lobby.png"));
        assertEquals(3, seconds(activity, R.id.seconds_picker)); // an image defaults to 3 s
        // right_text_btn saves; the activity finishing shows the save passed its checks.
        activity.findViewById(R.id.right_text_btn).performClick();
        assertTrue(activity.isFinishing());

        // a video as a transition takes its length from the file
        Uri clip = LocalMediaProvider.add("intro.mp4");
        // The metadata is registered before the pick so the retriever can report it when the file
        // is chosen; 12500 ms then shows as 12 seconds, the part below a whole second dropped.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, clip),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12500");
        // A fresh editor is opened for each item, because the first one finished after its save.
        activity = open(0);
        pickLocal(activity, R.id.type_transition_tv, clip);
        assertEquals(12, seconds(activity, R.id.seconds_picker));
        activity.findViewById(R.id.right_text_btn).performClick();
        assertTrue(activity.isFinishing());

        // Rows come back image first with number 0, then the video with number 1, so number counts
        // up per item added; a local image is stored as source 2, type 2 and a local transition
        // video as source 3, type 1.
        Cursor rows = DatabaseHelper.getInstance().getContents("Lobby", ACCOUNT);
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        // The image's row id is kept for the edit below, which opens the editor on that row.
        long imageId = rows.getLong(rows.getColumnIndexOrThrow("id"));
        assertRow(rows, "lobby.png", 0, 2, 2, 3);
        rows.moveToNext();
        assertRow(rows, "intro.mp4", 1, 3, 1, 12);
        rows.close();

        // editing loads the stored item and saves it in place with the new duration
        activity = open(imageId);
        assertEquals("lobby.png", ((android.widget.TextView) activity.findViewById(R.id.select_content_value_tv)).getText().toString());
        ((NumberPicker) activity.findViewById(R.id.minutes_picker)).setValue(1);
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand;
        // with seconds still at 3, the stored duration becomes 1 × 60 + 3 = 63.
        shadowOf((NumberPicker) activity.findViewById(R.id.minutes_picker)).getOnValueChangeListener()
                .onValueChange(activity.findViewById(R.id.minutes_picker), 0, 1);
        activity.findViewById(R.id.right_text_btn).performClick();
        // Reading back by the same id shows duration 63 while name, number, source and type stay
        // as they were.
        rows = DatabaseHelper.getInstance().getContentData(imageId);
        rows.moveToFirst();
        assertRow(rows, "lobby.png", 0, 2, 2, 63);
        rows.close();
    }

    /**
     * Checks one row by column name, so the cursor must already be positioned on it; duration is
     * in seconds, as 63 for 1 min 3 s shows.
     */
    private static void assertRow(Cursor row, String name, int number, int source, int type, int duration) {
        assertEquals(name, row.getString(row.getColumnIndexOrThrow("name")));
        assertEquals(number, row.getInt(row.getColumnIndexOrThrow("number")));
        assertEquals(source, row.getInt(row.getColumnIndexOrThrow("source")));
        assertEquals(type, row.getInt(row.getColumnIndexOrThrow("type")));
        assertEquals(duration, row.getInt(row.getColumnIndexOrThrow("duration")));
    }

    @Test
    public void refusesASaveWithoutContentOrWithTooShortADuration() throws Exception {
        PlaylistContentActivity activity = open(0);
        // nothing chosen: content missing, and no duration
        activity.findViewById(R.id.right_text_btn).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.PLAYLIST_STRING34), ShadowToast.getTextOfLatestToast());

        // a cloud item needs at least 30 s
        activity.findViewById(R.id.gocayin_btn).performClick();
        ((NumberPicker) activity.findViewById(R.id.seconds_picker)).setValue(20);
        // As with the minutes picker, setValue alone would not reach the editor, so the listener
        // is fired with 20.
        shadowOf((NumberPicker) activity.findViewById(R.id.seconds_picker)).getOnValueChangeListener()
                .onValueChange(activity.findViewById(R.id.seconds_picker), 0, 20);
        activity.findViewById(R.id.right_text_btn).performClick();
        assertFalse(activity.isFinishing());
        // getTextOfLatestToast sees only the last toast, so the content message shown earlier in
        // the same save is checked with showedToast instead.
        assertEquals(app.getString(R.string.PLAYLIST_STRING29), ShadowToast.getTextOfLatestToast());
        // the content was missing too
        assertTrue(ShadowToast.showedToast(app.getString(R.string.PLAYLIST_STRING32)));

        // a QuickTime clip is refused
        pickLocal(activity, R.id.type_normal_tv, LocalMediaProvider.add("clip.mov"));
        // The .mov file is refused as soon as it is picked, and the save after it still fails,
        // leaving the playlist with no rows.
        assertEquals(app.getString(R.string.PLAYLIST_STRING36), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.right_text_btn).performClick();
        assertFalse(activity.isFinishing());
        Cursor rows = DatabaseHelper.getInstance().getContents("Lobby", ACCOUNT);
        assertEquals(0, rows.getCount());
        rows.close();
    }

    /** Signs a TV in to the cloud stand-in with a login code confirmed on a second device; stores what the sign-in stores. */
    private static void signInToCloud() throws Exception {
        // Follows the login-code flow: fetch a code and hash, confirm the code with account
        // credentials as the second device does, then trade hash and code for a token.
        com.google.gson.JsonObject issued = JsonParser.parseString(new String(new URL("https://gocayin.com/api/login-code").openStream()
                .readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        String code = issued.get("code").getAsString();
        String hash = issued.get("hash").getAsString();
        // The device confirmation must come before the exchange below, which returns the token in
        // data only for a confirmed code.
        post("https://gocayin.com/device", "code=" + code + "&email=lobby%40signage.test&password=lobby-screen-7");
        String token = JsonParser.parseString(post("https://gocayin.com/api/login-code", "hash=" + hash + "&code=" + code))
                .getAsJsonObject().get("data").getAsString();
        SettingSharePreManager.write("gocayin access_token", Aes.encrypt(token, "YOUR_AES_KEY_16B"));
        // The expiry is one hour (3,600,000 ms) after now, so the token stays current for the
        // whole test.
        SettingSharePreManager.write("gocayin expire_time", Calendar.getInstance().getTimeInMillis() + 3600_000L);
    }

    /**
     * Sends form as the body of a POST, since setDoOutput makes HttpURLConnection use POST, and
     * returns the response body decoded as UTF-8.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so a redirecting answer comes back as it is rather than from
        // its target.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        // Closing the output stream ends the request body before the response is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void addsACloudPosterFromTheAccountsList() throws Exception {
        // The server serves files from stubs/cloud/data on port 443; the finally block stops it
        // even when an assertion fails, so the port is not left held for later tests.
        CloudServer cloud = new CloudServer(new File("stubs/cloud/data"), 443).start();
        try {
            signInToCloud();
            PlaylistContentActivity activity = open(0);
            activity.findViewById(R.id.gocayin_btn).performClick();
            activity.findViewById(R.id.select_type_value_tv).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.type_poster_tv).performClick();
            // the account's posters are fetched, sorted by name
            android.view.View bar = activity.findViewById(R.id.progress_bar);
            // Idling alone does not finish the fetch, so the loop sleeps in real time and drains
            // the main looper until the progress bar hides, giving up after 400 rounds of 25 ms,
            // about 10 s, and letting the asserts below fail instead.
            for (int i = 0; i < 400 && bar.getVisibility() == android.view.View.VISIBLE; i++) {
                Thread.sleep(25);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            activity.findViewById(R.id.select_content_value_tv).performClick();
            RecyclerView posters = ShadowDialog.getLatestDialog().findViewById(R.id.contents_rv);
            // Idling lets the dialog lay out its items, which findViewHolderForAdapterPosition
            // needs below.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // Two posters come back for the account; sorted by name, the first one is saved as
            // "Fire Drill".
            assertEquals(2, posters.getAdapter().getItemCount());
            posters.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(30, seconds(activity, R.id.seconds_picker)); // a cloud item defaults to 30 s
            activity.findViewById(R.id.right_text_btn).performClick();
            assertTrue(activity.isFinishing());

            Cursor row = DatabaseHelper.getInstance().getContents("Lobby", ACCOUNT);
            row.moveToFirst();
            // A cloud poster is stored as source 1 with the same type 2 as the local image and the
            // 30 s default duration.
            assertRow(row, "Fire Drill", 0, 1, 2, 30);
            // For a cloud item path holds the poster's id on the service rather than a file Uri.
            assertEquals("poster-drill", row.getString(row.getColumnIndexOrThrow("path")));
            row.close();
        } finally {
            cloud.stop();
        }
    }
}
