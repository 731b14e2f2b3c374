/*
 * Background service that erases every stored preload file. Each start command queues a DeleteTask
 * on a single-thread executor. The task reads the preload-file records of types 0 to 6 and deletes
 * each listed file under the app's files directory. It then clears the preload-file and
 * preload-check tables, posts a toast on the main thread and stops the service. onCreate
 * initializes DatabaseHelper before any task can run.
 */
package com.bradaza.cmswsplayer.apiService;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.tools.Debug;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadDeleteService extends Service {

    private ExecutorService executorService;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class DeleteTask implements Runnable {
        @Override
        public void run() {
            deleteAllPreloadFile();
            // Called once the deletion finishes, so the service ends after a run.
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Debug.log("delete service onCreate");
        // One worker thread, so repeated start commands run their deletions one after another.
        executorService = Executors.newSingleThreadExecutor();
        DatabaseHelper.init(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Debug.log("delete service onStartCommand");
        executorService.execute(new DeleteTask());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
        Debug.log("delete service onDestroy");
    }

    public void deleteAllPreloadFile(){
        Debug.log("deleteAllPreloadFile");
        // Record types 0 through 6 are visited, each through its own cursor.
        for (int type = 0; type < 7; type++) {
            Cursor preloadFileCursor = DatabaseHelper.getInstance().getPreloadFileByType(type);
            if (preloadFileCursor.moveToFirst()) {
                do {
                    String file = preloadFileCursor.getString(preloadFileCursor.getColumnIndexOrThrow("file"));
                    deletePreloadFileFromInternalStorage(getApplication(),file);
                } while (preloadFileCursor.moveToNext());
            }
        }
        // The rows are cleared only after the file loop, because the loop reads the file paths
        // from them.
        DatabaseHelper.getInstance().deleteAllPreloadFile();
        DatabaseHelper.getInstance().deleteAllPreloadCheck();
        showToast(getString(R.string.PRELOAD_STRING25));
    }

    /**
     * fileUrl is appended to the files-directory path as is, so it is expected to begin with "/":
     * "/media/a.mp4" becomes "<filesDir>/media/a.mp4". Delete failures, such as a file that is
     * already missing, are printed and skipped so the loop continues.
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

    /**
     * normalize resolves ".." segments before the prefix test, so "/../x" lands outside the files
     * directory and is refused; a path equal to the directory itself is also refused.
     */
    private boolean isInsideFilesDir(Context context, Path path) {
        Path base = context.getFilesDir().toPath().normalize();
        Path target = path.normalize();
        return target.startsWith(base) && !target.equals(base);
    }

    private void showToast(String message) {
        // A Toast must be shown from the main thread, but this runs on the executor thread, so the
        // call is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        });
    }


}
