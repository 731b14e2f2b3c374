package com.bradaza.cmswsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.bradaza.cmswsplayer.DatabaseHelper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class PlaylistPlaybackTest {
    private static final String ACCOUNT = "lobby@signage.test";
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        // what the cloud sign-in and the play-mode-1 settings store
        SettingSharePreManager.init(app);
        SettingSharePreManager.write("gocayin account", ACCOUNT);
        SettingSharePreManager.write("gocayin access_token", Aes.encrypt("unused", "YOUR_AES_KEY_16B"));
        SettingSharePreManager.write("gocayin expire_time", Calendar.getInstance().getTimeInMillis() + 3600_000L);
        SettingSharePreManager.write("play model", 1);
        SettingSharePreManager.write("default content", false);
        DatabaseHelper.init(app);
        DatabaseHelper.getInstance().insertSetInfo(0, "", "", "", "playlist", "Lobby", 1, "");
        DatabaseHelper.getInstance().insertPlaylist("Lobby", ACCOUNT);
        // an image for 2 s, then a video for 3 s, as the item editor stores them
        DatabaseHelper.getInstance().insertContent(1, "a.png", "", 0, 2, LocalMediaProvider.uri("a.png").toString(), 2, 2, "Lobby", ACCOUNT);
        DatabaseHelper.getInstance().insertContent(2, "b.mp4", "", 1, 2, LocalMediaProvider.uri("b.mp4").toString(), 1, 3, "Lobby", ACCOUNT);
        LocalMediaProvider.register();
    }

    @Test
    public void playsEachItemForItsDurationAndSkipsWithTheArrows() throws Exception {
        CloudServer cloud = new CloudServer(new File("stubs/cloud/data"), 443).start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.playback_btn).performClick();
            Intent play = shadowOf(main).getNextStartedActivity();
            assertEquals("playlist", play.getStringExtra("url"));

            ActivityController<PlayBackActivity> controller = Robolectric.buildActivity(PlayBackActivity.class, play).setup();
            PlayBackActivity activity = controller.get();
            View image = activity.findViewById(R.id.img_view);
            View video = activity.findViewById(R.id.texture_view);
            // the first check for a connection runs at once, on the timer's thread
            for (int i = 0; i < 200 && image.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.VISIBLE, image.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.web_view).getVisibility());
            ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, image.getVisibility());
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, video.getVisibility());
            assertEquals(View.GONE, image.getVisibility());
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
            // its timer would go on playing into the next tests
            controller.pause().stop().destroy();
        } finally {
            cloud.stop();
        }
    }
}
