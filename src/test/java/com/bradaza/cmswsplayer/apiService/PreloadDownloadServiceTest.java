/*
 * Runs the preload download path end to end against a local CMS server. Each test signs in, arms
 * the alarm with PreloadUpdateBroadcastReceiver.setAlarm, and fireAlarmAndSync fires it, picks the
 * PreloadDownloadService intent out of the started services and runs that service until it stops
 * itself. Results are checked in the app's files directory, the "sync progress" preference, the
 * database rows and the player's own WebServer. signIn and fireAlarmAndSync are public and static
 * so the activity tests can reuse them.
 */
package com.bradaza.cmswsplayer.apiService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.PreloadUpdateBroadcastReceiver;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.NetWorkManager;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.bradaza.cmswsplayer.tools.WebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import stubs.cms.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class PreloadDownloadServiceTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private File data;
    private CmsServer cms;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // a copy of the stand-in's data, so the server's content can change
        data = temp.newFolder("cms");
        // Files.walk visits each directory before its contents, so directories are created before
        // files are copied into them; COPY_ATTRIBUTES keeps each file's modification time in the
        // copy.
        Path from = new File("stubs/cms/data").toPath();
        try (Stream<Path> walk = Files.walk(from)) {
            // Casting the iterator method reference to Iterable lets the stream be used in a
            // for-each loop while try-with-resources still closes it.
            for (Path path : (Iterable<Path>) walk::iterator) {
                Path to = data.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) Files.createDirectories(to);
                else Files.copy(path, to, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        cms = new CmsServer(data, 0).start();
    }

    @After
    public void tearDown() {
        cms.stop();
    }

    /** What the CMS login of the playback settings saves: play model 0 and the model-0 Setting row. */
    public static void signIn(CmsServer cms, String user, String pass) {
        Application app = RuntimeEnvironment.getApplication();
        // Both stores are initialised here so callers in other test classes can sign in straight
        // after TestState.reset.
        SettingSharePreManager.init(app);
        DatabaseHelper.init(app);
        SettingSharePreManager.write("play model", 0);
        DatabaseHelper.getInstance().insertSetInfo(0, "127.0.0.1:" + cms.port(), user,
                Aes.encrypt(pass, "YOUR_AES_KEY_16B"), "Lobby", "player-1", 0, null);
    }

    /**
     * Fires the next alarm (the receiver) and runs the download service it starts until the service
     * stops itself; the progress broadcasts are delivered on the way.
     */
    public static void fireAlarmAndSync() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Fails at once if no alarm was set before this helper was called.
        assertNotNull("no alarm set", alarm);
        alarms.fireAlarm(alarm);
        // Idling lets the receiver run on the main looper and start its services.
        ShadowLooper.idleMainLooper();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
            // A null intent means the queue ran dry without the download service having been
            // started.
            assertNotNull("the download service was not started", started);
        } while (!PreloadDownloadService.class.getName().equals(started.getComponent().getClassName()));

        ServiceController<PreloadDownloadService> controller = Robolectric.buildService(PreloadDownloadService.class, started);
        // The binding is registered with the very instance that will run, so screens that bind
        // during the sync reach its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PreloadDownloadService.class),
                controller.get().onBind(started));
        controller.create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 60_000;
        // The main looper is idled on each 25 ms poll so progress broadcasts are delivered while
        // the service works; the final idle flushes the last ones, and the assertion fails if 60 s
        // pass first.
        while (!shadowOf(controller.get()).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("sync did not end", shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }

    private static String get(String url) throws Exception {
        // Reads the whole response body and decodes it as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void alarmDownloadsWhatChangedForThePlayerToServe() throws Exception {
        signIn(cms, "admin", "admin123");
        Application app = RuntimeEnvironment.getApplication();
        NetWorkManager.getInstance().init(app);
        SettingSharePreManager.write("every", 0);
        // A 15-minute frequency is what the later check on the next alarm's trigger time is based
        // on.
        SettingSharePreManager.write("freq every min", 15);
        new PreloadUpdateBroadcastReceiver().setAlarm(app);

        // Taken before the run so the next alarm can be bounded from it: before + 15 × 60 000 =
        // before + 900 000 ms.
        long before = System.currentTimeMillis();
        fireAlarmAndSync();

        File files = app.getFilesDir();
        assertEquals(read(new File("stubs/cms/data/preload/Lobby/0/koibot_preload/directplayer.html")),
                read(new File(files, "koibot_preload/directplayer.html")));
        assertTrue(new File(files, "koibot_preload/css/player.css").isFile());
        assertTrue(new File(files, "resource/Lobby/welcome.svg").isFile());
        assertTrue(new File(files, "schedule/Lobby.json").isFile());
        String global = read(new File(files, "koibot_preload/global.js"));
        // The downloaded global.js points at this server's address and at the signed-in group.
        assertTrue(global, global.contains("var server = \"http://127.0.0.1:" + cms.port() + "\";"));
        assertTrue(global, global.contains("var group = \"Lobby\";"));
        assertEquals("100%", SettingSharePreManager.getValue("sync progress", ""));

        // the player's local web server serves the page and the schedule from there
        WebServer web = new WebServer(0, app);
        web.start();
        try {
            String local = "http://127.0.0.1:" + web.getListeningPort();
            assertEquals(read(new File(files, "koibot_preload/directplayer.html")), get(local + "/directplayer.html"));
            assertEquals(read(new File(files, "schedule/Lobby.json")), get(local + "/schedule/Lobby.json"));
        } finally {
            web.stop();
        }

        // the receiver armed the next run 15 minutes on
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertTrue(next.triggerAtTime >= before + 15 * 60_000L);

        // an unchanged list downloads nothing: a file removed here stays away
        assertTrue(new File(files, "koibot_preload/css/player.css").delete());
        fireAlarmAndSync();
        assertFalse(new File(files, "koibot_preload/css/player.css").exists());
        assertEquals("100%", SettingSharePreManager.getValue("sync progress", ""));

        // a changed list: the dropped file goes, the new one comes, and the schedule is marked updated
        File lobby = new File(data, "preload/Lobby/3/resource/Lobby");
        assertTrue(new File(lobby, "chef's special.txt").delete());
        File added = new File(lobby, "dessert.txt");
        Files.write(added.toPath(), "Apple pie".getBytes(StandardCharsets.UTF_8));
        // The added file gets a modification time one minute ahead; setLastModified returns false
        // on failure, which the assertion catches.
        assertTrue(added.setLastModified(System.currentTimeMillis() + 60_000));
        fireAlarmAndSync();
        assertFalse(new File(files, "resource/Lobby/chef's special.txt").exists());
        assertEquals("Apple pie", read(new File(files, "resource/Lobby/dessert.txt")));
        // Rows of type 3 hold exactly the one new file, its path given relative to the files
        // directory with a leading slash.
        Cursor rows = DatabaseHelper.getInstance().getPreloadFileByType(3);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("/resource/Lobby/dessert.txt", rows.getString(rows.getColumnIndexOrThrow("file")));
        rows.close();
        assertTrue(read(new File(files, "schedule/Lobby.json")).contains("\"update\":2"));
    }

    @Test
    public void scheduleCheckWhileOfflineKeepsWhatWasPreloaded() throws Exception {
        signIn(cms, "admin", "admin123");
        Application app = RuntimeEnvironment.getApplication();
        NetWorkManager.getInstance().init(app);
        new PreloadUpdateBroadcastReceiver().setAlarm(app);
        fireAlarmAndSync();
        File schedule = new File(app.getFilesDir(), "schedule/Lobby.json");
        assertTrue(schedule.isFile());

        // A null active network puts the app offline for the schedule service's run.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ServiceController<PreloadScheduleService> controller = Robolectric.buildService(PreloadScheduleService.class);
        controller.create().startCommand(0, 1);
        // Polls up to 3 s for the schedule file to vanish; the checks below then show that it
        // stayed and that the type 1 rows were kept.
        long deadline = System.currentTimeMillis() + 3_000;
        while (schedule.exists() && System.currentTimeMillis() < deadline) Thread.sleep(25);
        controller.destroy();
        assertTrue(schedule.isFile());
        assertTrue(DatabaseHelper.getInstance().getPreloadFileByType(1).moveToFirst());
    }

    @Test
    public void refusedAccountStopsTheSync() throws Exception {
        // A wrong password, so the server refuses the account during the run.
        signIn(cms, "admin", "wrong");
        Application app = RuntimeEnvironment.getApplication();
        NetWorkManager.getInstance().init(app);
        new PreloadUpdateBroadcastReceiver().setAlarm(app);

        fireAlarmAndSync();

        assertFalse(new File(app.getFilesDir(), "koibot_preload/directplayer.html").exists());
        // The refusal ends the sync with PRELOAD_STRING30 as the progress text and no page
        // downloaded.
        assertEquals(app.getString(R.string.PRELOAD_STRING30), SettingSharePreManager.getValue("sync progress", ""));
    }
}
