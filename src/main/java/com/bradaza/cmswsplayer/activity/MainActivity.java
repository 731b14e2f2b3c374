/*
 * Each resume starts a ten-second countdown whose remaining seconds the play button shows through
 * the view model. A key press, a touch or a button click cancels it. When the countdown ends or
 * play is clicked, playback waits while the progress bar is visible and runs once the bar hides.
 * Playback opens the URL in the configured package's browsable activity when one is set, and
 * otherwise uses PlayBackActivity. The settings button opens SetupActivity with a PIN flag and the
 * remaining lockout, and a cancelled entry hands the lockout back to keep ticking here.
 */
package com.bradaza.cmswsplayer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.databinding.ActivityMainBinding;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.viewModel.MainVM;

/**
 * Start screen: counts down to playback of the configured source, or opens the settings behind the
 * PIN screen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * In seconds; the timer below multiplies it by 1000 to get milliseconds.
     */
    private static final int PLAYBACK_COUNTDOWN_SEC = 10;
    private ActivityMainBinding binding;
    private MainVM viewModel;
    private CountDownTimer playbackTimer;
    private CountDownTimer pinBlockTimer;
    /**
     * Remaining PIN lockout in seconds; 0 means no lockout. SetupActivity receives it on each
     * settings click.
     */
    private int pinBlockSec = 0;
    /**
     * Set when playback is requested while the progress bar shows; playback() clears it.
     */
    private boolean playWhenReady = false;
    /**
     * Original button text, used to build the countdown label and to restore it.
     */
    private CharSequence playLabel;

    private final ActivityResultLauncher<Intent> setupLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled PIN entry hands back the lockout still running, which is kept for the next try.
                if (result.getResultCode() == RESULT_CANCELED && result.getData() != null) {
                    pinBlockSec = result.getData().getIntExtra("pin_block_sec", 0);
                    startPinBlockCountdown();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(MainVM.class);
        binding.setVm(viewModel);
        init();
    }

    @Override
    protected void init() {
        binding.settingBtn.setOnClickListener(this);
        binding.playbackBtn.setOnClickListener(this);
        binding.playbackBtn.requestFocus();
        // Read before any countdown text replaces the label.
        playLabel = binding.playbackBtn.getText();

        viewModel._showProgressbar().observe(this, show -> {
            binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            // Playback waits for the token refresh that the progress bar stands for.
            if (!show && playWhenReady) {
                playback();
            }
        });
        // With sec 7 the label is MAIN_STRING2 formatted with the original text and 7. With 0 the
        // plain label comes back.
        viewModel._currentCountdown().observe(this, sec ->
                binding.playbackBtn.setText(sec > 0 ? getString(R.string.MAIN_STRING2, playLabel, sec) : playLabel));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The setting is reloaded on every resume, so changes made in SetupActivity apply on
        // return.
        viewModel.updateSetting();
        startPlaybackCountdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlaybackCountdown();
    }

    private void startPlaybackCountdown() {
        // Cancels any running timer first, so two timers never both reach requestPlayback.
        stopPlaybackCountdown();
        viewModel.setCurrentCountdown(PLAYBACK_COUNTDOWN_SEC);
        playbackTimer = new CountDownTimer(PLAYBACK_COUNTDOWN_SEC * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so 9,400 ms left shows 10 and 400 ms shows 1; the label never reads
                // 0 while the timer runs.
                viewModel.setCurrentCountdown((int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                viewModel.setCurrentCountdown(0);
                requestPlayback();
            }
        }.start();
    }

    private void stopPlaybackCountdown() {
        if (playbackTimer != null) {
            playbackTimer.cancel();
            playbackTimer = null;
        }
        // Setting 0 also restores the plain button label through the observer.
        viewModel.setCurrentCountdown(0);
    }

    private void startPinBlockCountdown() {
        if (pinBlockTimer != null) pinBlockTimer.cancel();
        // An old timer is always cancelled; a new one starts only while lockout time remains.
        if (pinBlockSec <= 0) return;
        pinBlockTimer = new CountDownTimer(pinBlockSec * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded down, so 4,600 ms left stores 4, the value the next settings click
                // sends.
                pinBlockSec = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                pinBlockSec = 0;
            }
        }.start();
    }

    private void requestPlayback() {
        // A null value counts as not showing, so playback starts at once.
        if (Boolean.TRUE.equals(viewModel._showProgressbar().getValue())) {
            playWhenReady = true;
        } else {
            playback();
        }
    }

    private void playback() {
        playWhenReady = false;
        // setPlaybackUrl fills the url and package read below; checkUrl fails when neither gives a
        // source.
        viewModel.setPlaybackUrl();
        if (!viewModel.checkUrl()) {
            Debug.log("no playback source is set");
            return;
        }
        String url = viewModel._url().getValue();
        String packageName = viewModel._packageName().getValue();
        Intent intent = new Intent(this, PlayBackActivity.class);
        intent.putExtra("url", url);
        // A "playlist" url always goes to PlayBackActivity. Any other url with a package is tried
        // in that package first, and if no activity there matches, control falls through to
        // PlayBackActivity.
        if (packageName != null && !packageName.isEmpty() && !"playlist".equals(url)) {
            Intent browser = new Intent(Intent.ACTION_VIEW);
            browser.addCategory(Intent.CATEGORY_BROWSABLE);
            browser.setData(Uri.parse(url));
            browser.setPackage(packageName);
            try {
                startActivity(browser);
                return;
            } catch (ActivityNotFoundException e) {
                Debug.log("ActivityNotFoundException: " + e.getMessage());
            }
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Any click ends the countdown before acting, so the countdown cannot fire during the
        // chosen action.
        stopPlaybackCountdown();
        if (view.getId() == R.id.setting_btn) {
            Intent intent = new Intent(this, SetupActivity.class);
            String pinCode = viewModel._pinCode().getValue();
            // 1 when a PIN is stored and 0 when none is.
            intent.putExtra("pin_key", pinCode == null || pinCode.isEmpty() ? 0 : 1);
            intent.putExtra("pin_block_sec", pinBlockSec);
            setupLauncher.launch(intent);
        } else if (view.getId() == R.id.playback_btn) {
            requestPlayback();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key stops the countdown, so the user can pick a button without being carried off.
        if (event.getAction() == KeyEvent.ACTION_DOWN) stopPlaybackCountdown();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch stops the countdown just as a key does.
        if (event.getAction() == MotionEvent.ACTION_DOWN) stopPlaybackCountdown();
        return super.dispatchTouchEvent(event);
    }
}
