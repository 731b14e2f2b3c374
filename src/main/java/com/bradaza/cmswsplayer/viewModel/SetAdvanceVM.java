/*
 * Backs the advanced settings screen: the constructor copies saved settings from
 * SettingSharePreManager into LiveData, fills storage usage figures from MyStorageManager, and
 * decides whether the playlist button applies. The setters change only the observed values, and
 * the saveSetting overloads persist values separately, so the caller keeps the two in step. The
 * media file list is the shared fileArray, wrapped by files; index 0 always holds an empty
 * FileData placeholder, so file loops start at 1 and the shown count is size minus one. A
 * single-thread executor lives for the ViewModel's lifetime and is shut down in onCleared.
 */
package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.FileData;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.MyStorageManager;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 將邏輯從Activity中分離出來的ViewModel 多半邏輯(SetAdvance)與裝置相關的內容的儲存與
 * 顯示狀態
 */
public class SetAdvanceVM extends AndroidViewModel {

    /**
     * True only when play model is 1 and the stored set info row 1 has the group "playlist".
     */
    private final MutableLiveData<Boolean> isPlaylistSelected = new MutableLiveData<>(false);

    /**
     * Holds the same list instance as fileArray, so in-place changes to fileArray are what
     * observers read on their next access.
     */
    private final MutableLiveData<ArrayList<FileData>> files;
    private final ArrayList<FileData> fileArray;
    private final MutableLiveData<Integer> playModel = new MutableLiveData<>();
    private final MutableLiveData<Integer> display = new MutableLiveData<>();
    private final MutableLiveData<Boolean> autoLunch = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isTvDevice = new MutableLiveData<>();
    private final MutableLiveData<Boolean> defaultContent = new MutableLiveData<>();

    private final MutableLiveData<Integer> defaultContentPosition = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> browserPosition = new MutableLiveData<>(0);

    private final MutableLiveData<String> fileCount = new MutableLiveData<>();

    private final MutableLiveData<Integer> progress = new MutableLiveData<>();
    private final MutableLiveData<Integer> secondProgress = new MutableLiveData<>();

    private final MutableLiveData<Float> systemPercentage = new MutableLiveData<>(0F);
    private final MutableLiveData<Float> mediaFilePercentage = new MutableLiveData<>(0F);
    private final MutableLiveData<Float> preloadFilePercentage = new MutableLiveData<>(0F);
    /**
     * Starts at 100 and keeps that value until getSpace overwrites it in the constructor.
     */
    private final MutableLiveData<Float> maxCapacityPercentage = new MutableLiveData<>(100F);

    private final MutableLiveData<String> totalSize = new MutableLiveData<>();
    private final MutableLiveData<Long> totalSpace = new MutableLiveData<>();
    private final MutableLiveData<String> usedSize = new MutableLiveData<>();
    private final MutableLiveData<Long> usedSpace = new MutableLiveData<>();
    private final MutableLiveData<String> systemSize = new MutableLiveData<>();
    private final MutableLiveData<String> mediaFileSize = new MutableLiveData<>();
    private final MutableLiveData<String> preloadFileSize = new MutableLiveData<>();
    private final MutableLiveData<String> maxCapacitySize = new MutableLiveData<>();

    private final MutableLiveData<Boolean> syncPreloadMode = new MutableLiveData<>(false);

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();


    public SetAdvanceVM(@NonNull Application application, boolean isTV) {
        super(application);
        fileArray = new ArrayList<>();
        files = new MutableLiveData<>(fileArray);
        playModel.setValue(SettingSharePreManager.getValue("play model", 0));
        display.setValue(SettingSharePreManager.getValue("display", 0));
        autoLunch.setValue(SettingSharePreManager.getValue("auto launch", false));
        defaultContent.setValue(SettingSharePreManager.getValue("default content", true));
        syncPreloadMode.setValue(SettingSharePreManager.getValue("sync preload mode", false));
        isTvDevice.setValue(isTV);
        // Order matters: playModel is set above before updateIsPlaylistSelected reads it, and
        // getSpace fills the storage values before any observer attaches.
        getSpace();
        updateIsPlaylistSelected();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the executor from taking new tasks once the ViewModel is destroyed.
        executorService.shutdown();
    }

