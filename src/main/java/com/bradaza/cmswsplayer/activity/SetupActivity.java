/*
 * Runs a four-digit PIN pad whose state lives in SetupVM. Digit and delete clicks edit the PIN,
 * and observers redraw the four dots, set the title and message for the setup status, and react to
 * action codes from the view model. A full PIN is verified after a short delay. A lockout
 * countdown freezes input and is returned to the caller as remaining seconds when the screen
 * closes, so it can resume on the next launch. In status 3 an idle timer closes the screen after
 * five seconds without input.
 */
package com.bradaza.cmswsplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bradaza.cmswsplayer.CommonFunction;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.databinding.ActivitySetupBinding;
import com.bradaza.cmswsplayer.viewModel.SetupVM;

public class SetupActivity extends BaseActivity implements View.OnClickListener {

    private SetupVM viewModel;
    private ActivitySetupBinding binding;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CommonFunction.setStatusBarColor(getWindow(), getColor(R.color.color_363F44));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        init();
    }

    @Override
    protected void init() {
        // pin_key selects the view model's mode and defaults to -1 when missing; the extras bundle
        // itself must be present.
        int pinKey = getIntent().getExtras().getInt("pin_key", -1);
        viewModel = new SetupVM(getApplication(), pinKey);

        // pin_block_sec is the remaining lockout that finish returned on an earlier run; a
        // positive value restarts the countdown and sets the error count to 5, the value onClick
        // treats as locked.
        int pinBlockSec = getIntent().getExtras().getInt("pin_block_sec", 0);
        viewModel.setCurrentCountdown(pinBlockSec);
        if (viewModel._currentCountdown().getValue() > 0) {
            viewModel.setErrCount(5);
            startCountdown();
        }

        // Created before startIdleTimer, which posts to it.
        handler = new Handler();
        startIdleTimer();

        binding.keyboard0.setOnClickListener(this);
        binding.keyboard0.requestFocus();
        binding.keyboard1.setOnClickListener(this);
        binding.keyboard2.setOnClickListener(this);
        binding.keyboard3.setOnClickListener(this);
        binding.keyboard4.setOnClickListener(this);
        binding.keyboard5.setOnClickListener(this);
        binding.keyboard6.setOnClickListener(this);
        binding.keyboard7.setOnClickListener(this);
        binding.keyboard8.setOnClickListener(this);
        binding.keyboard9.setOnClickListener(this);
        binding.pinCodeDelete.setOnClickListener(this);
        if (!isTVDevice)
            binding.toolbar.leftBtn.setOnClickListener(this);

        // Dots in display order; index i is lit when the PIN has more than i characters.
        ImageView[] views = {binding.passwordImg1, binding.passwordImg2, binding.passwordImg3, binding.passwordImg4};

        viewModel._setupStatus().observe(this, integer -> {
            // Status 0 and any unlisted value keep this default title, and an unlisted value also
            // leaves the message unchanged.
            int title = R.string.SETUP_STRING1;
            switch (integer) {
                case 0 -> binding.setupMessage.setText(getString(R.string.SETUP_STRING4));
                case 1 -> {
                    binding.setupMessage.setText(getString(R.string.SETUP_STRING6));
                    title = R.string.SETUP_STRING2;
                }
                case 2 -> {
                    binding.setupMessage.setText(getString(R.string.SETUP_STRING4));
                    title = R.string.SETUP_STRING3;
                }
                case 3 -> {
                    binding.setupMessage.setText(getString(R.string.SETUP_STRING8));
                    title = R.string.SETUP_STRING7;
                }
            }
            if (!isTVDevice)
                binding.toolbar.toolbarText.setText(getString(title));
        });

        viewModel._pinCode().observe(this, pinCode -> {
            // For example, a PIN of length 2 lights the first two dots and dims the last two.
            for (int i = 0; i < views.length; i++) {
                Drawable img;
                if (i < pinCode.length()) {
                    img = ContextCompat.getDrawable(getApplicationContext(), R.drawable.button_password_enable);
                } else {
                    img = ContextCompat.getDrawable(getApplicationContext(), R.drawable.button_password_disable);
                }
                views[i].setImageDrawable(img);
            }

            // Verification waits 300 ms after the fourth digit, so the filled fourth dot is on
            // screen first; meanwhile onClick refuses more digits because the length is already 4.
            if (pinCode.length() == 4) {
                new Handler().postDelayed(() -> {
                    viewModel.verifyPinCode();
                }, 300);
            }
        });

        viewModel._action().observe(this, action -> {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            // Only codes 1, 4, 5, 6 and 7 are handled, and others are ignored. Closing still goes
            // through the finish override below, so a running countdown replaces the result with
            // RESULT_CANCELED and the remaining seconds.
            switch (action.getValue()) {
                case 1 -> {
                    binding.errorText.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(this, SettingActivity.class);
                    startActivity(intent);
                    finish();
                }
                case 5 -> {
                    // A 70 ms buzz at the device's default amplitude, which -1 selects.
                    vibrator.vibrate(VibrationEffect.createOneShot(70, -1));
                    binding.errorText.setText(getString(R.string.SETUP_STRING5));
                    binding.errorText.setVisibility(View.VISIBLE);
                }
                case 6 -> {
                    binding.errorText.setVisibility(View.INVISIBLE);
                    setResult(RESULT_OK);
                    finish();
                }
                case 4 -> {
                    finish();
                }
                case 7 -> {
                    vibrator.vibrate(VibrationEffect.createOneShot(70, -1));

                    viewModel.setCurrentCountdown(30);
                    startCountdown();
                }
            }
        });
    }

    private void startCountdown() {
        binding.errorText.setText(getString(R.string.SETUP_STRING9, 30));
        binding.errorText.setVisibility(View.VISIBLE);

        // The length comes from the view model in seconds and the timer ticks once a second; each
        // tick stores the whole seconds left, truncated. For example, a 30 s lockout closed 12.4 s
        // before its end stores 12, which finish returns to the caller.
        new CountDownTimer(viewModel._currentCountdown().getValue()*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.errorText.setText(getString(R.string.SETUP_STRING9, millisUntilFinished/1000));
                viewModel.setCurrentCountdown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.errorText.setVisibility(View.INVISIBLE);

                // Clearing both the countdown and the error count unblocks the keypad in onClick
                // and stops finish from reporting a lockout.
                viewModel.setCurrentCountdown(0);
                viewModel.setErrCount(0);
            }
        }.start();
    }

    public void startIdleTimer() {
        // in setup state 3, close the screen after 5 seconds without input
        if (viewModel._setupStatus().getValue() == 3) {
            // Clearing pending callbacks first makes each input restart the five-second wait
            // instead of queuing another finish.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::finish, 5000);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view handles reach the activity, and only the initial press
        // restarts the idle wait.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startIdleTimer();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses not consumed by a focused view reach here and restart the idle wait; keypad
        // clicks restart it in onClick.
        startIdleTimer();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        startIdleTimer();

        int id = view.getId();
        if (id == R.id.keyboard_0 || id == R.id.keyboard_1 || id == R.id.keyboard_2 || id == R.id.keyboard_3 ||
                id == R.id.keyboard_4 || id == R.id.keyboard_5 || id == R.id.keyboard_6 || id == R.id.keyboard_7 ||
                id == R.id.keyboard_8 || id == R.id.keyboard_9) {

            // Digits are ignored while the error count is 5, which marks a lockout, or when four
            // are already entered.
            if (viewModel._errCount().getValue() == 5 || viewModel._pinCode().getValue().length() == 4) {
                return;
            }
            Button button = (Button) view;
            String num = button.getText().toString();
            viewModel.appendPinCode(num);
        } else if (id == R.id.pin_code_delete) {
            // Delete is likewise blocked during a lockout and does nothing on an empty PIN.
            if (viewModel._errCount().getValue() == 5 || viewModel._pinCode().getValue().isEmpty()) return;
            viewModel.subtractPinCode();
        } else if (id == R.id.left_btn) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every path in this class that closes the screen goes through here. A nonzero countdown
        // is reported as RESULT_CANCELED with the remaining seconds under pin_block_sec, which
        // init reads on the next launch.
        if (viewModel._currentCountdown().getValue() != 0) {
            Intent intent = new Intent();
            intent.putExtra("pin_block_sec", viewModel._currentCountdown().getValue());
            setResult(RESULT_CANCELED, intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending idle finish so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
