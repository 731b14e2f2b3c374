/*
 * Exposes the sync-preload settings screen's state as LiveData fields, seeded in the constructor
 * from SettingSharePreManager with per-key defaults and from the preload-check database rows.
 * Setters only change the observable values, and the saveSetting overloads only persist, so a
 * change that should survive a restart needs both calls. The two time readers query DatabaseHelper
 * synchronously and then publish formatted strings. Because LiveData.setValue must run on the main
 * thread, the constructor and every setter are expected to be called from it.
 */
package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SyncPreloadVM extends AndroidViewModel {
    private final ExecutorService executorService;
    private final MutableLiveData<Boolean> syncPreloadMode;
    private final MutableLiveData<String> syncProgress;
    private final MutableLiveData<String> lastSyncTime;
    private final MutableLiveData<String> lastCheckTime;
    private final MutableLiveData<Integer> every;
    private final MutableLiveData<Integer> freqDay;
    private final MutableLiveData<Integer> freqMin;
    private final MutableLiveData<String> startTime;
    private final MutableLiveData<Boolean> maxCapacityLimit;
    private final MutableLiveData<Boolean> isTvDevice;
    private final MutableLiveData<Integer> contentConfig;
    private final MutableLiveData<Boolean> isApplicable;
    /**
     * Public and mutable, unlike the other fields, so callers can replace or set it directly as
     * well as through setUsageLimit.
     */
    public MutableLiveData<String> usageLimit;

    /**
     * The isTvDevice flag is taken from the caller rather than from preferences, so it cannot be
     * passed through the default ViewModel factory and needs a custom one.
     */
    public SyncPreloadVM(Application application, boolean isTvDevice) {
        super(application);
        this.executorService = Executors.newSingleThreadExecutor();
        this.syncPreloadMode = new MutableLiveData<>();
        this.syncProgress = new MutableLiveData<>("");
        this.lastSyncTime = new MutableLiveData<>("");
        this.lastCheckTime = new MutableLiveData<>("");
        this.every = new MutableLiveData<>(0);
        this.freqDay = new MutableLiveData<>(1);
        this.freqMin = new MutableLiveData<>(1);
        this.startTime = new MutableLiveData<>("");
        this.maxCapacityLimit = new MutableLiveData<>();
        this.usageLimit = new MutableLiveData<>("");
        this.contentConfig = new MutableLiveData<>();
        this.isTvDevice = new MutableLiveData<>();
        this.isApplicable = new MutableLiveData<>(false);

        // Each stored key falls back to its default when absent; startTime is overridden here with
        // "00:00" rather than the empty string it was constructed with, while contentConfig and
        // isApplicable stay at their constructor values.
        syncPreloadMode.setValue(SettingSharePreManager.getValue("sync preload mode", false));
        maxCapacityLimit.setValue(SettingSharePreManager.getValue("max capacity limit", false));
        syncProgress.setValue(SettingSharePreManager.getValue("sync progress", ""));
        this.isTvDevice.setValue(isTvDevice);
        every.setValue(SettingSharePreManager.getValue("every", 0));
        freqDay.setValue(SettingSharePreManager.getValue("freq every day", 1));
        freqMin.setValue(SettingSharePreManager.getValue("freq every min", 1));
        startTime.setValue(SettingSharePreManager.getValue("freq start time", "00:00"));
        // The float limit is shown as text, so the default 100.0F becomes "100.0".
        usageLimit.setValue(SettingSharePreManager.getValue("usage limit", 100.0F).toString());

        // Both readers hit the database synchronously on the constructing thread.
        getLastCheckTime();
        getLastSyncTime();
    }

    /**
     * Picks which stored frequency applies to the current mode: every 0 returns freqMin, any other
     * position returns freqDay; for example, every=1 with freqDay=3 returns 3.
     */
    public int updateFreqValue() {
        if(every.getValue() == 0) {
            return freqMin.getValue();
        } else {
            return freqDay.getValue();
        }
    }

    /**
     * Reads only the first row of check type 0 and publishes its updateTime as is; no row gives an
     * empty string.
     */
    public void getLastCheckTime() {
        Cursor cursor = DatabaseHelper.getInstance().getPreloadCheckByType(0);
        String result = "";

        if(cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndexOrThrow("updateTime"));
        }
        lastCheckTime.setValue(result);
        cursor.close();
    }

    /**
     * Collects the syncTime of check types 2 through 6 into slots 0 to 4, keeps the latest, and
     * reformats it for the default locale.
     */
    public void getLastSyncTime() {
        Date[] resultArray = new Date[5];
        // Parsing with Locale.US keeps stored digits readable whatever the device locale, while
        // output follows the user's locale.
        SimpleDateFormat formatIn =new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        SimpleDateFormat formatOut = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        for(int i=2; i<7; i++) {
            Cursor cursor = DatabaseHelper.getInstance().getPreloadCheckByType(i);
            if(cursor.moveToFirst()) {
                String syncTimeResult = cursor.getString(cursor.getColumnIndexOrThrow("syncTime"));
                if(syncTimeResult != null) {
                    try {
                        // A missing row, a null column or an unparseable value leaves that slot
                        // null, which findLatestDate skips.
                        resultArray[i-2] = formatIn.parse(syncTimeResult);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        }

        Date latestDate = findLatestDate(resultArray);
        String result = "";
        // When no type has a usable time, an empty string is published.
        if(latestDate != null) {
            result = formatOut.format(latestDate);
        }
        lastSyncTime.setValue(result);

    }

    /**
     * Returns the greatest non-null date, or null when the array is null, empty or all null; for
     * [null, a, null, b, null] with b after a, the leading null is replaced by a and then b wins.
     */
    private static Date findLatestDate(Date[] dates) {
        if (dates == null || dates.length == 0) {
            return null;
        }

        Date latestDate = dates[0];

        for (int i = 1; i < dates.length; i++) {
            // A null current latest is replaced by the next element even if that is also null, so
            // nulls before the first real date are carried until one appears.
            if (latestDate == null || (dates[i] != null && dates[i].after(latestDate))) {
                latestDate = dates[i];
            }
        }

        return latestDate;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the single-thread executor from accepting further tasks once the ViewModel is
        // cleared.
        executorService.shutdown();
    }

    /**
     * The saveSetting overloads write straight to preferences and leave the LiveData untouched;
     * the matching setter must also be called for observers to see the change.
     */
    public void saveSetting(String key, int value) {
        SettingSharePreManager.write(key, value);
    }

    public void saveSetting(String key, float value) {
        SettingSharePreManager.write(key, value);
    }
    public void saveSetting(String key, boolean value) {
        SettingSharePreManager.write(key, value);
    }
    public void saveSetting(String key, String value) {
        SettingSharePreManager.write(key, value);
    }


    public void setSyncPreloadMode(boolean mode) {
        syncPreloadMode.setValue(mode);
    }

    public void setMaxCapacityLimit(boolean maxCapacityLimit) {
        this.maxCapacityLimit.setValue(maxCapacityLimit);
    }

    public void setIsApplicable(boolean isApplicable) {
        this.isApplicable.setValue(isApplicable);
    }

    public void setContentConfig(int position) {
        this.contentConfig.setValue(position);
    }

    public void setStartTime(String startTime) {
        this.startTime.setValue(startTime);
    }

    public void setFreqMin(int freqMin) {
        this.freqMin.setValue(freqMin);
    }

    public void setFreqDay(int freqDay) {
        this.freqDay.setValue(freqDay);
    }


    public void setSyncProgress(String progress) {
        syncProgress.setValue(progress);
    }
    public void setUsageLimit(String limit) { usageLimit.setValue(limit); }
    public void setLastSyncTime(String time) {
        lastSyncTime.setValue(time);
    }
    public void setLastCheckTime(String time) {
        lastCheckTime.setValue(time);
    }
    public void setEveryPosition(int position) {
        every.setValue(position);
    }


    /**
     * The underscore-prefixed accessors hand out read-only LiveData views so observers cannot
     * change the state.
     */
    public LiveData<Boolean> _syncPreloadMode() {
        return syncPreloadMode;
    }
    public LiveData<Boolean> _maxCapacityLimit() {return maxCapacityLimit;}
    public LiveData<Boolean> _isApplicable() {return isApplicable;}
    public LiveData<Integer> _every() { return every;}
    public LiveData<Integer> _freqDay() { return freqDay;}
    public LiveData<Integer> _freqMin() { return freqMin;}
    public LiveData<Integer> _contentConfig() { return contentConfig;}
    public LiveData<String> _syncProgress() {
        return syncProgress;
    }
    public LiveData<String> _lastCheckTime() {
        return lastCheckTime;
    }
    public LiveData<String> _lastSyncTime() {
        return lastSyncTime;
    }

    public LiveData<String> _startTime() {return startTime;}
}