    public void getSpace() {
        MyStorageManager myStorageManager = new MyStorageManager(getApplication());

        // Each share is a percentage of total space; the float cast makes the division fractional,
        // e.g. 8 GB used of 32 GB gives 25.0.
        float system = (float) myStorageManager.getSystemUseSpace() / myStorageManager.getTotalSpace() * 100;
        float media = (float) myStorageManager.getMediaUseSpace() / myStorageManager.getTotalSpace() * 100;
        float preload = (float) myStorageManager.getPreloadUseSpace() / myStorageManager.getTotalSpace() * 100;
        float max = (float) myStorageManager.getMaxCapacitySpace() / myStorageManager.getTotalSpace();

        systemPercentage.setValue(system);
        mediaFilePercentage.setValue(media);
        preloadFilePercentage.setValue(preload);
        maxCapacityPercentage.setValue(max);

        // Raw byte totals are published next to their formatted strings for callers that compute
        // with them.
        totalSpace.setValue(myStorageManager.getTotalSpace());
        usedSpace.setValue(myStorageManager.getUsedSpace());

        totalSize.setValue(myStorageManager.getFormatTotalSpace());
        usedSize.setValue(myStorageManager.getFormatUsedSpace());

        systemSize.setValue(myStorageManager.getFormatSystemUseSpace());
        mediaFileSize.setValue(myStorageManager.getFormatMediaUseSpace());
        preloadFileSize.setValue(myStorageManager.getFormatPreloadUseSpace());
        maxCapacitySize.setValue(myStorageManager.getFormatMaxCapacitySpace());
    }

    public void setDefaultContentPosition(int position) {
        defaultContentPosition.setValue(position);
    }

    public void setBrowserPosition(int position) {
        browserPosition.setValue(position);
    }

    /**
     * 設定目前顯示數值
     *
     * @param position int position
     */
    public void setDisplayPosition(int position) {
        // Updates only the observed value; saving it goes through saveSetting with the matching
        // key.
        display.setValue(position);
    }

    /**
     * 設定開機自動啟動app
     *
     * @param isAutoStart auto start app
     */
    public void setAutoLunch(boolean isAutoStart) {
        autoLunch.setValue(isAutoStart);
    }


    /**
     * 設定是否使用預設待機影片
     *
     * @param isNeedDefaultContent 影片
     */
    public void setDefaultContent(boolean isNeedDefaultContent) {
        defaultContent.setValue(isNeedDefaultContent);
    }

    /**
     * 設定播放時是否開啟同步功能
     *
     * @param isSyncModeEnable sync mode
     */
    public void setSyncPreloadMode(boolean isSyncModeEnable) {
        syncPreloadMode.setValue(isSyncModeEnable);
    }

    /**
     * 清除全部檔案
     */
    public void deleteAllFile() {
        // After the database is cleared the list is rebuilt, leaving only the placeholder and a
        // count of 0.
        DatabaseHelper.getInstance().deleteAllFile();
        updateMediaFileRV();
    }

