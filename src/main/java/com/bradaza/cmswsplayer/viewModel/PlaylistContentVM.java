/*
 * Backs the screen for adding or editing one playlist item: choosing its type, picking content
 * from a cloud list or a local file, setting a duration, then checking the fields and saving the
 * item to the local database. The view reads state through the read-only LiveData getters and
 * writes selections through the public MutableLiveData fields. Choosing a type sets the local or
 * cloud source flag and whether only seconds count, and formatDuration, verifyField and
 * saveContent all read that choice, so the type should be set before a duration is formatted,
 * checked or saved. The two cloud fetches fill the content list and match the current path to
 * restore the chosen name. Every LiveData write here uses setValue, so calls must come from the
 * main thread.
 */
package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.apiService.GoCayinRepository;
import com.bradaza.cmswsplayer.apiService.SchedulerProvider;
import com.bradaza.cmswsplayer.data.GoCayinRespData;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.DevTransfer;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PlaylistContentVM extends AndroidViewModel {
    /**
     * Read from preferences and decrypted once in the constructor; the poster fetch passes it with
     * each request, while the meeting-room fetch hands it to the repository constructor.
     */
    private final MutableLiveData<String> token = new MutableLiveData<>("");
    /**
     * Set by the screen; together with the account name it scopes the rows that saveContent counts
     * and removeContent renumbers.
     */
    private final MutableLiveData<String> playlistName = new MutableLiveData<>("");

    /**
     * Loaded from preferences at construction; while it is empty, saveContent writes nothing.
     */
    private final MutableLiveData<String> accountName = new MutableLiveData<>("");
    /**
     * Stays -1 until a type is chosen; verifyField applies the 30-second minimum only when it is
     * 0, so -1 gets the same non-zero rule as local content.
     */
    private final MutableLiveData<Integer> contentSource = new MutableLiveData<>(-1);   //1: LOCAL, 0: NOT LOCAL
    /**
     * Set to an error code (-13 for posters, -12 for meeting rooms) and straight back to 0, so
     * active observers see the code once, while an observer that attaches later gets 0, since
     * LiveData replays only its latest value.
     */
    private final MutableLiveData<Integer> showDialog;
    private final MutableLiveData<Integer> selectContentField;  //An error Layout according to the errorCode:-19 : Invalid Content
    private final MutableLiveData<Integer> durationField;   //An error Layout according to the errorCode:-22 : Duration must be at least 30 seconds, -23 : Duration not set
    /**
     * Each fetch replaces it with a freshly built list, or an empty one on failure, so observers
     * never see a half-filled list.
     */
    private final MutableLiveData<ArrayList<PlaylistContentData>> contentList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Boolean> showProgressbar = new MutableLiveData<>(false);
    /**
     * True only after a transition type is chosen; it switches formatDuration to seconds only.
     */
    private final MutableLiveData<Boolean> isDurationSecOnly = new MutableLiveData<>(false);
    private final boolean isTVDevice;

    /**
     * Public and mutable, so code outside this class can write these directly; the methods below
     * read them when formatting, checking and saving.
     */
    public final MutableLiveData<String> thumbnail = new MutableLiveData<>("");
    public final MutableLiveData<String> path = new MutableLiveData<>("");
    /**
     * -1 means the item has no position yet; saveContent then uses the current row count as its
     * 0-based position, which puts it after the existing items.
     */
    public final MutableLiveData<Integer> number = new MutableLiveData<>(-1);
    /**
     * Holds the ordinal rather than the constant, so saveContent and verifyField compare it with
     * LOCAL_TRANSITION.ordinal().
     */
    public final MutableLiveData<Integer> selectType = new MutableLiveData<>(-1);   //PlaylistContentData.ContentSource Enum Constant
    /**
     * 0 marks an item that has not been saved; saveContent then replaces it with the current time
     * in milliseconds and uses that as the row id.
     */
    public final MutableLiveData<Long> selectId = new MutableLiveData<>(0L);
    public final MutableLiveData<String> selectTypeStr = new MutableLiveData<>("");
    public final MutableLiveData<String> selectContent = new MutableLiveData<>("");
    public final MutableLiveData<Integer> durationHr = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> durationMin = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> durationSec = new MutableLiveData<>(0);
    /**
     * Built by formatDuration; it holds the unset placeholder string whenever the counted duration
     * is zero.
     */
    public final MutableLiveData<String> formattedDuration = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> isTypeSet = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isContentSet = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isDurationSet = new MutableLiveData<>(false);

    public PlaylistContentVM(@NonNull Application application,boolean isTVDevice) {
        super(application);
        // The dialog and field error holders start at 0, which every check here treats as no
        // error.
        showDialog = new MutableLiveData<>(0);
        selectContentField = new MutableLiveData<>(0);
        durationField = new MutableLiveData<>(0);
        this.isTVDevice = isTVDevice;

        // Both fetches read the token, so it is loaded here before either can run.
        token.setValue(Aes.decrypt(SettingSharePreManager.getValue("gocayin access_token", ""), "YOUR_AES_KEY_16B"));
        accountName.setValue(SettingSharePreManager.getValue("gocayin account", ""));
    }

    public LiveData<Integer> _contentSource(){
        return contentSource;
    }

    public void setContentSource(int source){
        contentSource.setValue(source);
    }

    public LiveData<Integer> _showDialog(){
        return showDialog;
    }

    public LiveData<Integer> _selectContentField() { return selectContentField; }

    public LiveData<Integer> _durationField() { return durationField; }

    public LiveData<ArrayList<PlaylistContentData>> _contentList(){
        return contentList;
    }

    public LiveData<Boolean> _showProgressbar(){
        return showProgressbar;
    }

    public LiveData<Boolean> _isDurationSecOnly() { return isDurationSecOnly; }

    public LiveData<String> _formattedDuration() { return formattedDuration; }

    /**
     * Fetches the poster list: it shows the progress bar, picks the dev or production host from
     * DevTransfer.isDev, runs the request on an IO scheduler and delivers the result on the main
     * thread, where setValue is allowed.
     */
    public void getGocayinPoster(){
        showProgressbar.setValue(true);
        String url = "";
        if (DevTransfer.isDev()){
            url = "https://devposter.signage.example/";
        }else {
            url = "https://poster.signage.example/";
        }
        GoCayinRepository repository = new GoCayinRepository(url, null);
        // The token travels with this call, and the repository is built with null as its second
        // argument.
        repository.getPosters(token.getValue())
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.PosterResp>() {
                    @Override
                    public void onSuccess(GoCayinRespData.PosterResp posterResp) {
                        // Hidden in both onSuccess and onError, so the spinner does not stay up
                        // after a reply or a failure.
                        showProgressbar.setValue(false);
                        // A code of 0 is success; any other code takes the same path as a network
                        // error.
                        if (posterResp.getCode() == 0){
                            List<GoCayinRespData.PosterResp.Data> postersData = posterResp.getData();
                            // Sorted by name ignoring case, so "apple", "Banana" and "cherry" come
                            // out in that order.
                            postersData.sort(Comparator.comparing(GoCayinRespData.PosterResp.Data::getName, String.CASE_INSENSITIVE_ORDER));
                            ArrayList<PlaylistContentData> list = new ArrayList<>();

                            if (!postersData.isEmpty()){
                                for (int i = 0; i < postersData.size(); i++){
                                    PlaylistContentData data = new PlaylistContentData();
                                    data.setName(postersData.get(i).getName());
                                    // The playback id becomes the item path, which is what the
                                    // selection match below compares.
                                    data.setPath(postersData.get(i).getPlayback_id());
                                    data.setThumbnail(postersData.get(i).getThumbnail());
                                    list.add(data);
                                }
                            }
                            contentList.setValue(list);

                            // Finds the first item whose path equals the current path, as loaded
                            // by initContent or set by saveFile; a match restores its name as the
                            // selection and returns early.
                            for (int i = 0; i < list.size(); i++){
                                String s = contentList.getValue().get(i).getPath();
                                if (s.equals(PlaylistContentVM.this.path.getValue())){
                                    selectContent.setValue(contentList.getValue().get(i).getName());
                                    isContentSet.setValue(true);
                                    return;
                                }
                            }
                            // With no match, the selection falls back to the placeholder string
                            // and content is marked unset, so verifyField will report -19.
                            selectContent.setValue(getApplication().getString(R.string.PLAYLIST_STRING23));
                            isContentSet.setValue(false);
                        }else {
                            // Error code goes out and is cleared, and the list is emptied so items
                            // from an earlier fetch are not shown.
                            showDialog.setValue(-13);
                            showDialog.setValue(0);
                            contentList.setValue(new ArrayList<>());
                            Debug.log("SignCloud getPosters: code = " + posterResp.getCode() + ", ms = " + posterResp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is handled like a non-zero reply code.
                        showProgressbar.setValue(false);
                        showDialog.setValue(-13);
                        showDialog.setValue(0);
                        contentList.setValue(new ArrayList<>());
                        Debug.log("SignCloud getPosters error: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Same flow as the poster fetch against the meeting-room host; the differences are where the
     * token goes, the thumbnail source and the error code -12.
     */
    public void getGocayinMeetingRoom(){
        showProgressbar.setValue(true);
        String url = "";
        if (DevTransfer.isDev()){
            url = "https://devmeetingpost.signage.example/";
        }else {
            url = "https://meetingpost.signage.example/";
        }

        // Here the token goes to the repository constructor, and getMeetingRoom takes no argument.
        GoCayinRepository repository = new GoCayinRepository(url, token.getValue());
        repository.getMeetingRoom()
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.MeetingResp>() {
                    @Override
                    public void onSuccess(GoCayinRespData.MeetingResp meetingResp) {
                        showProgressbar.setValue(false);
                        if (meetingResp.getCode() == 0){
                            List<GoCayinRespData.MeetingResp.Data> meetingsData = meetingResp.getData();
                            meetingsData.sort(Comparator.comparing(GoCayinRespData.MeetingResp.Data::getName, String.CASE_INSENSITIVE_ORDER));
                            ArrayList<PlaylistContentData> list = new ArrayList<>();
                            if (!meetingsData.isEmpty()){
                                for (int i = 0; i < meetingsData.size(); i++){
                                    PlaylistContentData meetingData = new PlaylistContentData();
                                    meetingData.setName(meetingsData.get(i).getName());
                                    meetingData.setPath(meetingsData.get(i).getPlayback_id());
                                    // Meeting items take their thumbnail from the image URL field.
                                    meetingData.setThumbnail(meetingsData.get(i).getImageUrl());
                                    list.add(meetingData);
                                }
                            }
                            contentList.setValue(list);
                            // Same path match as the poster fetch, restoring the saved selection
                            // by name.
                            for (int i = 0; i < list.size(); i++){
                                String s = contentList.getValue().get(i).getPath();
                                if (s.equals(PlaylistContentVM.this.path.getValue())){
                                    selectContent.setValue(contentList.getValue().get(i).getName());
                                    isContentSet.setValue(true);
                                    return;
                                }
                            }
                            selectContent.setValue(getApplication().getString(R.string.PLAYLIST_STRING23));
                            isContentSet.setValue(false);
                        }else {
                            // -12 marks a meeting-room failure to observers before being cleared
                            // to 0.
                            showDialog.setValue(-12);
                            showDialog.setValue(0);
                            contentList.setValue(new ArrayList<>());
                            Debug.log("SignCloud getMeetingRoom: code = "+ meetingResp.getCode() + ", msg = " + meetingResp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressbar.setValue(false);
                        showDialog.setValue(-12);
                        showDialog.setValue(0);
                        contentList.setValue(new ArrayList<>());
                        Debug.log("SignCloud getMeetingRoom error: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Loads a saved item by id into the selection fields, or resets the selection when no row
     * matches; selectId keeps the given id either way.
     */
    public void initContent(long id){
       selectId.setValue(id);
       DatabaseHelper dbHelper = DatabaseHelper.getInstance();
       Cursor cursor = dbHelper.getContentData(id);
       if (cursor.moveToFirst()){
           // The stored source maps 0 to meeting room, 1 to poster, 2 to local normal and any
           // other value to transition; the type is set first so isDurationSecOnly is right before
           // formatDuration runs below.
           switch (cursor.getInt(cursor.getColumnIndexOrThrow("source"))){
               case 0:
                   this.setSelectTypeStr(PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST);
                   break;
               case 1:
                   this.setSelectTypeStr(PlaylistContentData.ContentSource.GOCAYIN_POSTER);
                   break;
               case 2:
                   this.setSelectTypeStr(PlaylistContentData.ContentSource.LOCAL_NORMAL);
                   break;
               default:
                   this.setSelectTypeStr(PlaylistContentData.ContentSource.LOCAL_TRANSITION);
                   break;
           }
           String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
           // An empty stored name shows the placeholder and leaves content unset.
           if (!name.isEmpty()){
               isContentSet.setValue(true);
               selectContent.setValue(name);
           }else {
               isContentSet.setValue(false);
               selectContent.setValue(getApplication().getString(R.string.PLAYLIST_STRING23));
           }
           // Stored as total seconds and split for the three pickers; 3725 gives 1 hour, remainder
           // 125, then 2 minutes and 5 seconds.
           int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
           int hr = duration / 3600;
           int remainSec = duration % 3600;
           int min = remainSec / 60;
           int sec = remainSec % 60;
           durationHr.setValue(hr);
           durationMin.setValue(min);
           durationSec.setValue(sec);
           // Runs only after all three parts and the type are set, since it reads all of them.
           formatDuration();
           thumbnail.setValue(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
           number.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("number")));
           // A later fetch compares the list against this path to pick the matching item.
           path.setValue(cursor.getString(cursor.getColumnIndexOrThrow("path")));
       }else {
           // No saved row, so the selection is reset for a new item.
           initSelection();
       }
       // Closed on both branches once all values have been read.
       cursor.close();
    }

    public void setPlaylistName(String str){
        playlistName.setValue(str);
    }

    /**
     * Maps a type to the cloud (0) or local (1) source flag, its ordinal, its label and the set
     * flags; only the transition type turns on seconds-only durations, and any other constant
     * resets to the unset state with -1.
     */
    public void setSelectTypeStr(PlaylistContentData.ContentSource type){
        switch (type){
            case GOCAYIN_MEETING_POST:
                contentSource.setValue(0);
                selectType.setValue(PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST.ordinal());
                selectTypeStr.setValue(getApplication().getString(R.string.PLAYLIST_STRING27));
                isTypeSet.setValue(true);
                isDurationSecOnly.setValue(false);
                break;
            case GOCAYIN_POSTER:
                contentSource.setValue(0);
                selectType.setValue(PlaylistContentData.ContentSource.GOCAYIN_POSTER.ordinal());
                selectTypeStr.setValue(getApplication().getString(R.string.MODEL_STRING5));
                isTypeSet.setValue(true);
                isDurationSecOnly.setValue(false);
                break;
            case LOCAL_NORMAL:
                contentSource.setValue(1);
                selectType.setValue(PlaylistContentData.ContentSource.LOCAL_NORMAL.ordinal());
                selectTypeStr.setValue(getApplication().getString(R.string.PLAYLIST_STRING14));
                isTypeSet.setValue(true);
                isDurationSecOnly.setValue(false);
                break;
            case LOCAL_TRANSITION:
                contentSource.setValue(1);
                selectType.setValue(PlaylistContentData.ContentSource.LOCAL_TRANSITION.ordinal());
                selectTypeStr.setValue(getApplication().getString(R.string.PLAYLIST_STRING15));
                isTypeSet.setValue(true);
                isDurationSecOnly.setValue(true);
                break;
            default:
                contentSource.setValue(-1);
                selectType.setValue(-1);
                selectTypeStr.setValue(getApplication().getString(R.string.PLAYLIST_STRING23));
                isTypeSet.setValue(false);
                isDurationSecOnly.setValue(false);
                break;
        }
    }

    /**
     * Clears type, content, path and thumbnail; the durations, contentSource and isDurationSecOnly
     * keep their values, and formatDuration rebuilds the text from them.
     */
    public void initSelection(){
        isTypeSet.setValue(false);
        isContentSet.setValue(false);
        selectType.setValue(-1);
        selectTypeStr.setValue(getApplication().getString(R.string.PLAYLIST_STRING23));
        selectContent.setValue(getApplication().getString(R.string.PLAYLIST_STRING23));
        path.setValue("");
        thumbnail.setValue("");
        formatDuration();
    }

    /**
     * Joins the non-zero parts with their unit strings, so 1 hour, 0 minutes, 5 seconds becomes "1
     * <hour unit> 5 <second unit>"; the unboxing relies on these fields holding non-null values,
     * which their initial values give.
     */
    public void formatDuration(){
        StringBuilder duration = new StringBuilder();
        int hr = durationHr.getValue();
        int min = durationMin.getValue();
        int sec = durationSec.getValue();
        if (!_isDurationSecOnly().getValue()){
            if (hr > 0){
                duration.append(hr).append(" ").append(StringUtils.getString(R.string.PLAYLIST_STRING24)).append(" ");
            }
            if (min > 0){
                duration.append(min).append(" ").append(StringUtils.getString(R.string.PLAYLIST_STRING25)).append(" ");
            }
            if (sec > 0){
                duration.append(sec).append(" ").append(StringUtils.getString(R.string.PLAYLIST_STRING26));
            }
            // All three zero shows the placeholder and marks the duration unset.
            if (hr == 0 && min == 0 && sec == 0){
                formattedDuration.setValue(getApplication().getString(R.string.PLAYLIST_STRING23));
                isDurationSet.setValue(false);
                return;
            }
            formattedDuration.setValue(duration.toString());
            isDurationSet.setValue(true);
        }else {     //過場動畫只顯示秒數
            // Hours and minutes are ignored here, so 1 hour, 0 minutes, 0 seconds still counts as
            // unset.
            if (sec > 0){
                duration.append(sec).append(" ").append(StringUtils.getString(R.string.PLAYLIST_STRING26));
            }
            if (sec == 0){
                formattedDuration.setValue(getApplication().getString(R.string.PLAYLIST_STRING23));
                isDurationSet.setValue(false);
                return;
            }
            formattedDuration.setValue(duration.toString());
            isDurationSet.setValue(true);
        }
    }

    /**
     * Writes the current selection to the database, but only when an account is known.
     */
    public void saveContent(){
        if (!accountName.getValue().isEmpty()){
            // A new item takes the row count of this playlist and account as its position, so with
            // three rows it gets 3.
            if (number.getValue() == null || number.getValue() == -1){
                Cursor contents = DatabaseHelper.getInstance().getContents(playlistName.getValue(),accountName.getValue());
                int length = contents.getCount();
                number.setValue(length);
                contents.close();
            }
            int duration;
            // A transition saves only its seconds; other types save the total, so 0 hours, 1
            // minute, 30 seconds gives 90.
            if (selectType.getValue() == PlaylistContentData.ContentSource.LOCAL_TRANSITION.ordinal()){
                duration = durationSec.getValue();
            }else {
                duration = (durationHr.getValue() * 3600) + (durationMin.getValue() * 60) + (durationSec.getValue());
            }
            // A new item gets the current time in milliseconds as its id, which is written back so
            // a later save reuses it.
            if (selectId.getValue() == null || selectId.getValue() == 0){
                long id = System.currentTimeMillis();
                selectId.setValue(id);
            }
            long id = selectId.getValue();
            // The seventh argument is 1 when the content name contains ".mp4" and 2 otherwise.
            DatabaseHelper.getInstance().insertContent(id,
                    selectContent.getValue(),
                    thumbnail.getValue(),
                    number.getValue(),
                    selectType.getValue(),
                    path.getValue(),
                    selectContent.getValue().contains(".mp4") ? 1 : 2,
                    duration,
                    playlistName.getValue(),
                    accountName.getValue()
            );
        }
    }

    /**
     * Deletes the selected row, then rewrites the positions of the remaining rows in this playlist
     * to 0..n-1 in their old order, so positions 0, 2, 3 become 0, 1, 2.
     */
    public void removeContent(){
        DatabaseHelper.getInstance().deleteContent(selectId.getValue());
        Cursor cursor = DatabaseHelper.getInstance().getContents(playlistName.getValue(),accountName.getValue());
        ArrayList<PlaylistContentData> currentDataList = new ArrayList<>();

        // With no rows left, nothing is renumbered.
        if (cursor.moveToFirst()){
            do {
                PlaylistContentData data = new PlaylistContentData();
                data.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                data.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("number")));
                currentDataList.add(data);
            }while (cursor.moveToNext());

            // Sorting by the old position keeps the existing order while closing the gap.
            currentDataList.sort(Comparator.comparingInt(PlaylistContentData::getNumber));

            for (int i = 0; i < currentDataList.size(); i++){
                DatabaseHelper.getInstance().updateContent( "number", i, currentDataList.get(i).getId());
            }
        }
        cursor.close();
    }

    /**
     * Records a local file choice as the selected content; the type and duration are left
     * untouched.
     */
    public void saveFile(String name, String path, String thumbnail){
        selectContent.setValue(name);
        isContentSet.setValue(true);
        this.path.setValue(path);
        this.thumbnail.setValue(thumbnail);
    }

    /**
     * 檢查內容與時長的欄位是否合格
     * @return true -> 各個欄位Pass
     */
    public boolean verifyField(){
        // -19 when the content is empty or still the placeholder string.
        selectContentField.setValue(selectContent.getValue().isEmpty()
                || selectContent.getValue().equals(getApplication().getString(R.string.PLAYLIST_STRING23))
                ? -19 : 0);

        // A transition counts only its seconds, matching what it saves; other types also include
        // hours and minutes.
        int duration = selectType.getValue() == PlaylistContentData.ContentSource.LOCAL_TRANSITION.ordinal()
                ? durationSec.getValue()
                : durationSec.getValue() + (durationMin.getValue() * 60) + (durationHr.getValue() * 3600);
        // Cloud items need at least 30 seconds, so 25 seconds gives -22; any other source only
        // rejects zero with -23.
        if (contentSource.getValue() == 0){  //表示雲端的Content
            durationField.setValue(duration < 30 ? -22 : 0);
        }else {
            durationField.setValue(duration == 0 ? -23 : 0);
        }

        // Both error holders are written on every call, so observers always see the latest result
        // before this returns.
        return selectContentField.getValue() == 0
                && durationField.getValue() == 0;
    }
}
