/*
 * Screen where the user sets up scheduled preloading: turning sync on or off, how often to check
 * (every N minutes or every N days from a start time), a storage usage limit, and removing all
 * preloaded content. Edits go only into the SyncPreloadVM view model and mark it "applicable".
 * Pressing apply writes them to settings and then either arms the alarm and starts
 * PreloadScheduleService, or cancels the alarm and stops both services. Progress broadcasts update
 * the sync progress label and hide the blocking progress bar. Phones use inline widgets; TV
 * devices open SetInfoActivity for each value and read the result back.
 */
package com.bradaza.cmswsplayer.activity;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.bradaza.cmswsplayer.CommonFunction;
import com.bradaza.cmswsplayer.PreloadUpdateBroadcastReceiver;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.apiService.PreloadDeleteService;
import com.bradaza.cmswsplayer.apiService.PreloadDownloadService;
import com.bradaza.cmswsplayer.apiService.PreloadScheduleService;
import com.bradaza.cmswsplayer.databinding.ActivitySyncPreloadBinding;
import com.bradaza.cmswsplayer.databinding.DialogTvBinding;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.bradaza.cmswsplayer.viewModel.SyncPreloadVM;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SyncPreloadActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Generated view binding. It is set in onCreate before init runs, and every listener below
     * reads it.
     */
    private ActivitySyncPreloadBinding binding;
    /**
     * One view model per activity instance, built with the TV flag. It holds every unsaved setting
     * plus the "applicable" flag that finish() checks.
     */
    private SyncPreloadVM viewModel;
    /**
     * Used only to set, test and cancel the scheduling alarm in applySettings. The code here never
     * registers it as a receiver.
     */
    private PreloadUpdateBroadcastReceiver alarmReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySyncPreloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Built directly rather than through a ViewModelProvider, so a new instance is created
        // each time onCreate runs.
        viewModel = new SyncPreloadVM(getApplication(), isTVDevice);
        binding.setVm(viewModel);
        // Needed so LiveData bound in the layout refreshes while this activity is active.
        binding.setLifecycleOwner(this);

        CommonFunction.setStatusBarColor(getWindow(), getColor(R.color.color_363F44));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Created before init() because applySettings can run as soon as the apply button has a
        // listener.
        alarmReceiver = new PreloadUpdateBroadcastReceiver();
        init();
    }

    @Override
    protected void init() {
        // Phone and TV layouts expose different views, so each gets its own wiring; both paths
        // register progressReceiver, which onDestroy unregisters.
        if(!isTVDevice) {
            //init view
            binding.toolbar.leftBtn.setOnClickListener(this);
            binding.toolbar.toolbarText.setText(getString(R.string.MAIN_STRING3));

            // The click listener that marks the screen changed is installed only after the first
            // checked-state change. Values pushed into the switch by data binding therefore do not
            // mark it changed, while user taps later do.
            binding.syncPreloadSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                buttonView.setOnClickListener(view -> viewModel.setIsApplicable(true));
                viewModel.setSyncPreloadMode(isChecked);
                // Turning sync off also turns off the capacity limit and clears the stored
                // progress text right away, before apply is pressed.
                if(!isChecked) {
                    viewModel.setMaxCapacityLimit(false);
                    viewModel.setSyncProgress("");
                    viewModel.saveSetting("sync progress", "");
                }
            });

            binding.maxCapacityLimitSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                buttonView.setOnClickListener(view -> viewModel.setIsApplicable(true));
                viewModel.setMaxCapacityLimit(isChecked);
                // A stored limit of 100 is shown as 90.0 when the limit is switched on, which
                // matches the 0..90 clamp on the edit field. Turning the switch off sets the text
                // to "100".
                if(isChecked) {
                    float value = SettingSharePreManager.getValue("usage limit", 90f);
                    if(value == 100f) viewModel.usageLimit.setValue("90.0");
                    else viewModel.usageLimit.setValue(String.valueOf(value));
                } else viewModel.usageLimit.setValue("100");
            });

            binding.removeAllBtn.setOnClickListener(this);
            binding.applyBtn.setOnClickListener(this);

            // The action string must match the one the download side broadcasts; onReceive checks
            // the same string again.
            IntentFilter intentFilter = new IntentFilter("preload download progress");
            // From Android 13 an export flag is required. Not exported means broadcasts from other
            // apps cannot reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(progressReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
            }
            else {
                registerReceiver(progressReceiver, intentFilter);
            }

            //init setting
            binding.everyTimeEditText.setText(String.valueOf(viewModel.updateFreqValue()));
            // The seek bar runs from 0, so progress is value minus 1; a saved frequency of 15
            // gives progress 14.
            binding.seekBar.setProgress(viewModel.updateFreqValue() - 1);

            binding.everyTimeEditText.setOnEditorActionListener((tv, actionId, event) -> {
                viewModel.setIsApplicable(true);
                // A blank or non-numeric entry falls back to the current value for the active unit.
                int value;
                try {
                    value = Integer.parseInt(tv.getText().toString());
                } catch (NumberFormatException e) {
                    // The fallback value reads the unit from _every(): 0 means minutes, any other
                    // value means days.
                    value = viewModel._every().getValue() == 0 ? viewModel._freqMin().getValue() : viewModel._freqDay().getValue();
                }
                // Minutes are clamped to 1..1440 and days to 1..30. For example, 2000 typed in
                // minute mode becomes 1440, the field shows 1440 and the seek bar goes to 1439.
                if(value < 1) value = 1;
                if(viewModel._every().getValue() == 0) {
                    if(value > 1440) value = 1440;
                    viewModel.setFreqMin(value);
                }
                else {
                    if(value > 30) value = 30;
                    viewModel.setFreqDay(value);
                }
                binding.everyTimeEditText.setText(String.valueOf(value));
                binding.seekBar.setProgress(value - 1);

                // Returning false lets the default editor action, such as hiding the keyboard,
                // still run.
                return false;
            });

            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for programmatic changes too, such as setProgress in
                    // everyTimeSpinnerOnItemSelect. It only mirrors the number into the text
                    // field.
                    binding.everyTimeEditText.setText(String.valueOf(progress + 1));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    viewModel.setIsApplicable(true);
                    // Progress 0 maps to a frequency of 1, so the stored value never drops below
                    // 1.
                    int num = (seekBar.getProgress() + 1);
                    if(viewModel._every().getValue() == 0) viewModel.setFreqMin(num);
                    else viewModel.setFreqDay(num);
                }
            });

            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.every_time_array, R.layout.list_item);
            adapter.setDropDownViewResource(R.layout.list_item_activated);
            binding.everyTimeSpinner.setAdapter(adapter);

            // A Spinner reports its initial selection once after the adapter is set. That first
            // call only syncs the views and then swaps in a listener that also marks the screen
            // changed, so opening the screen does not count as an edit.
            binding.everyTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    everyTimeSpinnerOnItemSelect(position);
                    parent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            viewModel.setIsApplicable(true);
                            everyTimeSpinnerOnItemSelect(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {}
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });

            binding.everyStartTimeValueText.setOnClickListener(this);
            binding.usageLimitEditText.setOnEditorActionListener((tv, actionId, event) -> {
                // The typed limit is ignored while the capacity limit switch is off.
                if (viewModel._maxCapacityLimit().getValue()) {
                    viewModel.setIsApplicable(true);
                    // Out-of-range input is clamped to 0..90. Text that is not a number falls
                    // back to the stored limit.
                    float value;
                    try {
                        value = Float.parseFloat(tv.getText().toString());
                    } catch (NumberFormatException e) {
                        value = SettingSharePreManager.getValue("usage limit", 90f);
                    }
                    // For example, -5 becomes 0.0, 95 becomes 90.0 and 42.5 stays 42.5. The value
                    // is stored as text in usageLimit and parsed again in applySettings.
                    if(value < 0f) value = 0f;
                    else if(value > 90f) value = 90f;
                    viewModel.usageLimit.setValue(String.valueOf(value));
                }
                return false;
            });
        }
        else {
            initForTV();
        }
    }

    /**
     * Position 0 is minutes and any other position is days. The cap, the hint text and whether the
     * start-time row shows all follow from that choice.
     */
    private void everyTimeSpinnerOnItemSelect(int position) {
        viewModel.setEveryPosition(position);
        int savedValue;
        int limitNum;
        if(position == 0) {
            savedValue = viewModel._freqMin().getValue();
            binding.everyStartTimeLayout.setVisibility(View.GONE);
            limitNum = 1440;
        }
        else {
            savedValue = viewModel._freqDay().getValue();
            binding.everyStartTimeLayout.setVisibility(View.VISIBLE);
            limitNum = 30;
        }
        binding.everyTimeLimitText.setText(String.format(getString(R.string.PRELOAD_STRING33), limitNum));
        // The maximum is set before the progress; otherwise a days value would be clipped by the
        // previous minutes range, or the reverse. The maximum is 1439 for minutes and 29 for days.
        binding.seekBar.setMax(limitNum - 1);
        // Shows the value saved for the newly chosen unit. The minutes and days frequencies are
        // kept separately, so switching units does not lose either one.
        binding.everyTimeEditText.setText(String.valueOf(savedValue));
        binding.seekBar.setProgress(savedValue - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn || id == R.id.back_btn) {
            finish();
        }
        else if (id == R.id.remove_all_btn) {
            // Both branches ask for confirmation before deleting. Only the positive button calls
            // startDelete.
            if (isTVDevice) {
                DialogTvBinding dialogBinding = DialogTvBinding.inflate(LayoutInflater.from(this));
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                        .setView(dialogBinding.getRoot());
                AlertDialog alertDialog = builder.show();
                // The TV dialog can only be closed through its buttons, not by touching outside
                // it.
                alertDialog.setCanceledOnTouchOutside(false);

                dialogBinding.dialogContent.setText(R.string.DIALOG_STRING14);
                dialogBinding.positiveBtn.setText(R.string.DIALOG_STRING15);
                dialogBinding.positiveBtn.setOnClickListener(view -> {
                    startDelete();
                    alertDialog.dismiss();
                });
                dialogBinding.negativeBtn.setVisibility(View.VISIBLE);
                dialogBinding.negativeBtn.setText(R.string.DIALOG_STRING13);
                dialogBinding.negativeBtn.setOnClickListener(view -> alertDialog.dismiss());
            }
            else {
                AlertDialog alertDialog = new MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeLight)
                        .setMessage(R.string.DIALOG_STRING14)
                        .setPositiveButton(R.string.DIALOG_STRING15, (dialog, which) -> {
                            startDelete();
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.DIALOG_STRING13, (dialog, which) -> dialog.dismiss())
                        .create();
                alertDialog.show();
                // All-caps is turned off after show(), because getButton returns the buttons only
                // once the dialog has been created and shown.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            }
        }
        else if(id == R.id.apply_btn) {
            // From Android 12, exact alarms need a permission the user can revoke. Without it the
            // settings are not applied, and the user is sent to the system page for this package.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (alarmManager.canScheduleExactAlarms()) {
                    applySettings();
                }
                else {
                    if (isTVDevice) {
                        DialogTvBinding dialogBinding = DialogTvBinding.inflate(LayoutInflater.from(this));
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                                .setView(dialogBinding.getRoot());
                        AlertDialog alertDialog = builder.show();
                        alertDialog.setCanceledOnTouchOutside(false);

                        dialogBinding.dialogContent.setText(R.string.PRELOAD_STRING31);
                        dialogBinding.positiveBtn.setText(R.string.DIALOG_STRING7);
                        dialogBinding.positiveBtn.setOnClickListener(view -> {
                            alertDialog.dismiss();
                            // After granting, the user has to press apply again; nothing here
                            // reapplies the settings when the user returns.
                            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        });
                    }
                    else {
                        AlertDialog alertDialog = new MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeLight)
                                .setMessage(getString(R.string.PRELOAD_STRING31))
                                .setPositiveButton(getString(R.string.DIALOG_STRING7), (dialog, which) -> {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);
                                }).create();
                        alertDialog.show();
                    }
                }
            }
            else {
                applySettings();
            }
        }
        else if(id == R.id.every_start_time_value_text) {
            String savedStartTime = viewModel._startTime().getValue();
            int hour = 0;
            int minute = 0;
            // With no saved start time the picker opens at the current time. A saved "HH:mm" value
            // opens at that time, and text that fails to parse leaves the picker at 00:00.
            if(savedStartTime == null || savedStartTime.isEmpty()) {
                Calendar now = Calendar.getInstance();
                hour = now.get(Calendar.HOUR_OF_DAY);
                minute = now.get(Calendar.MINUTE);
            }
            else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
                try {
                    Date date = dateFormat.parse(savedStartTime);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    minute = calendar.get(Calendar.MINUTE);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            TimePickerDialog startTimePickerDialog =  new TimePickerDialog(this,
                    android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                    (view1, hour1, minute1) -> {
                        // Zero-padded 24-hour format, for example 9 and 5 become "09:05", so the
                        // same "HH:mm" pattern can parse it back next time.
                        String time = String.format(Locale.US,"%02d:%02d", hour1, minute1);
                        viewModel.setIsApplicable(true);
                        viewModel.setStartTime(time);
                    }, hour, minute, true);
            startTimePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            startTimePickerDialog.show();
        }
    }

    private void startDelete() {
        // Binding first lets serviceConnection stop any running download task. The service is then
        // told to stop as well.
        bindService(new Intent(this, PreloadDownloadService.class), serviceConnection, BIND_AUTO_CREATE);
        stopService(new Intent(this, PreloadDownloadService.class));

        // Deleting counts as a change, so leaving the screen afterwards still warns until apply is
        // pressed.
        viewModel.setIsApplicable(true);
        Intent intent = new Intent(this, PreloadDeleteService.class);
        startService(intent);

        viewModel.setSyncProgress("");
        viewModel.saveSetting("sync progress", "");
        // Clears the last sync and check time labels, since the deleted content no longer matches
        // them.
        viewModel.setLastSyncTime("");
        viewModel.setLastCheckTime("");
    }

    private void applySettings() {
        // Cleared first so finish() no longer warns about unapplied changes once the values are
        // saved.
        viewModel.setIsApplicable(false);
        viewModel.saveSetting("sync preload mode", viewModel._syncPreloadMode().getValue());
        viewModel.saveSetting("every", viewModel._every().getValue());
        // Only the frequency for the active unit is saved; the other unit keeps its previously
        // stored value.
        if(viewModel._every().getValue() == 0) viewModel.saveSetting("freq every min", viewModel._freqMin().getValue());
        else viewModel.saveSetting("freq every day", viewModel._freqDay().getValue());
        viewModel.saveSetting("freq start time", viewModel._startTime().getValue());
        viewModel.saveSetting("max capacity limit", viewModel._maxCapacityLimit().getValue());
        // usageLimit must hold numeric text here. Both the edit field and the capacity switch
        // store it in that form.
        viewModel.saveSetting("usage limit", Float.parseFloat(viewModel.usageLimit.getValue()));
        // The branch reads the mode back from settings, just saved above, rather than from the
        // view model.
        if(SettingSharePreManager.getValue("sync preload mode", false)) {
            viewModel.saveSetting("is first alarm", true);
            // The progress bar and 50% window alpha stay until progressReceiver gets its first
            // broadcast. Until then, touches and keys are swallowed on phones.
            setProgressBar(View.VISIBLE);
            CommonFunction.setBackgroundAlpha(this, 0.5f);

            // Any existing alarm is cancelled before a new one is set, so applying again replaces
            // the schedule rather than adding a second alarm.
            if(alarmReceiver.isAlarmSet(this))
                alarmReceiver.cancelAlarm(this);
            alarmReceiver.setAlarm(this);

            startService(new Intent(this, PreloadScheduleService.class));
        }
        else {
            // Sync off: cancel the schedule, stop any running download through the binding, then
            // stop both services.
            alarmReceiver.cancelAlarm(this);

            bindService(new Intent(this, PreloadDownloadService.class), serviceConnection, BIND_AUTO_CREATE);
            stopService(new Intent(this, PreloadDownloadService.class));
            stopService(new Intent(this, PreloadScheduleService.class));
        }
    }

    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("preload download progress".equals(intent.getAction())) {
                // Any progress broadcast ends the busy state started in applySettings. It restores
                // full window opacity and removes the dim flag.
                setProgressBar(View.GONE);
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(layoutParams);

                // A missing extra reads as 0. Negative values take the else branch and show a
                // different message instead of a percentage.
                int progress = intent.getIntExtra("progress", 0);
                if(progress >= 0) {
                    String syncProgress = String.format(getString(R.string.PRELOAD_STRING22), progress);
                    // At 100 the view model reloads the last check and sync times, and the label
                    // becomes the plain "100%" instead of the formatted string.
                    if(progress == 100) {
                        viewModel.getLastCheckTime();
                        viewModel.getLastSyncTime();
                        syncProgress = progress + "%";
                    }
                    viewModel.setSyncProgress(syncProgress);
                }
                else {
                    viewModel.setSyncProgress(getString(R.string.PRELOAD_STRING30));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in both the phone and TV setup paths, so it is always
        // registered by the time the activity is destroyed.
        if (progressReceiver != null)
            unregisterReceiver(progressReceiver);
    }

    public void setProgressBar(int visibility) {
        binding.progressBar.setVisibility(visibility);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is assumed to be PreloadDownloadBinder; binding with any other service
            // here would fail this cast.
            PreloadDownloadService downloadService = ((PreloadDownloadService.PreloadDownloadBinder)iBinder).getService();
            if(downloadService.isDownloadTaskRunning()) downloadService.stopDownloadTask();
            // Unbinds at once, so each bind from startDelete or applySettings lasts only long
            // enough to stop the current task.
            unbindService(serviceConnection);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {}
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On phones, every key press, including back, is consumed while the progress bar is
        // visible. TV devices are not blocked.
        if(!isTVDevice && binding.progressBar.getVisibility() == View.VISIBLE)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Consuming the event before super stops it from reaching any view while the progress bar
        // is visible.
        if (!isTVDevice && binding.progressBar.getVisibility() == View.VISIBLE)
            return true;

        return super.dispatchTouchEvent(event);
    }

    /*****************
     * For TV
     ******************/
    public void initForTV() {
        // registerForActivityResult has to be called before the activity starts; it is reached
        // from onCreate through init, which meets that rule.
        ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
            if(result.getResultCode() == RESULT_OK) {
                Intent intent = result.getData();
                if (intent == null) return;

                int type = intent.getIntExtra("type", 0);
                String text;
                // result types: 18 check frequency, 19 minutes, 20 days, 14 start time, 21 usage limit
                switch (type) {
                    case SetInfoActivity.SET_TYPE_EVERY:
                        // The frequency unit comes back as an int extra, while the other result
                        // types carry their value as a string.
                        int value = intent.getIntExtra("value", 0);
                        viewModel.setEveryPosition(value);
                        break;
                    case SetInfoActivity.SET_TYPE_EVERY_MIN:
                        text = intent.getStringExtra("value");
                        // Empty or missing results are ignored, so cancelling input on the editor
                        // screen leaves the value unchanged. Non-empty text is parsed as an
                        // integer.
                        if(text != null && text.length() > 0) {
                            value = Integer.parseInt(text);
                            viewModel.setFreqMin(value);
                        }
                        break;
                    case SetInfoActivity.SET_TYPE_EVERY_DAY:
                        text = intent.getStringExtra("value");
                        if(text != null && text.length() > 0) {
                            value = Integer.parseInt(text);
                            viewModel.setFreqDay(value);
                        }
                        break;
                    case SetInfoActivity.SET_TYPE_EVERY_START_TIME:
                        text = intent.getStringExtra("value");
                        if(text != null && text.length() > 0) {
                            viewModel.setStartTime(text);
                        }
                        break;
                    case SetInfoActivity.SET_TYPE_MAX_CAPACITY:
                        text = intent.getStringExtra("value");
                        if(text != null && text.length() > 0) {
                            viewModel.usageLimit.setValue(text);
                        }
                        break;
                }
            }
        });

        IntentFilter intentFilter = new IntentFilter("preload download progress");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(progressReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        }
        else {
            registerReceiver(progressReceiver, intentFilter);
        }

        //init focus
        binding.syncPreloadSwitch.requestFocus();

        // contentConfig selects the section title: -1 shows none, 0 shows the check-frequency
        // title and 1 the capacity title. It follows which row has focus.
        viewModel.setContentConfig(-1);
        binding.syncPreloadSwitch.setOnFocusChangeListener((view, hasFocus) -> {
            if(hasFocus)
                viewModel.setContentConfig(-1);
        });
        binding.checkFreqText.setOnFocusChangeListener((view, hasFocus) -> {
            if(hasFocus)
                viewModel.setContentConfig(0);
        });
        binding.maxCapacityLimitText.setOnFocusChangeListener((view, hasFocus) -> {
            if(hasFocus)
                viewModel.setContentConfig(1);
        });
        binding.removeAllBtn.setOnFocusChangeListener((view, hasFocus) -> {
            if(hasFocus)
                viewModel.setContentConfig(-1);
        });

        //init listeners
        binding.backBtn.setOnClickListener(this);
        binding.removeAllBtn.setOnClickListener(this);
        binding.applyBtn.setOnClickListener(this);

        // Same wiring as the phone switches: the changed flag comes only from clicks, and turning
        // sync off also clears the capacity limit and stored progress.
        binding.syncPreloadSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            buttonView.setOnClickListener(view -> viewModel.setIsApplicable(true));
            viewModel.setSyncPreloadMode(isChecked);
            if(!isChecked) {
                viewModel.setMaxCapacityLimit(false);
                viewModel.setSyncProgress("");
                viewModel.saveSetting("sync progress", "");
            }
        });
        binding.maxCapacityLimitSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            buttonView.setOnClickListener(view -> viewModel.setIsApplicable(true));
            viewModel.setMaxCapacityLimit(isChecked);
            if(isChecked) {
                float value = SettingSharePreManager.getValue("usage limit", 90f);
                if(value == 100f) viewModel.usageLimit.setValue("90.0");
                else viewModel.usageLimit.setValue(String.valueOf(value));
            } else viewModel.usageLimit.setValue("100");
        });
        // Each emission adds a new observer for the current unit, and earlier observers stay
        // registered. The unit check inside each one stops a stale observer from overwriting the
        // label with the other unit's value.
        viewModel._every().observe(this, e -> {
            if (e == 0) {
                binding.everyText.setText(getString(R.string.PRELOAD_STRING18));
                viewModel._freqMin().observe(this, min -> {
                    if(viewModel._every().getValue() == 0) {
                        binding.timeValueTv.setText(String.format(getString(R.string.PRELOAD_STRING23), min));
                    }
                });
            }
            else {
                binding.everyText.setText(getString(R.string.PRELOAD_STRING19));
                viewModel._freqDay().observe(this, day -> {
                    if(viewModel._every().getValue() == 1) {
                        binding.timeValueTv.setText(String.format(getString(R.string.PRELOAD_STRING24), day));
                    }
                });
            }
        });
        // Any config other than 0 or 1 leaves text at -1 and clears the title.
        viewModel._contentConfig().observe(this, config -> {
            int text = -1;
            switch (config) {
                case 0:
                    text = R.string.PRELOAD_STRING3;
                    break;
                case 1:
                    text = R.string.PRELOAD_STRING8;
                    break;
            }
            binding.contentConfigTitleTv.setText(text==-1? "":getString(text));
        });

        // One Intent is shared by all four launches. Each click sets both "type" and "value",
        // which replaces the extras left by the previous launch.
        Intent intent = new Intent(this, SetInfoActivity.class);
        binding.everyText.setOnClickListener(view -> {
            viewModel.setIsApplicable(true);
            intent.putExtra("type", SetInfoActivity.SET_TYPE_EVERY);
            // Sent as an int, matching the int read back for this type in the result handler.
            intent.putExtra("value", viewModel._every().getValue());
            activityResultLauncher.launch(intent);
        });
        binding.timeText.setOnClickListener(view -> {
            viewModel.setIsApplicable(true);
            if(viewModel._every().getValue() == 0) {
                intent.putExtra("type", SetInfoActivity.SET_TYPE_EVERY_MIN);
                // Minute and day values are sent as strings, and the editor returns strings that
                // the handler parses.
                intent.putExtra("value", String.valueOf(viewModel._freqMin().getValue()));
            }
            else {
                intent.putExtra("type", SetInfoActivity.SET_TYPE_EVERY_DAY);
                intent.putExtra("value", String.valueOf(viewModel._freqDay().getValue()));
            }
            activityResultLauncher.launch(intent);
        });
        binding.startTimeText.setOnClickListener(view -> {
            viewModel.setIsApplicable(true);
            intent.putExtra("type", SetInfoActivity.SET_TYPE_EVERY_START_TIME);
            // May be null when no start time is saved yet.
            intent.putExtra("value", viewModel._startTime().getValue());
            activityResultLauncher.launch(intent);
        });
        binding.usageLimitText.setOnClickListener(view -> {
            viewModel.setIsApplicable(true);
            intent.putExtra("type", SetInfoActivity.SET_TYPE_MAX_CAPACITY);
            intent.putExtra("value", viewModel.usageLimit.getValue());
            activityResultLauncher.launch(intent);
        });
    }

    /**
     * Lets the unapplied-changes warning show only once per activity instance. It is never reset,
     * even if settings are applied later.
     */
    private boolean isFirstFinishActivity = true;
    @Override
    public void finish() {
        // The first back or finish with pending edits shows the warning and returns without
        // closing. The second attempt closes even if nothing was applied.
        if (viewModel._isApplicable().getValue() && isFirstFinishActivity) {  //warn only once about unapplied changes
            if(!isTVDevice) {
                new MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeLight)
                        .setMessage(getString(R.string.DIALOG_STRING17))
                        .setPositiveButton(getString(R.string.DIALOG_STRING7), (d, which) -> {
                            d.dismiss();
                        }).show();
            }
            else {
                // A local binding that shadows the activity's field; it holds only the dialog
                // layout.
                DialogTvBinding binding = DialogTvBinding.inflate(LayoutInflater.from(this));
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this).setView(binding.getRoot());
                AlertDialog alertDialog = builder.show();
                alertDialog.setCanceledOnTouchOutside(false);

                binding.dialogContent.setText(R.string.DIALOG_STRING17);
                binding.positiveBtn.setText(R.string.DIALOG_STRING7);
                binding.positiveBtn.setOnClickListener(view -> {
                    alertDialog.dismiss();
                });
            }
            isFirstFinishActivity = false;
            return;
        }
        super.finish();
    }
}
