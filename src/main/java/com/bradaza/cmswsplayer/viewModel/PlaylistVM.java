/*
 * Holds the editing state of one playlist: the account name read from settings, the current
 * playlist name, and its content list as LiveData. refreshContents reads the rows for the current
 * name and account from DatabaseHelper, turns each row into a PlaylistContentData, sorts them by
 * number and publishes the list. The rename, add, delete and clear methods write to the database
 * first and then update the LiveData. playlistName and accountName are the keys for every query,
 * so the name must be set through setPlaylistData or addPlaylistName before refreshContents reads
 * the right playlist.
 */
package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;
import android.database.Cursor;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.data.PlaylistData;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PlaylistVM extends AndroidViewModel {

    /**
     * Fixed at construction; it only chooses which renumbering loop deleteContent runs.
     */
    private final boolean isTVDevice;

    private final MutableLiveData<ArrayList<PlaylistContentData>> contentList = new MutableLiveData<>();
    /**
     * Filled from settings in the constructor; while it is empty refreshContents does nothing.
     */
    public final MutableLiveData<String> accountName = new MutableLiveData<>("");
    public final MutableLiveData<String> playlistName = new MutableLiveData<>("New Playlist");

    public final MutableLiveData<Integer> contentPosition = new MutableLiveData<>(0);

    public PlaylistVM(@NonNull Application application, boolean isTV) {
        super(application);
        contentList.setValue(new ArrayList<>());
        accountName.setValue(SettingSharePreManager.getValue("gocayin account", ""));
        isTVDevice = isTV;
    }

    /**
     * 刷新清單內容
     */
    public void refreshContents() {
        // With no account name no query is made, and contentList keeps whatever it held before.
        if (!accountName.getValue().isEmpty()) {
            final Cursor cursor = DatabaseHelper.getInstance().getContents(playlistName.getValue(), accountName.getValue());
            final ArrayList<PlaylistContentData> array = new ArrayList<>();
            // An empty result skips the loop, so an empty list is still published below.
            if (cursor.moveToFirst()) {
                do {
                    PlaylistContentData item = new PlaylistContentData();
                    item.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    item.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
                    item.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("number")));
                    // The stored source code maps 0, 1 and 2 to their sources; any other value,
                    // including negatives, becomes LOCAL_TRANSITION.
                    switch (cursor.getInt(cursor.getColumnIndexOrThrow("source"))) {
                        case 0:
                            item.setSource(PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST);
                            break;
                        case 1:
                            item.setSource(PlaylistContentData.ContentSource.GOCAYIN_POSTER);
                            break;
                        case 2:
                            item.setSource(PlaylistContentData.ContentSource.LOCAL_NORMAL);
                            break;
                        default:
                            item.setSource(PlaylistContentData.ContentSource.LOCAL_TRANSITION);
                    }
                    item.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                    item.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                    // Duration is stored as total seconds and split here, e.g. 3725 gives hour 1,
                    // r 125, minute 2, s 5.
                    int second = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                    final int hour = second / 3600;
                    int r = second % 3600;
                    final int minute = r / 60;
                    final int s = r % 60;
                    item.setDuration(new PlaylistContentData.Duration(hour, minute, s));
                    array.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // The published order follows each item's number column, not the order the cursor
            // returned the rows in.
            array.sort(Comparator.comparingInt(PlaylistContentData::getNumber));
            contentList.setValue(array);
        }
    }

    /**
     * 設定playlist名稱與內容
     *
     * @param data PlaylistData
     */
    public void setPlaylistData(PlaylistData data) {
        // Replaces both values from the given data without reading the database, so contents can
        // differ from stored rows until refreshContents runs.
        playlistName.setValue(data.getName());
        contentList.setValue(data.getContents());
    }

    /**
     * 名稱編輯
     *
     * @param name String
     * @return true:編輯成功
     */
    public boolean editPlaylistName(String name) {
        // The database rename is keyed by the old name, so it must run before playlistName is
        // overwritten.
        if (DatabaseHelper.getInstance().isNameAvailable(name)) {
            DatabaseHelper.getInstance().editPlaylistName(playlistName.getValue(), name);
            playlistName.setValue(name);
            return true;
        }
        return false;
    }

    /**
     * 新增Playlist
     *
     * @param name String
     * @return true:新增成功
     */
    public boolean addPlaylistName(String name) {
        if (DatabaseHelper.getInstance().isNameAvailable(name)) {
            // The new playlist belongs to the current account; switching playlistName afterwards
            // makes the next refresh read the new, empty playlist.
            DatabaseHelper.getInstance().insertPlaylist(name, accountName.getValue());
            Toast.makeText(getApplication(), R.string.PLAYLIST_STRING22, Toast.LENGTH_SHORT).show();
            playlistName.setValue(name);
            return true;
        }
        return false;
    }

    /**
     * 刪除content
     *
     * @param position        int
     * @param contentDataList List<PlaylistContentData>
     */
    public void deleteContent(int position, List<PlaylistContentData> contentDataList) {
        // Mutates the caller's list in place; position must be a valid index. The row is deleted
        // before the remaining items are renumbered.
        PlaylistContentData data = contentDataList.get(position);
        DatabaseHelper.getInstance().deleteContent(data.getId());
        contentDataList.remove(position);
        if (isTVDevice) {
            // On TV the element at index 0 is left out and items from index 1 are numbered from 0,
            // e.g. [x, a, b] gives a the number 0 and b the number 1.
            for (int i = 1; i < contentDataList.size(); i++) {
                DatabaseHelper.getInstance().updateContent("number", i - 1, contentDataList.get(i).getId());
            }
        } else {
            // Elsewhere each remaining item gets its own index, so numbers stay contiguous from 0
            // after a removal.
            for (int i = 0; i < contentDataList.size(); i++) {
                DatabaseHelper.getInstance().updateContent("number", i, contentDataList.get(i).getId());
            }
        }
    }

    /**
     * 將content全部清除
     */
    public void deleteAllContent() {
        // Deletes the rows of the list currently shown, then refreshContents rebuilds the LiveData
        // from what is left in the database.
        for (PlaylistContentData data : contentList.getValue()) {
            DatabaseHelper.getInstance().deleteContent(data.getId());
        }
        refreshContents();
    }

    /**
     * 刪除目前的播放清單
     */
    public void deletePlaylist() {
        // Removes only the database rows for this name and account; the LiveData values are left
        // as they are.
        DatabaseHelper.getInstance().deletePlaylist(playlistName.getValue(), accountName.getValue());
    }

    public LiveData<ArrayList<PlaylistContentData>> _contentList() {
        return contentList;
    }
}
