/*
 * Tests the playback screen end to end. The start screen builds the URL for the saved play mode
 * and playback loads it into the WebView. When the source cannot be reached, stored media files
 * play instead. Other tests cover the local preload page and storage report, the refresh of cloud
 * tokens, and the PIN check on back. The test servers answer on real sockets, so the tests mix
 * simulated main-looper time with TestState.awaitInRealTime waits. Every controller and server a
 * test starts is kept in a list so tearDown can close it.
 */
package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.TestState;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Base64;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubs.cloud.CloudServer;
import stubs.cms.CmsPlayer;
import stubs.cms.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class PlayBackActivityTest {
    /**
     * The page the player loads in sync preload mode. The test also fetches it directly to check
     * what the local server returns.
     */
    private static final String LOCAL_PAGE = "http://localhost:8080/directplayer.html?rot=0";
    /**
     * Filled in creation order by playFromStartScreen, play and enterPin, and emptied only by the
     * JVM between test instances.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final List<CmsServer> servers = new ArrayList<>();
    private Context app;

    /**
     * reset() runs first, then the preferences and database are initialised on the test
     * application context that every helper uses.
     */
    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        SettingSharePreManager.init(app);
        DatabaseHelper.init(app);
    }

    /** Stops the playback screens (and with them the local web server on 8080) and the stand-ins. */
    @After
    public void tearDown() {
        // Controllers are closed in the order they were created. A test that closes one itself
        // must remove it from the list first (as the cloud test does) so it is not destroyed
        // twice.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        for (CmsServer server : servers) server.stop();
    }

    /**
     * Port 0 lets the system choose a free port, and cms.port() reads the real one back. A fixed
     * port is passed when a test already handed that address to the player.
     */
    private String startCms(int port) throws Exception {
        CmsServer cms = new CmsServer(new File("stubs/cms/data"), port).start();
        servers.add(cms);
        return "127.0.0.1:" + cms.port();
    }

    /** Saves a CMS account (as the settings screen does) for play mode model. */
    private static void saveCms(String host, String group, String hostname, int model) {
        // Saves the account with its password encrypted as the app expects. It also writes the
        // same model as the play mode, so the start screen picks this account.
        DatabaseHelper.getInstance().insertSetInfo(0, host, "admin", Aes.encrypt("admin123", "YOUR_AES_KEY_16B"),
                group, hostname, model, null);
        SettingSharePreManager.write("play model", model);
    }

    /** The start screen's play button: the intent it starts for the saved play mode. */
    private Intent playFromStartScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        MainActivity main = controller.get();
        View bar = main.findViewById(R.id.progress_bar);
        // Waits in real time for the start screen's refresh to finish, so the click below is not
        // raced by it.
        TestState.awaitInRealTime(() -> bar.getVisibility() != View.VISIBLE);
        main.findViewById(R.id.playback_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Proves the click started playback at once, so the returned intent is never null.
        assertEquals(PlayBackActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private PlayBackActivity play(Intent intent) {
        ActivityController<PlayBackActivity> controller = Robolectric.buildActivity(PlayBackActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private PlayBackActivity play(String url) {
        return play(new Intent(app, PlayBackActivity.class).putExtra("url", url));
    }

    private static String loadedUrl(Activity activity) {
        // Returns the last URL given to the WebView shadow, or null before any load.
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private File file(String name, boolean image) throws Exception {
        File file = new File(app.getFilesDir(), name);
        if (image) {
            // A real 4x3 PNG, so the player can decode it and set a drawable.
            ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        } else {
            // A short byte file, written only so the file exists with the given name.
            Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file;
    }

    private static int freePort() throws Exception {
        // Binding to port 0 and closing right away gives a port that nothing listens on. Tests use
        // it as an unreachable source and may later start a server on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void eachSourcePlaysTheUrlBuiltForItRotatedAsSet() throws Exception {
        String host = startCms(0);
        SettingSharePreManager.write("display", 2); // 90 degrees

        saveCms(host, "Lobby", "lobby-tv", 0);
        Intent intent = playFromStartScreen();
        String cmsPage = intent.getStringExtra("url");
        // For model 0 the URL joins the host, group, user, decrypted password, hostname, app=1 and
        // the rotation. startsWith leaves room for more parameters after rot=90.
        assertTrue(cmsPage, cmsPage.startsWith("http://" + host + "/edgePlayer/display?group=Lobby&user=admin&pass=admin123&host=lobby-tv&app=1&rot=90"));
        PlayBackActivity activity = play(intent);
        TestState.awaitInRealTime(() -> cmsPage.equals(loadedUrl(activity)));
        // A rotation of 90 makes the screen ask for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        saveCms(host, "/meeting/display/", "room-board", 2);
        PlayBackActivity room = play(playFromStartScreen());
        // For model 2 the group is used as a path: the host, then "/meeting/display/", then the
        // hostname, with nothing else added.
        TestState.awaitInRealTime(() -> ("http://" + host + "/meeting/display/room-board").equals(loadedUrl(room)));

        // Model 3 plays the stored url as it is.
        SettingSharePreManager.write("play model", 3);
        SettingSharePreManager.write("url", "http://" + host + "/pages/welcome.html");
        PlayBackActivity custom = play(playFromStartScreen());
        TestState.awaitInRealTime(() -> ("http://" + host + "/pages/welcome.html").equals(loadedUrl(custom)));
        assertEquals(View.VISIBLE, visibility(custom, R.id.web_view));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void onTvThePageIsTurnedAndScaledAsSet() throws Exception {
        // The qualifiers give a 960x540 landscape TV screen. The UI mode is also set to
        // television, because the activity checks it through UiModeManager.
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        String host = startCms(0);
        SettingSharePreManager.write("display", 1); // 270 degrees
        saveCms(host, "Showroom", "hall", 0);
        Intent intent = playFromStartScreen();
        PlayBackActivity activity = play(intent);
        TestState.awaitInRealTime(() -> intent.getStringExtra("url").equals(loadedUrl(activity)));
        // Runs the layout work posted after the page loaded, which sets the rotation and scale.
        ShadowLooper.idleMainLooper();
        View layout = activity.findViewById(R.id.web_view_layout);
        assertEquals(270f, layout.getRotation(), 0f);
        // Display setting 1 turns the layout 270 degrees and scales it by 540 / 960 = 0.5625.
        assertEquals(540f / 960f, layout.getScaleX(), 0.01f);
    }

    @Test
    public void unreachableSourcePlaysDefaultContentUntilItAnswersAgain() throws Exception {
        // Nothing listens on this port, so the player's check of the source fails and it falls
        // back to stored files.
        int port = freePort();
        String url = "http://127.0.0.1:" + port + "/pages/welcome.html";
        SettingSharePreManager.write("play model", 3);
        DatabaseHelper.getInstance().insertMediaFile(file("a.png", true).getPath(), "a.png", 2);
        DatabaseHelper.getInstance().insertMediaFile(file("b.mp4", false).getPath(), "b.mp4", 1);
        // This row points to a file never written, so skipping must drop it rather than stop on
        // it.
        DatabaseHelper.getInstance().insertMediaFile(new File(app.getFilesDir(), "gone.png").getPath(), "gone.png", 2);
        PlayBackActivity activity = play(url);

        // the image (a downloaded file's plain path) shows for 3 s, then the video
        TestState.awaitInRealTime(() -> ((ImageView) activity.findViewById(R.id.img_view)).getDrawable() != null);
        assertEquals(View.GONE, visibility(activity, R.id.web_view));
        // At 2.9 s the image is still showing; 0.1 s later, at 3 s, the video replaces it.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, visibility(activity, R.id.img_view));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, visibility(activity, R.id.texture_view));
        assertEquals(View.GONE, visibility(activity, R.id.img_view));

        // a tap shows the skip buttons; next drops the missing file and wraps to the image, D-pad left goes back
        activity.findViewById(R.id.texture_view).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, visibility(activity, R.id.right_btn));
        // Next skips the missing file and wraps past the end of the two playable files back to the
        // image.
        activity.findViewById(R.id.right_btn).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.img_view));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(View.VISIBLE, visibility(activity, R.id.texture_view));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // With two files, left steps back to the video and then wraps to the image.
        assertEquals(View.VISIBLE, visibility(activity, R.id.img_view));

        // once the source answers, the next check plays it again
        startCms(port);
        TestState.awaitInRealTime(() -> url.equals(loadedUrl(activity)));
        assertEquals(View.VISIBLE, visibility(activity, R.id.web_view));
        assertEquals(View.GONE, visibility(activity, R.id.img_view));
    }

    @Test
    public void aSingleDefaultFileSkipsToItself() throws Exception {
        SettingSharePreManager.write("play model", 3);
        DatabaseHelper.getInstance().insertMediaFile(file("only.png", true).getPath(), "only.png", 2);
        // The port has nothing listening, so the single stored image plays.
        PlayBackActivity activity = play("http://127.0.0.1:" + freePort() + "/");
        TestState.awaitInRealTime(() -> visibility(activity, R.id.img_view) == View.VISIBLE);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // With one file, both left and right land back on the same image.
        assertEquals(View.VISIBLE, visibility(activity, R.id.img_view));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(View.VISIBLE, visibility(activity, R.id.img_view));
    }

    @Test
    public void syncPreloadPlaysTheLocalPageAndReportsStorage() throws Exception {
        String host = startCms(0);
        // Gives the player a device id, so its storage report can be looked up under "player-7".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "player-7");
        // The player serves this file as LOCAL_PAGE in sync preload mode.
        File page = new File(app.getFilesDir(), "koibot_preload/directplayer.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html><body>preloaded</body></html>".getBytes(StandardCharsets.UTF_8));
        saveCms(host, "Lobby", "lobby-tv", 0);
        SettingSharePreManager.write("sync preload mode", true);

        PlayBackActivity activity = play(playFromStartScreen());
        TestState.awaitInRealTime(() -> LOCAL_PAGE.equals(loadedUrl(activity)));
        HttpURLConnection connection = (HttpURLConnection) new URL(LOCAL_PAGE).openConnection();
        // A real HTTP fetch proves the local server on 8080 answers and returns the file
        // unchanged.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertEquals("<html><body>preloaded</body></html>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // 3 s later the storage use goes to the CMS server under the account saved for play mode 0
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The report reaches the server over a real socket, so the test waits in real time after
        // advancing the simulated 3 s.
        TestState.awaitInRealTime(() -> CmsPlayer.storageReport(servers.get(0), "player-7") != null);
        Map<String, String> report = CmsPlayer.storageReport(servers.get(0), "player-7");
        assertEquals("admin", report.get("user"));
        assertEquals("100.0", report.get("limit"));
    }

    /** Signs in to the cloud service as the settings screen does (OAuth code with PKCE) and stores the tokens as it does. */
    private static String[] signInToCloud() throws Exception {
        String verifier = "verifier-0123456789-0123456789-0123456789";
        // S256 PKCE challenge: the SHA-256 of the ASCII verifier, base64url-encoded without
        // padding. The token call later sends the plain verifier.
        String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        String redirect = "com.bradaza.cmswsplayer://oauth2callback";
        // The login call answers with JSON whose data field is the URL to post the credentials to.
        String login = com.google.gson.JsonParser.parseString(new String(new URL("https://gocayin.com/oauth/login?client_id=YOUR_CLIENT_ID&redirect_uri="
                + URLEncoder.encode(redirect, StandardCharsets.UTF_8) + "&response_type=code&code_challenge=" + challenge
                + "&state=s1").openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
        // post() does not follow redirects, so the Location header carrying the authorization code
        // can be read.
        String location = post(login, "email=lobby%40signage.test&password=lobby-screen-7").getHeaderField("Location");
        // Takes the text between "code=" and the first '&' in the redirect, so the code must come
        // before any other parameter.
        String code = location.substring(location.indexOf("code=") + 5, location.indexOf('&'));
        HttpURLConnection token = post("https://gocayin.com/oauth/token", "grant_type=authorization_code&client_id=YOUR_CLIENT_ID&code="
                + code + "&code_verifier=" + verifier + "&redirect_uri=" + URLEncoder.encode(redirect, StandardCharsets.UTF_8));
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(new String(token.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        String[] pair = {data.get("access_token").getAsString(), data.get("refresh_token").getAsString()};
        SettingSharePreManager.write("gocayin access_token", Aes.encrypt(pair[0], "YOUR_AES_KEY_16B"));
        SettingSharePreManager.write("gocayin refresh_token", Aes.encrypt(pair[1], "YOUR_AES_KEY_16B"));
        // Sets the expiry an hour ahead (3,600,000 ms) so the player does not refresh straight
        // away.
        SettingSharePreManager.write("gocayin expire_time", Calendar.getInstance().getTimeInMillis() + 3600_000L);
        // Stores the same state value that was sent in the login request.
        SettingSharePreManager.write("gocayin oauth_state", "s1");
        return pair;
    }

    private static HttpURLConnection post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so callers can read a 3xx Location.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Sends the request and waits for the status, so the headers and body are ready when the
        // connection is returned.
        connection.getResponseCode();
        return connection;
    }

    @Test
    public void cloudPagesPlayWithTheirTokenAndAnExpiredTokenIsRefreshed() throws Exception {
        // Stopped in finally, so the port is freed even when an assertion fails.
        CloudServer cloud = new CloudServer(new File("stubs/cloud/data"), 443).start();
        try {
            String[] tokens = signInToCloud();
            SettingSharePreManager.write("play model", 1);
            // Model 1 builds its page from these group and hostname rows.
            DatabaseHelper.getInstance().insertSetInfo("group_", "meeting-post", 1);
            DatabaseHelper.getInstance().insertSetInfo("hostname", "room-orchid", 1);
            Intent intent = playFromStartScreen();
            // The page URL carries both tokens from the sign-in in its query.
            String page = "https://meetingpost.gocayin.com/display/room-orchid?access=" + tokens[0] + "&refresh=" + tokens[1];
            assertEquals(page, intent.getStringExtra("url"));
            PlayBackActivity activity = play(intent);
            TestState.awaitInRealTime(() -> page.equals(loadedUrl(activity)));
            // Removed from the list before it is closed, so tearDown does not destroy it a second
            // time.
            controllers.remove(controllers.size() - 1).pause().stop().destroy();

            // with the token expired, the player gets a new pair and plays the page with it
            SettingSharePreManager.write("gocayin expire_time", 0L);
            PlayBackActivity again = play(intent);
            // Waits until the stored access token is no longer the one from sign-in, meaning the
            // refresh has been saved.
            TestState.awaitInRealTime(() -> !tokens[0].equals(Aes.decrypt(SettingSharePreManager.getValue("gocayin access_token", ""), "YOUR_AES_KEY_16B")));
            String access = Aes.decrypt(SettingSharePreManager.getValue("gocayin access_token", ""), "YOUR_AES_KEY_16B");
            String refresh = Aes.decrypt(SettingSharePreManager.getValue("gocayin refresh_token", ""), "YOUR_AES_KEY_16B");
            // Advances 3 s of simulated time so the page built from the new pair can load.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            String renewed = "https://board.vendor.example/display/room-orchid?access=" + access + "&refresh=" + refresh;
            TestState.awaitInRealTime(() -> renewed.equals(loadedUrl(again)));
        } finally {
            cloud.stop();
        }
    }

    @Test
    public void backLeavesOnlyThroughThePin() throws Exception {
        String url = "http://" + startCms(0) + "/pages/welcome.html";
        SettingSharePreManager.write("play model", 3);
        SettingSharePreManager.write("pin code", Aes.encrypt("1234", "YOUR_AES_KEY_16B"));
        PlayBackActivity activity = play(url);
        TestState.awaitInRealTime(() -> url.equals(loadedUrl(activity)));

        // a wrong PIN keeps playing
        Intent setup = back(activity, 0);
        ActivityController<SetupActivity> pin = enterPin(setup, "1111");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the PIN screen closes itself
        assertTrue(pin.get().isFinishing());
        // Hands the PIN screen's result back to playback, as the system would when the PIN screen
        // finishes.
        shadowOf(activity).receiveResult(setup, shadowOf(pin.get()).getResultCode(), shadowOf(pin.get()).getResultIntent());
        assertFalse(activity.isFinishing());
        assertEquals(url, loadedUrl(activity));

        // five wrong PINs lock the PIN screen for 30 s; the lockout left is handed to the next attempt
        setup = back(activity, 0);
        pin = enterPin(setup, "1111", "2222", "3333", "4444", "5555");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        shadowOf(activity).receiveResult(setup, shadowOf(pin.get()).getResultCode(), shadowOf(pin.get()).getResultIntent());
        assertFalse(activity.isFinishing());
        // About 10 s of simulated time pass after the fifth wrong PIN (5 s, then 5 s more), so
        // roughly 30 - 10 = 20 s of lockout remain. The range 18..21 absorbs rounding and the
        // keypad pauses.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // pressBack is used here because the lockout is not a fixed value to check.
        setup = pressBack(activity);
        int left = setup.getIntExtra("pin_block_sec", -1);
        assertTrue("lockout left: " + left, left >= 18 && left <= 21);
        pin = enterPin(setup, "1234"); // ignored while locked
        assertFalse(pin.get().isFinishing());

        // once the lockout is over, the right PIN leaves playback
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        setup = back(activity, 0);
        pin = enterPin(setup, "1234");
        assertTrue(pin.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin.get()).getResultCode());
        // An OK result with no data is enough to finish playback.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    private static Intent pressBack(PlayBackActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), setup.getComponent().getClassName());
        // pin_key 3 is the request the playback screen makes to leave; the start screen sends 0 or
        // 1.
        assertEquals(3, setup.getIntExtra("pin_key", -1));
        return setup;
    }

    private static Intent back(PlayBackActivity activity, int blockSec) {
        Intent setup = pressBack(activity);
        assertEquals(blockSec, setup.getIntExtra("pin_block_sec", -1));
        return setup;
    }

    /** Opens the PIN screen the playback screen asked for and types the PINs on its keypad. */
    private ActivityController<SetupActivity> enterPin(Intent setup, String... pins) {
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class, setup).setup();
        controllers.add(controller);
        SetupActivity screen = controller.get();
        // Indexed by digit, so digit - '0' picks the key button. A character other than a digit
        // would index out of range.
        int[] keys = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4,
                R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9};
        for (String pin : pins) {
            for (char digit : pin.toCharArray()) screen.findViewById(keys[digit - '0']).performClick();
            // Gives the PIN screen 300 ms of simulated time after each entry to check it before
            // the next one is typed.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        return controller;
    }
}
