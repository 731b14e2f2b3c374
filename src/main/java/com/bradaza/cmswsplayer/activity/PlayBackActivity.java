/*
 * Runs full-screen playback of web pages, images and videos, using a WebView, image views and a
 * TextureView fed by one reused MediaPlayer. onCreate picks one of two modes. In playlist mode a
 * 10-second timer switches between playlist items and a looping default slideshow, based on the
 * list contents and internet access. In single-URL mode a 10-second timer rechecks the URL and
 * falls back to default content, a local preload page or a blank screen. Every content advance is
 * posted on the main-looper handler, so clearing its queue cancels the running chain before
 * playNext, playLast or a mode switch starts a new one.
 */
package com.bradaza.cmswsplayer.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.PreloadUpdateBroadcastReceiver;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.apiService.PreloadDownloadService;
import com.bradaza.cmswsplayer.apiService.PreloadScheduleService;
import com.bradaza.cmswsplayer.data.DefaultFileData;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.databinding.ActivityPlayBackBinding;
import com.bradaza.cmswsplayer.databinding.DialogTvBinding;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.DevTransfer;
import com.bradaza.cmswsplayer.tools.NetWorkManager;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.bradaza.cmswsplayer.tools.TrafficStatsManager;
import com.bradaza.cmswsplayer.tools.WebChromeClientCustomPoster;
import com.bradaza.cmswsplayer.tools.WebServer;
import com.bradaza.cmswsplayer.viewModel.PlayBackVM;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Acts as its own click, touch and SurfaceTexture listener; the texture listener is what creates
 * the MediaPlayer, once the video surface exists.
 */
