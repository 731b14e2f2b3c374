package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;

/**
 * Robolectric tests of playlist playback, from the start screen through the timed item switches. A
 * local cloud server runs for the connection check.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistPlaybackTest {
    private static final String ACCOUNT = "lobby@signage.test";
    private CloudServer cloud;
    private ActivityController<PlayBackActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        Application app = RuntimeEnvironment.getApplication();
        // what the cloud sign-in and the play-mode-1 settings store
        SettingSharePreManager.init(app);
        SettingSharePreManager.write("gocayin account", ACCOUNT);
        // The token only has to be present and encrypted the way the sign-in stores it. Its value
        // is never used.
        SettingSharePreManager.write("gocayin access_token", Aes.encrypt("unused", "YOUR_AES_KEY_16B"));
        SettingSharePreManager.write("gocayin expire_time", Calendar.getInstance().getTimeInMillis() + 3600_000L);
        SettingSharePreManager.write("play model", 1);
        SettingSharePreManager.write("default content", false);
        DatabaseHelper.init(app);
        LocalMediaProvider.register();
        // the playlist path checks the connection against the connectivity-check stand-in
        cloud = new CloudServer(new File("stubs/cloud/data"), 443).start();
    }

    @After
    public void tearDown() {
        // its timer would go on playing into the next tests
        if (controller != null) controller.pause().stop().destroy();
        cloud.stop();
    }

    /** An item as the item editor stores it: source 2 is a local item, 3 a local transition; type 1 is a video. */
    private static void item(int number, String playlist, Uri uri, int source, int type, int seconds) {
        // As in the editor, an item's id is its number plus one.
        DatabaseHelper.getInstance().insertContent(number + 1, uri.getLastPathSegment(), "", number, source, uri.toString(), type, seconds, playlist, ACCOUNT);
    }

    /** Chooses the playlist as the settings save it and starts playback from the start screen. */
    private PlayBackActivity play(String playlist) {
        // The settings row picks the playlist mode and names the playlist. The playlist itself
        // must exist as well.
        DatabaseHelper.getInstance().insertSetInfo(0, "", "", "", "playlist", playlist, 1, "");
        DatabaseHelper.getInstance().insertPlaylist(playlist, ACCOUNT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.playback_btn).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals("playlist", play.getStringExtra("url"));
        // The controller is kept so tearDown can stop this activity's timer.
        controller = Robolectric.buildActivity(PlayBackActivity.class, play).setup();
        return controller.get();
    }

    @Test
    public void playsEachItemForItsDurationAndSkipsWithTheArrows() throws Exception {
        // an image for 2 s, then a video for 3 s, picked from the device
        item(0, "Lobby", LocalMediaProvider.add("a.png"), 2, 2, 2);
        item(1, "Lobby", LocalMediaProvider.add("b.mp4"), 2, 1, 3);
        PlayBackActivity activity = play("Lobby");
        ImageView image = activity.findViewById(R.id.img_view);
        View video = activity.findViewById(R.id.texture_view);
        // the first check for a connection runs at once, on the timer's thread
        TestState.awaitInRealTime(() -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.web_view).getVisibility());
        // 1.9 s into a 2 s image, it is still showing. The next 200 ms crosses the 2 s mark and
        // the video takes over.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, image.getVisibility());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, image.getVisibility());
        // After the video's 3 s the list wraps back to the image.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, image.getVisibility()); // round again

        // right skips to the video at once, left goes back to the image
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, video.getVisibility());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, video.getVisibility());
    }

    @Test
    public void aPlaylistWhoseOnlyFileIsGoneFallsBackToTheNoContentMessage() throws Exception {
        // LocalMediaProvider.uri, unlike add, gives a Uri with no file behind it.
        item(0, "Lobby Solo", LocalMediaProvider.uri("deleted.png"), 2, 2, 5);
        PlayBackActivity activity = play("Lobby Solo");
        // the item is dropped at the first check; the next one, 10 s later, finds nothing left to play
        String noContent = activity.getString(R.string.PLAYBACK_STRING3);
        TestState.awaitInRealTime(() -> noContent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTransitionWhoseFileIsGoneMovesOnToTheNextItem() throws Exception {
        // The first item is a transition whose file is gone. Both items after it exist.
        item(0, "Gate Trio", LocalMediaProvider.uri("deleted.png"), 3, 2, 2);
        item(1, "Gate Trio", LocalMediaProvider.add("gate-y.png"), 2, 2, 5);
        item(2, "Gate Trio", LocalMediaProvider.add("gate-z.png"), 2, 2, 5);
        ImageView image = play("Gate Trio").findViewById(R.id.img_view);
        TestState.awaitInRealTime(() -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null);
        // the item right after the gone one is the first to show
        assertEquals("gate-y.png", LocalMediaProvider.opened.get(0));
    }
}
