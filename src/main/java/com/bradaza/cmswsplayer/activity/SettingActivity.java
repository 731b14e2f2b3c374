/*
 * Hosts the settings screen, switching between a playback page and an advanced page. The two pages
 * are fragments in one frame that are shown or hidden rather than replaced, so each keeps its
 * state while the other is visible. A radio group on TV devices, or a segmented group elsewhere,
 * drives onCheckedChanged. Init triggers that callback by checking playback, so the playback
 * fragment exists before onResume. The playback fragment's timeout is restarted on resume and
 * stopped on pause and on any key or touch, and a visible progress bar swallows key presses and
 * touches. The toolbar menu opens localized policy pages or the PIN setup screen, and view intents
 * that reach the running activity are passed to the playback fragment.
 */
package com.bradaza.cmswsplayer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bradaza.cmswsplayer.CommonFunction;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.databinding.ActivitySettingBinding;
import com.bradaza.cmswsplayer.fragment.SetAdvanceFragment;
import com.bradaza.cmswsplayer.fragment.SetPlaybackFragment;

import java.util.Locale;
import java.util.Objects;

public class SettingActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Fragment tags, used both for the fragment manager's tag lookup and as bundle keys when
     * fragment references are saved and restored.
     */
    private static final String SET_PLAYBACK_TAG = "playback";
    private static final String SET_ADVANCE_TAG = "advance";
    private ActivitySettingBinding binding;
    /**
     * Cached so a tab switch can hide the other page without a lookup; null until its tab is first
     * chosen or restored from saved state.
     */
    private SetAdvanceFragment advanceFragment;
    private SetPlaybackFragment playbackFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CommonFunction.setStatusBarColor(getWindow(), getColor(R.color.color_363F44));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // After recreation the fragment manager has already reattached the fragments, so the saved
        // references are fetched back rather than new ones being created that onCheckedChanged
        // would add on top.
        if (savedInstanceState != null) {
            playbackFragment = (SetPlaybackFragment) getSupportFragmentManager().getFragment(savedInstanceState, SET_PLAYBACK_TAG);
            advanceFragment = (SetAdvanceFragment) getSupportFragmentManager().getFragment(savedInstanceState, SET_ADVANCE_TAG);
        }
        init();
    }

    @Override
    protected void init() {
        // TV and touch layouts use different controls: TV has a radio group and a home button,
        // others a toolbar with back and overflow buttons and a segmented group; both route tab
        // changes to onCheckedChanged.
        if (isTVDevice) {
            binding.radioGroup.setOnCheckedChangeListener(this);
            binding.homeBtn.setOnClickListener(view -> finish());
        } else {
            binding.toolbar.leftBtn.setOnClickListener(this);
            binding.toolbar.toolbarText.setText(getString(R.string.MAIN_STRING1));
            binding.toolbar.rightBtn.setVisibility(View.VISIBLE);
            binding.toolbar.rightBtn.setImageDrawable(getDrawable(R.drawable.button_more_selector));
            binding.toolbar.rightBtn.setOnClickListener(this);
            binding.mSegmentedGroup.setOnCheckedChangeListener(this);
        }
        // Checking playback fires onCheckedChanged, which creates and adds the playback fragment;
        // the rest of the activity calls playbackFragment without null checks and depends on this.
        binding.playback.setChecked(true);
        binding.playback.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on init having created playbackFragment through the checked-change callback; if
        // that never ran, this line throws. The fragment's progress-bar observer may have armed the
        // timeout already on start, so it is cleared first to keep a single countdown.
        playbackFragment.stopTimeout();
        playbackFragment.startTimeout();
        // When the advanced page is the one on screen, the countdown just restarted is stopped
        // again, so it only runs while playback is visible.
        Fragment advanceFragment = getSupportFragmentManager().findFragmentByTag(SET_ADVANCE_TAG);
        if (advanceFragment != null && advanceFragment.isVisible()) {
            playbackFragment.stopTimeout();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown so it cannot fire while the screen is not in the foreground.
        playbackFragment.stopTimeout();
    }

    /**
     * Takes a View visibility constant; while the bar is VISIBLE, the key and touch handling below
     * swallow input.
     */
    public void setProgressBar(int visibility) {
        binding.progressBar.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn) {
            PopupMenu popupMenu = new PopupMenu(this, view);
            popupMenu.getMenuInflater().inflate(R.menu.setting_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    // Both policy items share one path, and the first configured locale picks a
                    // localized page: zh with country TW gets the Taiwan page, zh with any other
                    // country the mainland page, ja and fr their own pages, and every other
                    // language the default page.
                    case R.id.setting_terms_of_service, R.id.setting_privacy_policy -> {
                        Locale locale = getResources().getConfiguration().getLocales().get(0);
                        String language = locale.getLanguage();
                        String country = locale.getCountry();

                        String url;
                        if (item.getItemId() == R.id.setting_privacy_policy) {
                            url = switch (language) {
                                case "zh" -> country.equals("TW") ? "https://www.vendor.example/tw/privacy.html" : "https://www.vendor.example/cn/privacy.html";
                                case "ja" -> "https://www.vendor.example/jp/privacy.html";
                                case "fr" -> "https://www.vendor.example/fr/privacy.html";
                                default -> "https://www.vendor.example/privacy.html";
                            };
                        } else {
                            url = switch (language) {
                                case "zh" -> country.equals("TW") ? "https://www.vendor.example/tw/support/Services_Terms_and_Conditions.html" : "https://www.vendor.example/cn/support/Services_Terms_and_Conditions.html";
                                case "ja" -> "https://www.vendor.example/jp/support/Services_Terms_and_Conditions.html";
                                case "fr" -> "https://www.vendor.example/fr/support/Services_Terms_and_Conditions.html";
                                default -> "https://www.vendor.example/support/Services_Terms_and_Conditions.html";
                            };
                        }

                        // Handed to the system as a VIEW intent, so any app registered for web
                        // links can open it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((url)));
                        startActivity(intent);
                    }
                    case R.id.setting_reset -> {
                        // Reset reopens the PIN screen with pin_key 2; it is started without a
                        // result request, so whatever result SetupActivity sets is not received
                        // here.
                        Intent intent = new Intent(this, SetupActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("pin_key", 2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                return false;
            });
            popupMenu.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are consumed while the progress bar shows, so back and other keys cannot
        // leave or act during the operation.
        if (binding.progressBar.getVisibility() == View.VISIBLE) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every key event before onKeyDown, so any key stops the playback countdown, even
        // one that is swallowed while the progress bar shows.
        playbackFragment.stopTimeout();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the progress bar shows, touches are consumed before reaching any view; otherwise
        // only the initial press of a gesture stops the countdown, not each move or release.
        if (binding.progressBar.getVisibility() == View.VISIBLE) return true;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            playbackFragment.stopTimeout();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // Each change builds one transaction that hides the other page and then either adds the
        // chosen page the first time or shows it again, which keeps both fragments alive across
        // switches.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (i == R.id.playback) {
            if (!isTVDevice) {
                // Touch layouts restyle the segmented buttons by hand so the chosen segment looks
                // active and the other looks disabled.
                binding.playback.setBackground(getDrawable(R.drawable.segmented_selector));
                binding.advance.setBackground(getDrawable(R.drawable.segmented_selector_disable));
            }
            if (advanceFragment != null)
                transaction.hide(advanceFragment);

            if (playbackFragment == null) {
                playbackFragment = new SetPlaybackFragment();
                transaction.add(R.id.frameLayout, playbackFragment, SET_PLAYBACK_TAG);
            } else if (playbackFragment.isAdded()) {
                transaction.show(playbackFragment);
            } else {
                transaction.add(R.id.frameLayout, playbackFragment, SET_PLAYBACK_TAG);
            }

        } else if (i == R.id.advance) {
            if (!isTVDevice) {
                binding.advance.setBackground(getDrawable(R.drawable.segmented_selector));
                binding.playback.setBackground(getDrawable(R.drawable.segmented_selector_disable));
            }
            if (playbackFragment != null)
                transaction.hide(playbackFragment);

            if (advanceFragment == null) {
                advanceFragment = new SetAdvanceFragment();
                transaction.add(R.id.frameLayout, advanceFragment, SET_ADVANCE_TAG);
            } else if (advanceFragment.isAdded()) {
                transaction.show(advanceFragment);
            } else {
                transaction.add(R.id.frameLayout, advanceFragment, SET_ADVANCE_TAG);
            }

        }
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only pages created so far are saved; onCreate reads them back by the same tags, and a
        // missing one stays null until its tab is chosen.
        if (playbackFragment != null)
            getSupportFragmentManager().putFragment(outState, SET_PLAYBACK_TAG, playbackFragment);
        if (advanceFragment != null)
            getSupportFragmentManager().putFragment(outState, SET_ADVANCE_TAG, advanceFragment);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A VIEW intent that arrives while this activity is running carries a deep link, and its
        // URI goes to the playback fragment as is, possibly null; other intents are ignored.
        if (intent != null && Objects.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            Uri deepLink = intent.getData();
            playbackFragment.handleOAuthCallBack(deepLink);
        }
    }
}
