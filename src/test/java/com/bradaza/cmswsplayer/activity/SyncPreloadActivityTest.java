/*
 * Exercises the sync-preload settings screen against a local CMS server started on a free port
 * from stubs/cms/data. Each test signs in through PreloadDownloadServiceTest.signIn, turns sync on
 * with the switch and presses Apply, which should set an exact alarm aimed at
 * PreloadUpdateBroadcastReceiver and start PreloadScheduleService.
 * PreloadDownloadServiceTest.fireAlarmAndSync then runs the download that alarm triggers, so the
 * screen's progress fields and the preloaded files can be checked. tearDown stops the server after
 * every test.
 */
package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.PreloadUpdateBroadcastReceiver;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.apiService.PreloadDeleteService;
import com.bradaza.cmswsplayer.apiService.PreloadDownloadService;
import com.bradaza.cmswsplayer.apiService.PreloadDownloadServiceTest;
import com.bradaza.cmswsplayer.apiService.PreloadScheduleService;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubs.cms.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class SyncPreloadActivityTest {
    private CmsServer cms;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Port 0 lets the server choose its port; signIn reads the real one back through
        // cms.port() to store the server address.
        cms = new CmsServer(new File("stubs/cms/data"), 0).start();
    }

    @After
    public void tearDown() {
        cms.stop();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    @Test
    public void applyWithSyncOnSetsTheAlarmAndTheRunShowsItsProgress() throws Exception {
        PreloadDownloadServiceTest.signIn(cms, "admin", "admin123");
        SyncPreloadActivity activity = Robolectric.buildActivity(SyncPreloadActivity.class).setup().get();
        // The switch is turned on first, because the frequency box and Apply are used with sync
        // enabled.
        activity.findViewById(R.id.sync_preload_switch).performClick();
        // a cleared frequency box takes back the frequency it had
        EditText every = activity.findViewById(R.id.every_time_edit_text);
        String frequency = every.getText().toString();
        every.setText("");
        // The Done editor action is what makes the screen put the old frequency back into the
        // emptied box.
        every.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(frequency, every.getText().toString());

        // without the exact-alarm permission Apply only leads to the system setting
        activity.findViewById(R.id.apply_btn).performClick();
        // Without permission Apply only shows a dialog whose positive button starts the system
        // exact-alarm settings, so no alarm exists and "sync preload mode" stays false.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(alarms().peekNextScheduledAlarm());
        assertFalse(SettingSharePreManager.getValue("sync preload mode", false));

        // Once the shadow grants exact alarms, the same click saves the mode, sets an alarm whose
        // PendingIntent targets the receiver and starts the schedule service.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        activity.findViewById(R.id.apply_btn).performClick();
        assertTrue(SettingSharePreManager.getValue("sync preload mode", false));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(PreloadUpdateBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(PreloadScheduleService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The progress bar stays visible until a run reports back to the screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());

        // the alarm's run reports to the screen
        PreloadDownloadServiceTest.fireAlarmAndSync();
        // After the run the bar is gone, progress reads 100% and both time fields are filled.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("100%", ((TextView) activity.findViewById(R.id.sync_progress_value_text)).getText().toString());
        assertFalse(((TextView) activity.findViewById(R.id.last_check_time_text)).getText().toString().isEmpty());
        assertFalse(((TextView) activity.findViewById(R.id.last_sync_time_value_text)).getText().toString().isEmpty());
    }

    @Test
    public void removeAllDeletesThePreloadedContent() throws Exception {
        PreloadDownloadServiceTest.signIn(cms, "admin", "admin123");
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission before Apply skips the dialog, so the first click schedules
        // directly.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        SyncPreloadActivity activity = Robolectric.buildActivity(SyncPreloadActivity.class).setup().get();
        activity.findViewById(R.id.sync_preload_switch).performClick();
        activity.findViewById(R.id.apply_btn).performClick();
        PreloadDownloadServiceTest.fireAlarmAndSync();
        // Two files the sync should leave: the player page under koibot_preload and a Lobby
        // resource.
        File page = new File(app.getFilesDir(), "koibot_preload/directplayer.html");
        File ticker = new File(app.getFilesDir(), "resource/Lobby/ticker.txt");
        assertTrue(page.isFile() && ticker.isFile());

        activity.findViewById(R.id.remove_all_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The download service is registered for binding before confirming, so a bind to
        // PreloadDownloadService made by the confirmation receives the binder of a built instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PreloadDownloadService.class),
                Robolectric.buildService(PreloadDownloadService.class).get().onBind(null));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent delete;
        // Other started services are skipped until the delete service's intent appears; if none
        // was started, getNextStartedService returns null and the loop fails with a
        // NullPointerException.
        do {
            delete = shadowOf(app).getNextStartedService();
        } while (!PreloadDeleteService.class.getName().equals(delete.getComponent().getClassName()));
        ServiceController<PreloadDeleteService> controller = Robolectric.buildService(PreloadDeleteService.class, delete);
        // The deletion finishes when the service stops itself, so the test polls isStoppedBySelf
        // every 25 ms for at most 30 s.
        controller.create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 30_000;
        while (!shadowOf(controller.get()).isStoppedBySelf() && System.currentTimeMillis() < deadline) Thread.sleep(25);
        // Idling delivers what the service posted to the main thread, such as clearing the
        // last-check time on the screen.
        ShadowLooper.idleMainLooper();

        assertFalse(page.exists());
        assertFalse(new File(app.getFilesDir(), "schedule/Lobby.json").exists());
        assertFalse(ticker.exists());
        // No preload check row of type 0 is left in the database after removal.
        assertFalse(DatabaseHelper.getInstance().getPreloadCheckByType(0).moveToFirst());
        assertEquals("", ((TextView) activity.findViewById(R.id.last_check_time_text)).getText().toString());
        controller.destroy();
    }
}
