/*
 * Android Service that works through the database's queue of files not yet downloaded, on one
 * worker thread. Each start command launches the worker if none is running. The worker takes the
 * first pending row, writes status 1, downloads the file from Google Drive, Dropbox or a direct
 * URL according to its source, and writes status 0 or 4. It then calls itself again for the next
 * row until the queue is empty or the thread field has been cleared. onCreate prepares the
 * singletons that the worker relies on, and onDestroy clears the thread field, which ends the loop
 * after the current file.
 */
package com.bradaza.cmswsplayer.apiService;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.os.IBinder;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;
import com.dropbox.core.DbxException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public class DownloadService extends Service {
    /**
     * The single worker; null means idle, and the recursion also reads it as its keep-going flag.
     */
    private Thread thread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Debug.log("service onStartCommand");
        // A start command that arrives while a worker is running is ignored; rows added meanwhile
        // are still picked up because each step queries the database again.
        if (thread == null) {
            thread = new Thread(() -> {
                downloadFile();
                // Cleared when the queue drains, so the next start command can launch a fresh
                // worker.
                thread = null;
            });
            thread.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which restarts
        // the queue.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Debug.log("service onCreate");
        // onCreate always runs before onStartCommand, so these singletons are ready before the
        // worker starts.
        GoogleDriveService.getInstance().init(getApplication());
        SettingSharePreManager.init(getApplicationContext());
        DatabaseHelper.init(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopDownload();
        Debug.log("service onDestroy");
    }

    private void downloadFile() {
        // Only the first row is used per call; the next file comes from a fresh query in the
        // recursive call.
        Cursor cursor = DatabaseHelper.getInstance().getNotYetDownloadFile();
        if (cursor.moveToFirst()) {
            int storage = cursor.getInt(cursor.getColumnIndexOrThrow("source"));
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow("path"));
            Debug.log("download: " + filePath);
            // Status 1 is written before the transfer starts; it is replaced by 0 on success or 4
            // on failure, and any source value other than 1 to 3 leaves it at 1.
            DatabaseHelper.getInstance().updateDownloadStatus(1, filePath);
            String fileId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            File file = new File(filePath);
            switch (storage) {
                // Google Drive
                case 1 -> {
                    // Google Drive errors are caught as any Exception, so every failure of that
                    // call ends in status 4.
                    try {
                        GoogleDriveService.getInstance().downloadFile(file, fileId);
                        DatabaseHelper.getInstance().updateDownloadStatus(0, filePath);
                        Debug.log("google drive file download success");
                    } catch (Exception e) {
                        Debug.log("Exception: " + e.getMessage());
                        try {
                            // Recording the failure can itself fail when the disk is full;
                            // catching it keeps the worker alive to try the next row.
                            DatabaseHelper.getInstance().updateDownloadStatus(4, filePath);
                        } catch (SQLiteFullException e1) {
                            e1.printStackTrace();
                            Debug.log("storage is full");
                        }
                        Debug.log("google drive file download fail");
                    }
                }
                // Dropbox
                case 2 -> {
                    try {
                        DropboxApiService.getInstance().downloadFile(file, fileId);
                        DatabaseHelper.getInstance().updateDownloadStatus(0, filePath);
                        Debug.log("dropbox file download success");
                    } catch (DbxException | IOException e) {
                        Debug.log("Exception: " + e.getMessage());
                        try {
                            DatabaseHelper.getInstance().updateDownloadStatus(4, filePath);
                        } catch (SQLiteFullException e1) {
                            e1.printStackTrace();
                            Debug.log("storage is full");
                        }
                        Debug.log("dropbox file download fail");
                    }
                }
                // CMS, the file id is a direct URL
                case 3 -> {
                    try {
                        // For this source the id column holds the address itself; a malformed
                        // address throws MalformedURLException, which is an IOException and leads
                        // to status 4.
                        URL url = new URL(fileId);
                        byte[] buffer = new byte[1024];
                        try (DataInputStream stream = new DataInputStream(url.openStream());
                             FileOutputStream fos = new FileOutputStream(file)) {
                            while (true) {
                                int count = stream.read(buffer);
                                // read returns -1 at end of stream; a 2500-byte file arrives as
                                // 1024, 1024 and 452 bytes, then the loop stops.
                                if (count <= 0)
                                    break;
                                fos.write(buffer, 0, count);
                            }
                        }
                        // Try-with-resources has closed both streams by this point, so the file is
                        // complete on disk when status 0 is written.
                        DatabaseHelper.getInstance().updateDownloadStatus(0, filePath);
                        Debug.log("cms file download success");
                    } catch (IOException e) {
                        Debug.log("Exception: " + e.getMessage());
                        try {
                            DatabaseHelper.getInstance().updateDownloadStatus(4, filePath);
                        } catch (SQLiteFullException e1) {
                            e1.printStackTrace();
                            Debug.log("storage is full");
                        }
                        Debug.log("cms file download fail");
                    }
                }
            }
            // Each file adds a stack frame, and every frame's cursor stays open until the
            // recursion unwinds back to it.
            if (thread != null)
                downloadFile();
        }
        // Also runs when the queue is empty and moveToFirst returns false.
        cursor.close();
    }

    /**
     * The copy loops never check the interrupt flag; the transfer stops only when the recursion
     * sees the cleared field after the current file.
     */
    private void stopDownload() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
