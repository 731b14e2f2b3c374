/*
 * Runs a foreground Android service that copies preload files from a content server into
 * app-internal storage, one content type at a time for types 0 through 6. onStartCommand reads the
 * server settings from the database, checks the network and hands one DownloadTask to a
 * single-thread executor. For each type, the task asks the server for its Last-Modified header and
 * compares it with the preload_check table. When the value differs, it diffs the server file list
 * against the preload_file table, deletes stale files and downloads new ones. Progress and error
 * codes flow through updateProgress to the notification, a shared preference and an in-package
 * broadcast.
 */
package com.bradaza.cmswsplayer.apiService;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.activity.PlayBackActivity;
import com.bradaza.cmswsplayer.data.CwsRespData;
import com.bradaza.cmswsplayer.data.PreloadFileData;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.AppLifecycleCallback;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.MyStorageManager;
import com.bradaza.cmswsplayer.tools.NetWorkManager;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloadDownloadService extends Service {

    /**
     * Action of the broadcast that updateProgress sends. Its EXTRA_PROGRESS int is either a 0–100
     * percentage or one of the negative ERR_ codes below.
     */
    public final static String ACTION_PROGRESS_UPDATE = "preload download progress";
    public final static String EXTRA_PROGRESS = "progress";
    /**
     * The negative codes share the progress channel with percentages, so receivers tell errors
     * from progress by sign. updateProgress treats all six alike: it fills the bar and shows the
     * same failure text.
     */
    public final static int ERR_STOP_SERVICE = -1;
    public final static int ERR_DATA_SETTING = -2;
    public final static int ERR_INVALID_GROUP = -3;
    public final static int ERR_INVALID_TYPE = -4;
    public final static int ERR_INVALID_ACCOUNT = -5;
    public final static int ERR_MAX_ALLOW_COUNT = -6;
    /**
     * Server settings copied from the database by updateSetInfo. They are set from onStartCommand
     * on the main thread, as LiveData.setValue requires, and the worker only reads them with
     * getValue. A protocol of 0 selects http; any other value selects https.
     */
    private final MutableLiveData<Integer> protocol = new MutableLiveData<>(0);
    private final MutableLiveData<String> ip = new MutableLiveData<>("");
    private final MutableLiveData<String> username = new MutableLiveData<>("");
    private final MutableLiveData<String> password = new MutableLiveData<>("");
    private final MutableLiveData<String> group = new MutableLiveData<>("");
    private final MutableLiveData<String> hostname = new MutableLiveData<>("");
    /**
     * Created afresh for each start that passes the settings and network checks.
     * isDownloadTaskRunning and stopDownloadTask both consult it.
     */
    private DownloadTask downloadTask;
    private ExecutorService executorService;
    private static final int PROGRESS_MAX = 100;
    /**
     * Kept so updateProgress can change the progress bar and re-post the same notification under
     * id 1001. It stays null until onStartCommand builds it.
     */
    private Notification.Builder notification;
    private final IBinder binder = new PreloadDownloadBinder();

    /**
     * Reads the task's volatile isRunning flag, which run sets on entry and clears just before
     * closing the service. Returns false when no task has been created yet.
     */
    public boolean isDownloadTaskRunning() {
        return (downloadTask != null) && (downloadTask.isRunning);
    }

    /**
     * Expects onStartCommand to have created a task. Posts ERR_STOP_SERVICE and raises shouldStop.
     * The worker sees the flag only at its next check between requests or files, not in the middle
     * of a file download.
     */
    public void stopDownloadTask() {
        downloadTask.stopDownloadTask(ERR_STOP_SERVICE);
    }

    /**
     * Cached answer from the self-binding in onCreate; onStartCommand skips building a new task
     * while it is true. It is refreshed only when the connection callback arrives, which happens
     * asynchronously after bindService returns.
     */
    private boolean isDownloadTaskRunning = false;
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is local, so the cast yields this same service instance. The answer is
            // read once and the connection is dropped right away, so the auto-create binding stops
            // holding the service.
            PreloadDownloadService locationService = ((PreloadDownloadBinder) service).getService();
            isDownloadTaskRunning = locationService.isDownloadTaskRunning();
            unbindService(serviceConnection);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isDownloadTaskRunning = false;
        }
    };

    /**
     * Local binder that hands clients the service object, so they can call isDownloadTaskRunning
     * and stopDownloadTask directly.
     */
    public class PreloadDownloadBinder extends Binder {
        public PreloadDownloadService getService() {
            return PreloadDownloadService.this;
        }
    }

    /**
     * Every client, including the self-binding made in onCreate, receives the same binder object.
     */
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Prepares the single worker thread and the shared preference and database helpers that
     * onStartCommand and the task rely on. It then binds to itself to learn whether a task is
     * already running.
     */
    public void onCreate() {
        super.onCreate();
        Debug.log("download service onCreate");
        //  初始化線程池
        executorService = Executors.newSingleThreadExecutor();

        //  準備 SharePreferenceManager
        SettingSharePreManager.init(getApplicationContext());

        //  準備 DatabaseHelper
        DatabaseHelper.init(getApplicationContext());

        //  在 onCreate 中bind 自己, 檢查是否有 task 正在執行 (isDownloadTaskRunning)
        bindService(new Intent(this, PreloadDownloadService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Each start command, while no task is known to run, posts the foreground notification. It
     * then either stops the service for missing settings or no network, or queues a new
     * DownloadTask. START_STICKY asks the system to recreate the service if it is killed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        Debug.log("download service onStartCommand");
        if (!this.isDownloadTaskRunning) {
            //  Create the Foreground Service
            String channelId = "Foreground Service ID";
            // The same string serves as both the channel id and the user-visible channel name. Low
            // importance keeps the progress notification silent.
            NotificationChannel channel = new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_LOW);

            getSystemService(NotificationManager.class).createNotificationChannel(channel);

            notification = new Notification.Builder(this, channelId)
                    .setContentTitle(getString(R.string.PRELOAD_STRING1))   // 內容標題
                    .setContentText(getString(R.string.PRELOAD_STRING27))   // 內容敘述
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setProgress(PROGRESS_MAX, 0, false);

            // The id 1001 is the one updateProgress reuses, so later progress replaces this
            // notification rather than adding another.
            startForeground(1001, notification.build());

            //  檢查 DB 裡面是否有 server info
            if (!updateSetInfo()) {
                //  沒有 => 關閉 service
                updateProgress(ERR_STOP_SERVICE);

                // updateProgress has already posted ERR_STOP_SERVICE, so listeners learn the sync
                // ended before the service stops itself.
                closeService();
            } else {
                //  Check network status.
                if (!NetWorkManager.getInstance().deviceNetWorkStatus()) {
                    updateProgress(ERR_STOP_SERVICE);

                    //  顯示 Toast (無網路)
                    showToast(getString(R.string.DIALOG_STRING5));

                    closeService();
                } else {
                    // The single-thread executor runs tasks one at a time, so any task queued
                    // after this one waits until it finishes.
                    downloadTask = new DownloadTask();
                    executorService.execute(downloadTask);
                }
            }
        }

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();
        Debug.log("download service onDestroy");
        // Release the thread pool.
        if ((executorService != null) && !executorService.isShutdown()) {
            // shutdown lets an already queued or running DownloadTask finish; it does not
            // interrupt it.
            executorService.shutdown();
        }
    }

    /**
     * Removes the notification together with the foreground state, then stops the service. It is
     * called from the main thread on failed starts and from the worker at the end of run.
     */
    private void closeService() {
        stopForeground(Service.STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    /**
     * Maps one value to the notification, a preference and a broadcast. For example, 42 sets the
     * bar to 42/100 and stores PRELOAD_STRING22 formatted with 42. 100 stores the plain text
     * "100%". Any ERR_ code fills the bar and stores PRELOAD_STRING30. It is called from both the
     * main thread and the worker.
     */
    private void updateProgress(int progress) {
        String strProgress;

        switch (progress) {
            case ERR_MAX_ALLOW_COUNT:
            case ERR_INVALID_ACCOUNT:
            case ERR_INVALID_TYPE:
            case ERR_INVALID_GROUP:
            case ERR_DATA_SETTING:
            case ERR_STOP_SERVICE:
                //  中斷 Notification progress 更新 (0, max)
                notification.setProgress(PROGRESS_MAX, PROGRESS_MAX, false);
                strProgress = getString(R.string.PRELOAD_STRING30);
                break;
            default:
                //  更新 Notification progress
                notification.setProgress(PROGRESS_MAX, progress, false);
                strProgress = String.format(getString(R.string.PRELOAD_STRING22), progress);
                if (progress == 100) {
                    //  ex. 100%
                    strProgress = progress + "%";
                }
                break;
        }
        // Re-posting under the same id updates the existing foreground notification in place.
        startForeground(1001, notification.build());

        //  更新 sync progress
        //  寫入 SharedPreferences (sync progress)
        SettingSharePreManager.write("sync progress", strProgress);

        //  發送 broadcast (preload progress)
        Intent broadcastIntent = new Intent(ACTION_PROGRESS_UPDATE);
        // setPackage limits delivery to receivers inside this app.
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra(EXTRA_PROGRESS, progress);
        // Receivers get the raw int, so they see the ERR_ codes exactly as passed in, not the text
        // stored in the preference.
        sendBroadcast(broadcastIntent);
    }

    /**
     * Loads the settings row returned by getSetInfo(0) into the LiveData fields and returns true,
     * or returns false when the cursor is empty. The stored password column is decrypted with Aes
     * before use, and the cursor is closed on both paths.
     */
    private boolean updateSetInfo() {
        Cursor cursor = DatabaseHelper.getInstance().getSetInfo(0);
        if (cursor.moveToFirst()) {
            protocol.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("protocol")));
            ip.setValue(cursor.getString(cursor.getColumnIndexOrThrow("ip")));
            username.setValue(cursor.getString(cursor.getColumnIndexOrThrow("username")));
            String encryptionKey = "YOUR_AES_KEY_16B";
            String decrypt = Aes.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("password")), encryptionKey);
            password.setValue(decrypt);
            group.setValue(cursor.getString(cursor.getColumnIndexOrThrow("group_")));
            hostname.setValue(cursor.getString(cursor.getColumnIndexOrThrow("hostname")));
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Shows a toast only when the app is in the foreground and PlayBackActivity is not on top. The
     * toast is posted to the main looper because callers include the worker thread.
     */
    private void showToast(final String message) {
        //  PlayBackActivity 不在最上層且 App 在前景時才顯示
        if (!isActivityVisible(PlayBackActivity.class)) {
            if (AppLifecycleCallback.isAppInForeground()) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show());
            }
        }
    }

    /**
     * Compares the class name of the top activity in the most recent task with the given class. An
     * empty task list counts as not visible.
     */
    private boolean isActivityVisible(Class<?> activityClass) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (!runningTasks.isEmpty()) {
            //  目前最上層的 Activity 判斷是否等同 activityClass
            return runningTasks.get(0).topActivity.getClassName().equals(activityClass.getName());
        }
        return false;
    }

    /**
     * Runnable that performs one full sync on the executor thread. shouldStop and isRunning are
     * volatile because the main thread, binder clients and repository callbacks set or read them
     * while the worker runs.
     */
    private class DownloadTask implements Runnable {
        private volatile boolean shouldStop = false;
        private volatile boolean isRunning = false;

        /**
         * Publishes the error code first, then raises the flag. The worker returns at its next
         * shouldStop check, and run then posts ERR_STOP_SERVICE as the final value.
         */
        private void stopDownloadTask(int error) {
            updateProgress(error);
            shouldStop = true;
        }

        @Override
        public void run() {
            isRunning = true;
            //  檢查 SharedPreferences 的 play model
            try {
                // Sync only runs when the "play model" preference is 0. Otherwise the task ends at
                // once and closes the service.
                if (SettingSharePreManager.getValue("play model", 0) == 0) {
                    startSyncPreload();
                }
            } catch (IOException ex) {
                Debug.log("SyncPreload IOException: " + ex.getMessage());
            }

            // Any stop, whether from an error code or from stopDownloadTask, ends with
            // ERR_STOP_SERVICE as the last reported value.
            if (shouldStop) {
                updateProgress(ERR_STOP_SERVICE);
            }

            isRunning = false;
            // isRunning is cleared before closeService, so a client checking during shutdown sees
            // the task as finished.
            closeService();
        }

        /**
         * Walks types 0 through 6. If the server's Last-Modified matches preload_check, only the
         * update time changes. If it differs, the server list is diffed against preload_file and
         * applied. If the type has no preload_check row, every listed file is downloaded and a row
         * is inserted. Returns early, without the final 100%, whenever shouldStop is raised.
         */
        private void startSyncPreload() throws IOException {
            Debug.log("startSyncPreload");
            updateProgress(0);

            // One timestamp serves the whole run, so every preload_check row written in it carries
            // the same update and sync time.
            String syncTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));

            if (!shouldStop) {
                // The bound 7 is also the divisor in the progress formulas. With integer division,
                // the per-type progress after types 0 to 6 is 14, 28, 42, 57, 71, 85 and 100.
                for (int cntType = 0; cntType < 7; cntType++) {
                    //  Create a loop to total the type numbers, and include them in the request parameters.
                    //  get last modified for OKHttp request
                    String serverLastModified = getPreloadLastModified(cntType);

                    // A failed header request raises shouldStop and leaves an empty string. This
                    // return keeps that string from being compared with or written into
                    // preload_check.
                    if (shouldStop) {
                        return;
                    }

                    //  Make sure if the type already existed
                    //  if yes: 確認 Last-Modified 是否相同
                    //  if no: 至 CWS 取得 list，再下載指定檔案 至 internal storage
                    //  check preload_check Table 是否有該 type record
                    Cursor preloadCheck = DatabaseHelper.getInstance().getPreloadCheckByType(cntType);
                    // Objects.equals also counts two nulls as equal, so a missing header on both
                    // sides is treated as unchanged.
                    if (preloadCheck.moveToFirst()) {
                        String lastModified = preloadCheck.getString(preloadCheck.getColumnIndexOrThrow("lastModified"));
                        preloadCheck.close();
                        if (Objects.equals(serverLastModified, lastModified)) {
                            //  update time
                            String tag = "type = " + cntType + ", Last-Modified doesn't change, update DB time";
                            Debug.log(tag);
                            //  更新 preload_check (updateTime)
                            DatabaseHelper.getInstance().editPreloadCheckUpdateTime(syncTime, cntType);
                        } else {
                            // The list comes from the server. An error code or a failed call
                            // leaves it empty and raises shouldStop, which the next check catches.
                            List<PreloadFileData> newPreloadFiles = getPreloadFileList(cntType);
                            if (shouldStop) {
                                return;
                            }
                            /**
                             *  1. check preload_file Table 是否有 preload file。 否 => 下載全部檔案
                             *                                                 是 => 比較 list item 的屬性。 相同 => 不下載, 不同 => 刪除/下載差異檔案。
                             *  2. 下載 preload file 至 internal storage
                             *  3. 更新 preload_check (updateTime, lastModified, lastSyncTime)
                             **/
                            Cursor cursor = DatabaseHelper.getInstance().getPreloadFileByType(cntType);
                            // When preload_file already has rows for this type, only the
                            // differences are applied. If both lists hold the same entries nothing
                            // is downloaded, yet preload_check still receives the new
                            // Last-Modified below.
                            if (cursor.moveToFirst()) {
                                //  -------- preload_file table --------
                                List<PreloadFileData> itemListshow = new ArrayList<>();
                                //  Traverse all DB records and add them to the list
                                do {
                                    PreloadFileData preloadFileData = new PreloadFileData();
                                    preloadFileData.setFile(cursor.getString(cursor.getColumnIndexOrThrow("file")));
                                    preloadFileData.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
                                    preloadFileData.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                                    itemListshow.add(preloadFileData);
                                } while (cursor.moveToNext());
                                cursor.close();

                                if (!isListTheSame(newPreloadFiles, itemListshow)) {
                                    //  找出要刪除的檔案
                                    /** The function can compare items between lists to identify items
                                     * that need deleting (itemListshow), and those that are new.
                                     * These comparisons involve the properties: file (path),
                                     * size (bytes), and updated time (unix).
                                     **/
                                    List<PreloadFileData> filesToDelete = new ArrayList<>(itemListshow);

                                    // Drops from the copy each DB entry that the server list holds
                                    // with equal file, time and size; i-- re-examines the slot the
                                    // removal shifted into. An entry whose size or time changed
                                    // stays here and also lands in filesToAdd. For example, DB
                                    // a(10,1) against server a(12,2) deletes a and then downloads
                                    // it again.
                                    for (int i = 0; i < filesToDelete.size(); i++) {
                                        for (int j = 0; j < newPreloadFiles.size(); j++) {
                                            if (filesToDelete.get(i).getFile().equals(newPreloadFiles.get(j).getFile()) &&
                                                    filesToDelete.get(i).getTime() == newPreloadFiles.get(j).getTime() &&
                                                    filesToDelete.get(i).getSize() == newPreloadFiles.get(j).getSize()) {
                                                filesToDelete.remove(i);
                                                i--;
                                                break;
                                            }
                                        }
                                    }

                                    StringBuilder deleteFileNames = new StringBuilder();
                                    for (PreloadFileData data : filesToDelete) {
                                        deleteFileNames.append(data.getFile()).append("\n");
                                    }

                                    Debug.log("type = " + cntType + ", delete redundant files: " + deleteFileNames);

                                    //  刪除 preload file & preload_file record
                                    for (PreloadFileData data : filesToDelete) {
                                        //  刪除 preload file (delete preload file from internal storage)
                                        deletePreloadFileFromInternalStorage(PreloadDownloadService.this.getApplication(), data.getFile());

                                        //  刪除 DB record (preload_file)
                                        try {
                                            // A failed record delete is logged and the loop moves
                                            // on to the next file.
                                            DatabaseHelper.getInstance().deletePreloadFile(cntType, data.getFile());
                                        } catch (Exception ex) {
                                            Debug.log("exception: " + ex.getMessage());
                                        }
                                    }

                                    //  找出要新增的檔案
                                    List<PreloadFileData> filesToAdd = new ArrayList<>(newPreloadFiles);

                                    // Mirror of the loop above: it keeps only server entries with
                                    // no exact match in the DB list, so unchanged files are not
                                    // fetched again.
                                    for (int i = 0; i < filesToAdd.size(); i++) {
                                        for (int j = 0; j < itemListshow.size(); j++) {
                                            if (filesToAdd.get(i).getFile().equals(itemListshow.get(j).getFile()) &&
                                                    filesToAdd.get(i).getTime() == itemListshow.get(j).getTime() &&
                                                    filesToAdd.get(i).getSize() == itemListshow.get(j).getSize()) {
                                                filesToAdd.remove(i);
                                                i--;
                                                break;
                                            }
                                        }
                                    }

                                    StringBuilder fileNames = new StringBuilder();
                                    for (PreloadFileData data : filesToAdd) {
                                        fileNames.append(data.getFile()).append("\n");
                                    }

                                    Debug.log("type = " + cntType + ", add new files: " + fileNames);

                                    //  -------- 下載檔案 --------
                                    if (!isDownloadingFiles(filesToAdd, cntType)) {
                                        // A stopped or failed download leaves preload_check
                                        // untouched, so the next run again sees Last-Modified as
                                        // changed and retries this type. Files already written and
                                        // inserted stay in place.
                                        return;
                                    }
                                }
                            } else {
                                //  該 type 的檔案不在 DB 中
                                //  記錄檔名
                                cursor.close();

                                StringBuilder fileNames = new StringBuilder();
                                for (PreloadFileData data : newPreloadFiles) {
                                    fileNames.append(data.getFile()).append("\n");
                                }

                                Debug.log("type = " + cntType + ", add new files: " + fileNames);

                                //  下載檔案
                                if (!isDownloadingFiles(newPreloadFiles, cntType)) {
                                    return;
                                }
                            }
                            //  更新 preload_check
                            String tag = "type = " + cntType + ", Last-Modified change, update DB time, last sync time and Last-Modified";
                            // Reached only after every download for this type succeeded. The
                            // stored Last-Modified is updated here, and then the group JSON's
                            // update flag is toggled.
                            Debug.log(tag);
                            //  更新 preload_check (updateTime, lastModified, lastSyncTime)
                            DatabaseHelper.getInstance().editPreloadCheck(syncTime, serverLastModified, syncTime, cntType);

                            //  edit group.json
                            modifyGroupJson();
                        }
                    } else {
                        //  該 type 尚未有同步檔案紀錄，preload_check 新增資料
                        preloadCheck.close();
                        //  下載檔案
                        List<PreloadFileData> newPreloadFiles = getPreloadFileList(cntType);
                        // The list is empty and shouldStop is raised if the server call failed or
                        // returned an error code.
                        if (shouldStop) {
                            return;
                        }

                        //  記錄檔名
                        StringBuilder fileNames = new StringBuilder();
                        for (PreloadFileData data : newPreloadFiles) {
                            fileNames.append(data.getFile()).append("\n");
                        }

                        Debug.log("type = " + cntType + ", add new files: " + fileNames);

                        // On failure no preload_check row is inserted, so the next run handles
                        // this type again through this no-record branch.
                        if (!isDownloadingFiles(newPreloadFiles, cntType)) {
                            return;
                        }

                        //  更新 DB (preload_check)
                        //  新增 preload_check data
                        DatabaseHelper.getInstance().insertPreloadCheck(syncTime, serverLastModified, syncTime, cntType);
                    }
                    //  update progress: completed type number / total * 100
                    updateProgress((cntType + 1) * 100 / 7);

                    //  edit global.js
                    if (cntType == 0) {
                        // global.js is rewritten once per run, after type 0 has been handled,
                        // whichever branch that type took.
                        modifyGlobalJs();
                    }
                }
            }
            //  全部 updateProgress "100%"
            updateProgress(100);

            //  顯示 Toast (同步完成)
            showToast(getString(R.string.PRELOAD_STRING28));
        }

        /**
         * 下載 preload file 至 internal storage
         **/
        private boolean isDownloadingFiles(List<PreloadFileData> itemListDownload, int cntType) throws IOException {
            // Downloads each listed file in order and inserts its preload_file row only after the
            // write returns. Progress stays within the type's slice: type 2 at file index 3 of 10
            // gives 200/7 = 28 plus 300/7/10 = 4, so 32. Returns false on stop, low space or a
            // failed download, and true when the list is done, including an empty list.
            for (int j = 0; j < itemListDownload.size(); j++) {
                if (shouldStop) {
                    return false;
                }
                // Get preload info
                PreloadFileData itemData = itemListDownload.get(j);

                if (!isSpaceAvailable(itemData)) {
                    // Low space raises shouldStop directly rather than through stopDownloadTask,
                    // so no specific error code is posted. run reports ERR_STOP_SERVICE instead.
                    shouldStop = true;
                    //  顯示 Toast (空間不足)
                    showToast(getString(R.string.PRELOAD_STRING17));
                    return false;
                }

                //  下載檔案至 internal storage
                try {
                    savePreloadFileToInternalStorage(PreloadDownloadService.this.getApplication(), itemData.getFile());
                } catch (IOException ex) {
                    //  顯示 Toast (同步失敗)
                    showToast(getString(R.string.PRELOAD_STRING26));
                    // Posts ERR_DATA_SETTING and stops the run; the file that failed gets no
                    // preload_file row.
                    stopDownloadTask(ERR_DATA_SETTING);
                    return false;
                }

                //  增加至 preload_file TABLE
                DatabaseHelper.getInstance().insertPreloadFile(cntType, itemData.getFile(), itemData.getSize(), itemData.getTime());

                //  更新進度 progress = completed type number / total * 100 + completed file number / total * 100 / total type number
                updateProgress(cntType * 100 / 7 + j * 100 / 7 / itemListDownload.size());
            }
            return true;
        }

        /**
         * Keeps (100 − usage limit) percent of total storage in reserve. For example, a total of
         * 64000 with a limit of 80 reserves 12800; with 20000 available, 7200 remains, so a file
         * up to size 7200 fits. The default limit of 100 reserves nothing.
         */
        private boolean isSpaceAvailable(PreloadFileData itemData) {
            MyStorageManager myStorageManager = new MyStorageManager(PreloadDownloadService.this.getApplication());
            long totalStorage = myStorageManager.getTotalSpace();
            //  依 usage limit 計算需保留的空間
            long spaceLimit = (long) (totalStorage *
                    ((100.0f - SettingSharePreManager.getValue("usage limit", 100.0f)) / 100.0f));
            long freeSpace = myStorageManager.getAvailableSpace() - spaceLimit;
            if (freeSpace < 0) {
                return false;
            } else {
                //  比較 itemData.getSize() 的空間是否足夠
                return freeSpace >= itemData.getSize();
            }
        }

        /**
         * Order-insensitive comparison on file, size and time. The lists count as the same when
         * their sizes are equal and every list1 item has a match in list2.
         */
        private boolean isListTheSame(List<PreloadFileData> list1, List<PreloadFileData> list2) {
            //  preloadFileData property file, size, time
            if (list1.size() != list2.size()) {
                // 若兩個清單的大小不同则直接返回 false
                return false;
            }

            // 遍歷 list1 的每個 item，確認 list2 中是否有相同屬性的 item
            for (PreloadFileData data1 : list1) {
                boolean exist = false;
                for (PreloadFileData data2 : list2) {
                    if ((data1.getFile().equals(data2.getFile())) && (data1.getSize() == data2.getSize()) &&
                            (data1.getTime() == data2.getTime())) {
                        exist = true;
                        break;
                    }
                }
                // 若list1未找到對應的 item，則返回 false
                if (!exist) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Issues a GET to the content endpoint for the type and keeps only the Last-Modified
         * header. Returns an empty string when the network is down or the request throws, and null
         * when the response has no such header.
         */
        private String getPreloadLastModified(int cntType) {
            //  Response header (Last-Modified) value
            final String[] lastModified = {""};
            //  Check network status.
            if (NetWorkManager.getInstance().deviceNetWorkStatus()) {
                // protocol 0 selects http and any other value https. The type number goes in as
                // the last query parameter.
                String url = String.format("%s://%s/edgePlayer/content?user=%s&pass=%s&group=%s&type=%d",
                        (protocol.getValue() == 0) ? "http" : "https",
                        ip.getValue(),
                        username.getValue(),
                        password.getValue(),
                        group.getValue(),
                        cntType);
                try {
                    //  Use OkHttp to build the request
                    //  Make a request to the specified URL and capture the response header for "Last-Modified"
                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    OkHttpClient client = new OkHttpClient();

                    Response response = client.newCall(request).execute();
                    lastModified[0] = response.header("Last-Modified");
                    String tag = "getPreloadLastModified: type = " + cntType + ", Last-Modified = " + lastModified[0];
                    Debug.log(tag);
                } catch (IOException ex) {
                    //  IO Exception
                    Debug.log("error: " + ex.getMessage());

                    //  顯示 Toast (同步失敗)
                    showToast(getString(R.string.PRELOAD_STRING26));
                    // Any I/O failure on this request stops the whole run, posting
                    // ERR_DATA_SETTING.
                    stopDownloadTask(ERR_DATA_SETTING);
                }
            }
            return lastModified[0];
        }

        /**
         * Fills the list from the onSuccess callback of the repository's Single; callers read the
         * returned list and then check shouldStop, which the error branches raise. Codes 12 and 15
         * map to ERR_INVALID_GROUP, 19 to ERR_INVALID_ACCOUNT, 20 to ERR_INVALID_TYPE and 21 to
         * ERR_MAX_ALLOW_COUNT. Any other non-zero code leaves the list empty without stopping.
         */
        private List<PreloadFileData> getPreloadFileList(int cntType) {
            List<PreloadFileData> preloadList = new ArrayList<>();
            //  Check network status.
            if (NetWorkManager.getInstance().deviceNetWorkStatus()) {
                //  bind - get File List
                CwsRepository cwsRepository = new CwsRepository(
                        protocol.getValue(),
                        ip.getValue(),
                        "",
                        "");

                // The repository is built with only the protocol and ip; the account, group and
                // type travel as arguments of this call.
                io.reactivex.Single<CwsRespData.PreloadFileListResp> preloadFileListSingle =
                        cwsRepository.getPreloadFileList(username.getValue(), password.getValue(), group.getValue(), cntType);

                //  subscribe data
                preloadFileListSingle.subscribe(new DisposableSingleObserver<CwsRespData.PreloadFileListResp>() {
                    @Override
                    public void onSuccess(CwsRespData.PreloadFileListResp preloadFileListResp) {
                        //  Get resp first code
                        int code = preloadFileListResp.getRet();
                        //  檢查預下載資料返回的狀態
                        switch (code) {
                            case 0: //  '0'：成功
                                List<CwsRespData.PreloadFileListResp.Content> preloadContents = preloadFileListResp.getContent();
                                // A success with null or empty content yields an empty list, which
                                // the caller treats as no files for this type.
                                if ((preloadContents != null) && (!preloadContents.isEmpty())) {
                                    //  資料不為 null時，遍歷對該 type 所有 PreloadFiles並加至 PreloadList
                                    for (int i = 0; i < preloadContents.size(); i++) {
                                        PreloadFileData list = new PreloadFileData(
                                                preloadContents.get(i).getFile(),
                                                preloadContents.get(i).getSize(),
                                                preloadContents.get(i).getTime());
                                        preloadList.add(list);
                                    }
                                }
                                break;
                            case 12:
                                //  Invalid group.
                                Debug.log("error code: " + code + ", Invalid group.");
                                stopDownloadTask(ERR_INVALID_GROUP);
                                break;
                            case 15:
                                //  This group isn’t controlled by this account.
                                Debug.log("error code: " + code + ", This group isn’t controlled by this account.");
                                stopDownloadTask(ERR_INVALID_GROUP);
                                break;
                            case 19:
                                //  Failed to confirm account and password.
                                Debug.log("error code: " + code + ", Failed to confirm account and password.");
                                stopDownloadTask(ERR_INVALID_ACCOUNT);
                                break;
                            case 20:
                                //  Invalid type.
                                Debug.log("error code: " + code + ", Invalid type.");
                                stopDownloadTask(ERR_INVALID_TYPE);
                                break;
                            case 21:
                                //  Max limit reached.
                                Debug.log("error code: " + code + ", Max limit reached.");

                                //  顯示 Toast (已達最大允許數量)
                                showToast(getString(R.string.PRELOAD_STRING32));

                                stopDownloadTask(ERR_MAX_ALLOW_COUNT);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //  Http Exception
                        Debug.log("error: " + e.getMessage());
                        //  顯示 Toast (同步失敗)
                        showToast(getString(R.string.PRELOAD_STRING26));

                        // Transport or parsing errors from the Single stop the run with
                        // ERR_DATA_SETTING after the failure toast.
                        stopDownloadTask(ERR_DATA_SETTING);
                    }
                });
            } else {
                //  顯示 Toast (無網路)
                showToast(getString(R.string.DIALOG_STRING5));
                // Losing the network between types ends the run with ERR_STOP_SERVICE.
                stopDownloadTask(ERR_STOP_SERVICE);
            }
            return preloadList;
        }

        /**
         * Appends the relative path to the files directory, normalizes both paths and checks the
         * prefix, so a path that climbs out with .. fails. For example, "/media/a.png" stays
         * inside, while "/../x" normalizes to the parent directory and is rejected.
         */
        private boolean isInsideFilesDir(Context context, String relativePath) {
            Path base = Paths.get(context.getFilesDir().getPath()).toAbsolutePath().normalize();
            Path resolved = Paths.get(context.getFilesDir().getPath() + relativePath).toAbsolutePath().normalize();
            return resolved.startsWith(base);
        }

        /**
         * The stored file value is appended straight to the files directory path, so it must begin
         * with a slash, as the download path also expects. A missing file or any other delete
         * failure is only logged.
         */
        private void deletePreloadFileFromInternalStorage(Context context, String filePathToDelete) {
            if (!isInsideFilesDir(context, filePathToDelete)) {
                Debug.log("Invalid preload file path: " + filePathToDelete);
                return;
            }
            String path = context.getFilesDir().getPath() + filePathToDelete;
            Path filePath = Paths.get(path);
            try {
                Files.delete(filePath);
            } catch (IOException e) {
                Debug.log("IOException: " + e.getMessage());
            }
        }

        /**
         * Creates each missing parent directory under the files directory, then downloads the file
         * over HTTP into that directory. For example, target "/media/a b.png" creates
         * files/media/, requests /media/a%20b.png and writes files/media/a b.png. Returns quietly
         * for paths outside the files directory; HTTP and I/O failures surface as IOException.
         */
        private void savePreloadFileToInternalStorage(Context context, String target) throws IOException {
            if (!isInsideFilesDir(context, "/" + target)) {
                Debug.log("Invalid preload file path: " + target);
                return;
            }
            // Create Directories
            List<String> createdDirectories = new ArrayList<>();
            // Empty segments, such as the one before a leading slash, are skipped by the directory
            // loop.
            String[] filePathSegments = target.split("/");
            String directoryPath = context.getFilesDir().getPath() + "/";

            // Create directories for each segment except the last one.
            for (int i = 0; i < filePathSegments.length - 1; i++) {
                String dir = filePathSegments[i];
                if (!dir.isEmpty()) {
                    directoryPath += dir + "/";

                    File directory = new File(directoryPath);
                    if (!directory.exists()) {
                        // mkdir creates a single level. The loop runs from outer to inner
                        // directories, so each parent exists before its child is made.
                        boolean created = directory.mkdir();
                        if (created) {
                            createdDirectories.add(directoryPath);
                            Debug.log("Created Directories: " + createdDirectories);
                        } else {
                            //  Handle if the directory creation failed
                            Debug.log("Failed to create directory: " + directoryPath);
                        }
                    }
                }
            }

            //  The last segment of the target path is the file's name.
            java.nio.file.Path path = FileSystems.getDefault().getPath(target);
            // getFileName yields the last segment. Combined with directoryPath, it gives the file
            // the bytes are written to.
            String fileName = path.getFileName().toString();

            //  Start to download the target file
            //  Encode each segment of the path
            String[] segments = target.split("/");
            StringBuilder encodedPath = new StringBuilder();

            //  Manually encode necessary characters for segments
            for (int i = 1; i < segments.length; i++) {
                String segment = segments[i];
                encodedPath.append("/").append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            }

            //  Construct the URL by combining the encoded segments
            String url = String.format("%s://%s%s",
                    (protocol.getValue() == 0) ? "http" : "https",
                    ip.getValue(),
                    encodedPath.toString());
            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder().url(url).build();
            InputStream inputStream = null;
            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    // A non-2xx status becomes an IOException, so isDownloadingFiles stops the run
                    // with ERR_DATA_SETTING.
                    throw new IOException("HTTP " + response.code());
                }
                inputStream = response.body().byteStream();

                //  Use a buffer to read and write the file efficiently
                byte[] buffer = new byte[4096];
                int bytesRead;
                // Opening with default options creates or truncates the file, so a re-download
                // replaces the old content.
                OutputStream outputStream = Files.newOutputStream(new File(directoryPath, fileName).toPath());
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                Debug.log("IOException: " + e.getMessage());
                // Rethrown after logging so that isDownloadingFiles decides how the run stops.
                throw e;
            } finally {
                //  Close streams in the finally block to ensure they are properly released
                if (inputStream != null) inputStream.close();
            }
        }

        /**
         * edit global.js
         **/
        private void modifyGlobalJs() {
            // Rebuilds global.js under koibot_preload from the server settings, the device's
            // ANDROID_ID, the model, the stored token and a language code. The file is
            // overwritten, and any write failure, such as a missing directory, is only logged.
            String serverUrlLogicIP = String.format("%s://%s",
                    (protocol.getValue() == 0) ? "http" : "https",
                    ip.getValue());
            String cli_sn = Settings.Secure.getString(PreloadDownloadService.this.getApplication().getBaseContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);    //  SN
            String token = SettingSharePreManager.getValue("preload token", "");

            String language;
            Locale currentLocale = LocaleList.getDefault().get(0);  //  android.os.LocaleList
            // The checks run on the string language_COUNTRY and the first match wins. For example,
            // "zh_TW" gives ZH_TW, "zh_HK" falls to ZH_CN, "pt_BR" gives PTG, and anything
            // unmatched becomes ENG.
            String currentLanguage = currentLocale.getLanguage() + "_" + currentLocale.getCountry();

            if (currentLanguage.contains("zh")) {
                //  Chinese
                if (currentLanguage.contains("TW")) {
                    //  Taiwan
                    language = "ZH_TW";
                } else if (currentLanguage.contains("CN")) {
                    //  Mainland China
                    language = "ZH_CN";
                } else {
                    //  other region
                    language = "ZH_CN";
                }
            } else {
                if (currentLanguage.contains("de")) {
                    language = "DEU";
                } else if (currentLanguage.contains("es")) {
                    language = "ESP";
                } else if (currentLanguage.contains("fr")) {
                    language = "FRA";
                } else if (currentLanguage.contains("it")) {
                    language = "ITA";
                } else if (currentLanguage.contains("ja")) {
                    language = "JPN";
                } else if (currentLanguage.contains("pl")) {
                    language = "PLK";
                } else if (currentLanguage.contains("pt")) {
                    language = "PTG";
                } else if (currentLanguage.contains("ru")) {
                    language = "RUS";
                } else if (currentLanguage.contains("th")) {
                    language = "TH";
                } else {
                    //  other languages
                    language = "ENG";
                }
            }

            String crlf = "\n";
            // Kept as its own string so the log line below can mask it by exact replacement.
            String passLine = "var pass = \"" + password.getValue() + "\";";
            // Each value is written between double quotes exactly as held, one JavaScript var per
            // line.
            String content = "var resroot = \"..\"" + crlf +
                    "var cli_sn = \"" + cli_sn + "\";" + crlf +
                    "var devinfo = \"" + Build.MODEL + "\";" + crlf +
                    "var token = \"" + token + "\";" + crlf + crlf +
                    "var server = \"" + serverUrlLogicIP + "\";" + crlf +
                    "var user = \"" + username.getValue() + "\";" + crlf +
                    passLine + crlf +
                    "var host = \"" + hostname.getValue() + "\";" + crlf +
                    "var group = \"" + group.getValue() + "\";" + crlf +
                    "var proportional = 1;" + crlf +
                    "var language = " + "\"" + language + "\";";
            //  不在 log 中輸出密碼
            Debug.log("global.js = " + content.replace(passLine, "var pass = \"***\";"));

            //  更新檔案
            try {
                FileOutputStream fos =
                        new FileOutputStream(PreloadDownloadService.this.getApplication().getFilesDir().getPath() + "/koibot_preload/global.js", false);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                fos.write(content.getBytes());
                fos.close();
            } catch (IOException ex) {
                Debug.log("IOException: " + ex.getMessage());
            }
        }

        /**
         * edit group.json
         **/
        private void modifyGroupJson() {
            // Reads the JSON file named after the group under schedule, flips its update field and
            // writes it back. For example, an update of 1 becomes 2, while 2, any other value or a
            // missing key becomes 1. Nothing is written when the file is missing or cannot be
            // parsed.
            String groupJsonPath = PreloadDownloadService.this.getApplication().getFilesDir().getPath() + "/schedule/" + group.getValue() + ".json";

            JSONObject groupJson = null;
            try {
                //  Read group.json
                groupJson = readJSONObjectFromFile(groupJsonPath);
                if (groupJson != null) {
                    try {
                        //  update: 1 => 2, 其他 => 1
                        if ((int) groupJson.get("update") == 1) {
                            groupJson.put("update", 2);
                        } else {
                            groupJson.put("update", 1);
                        }
                    } catch (JSONException ex) {
                        // A missing update key makes get throw JSONException, which falls back to
                        // 1.
                        groupJson.put("update", 1);
                    }
                    //  Write update to group.json
                    writeJSONObjectToFile(groupJson, groupJsonPath);
                }
            } catch (JSONException ex) {
                Debug.log("JSONException: " + ex.getMessage());
            }

            String tag = group.getValue() + ".json = " + groupJson;
            Debug.log(tag);
        }

        /**
         * Joins the lines without separators before parsing. Returns null when the file cannot be
         * read or its text is not a JSON object.
         */
        private JSONObject readJSONObjectFromFile(String filePathToRead) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(filePathToRead);
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(isr);
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                return new JSONObject(stringBuilder.toString());
            } catch (IOException | JSONException ex) {
                //  IOException / JSONException
                Debug.log("IOException / JSONException: " + ex.getMessage());
            } finally {
                //  在finally 區塊關閉FileInputStream 物件，確保資源正確釋放
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ex) {
                        //  IOException
                        Debug.log("IOException: " + ex.getMessage());
                    }
                }
            }
            return null;
        }

        /**
         * Overwrites the file with the compact JSON text; failures are logged only, and the stream
         * is closed in every case.
         */
        private void writeJSONObjectToFile(JSONObject jsonObject, String filePathToWrite) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(filePathToWrite, false);
                fos.write(jsonObject.toString().getBytes());
            } catch (IOException ex) {
                //  IOException
                Debug.log("IOException: " + ex.getMessage());
            } finally {
                //  在finally 區塊關閉FileOutputStream 物件，確保資源正確釋放
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ex) {
                        //  IOException
                        Debug.log("IOException: " + ex.getMessage());
                    }
                }
            }
        }
    }
}