    /**
     * 取得本地哉與相關資訊
     */
    public void updateMediaFileRV() {
        // Rebuilt in place rather than replaced, since files wraps this same list.
        fileArray.clear();
        // The placeholder at index 0 is what checkFilesExists skips and deleteFile subtracts from
        // the count.
        fileArray.add(new FileData());
        final Cursor cursor = DatabaseHelper.getInstance().getMediaFile();
        if (cursor.moveToFirst()) {
            do {
                FileData item = new FileData();
                item.setFilename(cursor.getString(cursor.getColumnIndexOrThrow("filename")));
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                item.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                item.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                fileArray.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Posting the same instance still notifies observers of the rebuilt contents.
        files.setValue(fileArray);
        // The count comes from the cursor's rows, which exclude the placeholder, e.g. 3 rows shows
        // "3 " followed by the label string.
        fileCount.setValue(cursor.getCount() + " " + getApplication().getString(R.string.SETTING_STRING21));
    }

    /**
     * 檢查目前路徑下的檔案是否存在 不存在則將其從資料庫中移除
     */
    public void checkFilesExists() {
        // Starts at 1 to skip the placeholder; the size is re-read on every pass because
        // deleteFile shrinks the list.
        for (int i = 1; i < fileArray.size(); i++) {
            // A path is first checked as a file; when no file exists it is tried as a content URI
            // through the ContentResolver.
            File file = new File(fileArray.get(i).getPath());
            if (!file.exists()) {
                Uri path = Uri.parse(fileArray.get(i).getPath());
                try {
                    Cursor cursor = getApplication().getContentResolver().query(path, null, null, null, null);
                    // A query that returns at least one row counts as present; a null or empty
                    // cursor means the entry is removed.
                    if (cursor != null && cursor.moveToFirst()) {
                        cursor.close();
                    } else {
                        deleteFile(i);
                        // Removal shifts the next entry into slot i, so i steps back to check it;
                        // without this it would be skipped, e.g. removing index 2 of 5 moves old
                        // index 3 to 2.
                        i--;
                    }
                } catch (Exception e) {
                    Debug.log("Exception: " + e.getMessage());
                    deleteFile(i);
                    i--;
                }
            }
        }
    }

    /**
     * 刪除本機的指定文件 for管理列表
     *
     * @param position the item index
     */
    public void deleteFile(int position) {
        // Position indexes fileArray including the placeholder, so real files start at 1; the
        // count shown is size minus one for the same reason.
        DatabaseHelper.getInstance().deleteMediaFile(fileArray.get(position).getId());
        fileArray.remove(position);
        fileCount.setValue(fileArray.size() - 1 + " " + getApplication().getString(R.string.SETTING_STRING21));
    }

    /**
     * 更新目前的模式
     */
    public void updatePlayModel() {
        // Re-reads the saved value, so a change saved elsewhere shows up here.
        playModel.setValue(SettingSharePreManager.getValue("play model", 0));
    }

    /**
     * 檢查本地資料庫裡是否有playlist 有則開啟playlist modify按鈕 反之則關閉
     */
    public void updateIsPlaylistSelected() {
        // Unboxed directly; playModel is always set in the constructor from settings with default
        // 0.
        switch (_playModel().getValue()) {
            case 1: {
                // Only set info row 1 is consulted; when no row exists the button state is false.
                final Cursor cursor = DatabaseHelper.getInstance().getSetInfo(1);
                if (cursor.moveToFirst()) {
                    String group = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                    isPlaylistSelected.setValue(group.equals("playlist"));
                } else {
                    isPlaylistSelected.setValue(false);
                }
                break;
            }
            default:
                isPlaylistSelected.setValue(false);
        }
    }

    /**
     * 儲存設定(Integer)
     */
    public void saveSetting(String key, int value) {
        // The saveSetting overloads write only to settings and leave the LiveData fields
        // untouched.
        SettingSharePreManager.write(key, value);
    }

    /**
     * 儲存設定(Boolean)
     */
    public void saveSetting(String key, boolean value) {
        SettingSharePreManager.write(key, value);
    }

    /**
     * 儲存設定(String)
     */
    public void saveSetting(String key, String value) {
        SettingSharePreManager.write(key, value);
    }

    /**
     * 儲存設定(Long)
     */
    public void saveSetting(String key, long value) {
        SettingSharePreManager.write(key, value);
    }


    public LiveData<ArrayList<FileData>> _files() {
        return files;
    }

    public LiveData<Integer> _playModel() {
        return playModel;
    }

    public LiveData<Integer> _display() {
        return display;
    }

    public LiveData<Boolean> _autoLunch() {
        return autoLunch;
    }

    public LiveData<Boolean> _isTvDevice() {
        return isTvDevice;
    }

    public LiveData<Boolean> _syncPreloadMode() {
        return syncPreloadMode;
    }

    public LiveData<Boolean> _isPlaylistSelected() {
        return isPlaylistSelected;
    }

    public LiveData<Boolean> _defaultContent() {
        return defaultContent;
    }

    public LiveData<Integer> _browserPosition() {
        return browserPosition;
    }

    public LiveData<Integer> _defaultContentPosition() {
        return defaultContentPosition;
    }

    public LiveData<String> _fileCount() {
        return fileCount;
    }

    public LiveData<Integer> _progress() {
        // These getters log the current value on each call before returning the LiveData.
        Debug.log("progress: " + progress.getValue());
        return progress;
    }

    public LiveData<Integer> _secondProgress() {
        Debug.log("secondProgress: " + secondProgress.getValue());
        return secondProgress;
    }

    public LiveData<Float> _systemPercentage() {
        Debug.log("secondProgress: " + systemPercentage.getValue());
        return systemPercentage;
    }

    public LiveData<Float> _mediaFilePercentage() {
        Debug.log("secondProgress: " + mediaFilePercentage.getValue());
        return mediaFilePercentage;
    }

    public LiveData<Float> _preloadFilePercentage() {
        Debug.log("secondProgress: " + preloadFilePercentage.getValue());
        return preloadFilePercentage;
    }

    public LiveData<String> _totalSize() {
        return totalSize;
    }

    public LiveData<Long> _totalSpace() {
        return totalSpace;
    }

    public LiveData<String> _usedSize() {
        return usedSize;
    }

    public LiveData<Long> _usedSpace() {
        return usedSpace;
    }

    public LiveData<String> _systemSize() {
        return systemSize;
    }

    public LiveData<String> _mediaFileSize() {
        return mediaFileSize;
    }

    public LiveData<String> _preloadFileSize() {
        return preloadFileSize;
    }

    public LiveData<String> _maxCapacitySize() {
        return maxCapacitySize;
    }

    public LiveData<Float> _maxCapacityPercentage() {
        return maxCapacityPercentage;
    }
}
