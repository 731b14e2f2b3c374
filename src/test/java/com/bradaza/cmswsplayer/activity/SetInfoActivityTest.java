/*
 * Runs SettingActivity under a TV configuration and fills its rows through the SetInfoActivity
 * each row opens, against a CMS server started by the test. edit bridges the two screens: it
 * clicks a row, builds the requested SetInfoActivity itself, lets a Consumer act on it, then hands
 * its result back to the paused settings screen and resumes it. type and row build those Consumers
 * for text fields and radio lists. One test covers the CMS-server mode, whose save opens a display
 * URL naming group and host; the other covers the meeting-room mode, whose test button opens a
 * room set's display.
 */
package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.cms.CmsServer;

/** The TV settings screen, whose fields and pickers go through SetInfoActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SetInfoActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private CmsServer cms;
    /**
     * Kept so edit can pause and resume the settings screen around each SetInfoActivity; each test
     * assigns it before calling edit.
     */
    private ActivityController<SettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Port 0 is passed, and the port actually used is read back through cms.port() when the
        // address is typed.
        cms = new CmsServer(new File("stubs/cms/data"), 0).start();
        // The TV mode type is set on top of the television qualifier, so code that asks
        // UiModeManager also sees a TV.
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    @After
    public void tearDown() {
        // Stopped after each test so the server does not outlive it.
        cms.stop();
    }

    /** Opens the row's SetInfoActivity, lets choose act on it and hands its result back. */
    private void edit(int rowId, Consumer<SetInfoActivity> choose) {
        // Robolectric records a started activity without running it, so this method starts
        // SetInfoActivity itself and delivers its result by hand.
        SettingActivity settings = controller.get();
        settings.findViewById(rowId).performClick();
        Intent request = shadowOf(settings).getNextStartedActivity();
        // Fails at once if the row opens anything other than SetInfoActivity.
        assertEquals(SetInfoActivity.class.getName(), request.getComponent().getClassName());
        // The settings screen is paused while SetInfoActivity is in front, as on a device.
        controller.pause();
        SetInfoActivity info = Robolectric.buildActivity(SetInfoActivity.class, request).setup().get();
        choose.accept(info);
        // Idles so any work the choice posted runs before the activity is checked for finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(info.isFinishing());
        // The result code and intent SetInfoActivity set are delivered against the same request
        // intent, as onActivityResult would get them.
        shadowOf(settings).receiveResult(request, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        controller.resume();
        // Lets the settings screen apply the result to its rows before the caller asserts on them.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds a Consumer for text rows that types the value and presses save, the path a user
     * takes.
     */
    private static Consumer<SetInfoActivity> type(String text) {
        return info -> {
            ((EditText) info.findViewById(R.id.edit_text)).setText(text);
            info.findViewById(R.id.save_btn).performClick();
        };
    }

    /** Checks the radio button of a list row, as a press of the remote's centre key does. */
    private static Consumer<SetInfoActivity> row(int listId, int position) {
        return info -> {
            androidx.recyclerview.widget.RecyclerView list = info.findViewById(listId);
            // Idling 50 ms gives the list time to lay out; findViewByPosition returns null for a
            // row that is not laid out, so a position beyond the shown rows fails here.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            View item = list.getLayoutManager().findViewByPosition(position);
            ((RadioButton) item.findViewById(R.id.radio_btn)).performClick();
        };
    }

    @Test
    public void cmsServerOnTvConnectPickGroupSaveAndPlay() {
        // Play model 0 is written before the screen opens; the rows checked below are hidden in
        // that mode.
        SettingSharePreManager.init(RuntimeEnvironment.getApplication());
        SettingSharePreManager.write("play model", 0);
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        // Lets the screen finish laying out its rows before their visibility is read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // the rows of the cloud service and of the meeting room's setting method belong to other modes
        for (int row : new int[]{R.id.login_logout_btn, R.id.content_text, R.id.gocayin_room_text, R.id.gocayin_poster_text,
                R.id.gocayin_slideshow_text, R.id.gocayin_playlist_text, R.id.room_room_set_text, R.id.room_set_tv}) {
            assertEquals(View.GONE, settings.findViewById(row).getVisibility());
        }

        // The address is host:port, with the port the server reports.
        edit(R.id.ip_text, type("127.0.0.1:" + cms.port()));
        edit(R.id.username_text, type("admin"));
        edit(R.id.pwd_text, type("admin123"));
        assertEquals("admin", ((TextView) settings.findViewById(R.id.username_value_tv)).getText().toString());

        // next connects and fetches the groups
        View next = settings.findViewById(R.id.next_btn);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        // Waits until the progress bar hides, which marks the group fetch as done.
        waitFor(() -> settings.findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        // Position 2 of the group list is "Meeting Rooms" in the server's data.
        edit(R.id.group_text, row(R.id.group_rv, 2));
        assertEquals("Meeting Rooms", ((TextView) settings.findViewById(R.id.group_value_tv)).getText().toString());
        edit(R.id.hostname_text, type("meeting-tv"));

        settings.findViewById(R.id.save_btn).performClick();
        Intent[] play = new Intent[1];
        waitFor(() -> (play[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(PlayBackActivity.class.getName(), play[0].getComponent().getClassName());
        // The display URL carries group (its space encoded as %20), user, pass and host in that
        // order; startsWith allows further parameters after host, and the actual URL is the
        // failure message.
        assertTrue(play[0].getStringExtra("url"), play[0].getStringExtra("url").startsWith("http://127.0.0.1:" + cms.port()
                + "/edgePlayer/display?group=Meeting%20Rooms&user=admin&pass=admin123&host=meeting-tv"));
        // Saving leaves play model at 0; the default of -1 makes a missing value fail the check.
        assertEquals(0, (int) SettingSharePreManager.getValue("play model", -1));
    }

    @Test
    public void meetingRoomOnTvConnectPickRoomSetTestAndPlay() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // Focusing meeting_tv switches the screen to the meeting-room mode, after which the test
        // button stores play model 2.
        settings.findViewById(R.id.meeting_tv).requestFocus();
        ShadowLooper.idleMainLooper();

        edit(R.id.ip_text, type("127.0.0.1:" + cms.port()));
        edit(R.id.username_text, type("admin"));
        edit(R.id.pwd_text, type("admin123"));
        settings.findViewById(R.id.next_btn).performClick();
        waitFor(() -> settings.findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        // a picked room shows in its row; the room set's row shows once that method is chosen
        edit(R.id.room_tv, row(R.id.meeting_rv, 1));
        // Position 1 of meeting_rv is "Atrium" while rooms are listed.
        assertEquals("Atrium", ((TextView) settings.findViewById(R.id.meeting_room_value_tv)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.room_set_tv).getVisibility());
        // Choosing the room-set method hides the single room row and shows the room set's row.
        edit(R.id.room_room_set_text, info -> info.findViewById(R.id.room_set_radio).performClick());
        assertEquals(View.GONE, settings.findViewById(R.id.room_tv).getVisibility());
        edit(R.id.room_set_tv, row(R.id.meeting_rv, 1));
        // The same list, position 1, now holds "East Wing", because it lists room sets once that
        // method is chosen.
        assertEquals("East Wing", ((TextView) settings.findViewById(R.id.room_set_value_tv)).getText().toString());
        View test = settings.findViewById(R.id.test_btn);
        assertTrue(test.isShown() && test.isEnabled());
        test.performClick();
        Intent[] play = new Intent[1];
        waitFor(() -> (play[0] = shadowOf(settings).getNextStartedActivity()) != null);
        // The test button opens the chosen room set's display path on the server.
        assertEquals("http://127.0.0.1:" + cms.port() + "/meeting/display/set-east", play[0].getStringExtra("url"));
        // Opening the display stores play model 2 for the meeting-room mode.
        assertEquals(2, (int) SettingSharePreManager.getValue("play model", -1));
    }

    /**
     * Polls up to 400 times, idling 10 ms of looper time and sleeping 10 ms of real time, about 8
     * s in all, so both posted main-thread work and server answers can land; throws AssertionError
     * when time runs out.
     */
    private static void waitFor(BooleanSupplier done) {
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
}
