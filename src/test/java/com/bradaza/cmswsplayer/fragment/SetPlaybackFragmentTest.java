/*
 * Drives the settings screen in play modes 0, 2 and 3 against a local CMS stub. Each test opens
 * SettingActivity through open, which stores the play mode before the activity is built. The test
 * then types into the server fields, clicks connect or play and waits with await while requests
 * are answered off the main thread. Outcomes are checked through the started PlayBackActivity
 * intent, the saved settings row for the mode and the preferences. setUp and tearDown give each
 * test a fresh stub and set, then clear, the real spinner selection property.
 */
package com.bradaza.cmswsplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.activity.PlayBackActivity;
import com.bradaza.cmswsplayer.activity.SettingActivity;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cms.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class SetPlaybackFragmentTest {
    private CmsServer cms;
    /**
     * Host and port of the stub, typed into the address field and used in expected URLs; it is set
     * after start, once the port is known.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Robolectric's spinner otherwise reports every setSelection at once, also an unchanged one,
        // which Android does not: the fragment's protocol observer and listener would call each other.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The stub is started with port 0, and the port actually used is read back with
        // cms.port().
        cms = new CmsServer(new File("stubs/cms/data"), 0).start();
        server = "127.0.0.1:" + cms.port();
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        cms.stop();
    }

    /**
     * Preferences are set up and the play model is written before the activity is built, so it
     * opens in that mode; 50 ms of looper time then lets startup callbacks run.
     */
    private SettingActivity open(int playMode) {
        SettingSharePreManager.init(RuntimeEnvironment.getApplication());
        SettingSharePreManager.write("play model", playMode);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Lets the main looper run until the request on the io thread has answered. */
    private static void await(BooleanSupplier done) {
        // Up to 400 rounds, each idling 10 ms of looper time and then sleeping 10 ms of real time,
        // so about 4 s of real wait before failing; the condition is checked after each idle, so
        // callbacks posted back from the io thread have run.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("no answer in time");
    }

    private static void type(SettingActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * With real spinner selection, choosing the current position reports nothing; the idle lets
     * the listener for a changed position run.
     */
    private static void pick(SettingActivity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private static Intent nextStarted(SettingActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean visible(SettingActivity activity, int id) {
        // isShown also needs every ancestor to be visible, so a view inside a hidden section
        // counts as hidden.
        return activity.findViewById(id).isShown();
    }

    private static String setting(int model, String column) {
        // Reads one column of the saved row for the given mode, or null if none exists; the cursor
        // is closed either way.
        try (Cursor cursor = DatabaseHelper.getInstance().getSetInfo(model)) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        }
    }

    private void enterServer(SettingActivity activity, String user, String password) {
        type(activity, R.id.ip_edit_text, server);
        type(activity, R.id.username_edit_text, user);
        type(activity, R.id.pwd_edit_text, password);
    }

    @Test
    public void cmsServerConnectPickGroupSaveAndPlay() {
        SettingActivity activity = open(0);
        enterServer(activity, "admin", "admin123");
        activity.findViewById(R.id.connection_btn).performClick();
        await(() -> visible(activity, R.id.group_spinner));

        Spinner groups = activity.findViewById(R.id.group_spinner);
        // The stub's group list gives four spinner entries, with Lobby at position 1.
        assertEquals(4, groups.getCount());
        assertEquals("Lobby", groups.getItemAtPosition(1));
        pick(activity, R.id.group_spinner, 1);
        type(activity, R.id.hostname_edit_text, "lobby-tv");
        activity.findViewById(R.id.play_btn).performClick();
        Intent[] play = new Intent[1];
        await(() -> (play[0] = nextStarted(activity)) != null);

        assertEquals(PlayBackActivity.class.getName(), play[0].getComponent().getClassName());
        // The message argument shows the actual URL on failure; the query carries group, user,
        // password, host and app=1, and startsWith allows further parameters.
        assertTrue(play[0].getStringExtra("url"), play[0].getStringExtra("url").startsWith("http://" + server
                + "/edgePlayer/display?group=Lobby&user=admin&pass=admin123&host=lobby-tv&app=1"));
        // Saving keeps play model 0 and writes the group and hostname into mode 0's row.
        assertEquals(0, (int) SettingSharePreManager.getValue("play model", -1));
        assertEquals("Lobby", setting(0, "group_"));
        assertEquals("lobby-tv", setting(0, "hostname"));
    }

    @Test
    public void refusedLoginsShowTheFieldErrorsAndPlayNothing() {
        SettingActivity activity = open(0);
        EditText password = activity.findViewById(R.id.pwd_edit_text);

        // a wrong password on connect: the group list is refused
        enterServer(activity, "admin", "wrong");
        activity.findViewById(R.id.connection_btn).performClick();
        await(() -> password.getError() != null);
        assertFalse(visible(activity, R.id.group_spinner));

        // connect, then save with a group the account may not play: the login is refused
        password.setText("");
        enterServer(activity, "viewer", "viewer456");
        activity.findViewById(R.id.connection_btn).performClick();
        await(() -> visible(activity, R.id.group_spinner));
        // The password is changed only after the connect succeeded, so it is the login at save
        // time that is refused.
        password.setText("wrong");
        type(activity, R.id.hostname_edit_text, "showroom-tv");
        pick(activity, R.id.group_spinner, 1);
        activity.findViewById(R.id.play_btn).performClick();
        await(() -> password.getError() != null);
        // The refusal shows the DIALOG_STRING1 text on the password field, and no activity is
        // started.
        assertEquals(activity.getString(R.string.DIALOG_STRING1), password.getError().toString());
        assertNull(nextStarted(activity));
    }

    @Test
    public void meetingRoomConnectPickRoomSaveAndPlay() {
        SettingActivity activity = open(2);
        enterServer(activity, "admin", "admin123");
        activity.findViewById(R.id.connection_btn).performClick();
        await(() -> visible(activity, R.id.room_spinner));

        // rooms and room sets are listed apart; the room of type -99 is left out
        Spinner rooms = activity.findViewById(R.id.room_spinner);
        assertEquals(3, rooms.getCount());
        // Position 1 of the room/room-set spinner switches to room sets, which shows
        // room_set_spinner with two entries.
        pick(activity, R.id.room_room_set_spinner, 1);
        Spinner roomSets = activity.findViewById(R.id.room_set_spinner);
        assertEquals(2, roomSets.getCount());
        pick(activity, R.id.room_set_spinner, 1);
        // Picking a room set already saves its hostname in mode 2's row, before play is clicked.
        assertEquals("set-east", setting(2, "hostname"));

        activity.findViewById(R.id.play_btn).performClick();
        Intent[] play = new Intent[1];
        await(() -> (play[0] = nextStarted(activity)) != null);
        // The play URL is built from the server and the saved room set.
        assertEquals("http://" + server + "/meeting/display/set-east", play[0].getStringExtra("url"));
        assertEquals(2, (int) SettingSharePreManager.getValue("play model", -1));
    }

    @Test
    public void customUrlTestedSavedAndPlayed() {
        SettingActivity activity = open(3);
        EditText url = activity.findViewById(R.id.url_edit_text);

        // an empty URL is refused before any request
        activity.findViewById(R.id.play_btn).performClick();
        // Running queued tasks is enough, because the empty URL is refused without any network
        // wait.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.SETTING_STRING8), url.getError().toString());
        assertNull(nextStarted(activity));

        String page = "http://" + server + "/pages/welcome.html";
        url.setText(page);
        activity.findViewById(R.id.play_btn).performClick();
        Intent[] play = new Intent[1];
        await(() -> (play[0] = nextStarted(activity)) != null);
        assertEquals(page, play[0].getStringExtra("url"));
        assertEquals(3, (int) SettingSharePreManager.getValue("play model", -1));
        // The played URL is also stored in preferences under "url".
        assertEquals(page, SettingSharePreManager.getValue("url", ""));
        assertNotNull(activity.findViewById(R.id.progress_bar));
        // Once play has started, the progress bar exists and is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }
}
