package com.bradaza.cmswsplayer.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Stands in for the device's document provider: the files a user would pick (content://media.test/NAME),
 * answering the MIME type and display name the picker's Uri is asked for, and the file's bytes. A name
 * that was never added, or whose file is gone, is not found.
 */
public class LocalMediaProvider extends ContentProvider {
    public static final String AUTHORITY = "media.test";
    /** The names whose bytes were read, in order (Glide reads on its own threads). */
    public static final List<String> opened = new CopyOnWriteArrayList<>();

    public static void register() {
        // opened is static and outlives each provider instance, so it is emptied here or names
        // read in an earlier test would still be listed.
        opened.clear();
        Robolectric.setupContentProvider(LocalMediaProvider.class, AUTHORITY);
    }

    public static Uri uri(String name) {
        return Uri.parse("content://" + AUTHORITY + "/" + name);
    }

    /** Puts a file on the device for the user to pick: a small PNG, or for any other name a video's first bytes. */
    public static Uri add(String name) throws IOException {
        File file = file(RuntimeEnvironment.getApplication(), name);
        if (name.endsWith(".png")) {
            // A 4x3 black PNG: the smallest real image an image loader can decode, with known
            // dimensions.
            ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        } else {
            // Only the first eight bytes of an ISO media file, a size field then the "ftyp" tag,
            // with no media after them.
            Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return uri(name);
    }

    private static File file(Context context, String name) {
        // add() and the provider both resolve names through here, so a file written by add() is
        // the one query() and openFile() find.
        File folder = new File(context.getCacheDir(), "picked");
        folder.mkdirs();
        return new File(folder, name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String name = uri.getLastPathSegment();
        // A null cursor means no row for a name never added or whose file was deleted.
        if (!file(getContext(), name).exists()) {
            return null;
        }
        // The projection is ignored; every query gets just these two columns.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.DISPLAY_NAME});
        cursor.addRow(new Object[]{getType(uri), name});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        // The type comes from the extension alone: anything that isn't .mp4 or .mov is reported as
        // image/png.
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".mov")) return "video/quicktime";
        return "image/png";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Recorded before the open, so a read of a missing file is listed even though open then
        // throws FileNotFoundException.
        opened.add(uri.getLastPathSegment());
        // The mode asked for is ignored; the file is always opened read-only.
        return ParcelFileDescriptor.open(file(getContext(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
