/*
 * Takes a one-time snapshot of device storage when constructed. Total, free and used bytes for the
 * default volume come from StorageStatsManager, and the app's own usage is measured by walking its
 * files directory. The app usage is split into four named subfolders and everything else, and the
 * rest of the used space counts as system use. A capped capacity comes from a stored usage-limit
 * percentage. Getters return the snapshot either raw or as decimal-unit text through formatSize.
 */
package com.bradaza.cmswsplayer.tools;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.storage.StorageManager;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class MyStorageManager {

    // byte
    public static final long KB = 1000L;
    private static final long MB = 1000 * KB;
    private static final long GB = 1000 * MB;

    public static final long KiB = 1024L;
    private static final long MiB = 1024 * KiB;
    private static final long GiB = 1024 * MiB;

    /**
     * Divisor used by formatSize; it is decimal, so the output matches the decimal-adjusted
     * totalSpace.
     */
    private long unit = 1000L;

    private long totalSpace;
    private long usedSpace;
    private long availableSpace;
    private final long mediaUseSpace ;
    private final long preloadUseSpace ;
    private final long systemUseSpace;
    private final long maxCapacitySpace;

    public MyStorageManager(Context context) {
        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        UUID uuid = StorageManager.UUID_DEFAULT;

        try {
            totalSpace = storageStatsManager.getTotalBytes(uuid);

            // A raw total that is not a whole number of decimal GB is treated as a binary size and
            // re-expressed in decimal units. For example, 34359738368 bytes divides by 1024 three
            // times down to 32, then multiplies by 1000 three times to 32000000000. Integer
            // division drops any remainder at each step.
            if (totalSpace % GB > 0) {
                // reduce in binary units, then scale back up in decimal units
                int counter = 0;
                while (totalSpace > KiB) {
                    totalSpace = totalSpace / KiB;
                    counter++;
                }

                while (counter > 0) {
                    totalSpace *= 1000;
                    counter--;
                }
            }

            availableSpace = storageStatsManager.getFreeBytes(uuid);
            // If a stats call throws, any of these fields not yet assigned stay zero.
            usedSpace = totalSpace - availableSpace;
        } catch (IOException e) {
            e.printStackTrace();
            Debug.log("IOException :" + e);
        }
        float percent = SettingSharePreManager.getValue("usage limit", 100f);

        // A stored limit of 80 on a 32000000000-byte total gives 25600000000; the fallback of 100
        // keeps the whole total.
        maxCapacitySpace = (long) (totalSpace * percent / 100);

        String filePath = context.getFilesDir().getPath();

        String pathStr = filePath + "/koibot_preload/";
        File path = new File(pathStr);

        pathStr = filePath + "/resource/";
        File level3 = new File(pathStr);

        pathStr = filePath + "/schedule/";
        File level4 = new File(pathStr);

        pathStr = filePath + "/stream/";
        File level5 = new File(pathStr);

        // A folder that does not exist counts as zero, because listFiles returns null for it.
        preloadUseSpace = getFolderSize(path) + getFolderSize(level3) + getFolderSize(level4) + getFolderSize(level5);
        // The four folders sit under the files directory, so subtracting them leaves the rest of
        // the app's files counted as media.
        mediaUseSpace = getFolderSize(context.getFilesDir()) - preloadUseSpace;
        // Since preload plus media equals the size of the whole files directory, this is used
        // space minus that directory.
        systemUseSpace = usedSpace - preloadUseSpace - mediaUseSpace;
    }

    /**
     * Sums file lengths recursively. A path that is not a readable directory gets null from
     * listFiles and counts as 0.
     */
    public long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) return size;

        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    public String formatSize(long byteValue) {
        String unitStr;

        double value = byteValue;
        int counter = 0;

        // Divides at least once, so results are never shown in bytes and values under 1000 come
        // out as fractions of a KB. Division stops once the value is at most 1000. For example,
        // 1500000000 goes to 1500000, then 1500, then 1.5, with counter 3, giving "1.5 GB".
        do {
            value /= unit;
            counter++;
        } while (value > unit);

        String format;
        // Whole values print without a decimal; other values are rounded to one place using the
        // default locale's separator.
        if (value % 1 > 0) {
            format = String.format("%.1f", value);
        } else {
            format = String.format("%.0f", value);
        }

        switch (counter) {
            case 1:
                unitStr = " KB";
                break;
            case 2:
                unitStr = " MB";
                break;
            case 3:
                unitStr = " GB";
                break;
            case 4:
                unitStr = " TB";
                break;
            // A value that needs more than four divisions, beyond the TB range, returns null.
            default:
                return null;
        }

        return format + unitStr;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public long getAvailableSpace() {
        return availableSpace;
    }

    public String getFormatTotalSpace() {
        return formatSize(totalSpace);
    }

    public String getFormatUsedSpace() {
        return formatSize(usedSpace);
    }

    public long getMediaUseSpace() {
        return mediaUseSpace;
    }

    public String getFormatMediaUseSpace() {
        return formatSize(mediaUseSpace);
    }

    public long getPreloadUseSpace() {
        return preloadUseSpace;
    }

    public String getFormatPreloadUseSpace() {
        return formatSize(preloadUseSpace);
    }

    public long getMaxCapacitySpace() {
        return maxCapacitySpace;
    }

    public String getFormatMaxCapacitySpace() {
        return formatSize(maxCapacitySpace);
    }

    public long getSystemUseSpace() {
        return systemUseSpace;
    }
    public String getFormatSystemUseSpace() {
        return formatSize(systemUseSpace);
    }
}
