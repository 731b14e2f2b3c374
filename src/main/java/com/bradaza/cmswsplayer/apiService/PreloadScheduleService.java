/*
 * Background service that keeps local copies of type-1 preload files in step with a content
 * server. On start it loads the server settings (protocol, address, account, decrypted password,
 * group, hostname) from the settings table and stops if there are none. Otherwise a Timer fires
 * every 10 seconds and queues a DownloadTask on a single-thread executor. Each task compares the
 * server's Last-Modified header with the value in the preload-check table. Only on a change does
 * it fetch the file list, delete local files no longer listed, download new ones while storage
 * allows, and record the new value. Network or server errors set the task's shouldStop flag, which
 * ends that run before the check record is written, so a later tick retries.
 */
package com.bradaza.cmswsplayer.apiService;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.data.CwsRespData;
import com.bradaza.cmswsplayer.data.PreloadFileData;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.MyStorageManager;
import com.bradaza.cmswsplayer.tools.NetWorkManager;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PreloadScheduleService extends Service {

    /**
     * Period in seconds; startTimer multiplies it by 1000 for Timer's milliseconds.
     */
    private final long SCHEDULE_UPDATE_PERIOD = 10;
    private ExecutorService executorService;
    private Timer timer;

    /**
     * Connection settings copied from the database by updateSetInfo. setValue is only called
     * there, from onStartCommand on the main thread as MutableLiveData.setValue requires; the
     * worker thread only reads them with getValue.
     */
    private final MutableLiveData<Integer> protocol = new MutableLiveData<>(0);
    private final MutableLiveData<String> ip = new MutableLiveData<>("");
    private final MutableLiveData<String> username = new MutableLiveData<>("");
    private final MutableLiveData<String> password = new MutableLiveData<>("");
    private final MutableLiveData<String> group = new MutableLiveData<>("");
    private final MutableLiveData<String> hostname = new MutableLiveData<>("");

    /**
     * Supplies the total and available storage figures used by isSpaceAvailable.
     */
    private MyStorageManager mStorageManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Debug.log("download schedule service onCreate");
        executorService = Executors.newSingleThreadExecutor();
        SettingSharePreManager.init(getApplicationContext());
        DatabaseHelper.init(getApplicationContext());

        mStorageManager = new MyStorageManager(getApplication());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Debug.log("download schedule service onStartCommand");
        // Without a stored settings row there is nothing to sync against, so the service stops
        // instead of starting the timer.
        if (updateSetInfo()) {
            startTimer();
        } else {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
        stopTimer();
        Debug.log("download schedule service onDestroy");
    }

    /**
     * The null check means a second start command while running adds no second timer, and the task
     * object built above is then discarded. The first tick fires immediately, then every 10
     * seconds.
     */
    private void startTimer() {
        TimerTask task = new TimerTask() {
            public void run() {
                // The Timer thread only hands off. Syncing runs on the single executor thread, so
                // runs never overlap, though ticks that arrive during a long run queue up behind
                // it.
                executorService.execute(new DownloadTask());
            }
        };
        if (timer == null) {
            timer = new Timer();
            timer.schedule(task, 0, SCHEDULE_UPDATE_PERIOD * 1000);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            // cancel stops future ticks; tasks already queued on the executor are not removed by
            // it.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Loads row 0 of the settings table into the fields above and reports whether such a row
     * existed; the cursor is closed on both branches.
     */
    private boolean updateSetInfo() {
        Cursor setInfoCursor = DatabaseHelper.getInstance().getSetInfo(0);
        if (setInfoCursor.moveToFirst()) {
            protocol.setValue(setInfoCursor.getInt(setInfoCursor.getColumnIndexOrThrow("protocol")));
            ip.setValue(setInfoCursor.getString(setInfoCursor.getColumnIndexOrThrow("ip")));
            username.setValue(setInfoCursor.getString(setInfoCursor.getColumnIndexOrThrow("username")));
            // The password is stored encrypted and is decrypted here with the Aes helper before it
            // is used in request URLs.
            password.setValue(Aes.decrypt(setInfoCursor.getString((setInfoCursor.getColumnIndexOrThrow("password"))), "YOUR_AES_KEY_16B"));
            group.setValue(setInfoCursor.getString(setInfoCursor.getColumnIndexOrThrow("group_")));
            hostname.setValue(setInfoCursor.getString(setInfoCursor.getColumnIndexOrThrow("hostname")));

            setInfoCursor.close();
            return true;
        } else {
            setInfoCursor.close();
            return false;
        }
    }

    /**
     * A new task is created on every tick, so shouldStop starts false on each run. The flag is
     * volatile so that a write from a network callback is seen by the thread running the sync.
     * Once it is set, the run returns at the next check without writing the preload-check record,
     * leaving the next tick to retry.
     */
    private class DownloadTask implements Runnable {
        private volatile boolean shouldStop = false;

        @Override
        public void run() {
            startSyncPreloadSchedule();
        }

        /**
         * Syncs preload type 1 only. The cheap path fetches the server's Last-Modified value and
         * compares it with the stored one; only when they differ is the full file list fetched and
         * the local files reconciled.
         */
        private void startSyncPreloadSchedule() {
            Debug.log("update sync preload schedule");
            LocalDateTime currentDateTime = LocalDateTime.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
            // Minute precision in the pattern yyyy-MM-dd HH:mm; written as this run's check time.
            String timeStamp = currentDateTime.format(formatter);
            if (shouldStop) {
                return;
            }
            // Returns "" with shouldStop set when offline or when the request fails, which ends
            // the run at the next line.
            String lastModifiedTime1 = getPreloadLastModified(1);
            if (shouldStop) {
                return;
            }

            // Type 1 preload table
            Cursor preloadCheckCursor = DatabaseHelper.getInstance().getPreloadCheckByType(1);
            String lastModifiedTime = null;

            // A check row exists, so this is not the first sync.
            if (preloadCheckCursor.moveToFirst()) {
                int lastModifiedTimeColumnIndex = preloadCheckCursor.getColumnIndexOrThrow("lastModified");
                lastModifiedTime = preloadCheckCursor.getString(lastModifiedTimeColumnIndex);
                preloadCheckCursor.close();
                // Objects.equals treats two nulls as equal, so a server that sends no
                // Last-Modified header matches a stored null and only the check time is refreshed.
                if (Objects.equals(lastModifiedTime1, lastModifiedTime)) {
                    DatabaseHelper.getInstance().editPreloadCheckUpdateTime(timeStamp, 1);
                } else {
                    List<PreloadFileData> newPreloadFileList = getPreloadFileList(1);
                    if (shouldStop) {
                        return;
                    }
                    Cursor preloadFileCursor = DatabaseHelper.getInstance().getPreloadFileByType(1);
                    // Check row present but no file rows: every listed file is downloaded in list
                    // order.
                    if (!preloadFileCursor.moveToFirst()) {
                        preloadFileCursor.close();
                        for (PreloadFileData newFileData : newPreloadFileList) {
                            // The first file that does not fit ends the run with the check record
                            // unchanged. The next tick then sees a mismatch again and goes through
                            // the diff branch, where the files already saved match and are
                            // skipped.
                            if (isSpaceAvailable(newFileData)) {
                                // The row is inserted before the download; if the download fails,
                                // discardPreloadFile removes it again and sets shouldStop.
                                DatabaseHelper.getInstance().insertPreloadFile(1,
                                        newFileData.getFile(),
                                        newFileData.getSize(),
                                        newFileData.getTime());
                                savePreloadFileToInternalStorage(getApplication(), newFileData.getFile());
                            } else {
                                return;
                            }
                        }

                    } else {
                        // Rebuilds the stored list as file, size and time values so it can be
                        // compared with the server list.
                        List<PreloadFileData> oldPreloadFileList = new ArrayList<>();
                        PreloadFileData oldFileData;
                        do {
                            oldFileData = new PreloadFileData();
                            oldFileData.setFile(preloadFileCursor.getString(preloadFileCursor.getColumnIndexOrThrow("file")));
                            oldFileData.setSize(preloadFileCursor.getLong(preloadFileCursor.getColumnIndexOrThrow("size")));
                            oldFileData.setTime(preloadFileCursor.getLong(preloadFileCursor.getColumnIndexOrThrow("time")));
                            oldPreloadFileList.add(oldFileData);
                        } while (preloadFileCursor.moveToNext());
                        preloadFileCursor.close();

                        // When the lists match, nothing is deleted or downloaded and only the
                        // check record below is updated.
                        if (!isListTheSame(newPreloadFileList, oldPreloadFileList)) {

                            // An old entry stays in this list for removal unless some new entry
                            // has the same file, time and size. With old [a(t1,10), b(t2,20)] and
                            // new [a(t1,10), c(t3,30)], removeList becomes [b]. The i-- after a
                            // remove re-examines the element that shifted into slot i.
                            List<PreloadFileData> removeList = new ArrayList<>(oldPreloadFileList);

                            // 從舊列表中移除仍存在於新列表的檔案
                            for (int i = 0; i < removeList.size(); i++) {
                                for (int j = 0; j < newPreloadFileList.size(); j++) {
                                    if (removeList.get(i).getFile().equals(newPreloadFileList.get(j).getFile()) &&
                                            removeList.get(i).getTime() == newPreloadFileList.get(j).getTime() &&
                                            removeList.get(i).getSize() == newPreloadFileList.get(j).getSize()) {
                                        removeList.remove(i);
                                        i--;
                                        break;
                                    }
                                }

                            }
                            //removeList已經是要移除的檔案列表
                            for (PreloadFileData removeFile : removeList) {
                                // Removals run before additions. A file whose size or time changed
                                // appears in both lists under the same path, so deleting after the
                                // new download would remove the fresh copy and its row.
                                deletePreloadFileFromInternalStorage(getApplication(), removeFile.getFile());
                                // A failed row delete is logged and the loop goes on with the next
                                // file.
                                try {
                                    DatabaseHelper.getInstance().deletePreloadFile(1, removeFile.getFile());
                                } catch (Exception e) {
                                    Debug.log("exception: " + e.getMessage());
                                }

                            }
                            //存檔
                            List<PreloadFileData> addList = new ArrayList<>(newPreloadFileList);
                            // 從新列表中移除已存在於舊列表的檔案
                            for (int i = 0; i < addList.size(); i++) {
                                for (int j = 0; j < oldPreloadFileList.size(); j++) {
                                    if (addList.get(i).getFile().equals(oldPreloadFileList.get(j).getFile()) &&
                                            addList.get(i).getTime() == oldPreloadFileList.get(j).getTime() &&
                                            addList.get(i).getSize() == oldPreloadFileList.get(j).getSize()) {
                                        addList.remove(i);
                                        i--;
                                        break;
                                    }
                                }

                            }
                            // With the example above, addList is [c], and a changed file is
                            // downloaded again here after its old copy was deleted. The same space
                            // rule applies: running out of space ends the run without updating the
                            // check record.
                            for (PreloadFileData addFile : addList) {

                                if (isSpaceAvailable(addFile)) {
                                    DatabaseHelper.getInstance().insertPreloadFile(1,
                                            addFile.getFile(),
                                            addFile.getSize(),
                                            addFile.getTime());
                                    savePreloadFileToInternalStorage(getApplication(), addFile.getFile());
                                } else {
                                    return;
                                }
                            }
                        }
                    }

                    // A download failure inside savePreloadFileToInternalStorage sets shouldStop,
                    // so the check record keeps the old Last-Modified value and the next tick
                    // reconciles again.
                    if (shouldStop) {
                        return;
                    }
                    // Stores the new Last-Modified value with this run's time, so later ticks take
                    // the unchanged branch until the server value moves.
                    DatabaseHelper.getInstance().editPreloadCheck(timeStamp, lastModifiedTime1, timeStamp, 1);
                }
            } else {
                // No check row yet: this is the first sync for type 1.
                preloadCheckCursor.close();

                //如果是空的那就直接update資料庫
                List<PreloadFileData> newPreloadFileList = getPreloadFileList(1);
                if (shouldStop) {
                    return;
                }
                // Existing file rows are not consulted on this path; every listed file is inserted
                // and downloaded while space allows.
                for (PreloadFileData newFileData : newPreloadFileList) {
                    if (isSpaceAvailable(newFileData)) {
                        DatabaseHelper.getInstance().insertPreloadFile(1,
                                newFileData.getFile(),
                                newFileData.getSize(),
                                newFileData.getTime());
                        savePreloadFileToInternalStorage(getApplication(), newFileData.getFile());
                    } else {
                        return;
                    }
                }

                if (shouldStop) {
                    return;
                }
                // Inserted only after all files were handled. A run that stops early leaves no
                // check row, so the next tick takes this first-sync path again.
                DatabaseHelper.getInstance().insertPreloadCheck(timeStamp, lastModifiedTime1, timeStamp, 1);
            }
        }

        //檢查看看newPreloadList是不是跟oldPreloadList一樣
        private boolean isListTheSame(List<PreloadFileData> newPreloadFileList, List<PreloadFileData> oldPreloadFileList) {
            if (newPreloadFileList.size() != oldPreloadFileList.size()) {
                return false;
            }
            for (PreloadFileData newFile : newPreloadFileList) {
                boolean isIdentical = false; // 初始化标记为 false
                for (PreloadFileData oldFile : oldPreloadFileList) {
                    if (newFile.getFile().equals(oldFile.getFile()) &&
                            newFile.getSize() == oldFile.getSize() &&
                            newFile.getTime() == oldFile.getTime()) {
                        isIdentical = true; // 找到匹配的元素，标记为 true
                        break; // 跳出内循环
                    }
                }
                if (!isIdentical) {
                    // 如果没有找到匹配的元素，直接返回 false
                    return false;
                }
            }
            return true;
        }

        /**
         * Keeps a reserve of (100 - usage limit) percent of total space free. With total 100 GB,
         * available 30 GB and a limit of 80, the reserve is 20 GB and 10 GB is allowable, so a 12
         * GB file is refused. With the default limit of 100, all available space is allowed. Space
         * is read on each call, so earlier downloads in the same run are counted.
         */
        private boolean isSpaceAvailable(PreloadFileData newFileData) {

            long totalSpace = mStorageManager.getTotalSpace();
            long availableSpace = mStorageManager.getAvailableSpace();
            float usageLimit = SettingSharePreManager.getValue("usage limit", 100.0f);
            long existPoint = (long) (((100.0f - usageLimit) / 100.0f) * totalSpace);
            long allowableSpace = availableSpace - existPoint;

            if (allowableSpace >= newFileData.getSize()) {
                return true;
            }
            return false;
        }

        /**
         * Asks the content endpoint for the given type and returns only its Last-Modified header;
         * the body is not read. Protocol 0 selects http and any other value https. The result is
         * the header value, null when the response lacks it, or "" with shouldStop set when
         * offline or when the request throws.
         */
        private String getPreloadLastModified(int type) {
            // Starts as "", the value returned on the offline and failure paths.
            String[] lastModifiedTime = {""};
            if (NetWorkManager.getInstance().deviceNetWorkStatus()) {
                //set up cws url
                String cwsURL;
                if (protocol.getValue() == 0) {
                    cwsURL = "http://" + ip.getValue() + "/edgePlayer/content?user=" + username.getValue() + "&pass=" + password.getValue() + "&group=" + group.getValue() + "&type=" + type;
                } else {
                    cwsURL = "https://" + ip.getValue() + "/edgePlayer/content?user=" + username.getValue() + "&pass=" + password.getValue() + "&group=" + group.getValue() + "&type=" + type;
                }
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(cwsURL)
                            .build();
                    // try-with-resources closes the response and releases the connection, even
                    // though the body is never read.
                    try (Response response = client.newCall(request).execute()) {
                        lastModifiedTime[0] = response.header("Last-Modified");
                    }
                } catch (IOException e) {
                    Debug.log("error: " + e.getMessage());
                    shouldStop = true;
                }
            } else {
                shouldStop = true;
            }
            return lastModifiedTime[0];
        }

        /**
         * Fetches the preload file list for the given type through CwsRepository. Entries are
         * added in onSuccess, but the list is returned as soon as subscribe returns, so it holds
         * results only if the Single delivered before that point. Being offline, an error, or any
         * non-zero ret sets shouldStop.
         */
        private List<PreloadFileData> getPreloadFileList(int option) {
            List<PreloadFileData> preloadFileList = new ArrayList<>();
            if (NetWorkManager.getInstance().deviceNetWorkStatus()) {
                CwsRepository cwsRepository = new CwsRepository(protocol.getValue(), ip.getValue(), "", "");
                cwsRepository.getPreloadFileList(username.getValue(), password.getValue(), group.getValue(), option)
                        .subscribe(new DisposableSingleObserver<CwsRespData.PreloadFileListResp>() {
                            @Override
                            public void onSuccess(CwsRespData.PreloadFileListResp preloadFileListResp) {
                                // ret 0 means success. Codes 12, 15, 19, 20 and 21 are logged with
                                // their meaning, and these and any other non-zero code stop the
                                // run.
                                switch (preloadFileListResp.getRet()) {
                                    case 0:

                                        List<CwsRespData.PreloadFileListResp.Content> content = preloadFileListResp.getContent();
                                        // Null or empty content gives an empty list with
                                        // shouldStop still false, so the diff branch then treats
                                        // every stored file as removed.
                                        if (content != null && content.size() > 0) {
                                            for (int i = 0; i < content.size(); i++) {
                                                preloadFileList.add(new PreloadFileData(
                                                        content.get(i).getFile(),
                                                        content.get(i).getSize(),
                                                        content.get(i).getTime()
                                                ));
                                            }
                                        }
                                        break;
                                    case 12:
                                        Debug.log("error code: 12, Invalid group.");
                                        shouldStop = true;
                                        break;
                                    case 15:
                                        Debug.log("error code: 15, This group isn\u2019t controlled by this account.");
                                        shouldStop = true;
                                        break;
                                    case 19:
                                        Debug.log("error code: 19, Failed to confirm account and password.");
                                        shouldStop = true;
                                        break;
                                    case 20:
                                        Debug.log("error code: 20, Invalid type.");
                                        shouldStop = true;
                                        break;
                                    case 21:
                                        Debug.log("error code: 21, Max limit reached.");
                                        shouldStop = true;
                                        break;

                                    default:
                                        shouldStop = true;
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Debug.log("error: " + e.getMessage());
                                shouldStop = true;
                            }
                        });
            } else {
                shouldStop = true;
            }
            return preloadFileList;
        }

        /**
         * Same rule as in the delete service: fileUrl is appended to the files-directory path,
         * paths outside that directory are refused, and delete failures are printed and skipped.
         */
        private void deletePreloadFileFromInternalStorage(Context context, String fileUrl) {

            // 组合完整的内部存储路径
            String filePath = context.getFilesDir().getPath() + fileUrl;

            // 删除文件
            Path path = Paths.get(filePath);
            if (!isInsideFilesDir(context, path)) {
                Debug.log("Skip deleting file outside files dir: " + fileUrl);
                return;
            }
            try {
                Files.delete(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private boolean isInsideFilesDir(Context context, Path path) {
            Path base = context.getFilesDir().toPath().normalize();
            Path target = path.normalize();
            return target.startsWith(base) && !target.equals(base);
        }

        /**
         * Mirrors the server path under the files directory and downloads the file there.
         * "/media/v/a.mp4" splits into ["", "media", "v", "a.mp4"]. The empty first segment is
         * skipped, filesDir/media/ and then filesDir/media/v/ are created, and a.mp4 is written
         * from scheme + ip + "/media/v/a.mp4".
         */
        private void savePreloadFileToInternalStorage(Context context, String fileUrl) {
            List<String> createdDirectories = new ArrayList<>();

            if (!isInsideFilesDir(context, Paths.get(context.getFilesDir().getPath(), fileUrl))) {
                Debug.log("Skip saving file outside files dir: " + fileUrl);
                return;
            }

            // 分割路径并创建目录
            String[] pathSegments = fileUrl.split("/");
            String fileLocalPath = context.getFilesDir().getPath() + "/";
            // The last segment is the file name, so only the segments before it become
            // directories.
            for (int i = 0; i < pathSegments.length - 1; i++) { // 排除文件名
                String segment = pathSegments[i];
                if (!segment.isEmpty()) {
                    fileLocalPath += segment + "/";
                    File dir = new File(fileLocalPath);
                    if (!dir.exists()) {
                        // mkdir creates one level at a time. A failure is only logged; the write
                        // below then throws an IOException, which discards the file.
                        boolean dirCreated = dir.mkdir();
                        if (dirCreated) {
                            createdDirectories.add(fileLocalPath);
                            Debug.log("Created Directories: " + createdDirectories);
                        } else {
                            Debug.log("Failed to create directory: " + fileLocalPath);
                        }
                    }
                }
            }

            // 获取文件名
            String localFileName = FileSystems.getDefault().getPath(fileUrl).getFileName().toString();

            // 完整的文件URL
            String fileCompleteURL;
            if (protocol.getValue() == 0) {
                fileCompleteURL = "http://" + ip.getValue() + fileUrl;
            } else {
                fileCompleteURL = "https://" + ip.getValue() + fileUrl;
            }
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(fileCompleteURL)
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    // 將檔案儲存在內部儲存中
                    File file = new File(fileLocalPath, localFileName);
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // The whole body is read into memory before it is written.
                        byte[] fileContent = response.body().bytes();
                        fos.write(fileContent);
                    }
                } else {
                    // A non-success status writes no file and removes the row that was inserted
                    // before the call.
                    discardPreloadFile(fileUrl);
                }
            } catch (IOException e) {
                e.printStackTrace();
                discardPreloadFile(fileUrl);
            }
        }

        /**
         * Undoes the row inserted just before the download and sets shouldStop, so the check
         * record is not updated and a later tick tries the file again. A failed row delete is only
         * logged.
         */
        private void discardPreloadFile(String fileUrl) {
            shouldStop = true;
            try {
                DatabaseHelper.getInstance().deletePreloadFile(1, fileUrl);
            } catch (Exception e) {
                Debug.log("exception: " + e.getMessage());
            }
        }

    }
}