public class PlayBackActivity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener, TextureView.SurfaceTextureListener {
    private ActivityPlayBackBinding binding;
    /**
     * Hides the three overlay buttons; posted on visibleHandler 5 s after a tap shows them, or at
     * once when a tap arrives while they are shown.
     */
    private final Runnable runnable = () -> {
        binding.backImgBtn.setVisibility(View.GONE);
        binding.rightBtn.setVisibility(View.GONE);
        binding.leftBtn.setVisibility(View.GONE);
    };
    /**
     * Fires every 10 s on the Timer's own thread, not the main thread; cancelled in onDestroy.
     */
    private Timer playbackTimer; // for play playlist or user url
    /**
     * Created once in initMediaPlayer, then reused by every video item through reset,
     * setDataSource and prepareAsync; the null checks elsewhere skip video start while it does not
     * exist yet.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Main-looper handler carrying every pending content advance; removeCallbacksAndMessages(null)
     * on it is how a mode switch, next or previous cancels the running chain.
     */
    private Handler handler;
    /**
     * Kept apart from handler so that clearing the playback queue never cancels the pending hide
     * of the overlay buttons.
     */
    private Handler visibleHandler;
    /**
     * Playlist items, created empty in init and handed to the view model in playlist mode; the
     * local play methods remove entries whose file or content URI cannot be opened.
     */
    private ArrayList<PlaylistContentData> contentList;
    /**
     * Source of the item on screen; initMediaPlayer parses it when the surface first appears.
     */
    private String path; //path or url
    /**
     * Default files read from the media table in init; playNextDefault removes entries that fail
     * to open.
     */
    private ArrayList<DefaultFileData> fileArray;
    /**
     * Index of the next default file to show, because playNextDefault advances it right after
     * starting a file.
     */
    private int playIndex = 0;
    /**
     * Index of the current playlist item; setPlaylistIndex advances it before each item is played.
     */
    private int playlistIndex = 0;
    /**
     * Last sensor angle that triggered applyOrientation; a new reading must differ from it by at
     * least 45 degrees.
     */
    private int lastOrientation = 0;
    /**
     * Length of the current playlist item in milliseconds, set by playNextPlaylist and used by the
     * play methods to schedule the next step.
     */
    private long duration = 0;
    private OrientationEventListener listener;
    /**
     * Together with isPlayingDefaultContent, records which mode the 10 s playlist check last
     * started, so the check restarts playback only when the mode changes.
     */
    private boolean isPlayingPlaylist;
    private boolean isPlayingDefaultContent = false;
    /**
     * True while a transition item lies over a remote page loading beneath it; the remote-page
     * play method then leaves the texture view visible, and playNext and playLast step the index
     * back one.
     */
    private boolean isPlayingTransitionAboveWebView = false;
    /**
     * After the mapping in onCreate, settings 1, 2 and 3 become 270, 90 and 180 degrees; any other
     * value is kept as it is.
     */
    private int display; //rotation
    private WebServer webServer;
    /**
     * Read once in onCreate from shared preferences; default content defaults to on, sync preload
     * mode to off.
     */
    private boolean defaultContentIsOn;
    private boolean syncPreloadModeIsOn;
    private PlayBackVM viewModel;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * URL for single-URL mode, shared by the Timer thread, Rx callbacks and delayed handler posts;
     * it may be replaced by a URL rebuilt from the stored hostname and tokens.
     */
    private final AtomicReference<String> currentUrl = new AtomicReference<>();
    /**
     * One-shot connection: on connect it stops a running download task and unbinds itself at once,
     * so it never stays bound.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PreloadDownloadService.PreloadDownloadBinder binder = (PreloadDownloadService.PreloadDownloadBinder) service;
            PreloadDownloadService downloadService = binder.getService();
            boolean downloadTaskIsRunning = downloadService.isDownloadTaskRunning();
            if (downloadTaskIsRunning) {
                downloadService.stopDownloadTask();
            }
            unbindService(serviceConnection);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Receives the result of the setup screen opened by launchSetupForUnlock.
     */
    private final ActivityResultLauncher<Intent> unlockLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // A successful unlock leaves playback; the WebView is paused before finish
                        // so its page is not left running while the activity closes.
                        if (result.getResultCode() == RESULT_OK) {
                            Debug.log("unlock success");
                            binding.webView.onPause();
                            finish();
                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            Debug.log("unlock failed");
                            if (result.getData() != null) {
                                // On cancel the setup screen may return the remaining block
                                // seconds; they are stored in the view model, and
                                // launchSetupForUnlock passes them back on the next attempt.
                                int blockTime = result.getData().getIntExtra("pin_block_sec", 0);
                                viewModel.setCurrentCountdown(blockTime);
                                //make countdown timer work
                                if (blockTime > 0) {
                                    startCountdown();
                                }
                            }
                        }
                    });

    /**
     * Order matters here: init must run before either playback mode, because it creates the
     * handlers, contentList and fileArray that the timers use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.log("onCreate");
        binding = ActivityPlayBackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //set screen keeps turned on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Picks the mode with the most physical pixels, e.g. 3840x2160 (8,294,400) over 1920x1080
        // (2,073,600); with equal counts the first listed mode is kept, because the test is
        // strictly greater.
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        Display.Mode[] supportedModes = defaultDisplay.getSupportedModes();
        Display.Mode bestMode = null;
        int maxResolution = 0;
        for (Display.Mode mode : supportedModes) {
            int currentResolution = mode.getPhysicalWidth() * mode.getPhysicalHeight();
            if (currentResolution > maxResolution) {
                maxResolution = currentResolution;
                bestMode = mode;
            }
        }
        //set the highest supported resolution by default
        if (bestMode != null) {
            Debug.log("Selected Mode: " + bestMode.getPhysicalWidth() + "x" + bestMode.getPhysicalHeight());
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.preferredDisplayModeId = bestMode.getModeId();
            getWindow().setAttributes(layoutParams);
        } else {
            Debug.log("No supported modes found!");
        }
        // Created before playback starts; the timers read its model value and token values.
        viewModel = new PlayBackVM(getApplication(), isTVDevice);

        //start web server
        webServer = new WebServer(8080, this);
        try {
            // A failed start is only logged, and playback still goes ahead.
            webServer.start();
        } catch (IOException e) {
            Debug.log("webServer IOException: " + e.getMessage());
        }
        //get value
        defaultContentIsOn = SettingSharePreManager.getValue("default content", true);
        syncPreloadModeIsOn = SettingSharePreManager.getValue("sync preload mode", false);
        display = SettingSharePreManager.getValue("display", 0);
        // Example: a stored 2 becomes 90, so rotateAndScaleWebView turns the content a quarter
        // turn; a stored 0 stays 0, meaning no rotation.
        switch (display) {
            case 1:
                display = 270;
                break;
            case 2:
                display = 90;
                break;
            case 3:
                display = 180;
                break;
        }
        init();

        // Hide both the navigation bar and the status bar.
        hideSystemBars();
        //load string from intent
        String url = getIntent().getStringExtra("url");
        Debug.log("playback :" + url);

        // The literal extra "playlist" selects playlist mode; any other value, null included, is
        // treated as the URL to play.
        if (url != null && url.equals("playlist")) {
            //get playlist from database
            viewModel.getPlaylistContents(contentList);
            //start playing playlist
            startPlaylistPlayback();
        } else {
            if (syncPreloadModeIsOn) {
                //set the Sync Preload alarm
                PreloadUpdateBroadcastReceiver preloadUpdateBroadcastReceiver = new PreloadUpdateBroadcastReceiver();
                // The alarm is set only when none exists yet, and "is first alarm" is written as
                // true just before it is set.
                if (!preloadUpdateBroadcastReceiver.isAlarmSet(this)) {
                    SettingSharePreManager.write("is first alarm", true);
                    preloadUpdateBroadcastReceiver.setAlarm(this);
                }
                //start service
                startService(new Intent(this, PreloadScheduleService.class));
            }
            //start playing remote url
            startPlayback(url);
        }
    }

    /**
     * Bars that a swipe or another activity brought back are hidden again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideSystemBars();
    }

    /**
     * On Android 11 and later this uses the insets controller, so a swipe shows the bars only for
     * a moment; older versions use the immersive-sticky UI flags for the same effect.
     */
    private void hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide navigation bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Polls every 10 s on a Timer thread, starting at once. When the view model's model is 1 and
     * the stored set info names a known group, it waits for an access-token check and may rebuild
     * the URL from the stored hostname. Otherwise it goes straight to proceedPlaybackWithUrl with
     * currentUrl.
     */
    private void startPlayback(String url) {
        currentUrl.set(url);
        playbackTimer = new Timer();
        playbackTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    // Disposes the token check left from the previous tick, so only one
                    // subscription is pending at a time.
                    compositeDisposable.clear();
                    switch (viewModel.model) {
                        case 1:
                            handler.removeCallbacksAndMessages(null);
                            // The default slideshow's pending image advance was on this handler
                            // too, so an image being shown moves on again from here.
                            handler.post(() -> {
                                if (isPlayingDefaultContent && binding.imgView.getVisibility() == View.VISIBLE) {
                                    playNextDefault();
                                }
                            });
                            // Row 1 of the set-info table supplies group and hostname; for a
                            // matched group the cursor is closed inside the subscription, because
                            // the return skips the close below.
                            Cursor cursor = DatabaseHelper.getInstance().getSetInfo(1);
                            if (cursor.moveToFirst()) {
                                int groupColumnIndex = cursor.getColumnIndexOrThrow("group_");
                                String group = cursor.getString(groupColumnIndex);
                                int hostnameColumnIndex = cursor.getColumnIndexOrThrow("hostname");
                                String hostname = cursor.getString(hostnameColumnIndex);
                                switch (group) {
                                    case "meeting-post":
                                        // The check is made with the intent URL, but a positive
                                        // result plays currentUrl, which an earlier negative
                                        // result may already have replaced with the rebuilt URL.
                                        compositeDisposable.add(viewModel.isAccessTokenAvailable(handler, url)
                                                .subscribe(isAvailable -> {
                                                    if (Boolean.TRUE.equals(isAvailable)) {
                                                        proceedPlaybackWithUrl(currentUrl.get());
                                                    } else {
                                                        // After 3 s a non-empty intent URL is replaced by
                                                        // the formatted URL holding hostname and the current
                                                        // access and refresh tokens; an empty one stays
                                                        // empty. The result becomes currentUrl for later
                                                        // ticks.
                                                        handler.postDelayed(() -> {
                                                            String newUrl = url;
                                                            if (!newUrl.isEmpty()) {
                                                                newUrl = String.format((DevTransfer.isDev()) ?
                                                                                "https://dev-board.vendor.example/display/%s?access=%s&refresh=%s" :
                                                                                "https://board.vendor.example/display/%s?access=%s&refresh=%s"
                                                                        , hostname, viewModel._gocayinAccessToken().getValue()
                                                                        , viewModel._gocayinRefreshToken().getValue()
                                                                );
                                                            }
                                                            currentUrl.set(newUrl);
                                                            String playUrl = newUrl;
                                                            Executors.newSingleThreadExecutor().execute(() ->
                                                                    proceedPlaybackWithUrl(playUrl));
                                                        }, 3000);
                                                    }
                                                    cursor.close();
                                                }));
                                        return;
                                    case "poster":
                                        compositeDisposable.add(viewModel.isAccessTokenAvailable(handler, url)
                                                .subscribe(isAvailable -> {
                                                    if (Boolean.TRUE.equals(isAvailable)) {
                                                        proceedPlaybackWithUrl(currentUrl.get());
                                                    } else {
                                                        // Same as the case above, but this URL carries only
                                                        // the access token.
                                                        handler.postDelayed(() -> {
                                                            String newUrl = url;
                                                            if (!newUrl.isEmpty()) {
                                                                newUrl = String.format(DevTransfer.isDev() ?
                                                                                "https://dev-templates.vendor.example/cws/templates/%s/playback?access=%s" :
                                                                                "https://templates.vendor.example/cws/templates/%s/playback?access=%s"
                                                                        , hostname, viewModel._gocayinAccessToken().getValue());
                                                            }
                                                            currentUrl.set(newUrl);
                                                            String playUrl = newUrl;
                                                            Executors.newSingleThreadExecutor().execute(() ->
                                                                    proceedPlaybackWithUrl(playUrl));
                                                        }, 3000);
                                                    }
                                                    cursor.close();
                                                }));
                                        return;
                                    case "slideshow":
                                        compositeDisposable.add(viewModel.isAccessTokenAvailable(handler, url)
                                                .subscribe(isAvailable -> {
                                                    if (Boolean.TRUE.equals(isAvailable)) {
                                                        proceedPlaybackWithUrl(currentUrl.get());
                                                    } else {
                                                        // Here the stored hostname is itself the base URL;
                                                        // "?token=" plus the access token is appended unless
                                                        // it already contains "token" or is empty.
                                                        handler.postDelayed(() -> {
                                                            String newUrl = hostname;
                                                            if (!newUrl.contains("token") && !newUrl.isEmpty()) {
                                                                newUrl += "?token=" + viewModel._gocayinAccessToken().getValue();
                                                            }
                                                            currentUrl.set(newUrl);
                                                            String playUrl = newUrl;
                                                            Executors.newSingleThreadExecutor().execute(() ->
                                                                    proceedPlaybackWithUrl(playUrl));
                                                        }, 3000);
                                                    }
                                                    cursor.close();
                                                }));
                                        return;
                                }
                            }
                            cursor.close();
                            break;
                    }
                    // Reached when model is not 1, the set-info row is missing, or the group
                    // matches none of the three cases.
                    proceedPlaybackWithUrl(currentUrl.get());
                }
            }
        }, 0, 10000);
    }

    /**
     * Runs the URL check on a new single-thread executor. A reachable URL is shown via the main
     * handler. An unreachable one changes the screen only while the WebView is visible, so a
     * default slideshow already on screen keeps running untouched.
     */
    private void proceedPlaybackWithUrl(String url) {
        Executors.newSingleThreadExecutor().execute(() -> {
            if (NetWorkManager.getInstance().isUrlAvailable(url)) {
                handler.post(() -> playRemoteUrlOrPreloadMode(viewModel.model, url));
                // Resets the default file index so a later fallback starts from the first file.
                playIndex = 0;
            } else {
                if (binding.webView.getVisibility() == View.VISIBLE) {
                    // Fallback order: default files if enabled and present, then the local preload
                    // page when model is 0 with sync preload on, else a blank screen and a toast.
                    if (defaultContentIsOn && !fileArray.isEmpty()) {
                        handler.post(this::playNextDefault);
                    } else {
                        if (viewModel.model == 0 && syncPreloadModeIsOn) {
                            handler.post(() -> {
                                playRemoteUrlOrPreloadMode(0, "");
                                Toast.makeText(getApplicationContext(), R.string.PLAYBACK_STRING2, Toast.LENGTH_LONG).show();
                            });
                        } else {
                            handler.post(() -> {
                                binding.webView.setVisibility(View.GONE);
                                // Loading an empty URL is how this class blanks the WebView
                                // whenever it hides it.
                                binding.webView.loadUrl("");
                                Toast.makeText(getApplicationContext(), R.string.PLAYBACK_STRING3, Toast.LENGTH_LONG).show();
                                Debug.log("no content to play");
                            });
                        }

                    }
                }
            }
        });
    }

    /**
     * Every 10 s on a Timer thread, chooses between playlist and default content; a non-empty list
     * with internet access wins. The flags make each branch act only when the mode changes, so a
     * running chain is left alone and a switch clears the handler queue first. Example: going
     * offline during item 3 starts default content; coming back online restarts the playlist at
     * item 0.
     */
    private void startPlaylistPlayback() {
        Debug.log("play playlist");
        isPlayingPlaylist = false;
        isPlayingDefaultContent = false;
        playbackTimer = new Timer();
        playbackTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (!contentList.isEmpty() && NetWorkManager.getInstance().isNetworkConnectedToInternet()) {
                        if (!isPlayingPlaylist) {
                            isPlayingPlaylist = true;
                            isPlayingDefaultContent = false;
                            handler.removeCallbacksAndMessages(null);
                            // -1 so that setPlaylistIndex inside playNextPlaylist moves to item 0.
                            playlistIndex = -1;
                            playNextPlaylist();
                            playIndex = 0; //default content sets from the start

                        }
                    } else {
                        if (isPlayingPlaylist) {
                            isPlayingPlaylist = false;
                        }
                        if (defaultContentIsOn && !fileArray.isEmpty()) {
                            if (!isPlayingDefaultContent) {
                                isPlayingDefaultContent = true;
                                handler.removeCallbacksAndMessages(null);
                                handler.post(() -> playNextDefault());
                            }
                        } else {
                            // With neither playlist nor default content available every view is
                            // hidden; this branch has no flag guard and repeats on each tick, so
                            // the toast reappears every 10 s.
                            isPlayingDefaultContent = false;
                            handler.removeCallbacksAndMessages(null);
                            handler.post(() -> {
                                binding.webView.setVisibility(View.GONE);
                                binding.webView.loadUrl("");
                                binding.imgView.setVisibility(View.GONE);
                                binding.textureView.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), R.string.PLAYBACK_STRING3, Toast.LENGTH_LONG).show();
                                Debug.log("no content to play");
                            });
                        }
                    }
                }
            }
        }, 0, 10000);
    }

    /**
     * Advances playlistIndex, wrapping at the end, computes duration and dispatches on the item's
     * source. Remote items wait for a token check and retry this method after 3 s on failure;
     * local items are posted to the main handler. Callers include the Timer thread, the main
     * thread and Rx callbacks.
     */
    private void playNextPlaylist() {
        Debug.log("playlist next");
        setPlaylistIndex();
        if (!isFinishing()) {
            // Drops a pending token check from the previous item, so a late result cannot start a
            // stale page.
            compositeDisposable.clear();
            PlaylistContentData.ContentSource contentSource = contentList.get(playlistIndex)
                    .getSource();
            String hostName = contentList.get(playlistIndex).getPath();
            // Duration in ms from hours, minutes and seconds; e.g. 0 h 1 min 30 s gives (0 + 60 +
            // 30) × 1000 = 90000.
            duration = (contentList.get(playlistIndex).getDuration().getHours() * 60L * 60L
                    + contentList.get(playlistIndex).getDuration().getMinutes() * 60L
                    + contentList.get(playlistIndex).getDuration().getSeconds()) * 1000L;
            String url;
            switch (contentSource) {
                case GOCAYIN_MEETING_POST:
                    url = String.format((DevTransfer.isDev()) ?
                                    "https://dev-board.vendor.example/display/%s?access=%s&refresh=%s" :
                                    "https://board.vendor.example/display/%s?access=%s&refresh=%s"
                            , hostName, viewModel._gocayinAccessToken().getValue()
                            , viewModel._gocayinRefreshToken().getValue());
                    compositeDisposable.add(viewModel.isAccessTokenAvailable(handler, url)
                            .subscribe(isAvailable -> {
                                if (Boolean.TRUE.equals(isAvailable)) {
                                    handler.post(() -> playGocayinContent(url));
                                } else {
                                    // A failed check calls this method again after 3 s, which
                                    // moves past this item to the next one.
                                    handler.postDelayed(this::playNextPlaylist, 3000);
                                }
                            }));
                    break;
                case GOCAYIN_POSTER:
                    url = String.format(DevTransfer.isDev() ?
                                    "https://dev-templates.vendor.example/cws/templates/%s/playback?access=%s" :
                                    "https://templates.vendor.example/cws/templates/%s/playback?access=%s"
                            , hostName, viewModel._gocayinAccessToken().getValue());
                    compositeDisposable.add(viewModel.isAccessTokenAvailable(handler, url)
                            .subscribe(isAvailable -> {
                                if (Boolean.TRUE.equals(isAvailable)) {
                                    handler.post(() -> playGocayinContent(url));
                                } else {
                                    handler.postDelayed(this::playNextPlaylist, 3000);
                                }
                            }));
                    break;
                case LOCAL_NORMAL:
                    handler.post(this::playLocalContent);
                    break;
                case LOCAL_TRANSITION:
                    handler.post(this::playTransitionContent);
                    break;
                default:
                    // Sources not handled above are skipped by recursing to the next item.
                    playNextPlaylist();
                    break;
            }
        }
    }

    /**
     * Builds the handlers, configures the WebView and its clients, wires the buttons and touch
     * targets, and loads the default file list; onCreate relies on all of this before playback
     * starts.
     */
    @Override
    protected void init() {
        // This switch is static and applies to every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(true);
        handler = new Handler(getMainLooper());
        visibleHandler = new Handler(getMainLooper());
        // A fixed desktop-style user agent replaces the WebView default for all pages.
        String UAString = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
        WebSettings webSettings = getWebSettings(UAString);
        binding.webView.setOnTouchListener(this);
        WebChromeClientCustomPoster CustomClient = new WebChromeClientCustomPoster();
        binding.webView.setWebChromeClient(CustomClient);
        binding.webView.setWebViewClient(new WebViewClient() {
            // Every navigation, links included, is loaded in this same WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Debug.log("webview error: " + error.getErrorCode() + ", " + error.getDescription());
                // A failed host lookup on the main page during playlist mode clears the page and
                // any transition overlay, cancels pending advances and skips to the next item;
                // other errors, and any error in single-URL mode, are only logged here.
                if (error.getErrorCode() == ERROR_HOST_LOOKUP//-6
                        && request.isForMainFrame()
                        && isPlayingPlaylist) {
                    binding.webView.setVisibility(View.GONE);
                    binding.webView.loadUrl("");
                    binding.transitionImgView.setVisibility(View.GONE);
                    binding.maskImgView.setVisibility(View.GONE);
                    Glide.with(PlayBackActivity.this).clear(binding.transitionImgView);
                    handler.removeCallbacksAndMessages(null);
                    playNextPlaylist();
                }
            }

            // Inside this method, handler is the SslErrorHandler parameter, not the activity's
            // Handler field. The user chooses to proceed or cancel; TV devices get a custom dialog
            // that touching outside does not dismiss.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (isTVDevice) {
                    //inflate the layout for this dialog
                    DialogTvBinding dialogBinding = DialogTvBinding.inflate(LayoutInflater.from(PlayBackActivity.this));
                    //build the dialog
                    AlertDialog dialog = new MaterialAlertDialogBuilder(PlayBackActivity.this)
                            .setView(dialogBinding.getRoot())
                            .show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialogBinding.dialogTitle.setVisibility(View.VISIBLE);
                    dialogBinding.dialogTitle.setText(R.string.DIALOG_STRING16);
                    dialogBinding.dialogContent.setText(R.string.DIALOG_STRING19);
                    dialogBinding.positiveBtn.setText(R.string.DIALOG_STRING20);
                    dialogBinding.positiveBtn.setOnClickListener(v -> {
                        handler.proceed();
                        dialog.dismiss();
                    });
                    dialogBinding.negativeBtn.setVisibility(View.VISIBLE);
                    dialogBinding.negativeBtn.setText(R.string.DIALOG_STRING13);
                    dialogBinding.negativeBtn.setOnClickListener(v -> {
                        handler.cancel();
                        dialog.dismiss();
                    });
                } else {
                    new MaterialAlertDialogBuilder(PlayBackActivity.this,
                            R.style.AlertDialogThemeLight)
                            .setTitle(getString(R.string.DIALOG_STRING16))
                            .setMessage(getString(R.string.DIALOG_STRING19))
                            .setPositiveButton(getString(R.string.DIALOG_STRING20), (dialog, which) -> {
                                handler.proceed();
                                dialog.dismiss();
                            })
                            .setNegativeButton(getString(R.string.DIALOG_STRING13), (dialog, which) -> {
                                handler.cancel();
                                dialog.dismiss();
                            })
                            .create()
                            .show();
                }
                Debug.log("error: " + error);
            }
        });
        binding.backImgBtn.setOnClickListener(this);
        binding.rightBtn.setOnClickListener(this);
        binding.leftBtn.setOnClickListener(this);
        Debug.log("UA: " + webSettings.getUserAgentString());
        // Created here, before the mode branch in onCreate reads them.
        contentList = new ArrayList<>();
        fileArray = new ArrayList<>();
        // Loads every row of the media table as a default file; the type column decides between
        // video (1) and image (anything else).
        Cursor cursor = DatabaseHelper.getInstance().getMediaFile();
        if (cursor.moveToFirst()) {
            do {
                @SuppressLint("Range") String fileName = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                @SuppressLint("Range") String path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                @SuppressLint("Range") int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));

                DefaultFileData data = new DefaultFileData();
                data.setFilename(fileName);
                data.setFilePath(path);
                data.setType(type);
                fileArray.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        binding.imgView.setOnTouchListener(this);
        binding.maskImgView.setOnTouchListener(this);
        binding.transitionImgView.setOnTouchListener(this);
        binding.textureView.setOnTouchListener(this);
        binding.baseView.setOnTouchListener(this);
        // The MediaPlayer is created only once this listener reports that the surface is
        // available.
        binding.textureView.setSurfaceTextureListener(this);
    }

    /**
     * Completion handler for every video. In playlist mode the video restarts and loops until the
     * item's duration timer resets the player. In default mode the next file starts only while the
     * WebView is hidden, so a remote page that took over is not replaced.
     */
    private void videoOnStop(MediaPlayer mp) {
        if (isPlayingPlaylist) {
            mp.start();
        } else {
            if (binding.webView.getVisibility() == View.GONE) {
                mp.reset();
                playNextDefault();
            }
        }
    }

    /**
     * Builds the single MediaPlayer from the current path when the surface first appears. The
     * prepared listener set here fires for each later prepareAsync after a reset, so every video
     * is resized and started the same way.
     */
    private void initMediaPlayer() {
        try {
            Uri videoUri = Uri.parse(path);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, videoUri);
            mediaPlayer.setOnCompletionListener(this::videoOnStop);
            mediaPlayer.setOnPreparedListener(mp -> {
                adjustAspectRatio(false);
                mp.start();
            });
            // Hardware volume keys adjust the media stream while this screen is shown.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Debug.log("error: " + e.getMessage());
        }
    }

    /**
     * Fits the video inside the root view without cropping, centred. With a 1920x1080 root: a
     * 1280x720 video gives 0.5625, not greater than 1/1.778, so 1920x1080; a 640x480 video (0.75)
     * gives height 1080 and width 1440; a 1920x817 video (about 0.4255) gives width 1920 and
     * height about 817. isFull swaps the root's width and height before the same math.
     */
    private void adjustAspectRatio(boolean isFull) {
        Debug.log("adjustAspectRatio");
        int viewWidth, viewHeight;
        if (isFull) {
            // Full screen for your textureView
            viewWidth = binding.textureView.getRootView().getHeight();
            viewHeight = binding.textureView.getRootView().getWidth();
        } else {
            viewWidth = binding.textureView.getRootView().getWidth();
            viewHeight = binding.textureView.getRootView().getHeight();
        }
        double videoProportion = (double) mediaPlayer.getVideoHeight() / (double) mediaPlayer.getVideoWidth();
        double viewProportion = (double) viewWidth / (double) viewHeight;

        android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) binding.textureView.getLayoutParams();

        if ((1 / viewProportion) > videoProportion) {
            lp.height = (int) ((viewWidth) * videoProportion);
            lp.width = viewWidth;
        } else {
            lp.height = viewHeight;
            lp.width = (int) ((viewHeight) / videoProportion);
        }
        lp.gravity = Gravity.CENTER;
        binding.textureView.setLayoutParams(lp);
        rotateAndScaleWebView(display);
        // A new Surface wraps the texture view's current SurfaceTexture on every call, so the
        // player draws into the texture that is live now.
        Surface surface = new Surface(binding.textureView.getSurfaceTexture());
        // Now assign the surface to your media player
        mediaPlayer.setSurface(surface);
    }

    /**
     * Detaches the surface before release and nulls the field, so later null checks see no player.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * File and content URIs may be loaded, but file pages may not reach other files or origins.
     * JavaScript, DOM storage and autoplay without a gesture are on, and wide viewport with
     * overview mode scales pages to the view width.
     */
    private WebSettings getWebSettings(String UA) {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setTextZoom(100);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString(UA);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        return webSettings;
    }

    /**
     * Shows a remote playlist page for duration ms, then blanks it and moves on. Views are swapped
     * only when something covers the WebView or it is hidden, and a transition video lying above
     * it is left visible.
     */
    private void playGocayinContent(String url) {
        isPlayingDefaultContent = false;
        if (binding.imgView.getVisibility() == View.VISIBLE
                || binding.textureView.getVisibility() == View.VISIBLE
                || binding.webView.getVisibility() == View.GONE) {
            binding.imgView.setVisibility(View.GONE);
            if (!isPlayingTransitionAboveWebView) {
                binding.textureView.setVisibility(View.GONE);
            }
            binding.webView.setVisibility(View.VISIBLE);
        }
        rotateAndScaleWebView(display);
        binding.webView.loadUrl(url);
        Debug.log("CLOUD CONTENT: " + url);
        Debug.log("duration = " + duration / 1000 + " sec");
        // Pausing and then resuming leaves JavaScript timers running; these calls act on every
        // WebView in the process.
        binding.webView.pauseTimers();
        binding.webView.resumeTimers();
        // Ends this item after duration ms by hiding and blanking the page before the next item
        // starts.
        handler.postDelayed(() -> {
            binding.webView.setVisibility(View.GONE);
            binding.webView.loadUrl("");
            playNextPlaylist();
        }, duration);
    }

    /**
     * Shows a local image or video over a mask for duration ms and decides when the next item
     * starts. A local next item waits for this one to end; a remote next item starts at once, so
     * its page loads beneath the overlay.
     */
    private void playTransitionContent() {
        isPlayingDefaultContent = false;
        path = contentList.get(playlistIndex).getPath();
        Debug.log("transition: " + path);
        Debug.log("duration = " + duration / 1000 + " sec");
        Uri contentUri = Uri.parse(path);
        int type = contentList.get(playlistIndex).getType();
        try {
            // Paths inside the app's own package are checked as files, anything else is queried as
            // a content URI; either failure drops the item in the catch below.
            if (path.contains("com.bradaza.cmswsplayer")) {
                File file = new File(path);
                if (!file.exists()) {
                    throw new Exception();
                }
            } else {
                @SuppressLint("Recycle") Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
                if (cursor == null) {
                    throw new Exception();
                }
                cursor.close();
            }
            binding.maskImgView.setVisibility(View.VISIBLE);
            if (type == 1) { // video
                binding.textureView.setVisibility(View.VISIBLE);
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(this, contentUri);
                    mediaPlayer.prepareAsync(); // prepare async to not block main thread
                    // Clears the overlay after duration ms, uncovering the remote page that may
                    // already be loaded beneath it.
                    handler.postDelayed(() -> {
                        if (isPlayingTransitionAboveWebView) {
                            isPlayingTransitionAboveWebView = false;
                        }
                        binding.textureView.setVisibility(View.GONE);
                        binding.maskImgView.setVisibility(View.GONE);
                        mediaPlayer.reset();
                    }, duration);
                }
            } else {
                binding.transitionImgView.setVisibility(View.VISIBLE);
                rotateAndScaleWebView(display);
                Glide.with(this).load(path).into(binding.transitionImgView);
                handler.postDelayed(() -> {
                    if (isPlayingTransitionAboveWebView) {
                        isPlayingTransitionAboveWebView = false;
                    }
                    binding.transitionImgView.setVisibility(View.GONE);
                    binding.maskImgView.setVisibility(View.GONE);
                    Glide.with(this).clear(binding.transitionImgView);
                }, duration);
            }
            int next_index;
            // Wraps like setPlaylistIndex; e.g. with 3 items, index 2 looks ahead to index 0.
            if (playlistIndex == contentList.size() - 1) {
                next_index = 0;
            } else {
                next_index = playlistIndex + 1;
            }
            if (contentList.get(next_index).getSource()
                    == PlaylistContentData.ContentSource.LOCAL_TRANSITION
                    || contentList.get(next_index).getSource()
                    == PlaylistContentData.ContentSource.LOCAL_NORMAL) {
                //next content is local, hold on for the duration of the current content
                handler.postDelayed(this::playNextPlaylist, duration);
            } else {
                //next content is remote, load it beneath the transition right away
                isPlayingTransitionAboveWebView = true;
                handler.post(this::playNextPlaylist);
            }
        } catch (Exception e) {
            Debug.log("Exception: " + e.getMessage());
            contentList.remove(playlistIndex);
            // The next item now stands at this index; step back so that setPlaylistIndex lands on
            // it (and wraps to the start after the last).
            playlistIndex--;
            // An empty list is left to the 10 s check, which drops playlist mode.
            if (!contentList.isEmpty()) {
                playNextPlaylist();
            }
        }
    }

    /**
     * Shows a local video or image full screen for duration ms, then hides it and calls
     * playNextPlaylist; items that fail to open are removed, as in playTransitionContent.
     */
    private void playLocalContent() {
        isPlayingDefaultContent = false;
        path = contentList.get(playlistIndex).getPath();
        Debug.log("local: " + path);
        Debug.log("duration = " + duration / 1000 + " sec");
        Uri contentUri = Uri.parse(path);
        int type = contentList.get(playlistIndex).getType();
        try {
            if (path.contains("com.bradaza.cmswsplayer")) {
                File file = new File(path);
                if (!file.exists()) {
                    throw new Exception();
                }
            } else {
                @SuppressLint("Recycle") Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
                if (cursor == null) {
                    throw new Exception();
                }
                cursor.close();
            }

            if (type == 1) { // video
                binding.imgView.setVisibility(View.GONE);
                binding.textureView.setVisibility(View.VISIBLE);
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(this, contentUri);
                    mediaPlayer.prepareAsync(); // prepare async to not block main thread
                }
                // The item ends after duration ms whether or not the player exists; a shorter
                // video loops in videoOnStop until then.
                handler.postDelayed(() -> {
                    binding.textureView.setVisibility(View.GONE);
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    }
                    playNextPlaylist();
                }, duration);
            } else {
                binding.textureView.setVisibility(View.GONE);
                binding.imgView.setVisibility(View.VISIBLE);
                // the WebView lies above the image; an earlier item or the start may have left it shown
                binding.webView.setVisibility(View.GONE);
                rotateAndScaleWebView(display);
                Glide.with(this).load(path).into(binding.imgView);
                handler.postDelayed(() -> {
                    binding.imgView.setVisibility(View.GONE);
                    Glide.with(this).clear(binding.imgView);
                    playNextPlaylist();
                }, duration);
            }
        } catch (Exception e) {
            Debug.log("Exception: " + e.getMessage());
            contentList.remove(playlistIndex);
            // The next item now stands at this index; step back so that setPlaylistIndex lands on
            // it (and wraps to the start after the last).
            playlistIndex--;
            if (!contentList.isEmpty()) {
                playNextPlaylist();
            }
        }
    }

    /**
     * Brings the WebView to the front and loads either the given URL or, for model 0 with sync
     * preload on, the preload page on the local server. When the WebView is already in front with
     * a URL loaded, the page is left alone, so the 10 s ticks of startPlayback do not reload a
     * running page.
     */
    private void playRemoteUrlOrPreloadMode(int model, String url) {
        isPlayingDefaultContent = false;
        if (binding.imgView.getVisibility() == View.VISIBLE
                || binding.textureView.getVisibility() == View.VISIBLE
                || binding.webView.getVisibility() == View.GONE) {
            binding.imgView.setVisibility(View.GONE);
            binding.textureView.setVisibility(View.GONE);
            // Stops a default video that may still be playing behind the WebView.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            binding.webView.setVisibility(View.VISIBLE);
            String playUrl = url;
            if (model == 0 && syncPreloadModeIsOn) {
                playUrl = String.format(Locale.US, "http://localhost:8080/directplayer.html?rot=%d", 0); //model 0 and sync preload mode is on then directly play this rotation
            }
            rotateAndScaleWebView(display);
            binding.webView.loadUrl(playUrl);
            // Traffic counters are logged only when the remote URL was loaded, not the preload
            // page.
            if (playUrl.equals(url)) {
                //play remote
                Debug.log("play remote url");
                Debug.log("Received: " + TrafficStatsManager.getInstance().getRxBytes()
                        + " bytes / " + TrafficStatsManager.getInstance().getRxPackets()
                        + " packets");
            }
            Debug.log("real play : " + playUrl);
        } else {
            //keep playing webView content
            if (binding.webView.getUrl() == null || binding.webView.getUrl().isEmpty()) {
                //if not playing webview content
                String playUrl = url;
                if (model == 0 && syncPreloadModeIsOn) {
                    playUrl = String.format(Locale.US, "http://localhost:8080/directplayer.html?rot=%d", 0); //model 0 and sync preload mode is on then directly play this rotation
                }
                rotateAndScaleWebView(display);
                binding.webView.loadUrl(playUrl);
                if (playUrl.equals(url)) {
                    //play remote
                    Debug.log("play remote url");
                    Debug.log("Received: " + TrafficStatsManager.getInstance().getRxBytes()
                            + " bytes / " + TrafficStatsManager.getInstance().getRxPackets()
                            + " packets");
                }
                Debug.log("real play: " + playUrl);
            } else {
                Debug.log("play unchanged: " + binding.webView.getUrl());
            }
        }
        binding.webView.pauseTimers();
        binding.webView.resumeTimers();
        // The no-argument Handler binds to the calling thread's looper; both callers post this
        // method to the main handler, so the storage update runs on the main thread 3 s later.
        if (model == 0 && syncPreloadModeIsOn) {
            //update storage info
            new Handler().postDelayed(() -> viewModel.updateStorageApi(), 3000);
        }
    }

    /**
     * Shows fileArray[playIndex], then advances playIndex. Images stay 3 s and call this method
     * again; videos move on through videoOnStop when they complete. In both cases the next file
     * plays only while the WebView is hidden, which is how a remote page stops the slideshow.
     */
    private void playNextDefault() {
        Debug.log("playNextDefault");
        isPlayingDefaultContent = true;
        // An empty list does nothing, which also ends the recursion in the catch below once every
        // file has failed.
        if (!fileArray.isEmpty()) {
            binding.transitionImgView.setVisibility(View.GONE);
            binding.maskImgView.setVisibility(View.GONE);
            binding.webView.setVisibility(View.GONE);
            binding.webView.loadUrl("");
            path = fileArray.get(playIndex).getFilePath();
            Debug.log("path: " + path);
            Uri contentUri = Uri.parse(path);
            int type = fileArray.get(playIndex).getType();
            try {
                if (path.contains("com.bradaza.cmswsplayer")) {
                    File file = new File(path);
                    if (!file.exists()) {
                        throw new Exception();
                    }
                } else {
                    @SuppressLint("Recycle") Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
                    if (cursor == null) {
                        throw new Exception();
                    }
                    cursor.close();
                }
                if (type == 1) { //video
                    binding.imgView.setVisibility(View.GONE);
                    binding.textureView.setVisibility(View.VISIBLE);
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(this, contentUri);
                        mediaPlayer.prepareAsync(); //prepare async to not block main thread
                    }
                } else {
                    binding.textureView.setVisibility(View.GONE);
                    binding.imgView.setVisibility(View.VISIBLE);
                    rotateAndScaleWebView(display);
                    Glide.with(this).load(path).into(binding.imgView);
                    handler.postDelayed(() -> {
                        Glide.with(this).clear(binding.imgView);
                        //make sure is not playing playlist content anymore
                        if (!isFinishing() && binding.webView.getVisibility() == View.GONE) {
                            playNextDefault();
                        }
                    }, 3000); //duration of playing a image = 3 sec
                }
                setPlayIndex();
            } catch (Exception e) {
                Debug.log("Exception: " + e.getMessage());
                // Removing a file shifts the next one into playIndex, so the index is not
                // advanced; e.g. removing index 4 of 5 leaves 4 files and wraps playIndex to 0.
                fileArray.remove(playIndex);
                if (playIndex >= fileArray.size()) {
                    playIndex = 0;
                }
                playNextDefault();
            }
        }
    }


    /**
     * Cyclic increment; with 3 files the index runs 0, 1, 2, 0.
     */
    private void setPlayIndex() {
        if (playIndex == fileArray.size() - 1) {
            playIndex = 0;
        } else {
            playIndex++;
        }
    }

    /**
     * Cyclic increment over contentList; e.g. with 4 items, index 3 wraps to 0.
     */
    private void setPlaylistIndex() {
        if (playlistIndex == contentList.size() - 1) {
            playlistIndex = 0;
        } else {
            playlistIndex++;
        }
    }

    /**
     * Clears every view and pending advance, then starts the next item of the running mode; for
     * default content, playIndex already points at the next file.
     */
    private void playNext() {
        Debug.log("playNext");
        resetAll();
        handler.removeCallbacksAndMessages(null);
        if (isPlayingDefaultContent) {
            playNextDefault();
        } else if (isPlayingPlaylist) {
            // The transition already moved playlistIndex onto the remote item loading beneath it;
            // stepping back one makes playNextPlaylist show that remote item again, now on its
            // own.
            if (isPlayingTransitionAboveWebView) {
                isPlayingTransitionAboveWebView = false;
                if (playlistIndex == 0) {
                    playlistIndex = contentList.size() - 1;
                } else {
                    playlistIndex--;
                }
            }
            playNextPlaylist();
        }
    }

    /**
     * Steps back two, because the index already sits one past what is shown (default) or
     * playNextPlaylist will add one (playlist). With 5 default files: while file 2 shows,
     * playIndex is 3, so it becomes 1 and file 1 plays; from playIndex 1 (file 0 showing) it wraps
     * to 4.
     */
    private void playLast() {
        Debug.log("playLast");
        resetAll();
        handler.removeCallbacksAndMessages(null);
        if (isPlayingDefaultContent) {
            if (playIndex == 0) {
                // With a single file this stays 0. With two files it lands on 0 and then advances
                // to 1.
                playIndex = Math.max(fileArray.size() - 2, 0);
            } else if (playIndex == 1) {
                playIndex = fileArray.size() - 1;
            } else {
                playIndex--;
                playIndex--;
            }
            playNextDefault();
        } else if (isPlayingPlaylist) {
            if (isPlayingTransitionAboveWebView) {
                isPlayingTransitionAboveWebView = false;
                if (playlistIndex == 0) {
                    playlistIndex = contentList.size() - 1;
                } else {
                    playlistIndex--;
                }
            }
            // Example with 4 items: from item 2 the index goes to 0 and item 1 plays; from item 0
            // it goes to 2 and item 3 plays; from item 1 it goes to 3 and wraps to item 0.
            if (playlistIndex == 0) {
                playlistIndex = contentList.size() - 2;
            } else if (playlistIndex == 1) {
                playlistIndex = contentList.size() - 1;
            } else {
                playlistIndex--;
                playlistIndex--;
            }
            playNextPlaylist();
        }
    }

    /**
     * Hides and clears the WebView, the image views, the mask and the video, so the next item
     * starts on an empty screen; the handler queue is left for callers to clear.
     */
    private void resetAll() {
        binding.webView.loadUrl("");
        binding.webView.setVisibility(View.GONE);
        binding.maskImgView.setVisibility(View.GONE);
        Glide.with(this).clear(binding.imgView);
        binding.imgView.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        binding.textureView.setVisibility(View.GONE);
        Glide.with(this).clear(binding.transitionImgView);
        binding.transitionImgView.setVisibility(View.GONE);
    }

    /**
     * On TV devices, rotates the content layout by display degrees; for 90 and 270 it also scales
     * by height over width so the turned content fits, e.g. a 1920x1080 layout scaled by 0.5625
     * makes its 1920-pixel side span 1080. On other devices it installs the orientation listener
     * once and applies the current orientation.
     */
    private void rotateAndScaleWebView(int display) {
        if (isTVDevice) { //if is tv device
            binding.webViewLayout.setRotation(display);
            if (display == 90 || display == 270) { //if rotate 90 or 270
                // Ensure that width and height are valid before scaling
                binding.webViewLayout.post(() -> {
                    // Runs after the pending layout pass; until then the size can be 0, and
                    // scaling is then skipped and only logged.
                    int webViewWidth = binding.webViewLayout.getWidth();
                    int webViewHeight = binding.webViewLayout.getHeight();
                    if (webViewWidth > 0 && webViewHeight > 0) {
                        float scaleX = (float) webViewHeight / webViewWidth;
                        float scaleY = (float) webViewHeight / webViewWidth;
                        binding.webViewLayout.setScaleX(scaleX);
                        binding.webViewLayout.setScaleY(scaleY);
                    } else {
                        Debug.log("error: WebView width or height is 0, cannot scale yet");
                    }
                });
            }
        } else {
            if (listener == null) {
                listener = new OrientationEventListener(this) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // Distance around the circle; e.g. from 350 to 10 the raw difference 340
                        // becomes 20, which is below 45, so nothing changes.
                        int diff = Math.abs(orientation - lastOrientation);
                        if (diff > 180) diff = 360 - diff;
                        // At least diff degrees change
                        if (diff >= 45 && orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                            lastOrientation = orientation;
                            try {
                                // The sensor drives orientation only while the system auto-rotate
                                // setting is on.
                                int autoRotateOn = Settings.System.getInt(getContentResolver(),
                                        Settings.System.ACCELEROMETER_ROTATION);
                                // 1 = 開啟自動旋轉
                                if (autoRotateOn == 1) {
                                    applyOrientation(display, orientation);
                                }
                            } catch (Settings.SettingNotFoundException e) {
                                Debug.log("error: " + e.getMessage());
                            }
                        }
                    }
                };
                listener.enable();
                // Converts the present display rotation into a starting angle (ROTATION_90 gives
                // 270, ROTATION_180 gives 180, ROTATION_270 gives 90, otherwise 0) for the first
                // applyOrientation.
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                int baseOrientation = 0;
                switch (rotation) {
                    case Surface.ROTATION_90:
                        baseOrientation = 270;
                        break;
                    case Surface.ROTATION_180:
                        baseOrientation = 180;
                        break;
                    case Surface.ROTATION_270:
                        baseOrientation = 90;
                        break;
                }
                lastOrientation = baseOrientation;
                applyOrientation(display, baseOrientation);
            }
        }
        binding.webViewLayout.requestLayout();
        binding.webViewLayout.invalidate();
    }

    /**
     * Picks a requested screen orientation and an extra content rotation from the tilt range
     * (315–45, 45–135, 135–225, 225–315 degrees) and the configured display rotation. Example:
     * display 180 with the device upright requests portrait and rotates the content 180 degrees;
     * display 90 tilted into 45–135 requests portrait with no rotation.
     */
    private void applyOrientation(int display, int orientation) {
        int targetOrientation;
        int rotate;
        if (orientation >= 315 || orientation < 45) {
            // 螢幕接近正向
            switch (display) {
                case 90:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    rotate = 0;
                    break;
                case 180:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    rotate = 180;
                    break;
                case 270:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    rotate = 0;
                    break;
                default:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    rotate = 0;
                    break;
            }
        } else if (orientation < 135) {
            // 螢幕向右側傾斜
            switch (display) {
                case 90:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    rotate = 0;
                    break;
                case 180:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    rotate = 0;
                    break;
                case 270:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    rotate = 180;
                    break;
                default:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    rotate = 0;
                    break;
            }
        } else if (orientation < 225) {
            // 螢幕接近倒置
            switch (display) {
                case 90:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    rotate = 0;
                    break;
                case 180:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    rotate = 0;
                    break;
                case 270:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    rotate = 0;
                    break;
                default:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    rotate = 180;
                    break;
            }
        } else {
            // 螢幕向左側傾斜
            switch (display) {
                case 90:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    rotate = 180;
                    break;
                case 180:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    rotate = 0;
                    break;
                case 270:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    rotate = 0;
                    break;
                default:
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    rotate = 0;
                    break;
            }
        }
        // setRotation is absolute, so this replaces any rotation set on the content layout before.
        setRequestedOrientation(targetOrientation);
        // 調整 WebView 內容方向
        binding.webViewLayout.setRotation(rotate);
    }

    /**
     * Counts the stored block seconds down, writing the remaining whole seconds back each second
     * and 0 at the end; e.g. a 30 s block runs for 30000 ms.
     */
    private void startCountdown() {
        new CountDownTimer((viewModel._currentCountdown().getValue() * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                viewModel.setCurrentCountdown(seconds);
            }

            @Override
            public void onFinish() {
                viewModel.setCurrentCountdown(0);
            }
        }.start();
    }

    /**
     * Opens the setup screen with pin_key 3 and the remaining block seconds; unlockLauncher
     * handles its result.
     */
    private void launchSetupForUnlock() {
        Intent intent = new Intent(PlayBackActivity.this, SetupActivity.class);
        intent.putExtra("pin_key", 3);
        intent.putExtra("pin_block_sec", viewModel._currentCountdown().getValue());
        unlockLauncher.launch(intent);
    }

    /**
     * Back opens the unlock flow; right and left move to the next or previous item.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(binding.backImgBtn)) {
            launchSetupForUnlock();
        } else if (view.equals(binding.rightBtn)) {
            playNext();
        } else if (view.equals(binding.leftBtn)) {
            playLast();
        }
    }

    /**
     * D-pad right and left act only while playlist or default content is running; back always
     * opens the unlock flow instead of closing the screen. Any action except ACTION_UP triggers,
     * so a held key repeats the step.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isPlayingPlaylist || isPlayingDefaultContent) {
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT //right key
            ) && event.getAction() != KeyEvent.ACTION_UP) {
                playNext();
                return true;
            }
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
            ) && event.getAction() != KeyEvent.ACTION_UP) {
                playLast();
                return true;
            }
        }
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK
        ) && event.getAction() != KeyEvent.ACTION_UP) {
            launchSetupForUnlock();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Tears down the WebView, the web server, the player, the 10 s timer, the orientation listener
     * and both handler queues before the base class runs.
     */
    @Override
    protected void onDestroy() {
        binding.webView.clearHistory();
        binding.webView.destroy();
        if (webServer != null) {
            webServer.stop();
        }
        releaseMediaPlayer();
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
        if (listener != null) {
            listener.disable();
        }
        handler.removeCallbacksAndMessages(null);
        visibleHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * On non-TV devices a tap on any content view shows the back button, plus next and previous
     * while playlist or default content runs, for 5 s; a tap while they are shown hides them at
     * once.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //only for non-TV devices
        if (!isTVDevice && (v.getId() == R.id.web_view || v.getId() == R.id.img_view
                || v.getId() == R.id.texture_view || v.getId() == R.id.mask_img_view
                || v.getId() == R.id.base_view || v.getId() == R.id.transition_img_view)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Debug.log("ACTION_DOWN");
                    if (binding.backImgBtn.getVisibility() == View.VISIBLE
                            || binding.rightBtn.getVisibility() == View.VISIBLE
                            || binding.leftBtn.getVisibility() == View.VISIBLE) { //button already show out
                        visibleHandler.removeCallbacks(runnable);
                        visibleHandler.post(runnable); //click then instantly disappear
                    } else {
                        runOnUiThread(() -> {
                            Debug.log("show button");
                            binding.backImgBtn.setVisibility(View.VISIBLE);
                            if (isPlayingPlaylist || isPlayingDefaultContent) {
                                binding.rightBtn.setVisibility(View.VISIBLE);
                                binding.leftBtn.setVisibility(View.VISIBLE);
                            }
                        });
                        visibleHandler.removeCallbacks(runnable);
                        visibleHandler.postDelayed(runnable, 5000);
                    }
                    if (v.getId() != R.id.web_view) { //the webView keeps handling its own touch events
                        return true;
                    }
                // ACTION_DOWN on the WebView falls through to here and returns false, so the page
                // still receives the touch.
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * When a video is on screen it is refitted with isFull, which swaps the root view's width and
     * height.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding.textureView.getVisibility() == View.VISIBLE) { // adjust video texture view layout
            adjustAspectRatio(true);
        }
    }


    /**
     * Creates the player once the video surface exists; the surface itself is attached later, in
     * adjustAspectRatio.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        initMediaPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
