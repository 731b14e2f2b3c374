/*
 * Backs a screen that browses Google Drive, Dropbox or a CMS server listing and manages a local
 * download queue kept in the database. Browsing starts with selectDrive, which resets the
 * breadcrumb in pathArray and loads the root; openFolder then trims or extends that breadcrumb and
 * reloads, with each listing landing in fileList on the main thread. downloadFile queues a
 * database row and starts DownloadService, while getDownloadFileList reads rows back into three
 * LiveData lists and polls the size of in-progress files once a second on the shared handler.
 * Multi-select state (selectMode, selectCount and each item's select number) is shared by the
 * selection and bulk-delete methods, and onCleared cancels every pending handler callback.
 */
package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.apiService.CwsRepository;
import com.bradaza.cmswsplayer.apiService.DownloadService;
import com.bradaza.cmswsplayer.apiService.DropboxApiService;
import com.bradaza.cmswsplayer.apiService.GoogleDriveService;
import com.bradaza.cmswsplayer.apiService.SchedulerProvider;
import com.bradaza.cmswsplayer.data.DownloadData;
import com.bradaza.cmswsplayer.data.DriveData;
import com.bradaza.cmswsplayer.data.PathData;
import com.bradaza.cmswsplayer.tools.Debug;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

/**
 * The constructor takes an extra int besides the Application, so the stock AndroidViewModel
 * factory cannot build it and a custom factory has to pass the type in.
 */
public class FileStorageVM extends AndroidViewModel {

    /**
     * Drive source codes: stored in source by selectDrive, switched on by openFolder and
     * downloadFile, and written into each download row.
     */
    public static final int DRIVE_TYPE_GOOGLE = 1;
    public static final int DRIVE_TYPE_DROPBOX = 2;
    public static final int DRIVE_TYPE_CMS_SERVER = 3;
    /**
     * List codes for getDownloadFileList; the TV branches of the constructor and setMultipleMode
     * pass the same values as bare 1, 2 and 3.
     */
    public static final int GET_lIST_TYPE_ALL = 0;
    public static final int GET_lIST_TYPE_DOWNLOADED = 1;
    public static final int GET_lIST_TYPE_DOWNLOADING = 2;
    public static final int GET_lIST_TYPE_DOWNLOAD_FAILED = 3;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the ViewModel; progress polling and the downloading-list retry both post here.
     */
    private final Handler handler;

    private final MutableLiveData<List<DriveData>> fileList = new MutableLiveData<>();
    private final MutableLiveData<List<PathData>> pathList = new MutableLiveData<>();
    private final MutableLiveData<List<DownloadData>> downloadedList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<DownloadData>> downloadingList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<DownloadData>> downloadFailedList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> protocol = new MutableLiveData<>(0);
    private final MutableLiveData<String> ip = new MutableLiveData<>("");
    private final MutableLiveData<String> username = new MutableLiveData<>("");
    private final MutableLiveData<String> password = new MutableLiveData<>("");
    private final MutableLiveData<String> group = new MutableLiveData<>("");
    private final MutableLiveData<Boolean> isLogin = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> updatePosition = new MutableLiveData<>();//子項目已選取且有變更順序時,便會更新它們的ui
    private final MutableLiveData<Boolean> selectMode = new MutableLiveData<>(false);//多選模式
    private final MutableLiveData<Integer> selectCount = new MutableLiveData<>(0);//已選取的項目數量
    private final MutableLiveData<Integer> errorCode = new MutableLiveData<>(0);//登入cms server的錯誤代碼message
    /**
     * The screen mode given to the constructor; 1 loads only downloaded files, and on non-TV
     * devices it also opens straight into multi-select.
     */
    private final MutableLiveData<Integer> type = new MutableLiveData<>(0);
    private final boolean isTvDevice;
    /**
     * Breadcrumb of folders for the current drive; selectDrive publishes this same list instance
     * before adding the root entry, and openFolder changes it in place without calling setValue.
     */
    private ArrayList<PathData> pathArray;
    /**
     * The drive chosen in selectDrive; 0 until then, which falls through every switch on it.
     */
    private int source;
    /**
     * cmsApiResult is the raw text from the CMS login, parsed again on every folder change;
     * cmsRoot is a regex prefix that every file URL line must match.
     */
    private String cmsApiResult, cmsRoot;
    /**
     * Key for the settings row holding the saved CMS login, used both to save it and to read it
     * back.
     */
    private static final int CMS_LOGIN_MODEL = 100;

    /**
     * On TV the downloading, failed and downloaded lists load separately; elsewhere type 0 loads
     * every row into downloadedList, because getDownloadFileList sends code 0 to that list.
     */
    public FileStorageVM(Application application, int type) {
        super(application);
        // Handler() needs a looper on the current thread, so this ViewModel must be created on the
        // main thread.
        handler = new Handler();
        UiModeManager uiModeManager = (UiModeManager) application.getSystemService(Context.UI_MODE_SERVICE);
        // TV detection picks between the three separate lists and the single combined list, here
        // and in setMultipleMode.
        isTvDevice = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        this.type.setValue(type);

        if(isTvDevice){
            if(type!=1) {
                getDownloadFileList(2);
                getDownloadFileList(3);
            }
            getDownloadFileList(1);
        }else{
            if(type!=1) {
                getDownloadFileList(GET_lIST_TYPE_ALL);
            }else{
                getDownloadFileList(GET_lIST_TYPE_DOWNLOADED);
                // Must come after the load: once selectMode is true, getDownloadFileList returns
                // without reading anything.
                setMultipleMode(true);
            }
        }
    }

    /**
     * Returns at once in multi-select mode so a refresh cannot replace items that carry selection
     * state. Otherwise it turns each row of the chosen query into a DownloadData, starts a
     * one-second progress poll for rows at status 1, and publishes the list to the LiveData that
     * matches the code.
     */
    public void getDownloadFileList(int type) {
        if(Boolean.TRUE.equals(selectMode.getValue()))return;
        List<DownloadData> dataArray = new ArrayList<>();
        Cursor cursor;
        switch (type) {
            case GET_lIST_TYPE_DOWNLOADED:
                cursor = DatabaseHelper.getInstance().getDownloadedFile();
                break;
            case GET_lIST_TYPE_DOWNLOADING:
                cursor = DatabaseHelper.getInstance().getDownloadingFile();
                break;
            case GET_lIST_TYPE_DOWNLOAD_FAILED:
                cursor = DatabaseHelper.getInstance().getDownloadFailedFile();
                break;
            default:
                cursor = DatabaseHelper.getInstance().getDownloadList();
                break;
        }

        // An empty cursor leaves dataArray empty, which is then published as an empty list.
        if (cursor.moveToFirst()) {
            do {
                DownloadData data = new DownloadData();
                data.setName(cursor.getString(cursor.getColumnIndexOrThrow("filename")));
                data.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
                data.setDate(formatDate(cursor.getLong(cursor.getColumnIndexOrThrow("date"))));
                // The path column is both the item's id and the local file path, so the progress
                // poll and stopDownload use it as a File.
                data.set_id(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                data.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                data.setDownloadStatus(status);
                Debug.log("id: " + data.get_id() +"\n downloadStatus: "+status);
                // Status 1 is the in-progress state: the poll below stops as soon as the row
                // leaves it. Each such row gets its own runnable.
                if(status==1) {
                    File file = new File(data.get_id());
                    // 每秒更新下載進度,直到下載結束或狀態改變
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Debug.log("filename: " + file.getName() + "\tsize: " + file.length() + "/" + data.getSize());
                            // The next tick is scheduled before the stop check, so removeCallbacks
                            // below cancels that tick when any stop condition holds.
                            data.setLoadSize(file.length());
                            handler.postDelayed(this, 1000);
                            Cursor fileCursor = DatabaseHelper.getInstance().getDownloadedFileByID(data.get_id());
                            // Polling ends when the row is gone, the file has reached its expected
                            // size, or the status is no longer 1.
                            if (!fileCursor.moveToFirst() || file.length() == data.getSize()
                                    || fileCursor.getInt(cursor.getColumnIndexOrThrow("status")) != 1) {
                                handler.removeCallbacks(this);
                                // A finished download may have moved to the downloaded or failed
                                // query, so the downloading list refreshes all three lists.
                                if(type==GET_lIST_TYPE_DOWNLOADING){
                                    getDownloadFileList(GET_lIST_TYPE_DOWNLOADING);
                                    getDownloadFileList(GET_lIST_TYPE_DOWNLOADED);
                                    getDownloadFileList(GET_lIST_TYPE_DOWNLOAD_FAILED);
                                }else {
                                    getDownloadFileList(type);
                                }
                            }
                            fileCursor.close();
                        }
                    };
                    // Posted at once, so the first size reading comes without waiting a second.
                    handler.post(runnable);
                }
                dataArray.add(data);

            } while (cursor.moveToNext());
        }
        // For the downloading list, a non-empty result with no item at status 1 is read again a
        // second later, until some entry has started downloading. Only then is the list published.
        if (type == 2) {
            boolean downloading = false;
            if (!dataArray.isEmpty()) {
                for (DownloadData data : dataArray) {
                    // Objects.equals copes with a null status value, which plain unboxing would
                    // not.
                    if (Objects.equals(data._downloadStatus().getValue(), 1)) {
                        downloading = true;
                        break;
                    }
                }
            }
           // 有項目但尚未開始下載時重新讀取
           if(!dataArray.isEmpty() && !downloading){
               // Until the retry publishes, downloadingList keeps its previous value.
               handler.postDelayed(() -> getDownloadFileList(GET_lIST_TYPE_DOWNLOADING), 1000);
           }else{
               downloadingList.setValue(dataArray);
           }
        }else if(type == 3){
            downloadFailedList.setValue(dataArray);
        }else{
            // Codes 0 and 1 and any other code land here, so the combined list and the downloaded
            // list share one LiveData.
            downloadedList.setValue(dataArray);
        }
        // Closing the query cursor is fine for the polls, which each query their row again on
        // every tick.
        cursor.close();
    }

    /**
     * Sets fileList to null rather than to an empty list, so its observers must handle null.
     */
    public void clearFileListAndLogout(){
        fileList.setValue(null);
        isLogin.setValue(false);
    }

    /**
     * Clears the breadcrumb and adds the root entry for the chosen drive. The Google root crumb
     * has id "root" while its first listing is asked for with "", and Dropbox and CMS roots use
     * "", which openFolder skips when building CMS URLs.
     */
    public void selectDrive(int type) {
        source = type;
        pathArray = new ArrayList<>();
        pathList.setValue(pathArray);
        switch (type) {
            case DRIVE_TYPE_GOOGLE:
                PathData pathData = new PathData(getApplication().getString(R.string.SETTING_STRING39), "root");
                pathData.setDrawable(AppCompatResources.getDrawable(getApplication().getApplicationContext(),R.drawable.ic_googledrive));
                pathArray.add(pathData);
                getGoogleDriveFileList("");
                break;
            case DRIVE_TYPE_DROPBOX:
                pathData = new PathData(getApplication().getString(R.string.SETTING_STRING40), "");
                pathData.setDrawable(AppCompatResources.getDrawable(getApplication().getApplicationContext(),R.drawable.ic_dropbox));
                pathArray.add(pathData);
                getDropBoxList("");
                break;
            // No listing is fetched here: the saved login, if any, only fills the form fields, and
            // listing waits for loginCmsServer.
            case DRIVE_TYPE_CMS_SERVER:
                pathData = new PathData(getApplication().getString(R.string.SETTING_STRING41), "");
                pathData.setDrawable(AppCompatResources.getDrawable(getApplication().getApplicationContext(),R.drawable.ic_cms_server_1));
                pathArray.add(pathData);
                // Cleared explicitly in case a Google or Dropbox request had left it set.
                loading.setValue(false);
                Cursor cursor = DatabaseHelper.getInstance().getSetInfo(CMS_LOGIN_MODEL);
                if(cursor.moveToFirst()){
                    ip.setValue(cursor.getString(cursor.getColumnIndexOrThrow("ip")));
                    username.setValue(cursor.getString(cursor.getColumnIndexOrThrow("username")));
                    password.setValue(cursor.getString(cursor.getColumnIndexOrThrow("password")));
                    group.setValue(cursor.getString(cursor.getColumnIndexOrThrow("group_")));
                    protocol.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("protocol")));
                }
                cursor.close();
                break;
        }
    }


    /**
     * Sets loading on the calling thread, which setValue requires to be the main thread, then
     * fetches on a new thread and posts the result back through a main-looper handler. Type codes
     * are 0 folder, 1 video and 2 image.
     */
    public void getGoogleDriveFileList(String fileId) {
        loading.setValue(true);
        Thread thread = new Thread(() -> {
            try {
                List<DriveData> list = new ArrayList<>();
                for (com.google.api.services.drive.model.File file : GoogleDriveService.getInstance().getFileList(fileId)) {
                    DriveData driveData = new DriveData();
                    driveData.set_id(file.getId());
                    driveData.setDate(formatDate(file.getModifiedTime().getValue()));
                    driveData.setName(file.getName());
                    String mimeType = file.getMimeType();
                    // Files whose MIME type is neither the folder type nor image or video are
                    // still added, with no type, size or thumbnail set.
                    if (mimeType.equals("application/vnd.google-apps.folder")) {
                        driveData.setType(0);
                    } else if (mimeType.contains("image")) {
                        driveData.setType(2);
                        driveData.setSize(file.getSize());
                        driveData.setThumbnail(file.getThumbnailLink());
                    } else if (mimeType.contains("video")) {
                        driveData.setType(1);
                        driveData.setSize(file.getSize());
                        driveData.setThumbnail(file.getThumbnailLink());
                    }
                    list.add(driveData);
                }

                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    fileList.setValue(list);
                    loading.setValue(false);
                });
            } catch (IOException e) {
                e.printStackTrace();
                // On failure fileList keeps its old contents; postValue is used because this runs
                // on the worker thread.
                loading.postValue(false);
            }
        });
        thread.start();
    }

    /**
     * Lists one Dropbox folder on a worker thread and keeps only folders, images and videos. A
     * folder's id is its lowercased path and a file's id is its Dropbox file id. Image thumbnails
     * are fetched one by one on the same thread, so listing time grows with the number of images.
     */
    public void getDropBoxList(String id) {
        loading.setValue(true);
        Thread thread = new Thread(() -> {
            List<DriveData> dataList = new ArrayList<>();
            for (Metadata data : DropboxApiService.getInstance().getFileList(id)) {
                if (data instanceof FolderMetadata) {
                    DriveData driveData = new DriveData();
                    driveData.setType(0);
                    driveData.set_id(data.getPathLower());
                    driveData.setName(data.getName());
                    dataList.add(driveData);
                } else if (data instanceof FileMetadata) {
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // A name with no dot makes lastIndexOf return -1, so the whole name is passed
                    // as the extension; if that gives no MIME type, the file is skipped.
                    String mimeType = mime.getMimeTypeFromExtension(data.getName().substring(data.getName().toLowerCase().lastIndexOf(".")+1));
                    if(mimeType!=null && (mimeType.startsWith("image/")||mimeType.startsWith("video/"))) {
                        DriveData driveData = new DriveData();
                        driveData.setType(!mimeType.startsWith("video/")?2:1);
                        FileMetadata metadata = (FileMetadata) data;
                        driveData.set_id(metadata.getId());
                        driveData.setDate(formatDate(metadata.getClientModified().getTime()));
                        driveData.setSize(metadata.getSize());
                        driveData.setName(data.getName());
                        // Videos get no thumbnail bytes.
                        driveData.setThumbnailByte(!mimeType.startsWith("video/") ? DropboxApiService.getInstance().getThumbnail(data.getPathDisplay()) : null);
                        dataList.add(driveData);
                    }
                }
            }
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {
                fileList.setValue(dataList);
                loading.setValue(false);
            });
        });
        thread.start();
    }

    /**
     * If id is already in the breadcrumb, as when a crumb is tapped, everything after it is
     * removed; otherwise a new crumb is appended. Example: crumbs [root, A, B] and id A; the match
     * at index 1 sets exist, index 2 is removed and i steps back, so the loop ends with [root, A].
     */
    public void openFolder(String id, String path) {
        boolean exist = false;
        for (int i = 0; i < pathArray.size(); i++) {
            if (exist) {
                pathArray.remove(i);
                i--;
            }
            if (pathArray.get(i).getId().equals(id)) {
                exist = true;
            }
        }
        if (!exist) {
            pathArray.add(new PathData(path, id));
        }

        switch (source) {
            case DRIVE_TYPE_GOOGLE:
                getGoogleDriveFileList(id);
                break;
            case DRIVE_TYPE_DROPBOX:
                getDropBoxList(id);
                break;
            case DRIVE_TYPE_CMS_SERVER:
                // The CMS prefix is cmsRoot plus each non-empty crumb id and a slash; for crumbs
                // ["", Videos, Trips] it becomes cmsRoot + "Videos/Trips/".
                StringBuilder url = new StringBuilder(cmsRoot);
                for (PathData d : pathArray) {
                    if(!d.getId().isEmpty()) {
                        url.append(d.getId()).append("/");
                    }
                }
                getCmsDataList(url.toString());
                break;
        }
    }

    /**
     * Marks the browse item as downloading, picks a folder per source under the app's files
     * directory, and queues a row with status 2 for DownloadService, which is then started. The
     * local name is the current time in milliseconds plus the original extension, so two files
     * with the same name do not clash; "clip.mp4" from Dropbox becomes files/dropbox/<millis>.mp4.
     */
    public void downloadFile(int position, Context context) {
        //下載資料
        fileList.getValue().get(position).setDownloading(true);
        Toast.makeText(context, String.format(context.getString(R.string.SETTING_STRING93), fileList.getValue().get(position).getName()), Toast.LENGTH_SHORT).show();
        String directoryPath = getApplication().getFilesDir().toString();

        switch (source){
            case DRIVE_TYPE_GOOGLE:
                directoryPath+= "/google drive";
                break;
            case DRIVE_TYPE_DROPBOX:
                directoryPath+= "/dropbox";
                break;
            case DRIVE_TYPE_CMS_SERVER:
                directoryPath+="/cms";
                break;
        }

        File dir = new File(directoryPath);
        if (!dir.exists()) {
            // mkdir makes one level only, which works here because the files directory already
            // exists.
            boolean result = dir.mkdir();
            Debug.log("Create folder: " + result);
        }
        String name = fileList.getValue().get(position).getName();
        int dotIndex = name.lastIndexOf('.');
        // A name with no dot gets no extension on disk.
        String ext = dotIndex >= 0 ? name.substring(dotIndex) : "";
        String path = dir + "/" + new Date().getTime() + ext;
        DatabaseHelper.getInstance().insertDownloadFile(path, fileList.getValue().get(position).getName()
                , source, fileList.getValue().get(position).get_id(), fileList.getValue().get(position).getSize(), fileList.getValue().get(position).getType(), 2);

        Intent intent = new Intent(getApplication(), DownloadService.class);
        getApplication().startService(intent);

    }

    /**
     * Saves the entered login before the request, so it is stored even if login fails. The request
     * runs on the io scheduler and the result comes back on the main thread. A non-empty body
     * marks the user logged in and lists the root; an empty body or any error sets an error code.
     */
    public void loginCmsServer(int protocol, String ip, String username, String password, String group) {

        DatabaseHelper.getInstance().insertSetInfo(protocol, ip, username, password, group, "", CMS_LOGIN_MODEL, "");
        this.ip.setValue(ip);
        loading.setValue(true);

        CwsRepository cwsRepository = new CwsRepository(protocol, ip, username, password);
        //取得cmsServer的檔案列表
        Single<ResponseBody> call = cwsRepository.getCmsFileList(username, password, group);

        call.subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody r) {
                        try {
                            loading.setValue(false);//設定cms server讀取狀態

                            // string() reads the whole body and can throw IOException, which the
                            // catch below turns into error code -1.
                            cmsApiResult = r.string();
                            Debug.log(cmsApiResult);

                            if (cmsApiResult.isEmpty()) {
                                // Setting the code and then 0 at once lets observers see the error
                                // while the stored value returns to 0, so an observer attached
                                // later does not receive a stale error.
                                errorCode.setValue(16);
                                errorCode.setValue(0);
                            } else {
                                isLogin.setValue(true);
                                // The root pattern matches any host, then "/stream/", then one
                                // lazy path segment and a slash, so it becomes the prefix every
                                // later folder path builds on.
                                cmsRoot = "http://.*/stream/.*?/";
                                getCmsDataList(cmsRoot);
                            }
                        } catch (IOException e) {
                            errorCode.setValue(-1);
                            errorCode.setValue(0);
                            Debug.log("IOException: "+e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setValue(false);
                        errorCode.setValue(-1);
                        errorCode.setValue(0);
                        Debug.log(e.toString());
                    }
                });

    }

    /**
     * Treats cmsApiResult as lines in groups of three starting at index 2: a file URL, its
     * modified time in seconds and its size in bytes. Each URL under the given prefix becomes
     * either a subfolder (only its first segment is used, once each) or an image or video file.
     * The escapes make regex characters in folder names literal; '.', '*' and '?' are not escaped,
     * so the root pattern's wildcards keep working.
     */
    private void getCmsDataList(String path) {

        path = path.replace("(", "\\(");//處理特殊字符
        path = path.replace(")", "\\)");
        path = path.replace("[", "\\[");
        path = path.replace("]", "\\]");
        path = path.replace("{", "\\{");
        path = path.replace("}", "\\}");
        path = path.replace("$", "\\$");
        path = path.replace("+", "\\+");
        path = path.replace("^", "\\^");

        List<DriveData> dataList = new ArrayList<>();
        String[] arr = cmsApiResult.split("\n");
        Set<String> folderName = new HashSet<>();

        for (int i = 2; i < arr.length; i += 3) {
            // Pattern.matches must match the whole line, hence the trailing ".*".
            if (Pattern.matches(path + ".*", arr[i])) {
                String[] split = arr[i].replaceAll(path, "").split("/");
                if (split.length > 1) {
                    if (folderName.add(split[0])) {
                        DriveData data = new DriveData();
                        data.set_id(split[0]);
                        data.setName(split[0]);
                        data.setType(0);
                        dataList.add(data);
                    }
                } else {
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String mimeType = mime.getMimeTypeFromExtension(split[0].substring(split[0].toLowerCase().lastIndexOf(".")+1));
                    if(mimeType!=null && (mimeType.startsWith("image/")||mimeType.startsWith("video/"))) {
                        DriveData data = new DriveData();
                        // The host part after "//" that this pattern matches is swapped for the
                        // address entered at login; protocol 1 then switches the URL to https.
                        String url = arr[i].replaceAll("//[0-9]*.[0-9]*.[0-9]*.[0-9]*", "//" + ip.getValue());
                        if(Objects.equals(protocol.getValue(), 1)){
                            url = url.replace("http://", "https://");
                        }
                        data.set_id(url);
                        data.setName(split[0]);
                        data.setThumbnail(url);
                        // A time or size line that is not a number throws NumberFormatException
                        // out of this method.
                        data.setDate(formatDate(Long.parseLong(arr[i + 1]) * 1000));
                        data.setSize(Long.parseLong(arr[i + 2]));
                        data.setType(mimeType.startsWith("image/") ? 2 : 1);
                        dataList.add(data);
                    }
                }
            }
        }
        // setValue, so this must run on the main thread, which holds for both callers.
        fileList.setValue(dataList);
    }

    /**
     * Removes the row and the item from the caller's list; an item that was downloading restarts
     * the service. The list is changed in place, so the caller must refresh its own view.
     */
    public void deleteDownloadedFile(int position, List<DownloadData> mDataArray) {
        DownloadData data = mDataArray.get(position);
        DatabaseHelper.getInstance().deleteDownloadFile(data.get_id());
        mDataArray.remove(position);
        if(data._downloadStatus().getValue() == 1){
            reStartService();
        }
    }

    /**
     * Same as the index form, but List.remove(Object) finds the item by equals.
     */
    public void deleteDownloadedFile(DownloadData data, List<DownloadData> mDataArray) {
        DatabaseHelper.getInstance().deleteDownloadFile(data.get_id());
        mDataArray.remove(data);
        if(data._downloadStatus().getValue() == 1){
            reStartService();
        }
    }

    /**
     * Deletes the row of every selected item in all three lists and removes those items from the
     * LiveData values in place, without setValue, so observers are not notified by this method. On
     * non-TV devices every row sits in downloadedList.
     */
    public void multipleDelete() {
        List<DownloadData> dataList = new ArrayList<>();
        for (DownloadData d : downloadedList.getValue()) {
            if (d.isSelect()) {
                DatabaseHelper.getInstance().deleteDownloadFile(d.get_id());
                dataList.add(d);
            }
        }
        downloadedList.getValue().removeAll(dataList);
        dataList.clear();

        for (DownloadData d : downloadingList.getValue()) {
            if (d.isSelect()) {
                DatabaseHelper.getInstance().deleteDownloadFile(d.get_id());
                dataList.add(d);
            }
        }
        downloadingList.getValue().removeAll(dataList);
        dataList.clear();

        for (DownloadData d : downloadFailedList.getValue()) {
            if (d.isSelect()) {
                DatabaseHelper.getInstance().deleteDownloadFile(d.get_id());
                dataList.add(d);
            }
        }
        downloadFailedList.getValue().removeAll(dataList);
    }

    /**
     * The row is found by its path id; only the display name changes, not the file on disk.
     */
    public void editFileName(DownloadData data, String name) {
        DatabaseHelper.getInstance().editFileDisplayName(name, data.get_id());
        data.setName(name);
    }

    /**
     * Deletes the partial file at the path given as id, sets the row to status 4 and restarts the
     * service.
     */
    public void stopDownload(String id){

        File file = new File(id);
        file.delete();

        DatabaseHelper.getInstance().updateDownloadStatus(4, id);
        reStartService();
    }

    /**
     * stopService followed by startService ends the running service and starts it again rather
     * than sending a second start to the running one.
     */
    private void reStartService(){
        Intent intent = new Intent(getApplication(), DownloadService.class);
        getApplication().stopService(intent);
        getApplication().startService(intent);
    }

    /**
     * Only clears the browse item's flag; the database row and the service are left alone.
     */
    public void pauseDownload(int position){
        fileList.getValue().get(position).setDownloading(false);
    }

    /**
     * Entering the mode overwrites every in-memory status with -99; leaving it resets the count
     * and reloads from the database, which restores the real statuses and drops all selection
     * flags because the items are rebuilt. selectMode is set first so the reload is not blocked by
     * the early return.
     */
    public void setMultipleMode(boolean mode) {
        selectMode.setValue(mode);
        if (Boolean.TRUE.equals(selectMode.getValue())) {
            if(downloadedList.getValue()!=null) {
                for (DownloadData d : downloadedList.getValue()) {
                    d.setDownloadStatus(-99);
                }
            }
            if(downloadingList.getValue()!=null) {
                for (DownloadData d : downloadingList.getValue()) {
                    d.setDownloadStatus(-99);
                }
            }
            if(downloadFailedList.getValue()!=null) {
                for (DownloadData d : downloadFailedList.getValue()) {
                    d.setDownloadStatus(-99);
                }
            }
        } else {
            selectCount.setValue(0);
            if(isTvDevice){
                getDownloadFileList(1);
                getDownloadFileList(2);
                getDownloadFileList(3);
            }else {
                getDownloadFileList(GET_lIST_TYPE_ALL);
            }
        }
    }

    /**
     * Toggles one item. Selecting gives it the next order number; deselecting moves every higher
     * number down by one and emits updatePosition for each. Example: A=1, B=2, C=3; deselecting A
     * gives B=1 and C=2, emits the positions of B and then C, sets A to 0 and the count to 2.
     */
    public void setSelected(int position, List<DownloadData> dataList) {
        DownloadData data = dataList.get(position);
        data.setSelect(!data.isSelect());
        if (data.isSelect()) {
            selectCount.setValue(selectCount.getValue() + 1);
            data.setSelectNum(selectCount.getValue());
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                DownloadData d = dataList.get(i);
                if (d.getSelectNum() > data.getSelectNum()) {
                    d.setSelectNum(d.getSelectNum() - 1);
                    updatePosition.setValue(i);
                }
            }
            data.setSelectNum(0);
            selectCount.setValue(selectCount.getValue() - 1);
        }
    }

    /**
     * Works on downloadedList only. Selecting numbers the still-unselected items in list order
     * after the current count: with B already 1 in [A, B, C], A gets 2 and C gets 3. Deselecting
     * clears every flag and sets the count to 0.
     */
    public void selectAll(boolean b) {

        for (DownloadData data : downloadedList.getValue()) {
            if (b) {
                if (!data.isSelect()) {
                    data.setSelect(true);
                    selectCount.setValue(selectCount.getValue() + 1);
                    data.setSelectNum(selectCount.getValue());
                }
            } else {
                data.setSelect(false);
                data.setSelectNum(0);
                selectCount.setValue(0);
            }
        }
    }

    public void saveFile(String path,String name){
        // The media type is 1 when the name's extension is a video type (.mp4, .MP4, .webm...), otherwise 2.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf(".") + 1).toLowerCase());
        // A path with no dot passes the whole path as the extension, which normally gives no MIME
        // type and so type 2.
        DatabaseHelper.getInstance().insertMediaFile(name, path, mimeType != null && mimeType.startsWith("video/") ? 1:2);
    }

    /**
     * Adds each selected downloaded item as a media file with its stored type; selection flags
     * stay as they are.
     */
    public void addMultipleFile(){
        for(DownloadData downloadData : downloadedList.getValue()){
            if(downloadData.isSelect()){
                DatabaseHelper.getInstance().insertMediaFile(downloadData.get_id(), downloadData.getName(), downloadData.getType());
            }
        }
    }

    public void logoutGoogleDrive(){
        GoogleDriveService.getInstance().logout();
    }
    public void logoutDropbox(){
        DropboxApiService.getInstance().revokeDropboxAuthorization();
    }

    /**
     * Divides by 1024 at least once, then again while the result exceeds 1024, and names the unit
     * from the number of divisions. 1536 gives "1.5 KB"; 3145728 gives "3 MB"; 500 bytes gives
     * "0.5 KB"; exactly 1048576 stops at 1024 and gives "1024 KB". Five or more divisions return
     * null.
     */
    public static String formatSize(long l) {//轉換檔案大小的單位
        double size = (double) l;
        int count = 0;
        do {
            size /= 1024;
            count++;
        } while (size > 1024);
        String result;
        if (size % 1 > 0)
            result = String.format(Locale.US, "%.1f", size);
        else
            result = String.format(Locale.US, "%.0f", size);

        return switch (count) {
            case 1 -> result + " KB";
            case 2 -> result + " MB";
            case 3 -> result + " GB";
            case 4 -> result + " TB";
            default -> null;
        };
    }

    /**
     * A new formatter on each call, so the worker threads that call this share nothing; output is
     * US English month, day, year and 12-hour time with AM/PM in the device's default time zone.
     */
    public String formatDate(long milliseconds) {

        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy hh:mm aaa", Locale.US);
        return sdf.format(milliseconds);
    }

    /**
     * These setters call setValue, so form fields must call them on the main thread.
     */
    public void setIp(String ip) {
        this.ip.setValue(ip);
    }

    public void setUsername(String username) {
        this.username.setValue(username);
    }


    public void setGroup(String group) {
        this.group.setValue(group);
    }

    public void setPassword(String password) {
        this.password.setValue(password);
    }

    public void setProtocol(int protocol) {
        this.protocol.setValue(protocol);
    }

    /**
     * The underscore getters expose read-only LiveData, but the list values are the same mutable
     * objects that the delete and selection methods change in place.
     */
    public LiveData<Boolean> _loading() {
        return loading;
    }

    public LiveData<List<DriveData>> _fileList() {
        return fileList;
    }

    public LiveData<List<PathData>> _pathList() {
        return pathList;
    }

    public LiveData<List<DownloadData>> _downloadedList() {
        return downloadedList;
    }

    public LiveData<List<DownloadData>> _downloadingList() {
        return downloadingList;
    }

    public LiveData<List<DownloadData>> _downloadFailedList() {
        return downloadFailedList;
    }
    public LiveData<Integer> _type() {
        return type;
    }

    public LiveData<String> _username() {
        return username;
    }

    public LiveData<String> _password() {
        return password;
    }

    public LiveData<String> _ip() {
        return ip;
    }

    public LiveData<String> _group() {
        return group;
    }

    public LiveData<Integer> _protocol() {
        return protocol;
    }

    public LiveData<Boolean> _isLogin() {
        return isLogin;
    }

    public LiveData<Boolean> _selectMode() {
        return selectMode;
    }

    public LiveData<Integer> _updatePosition() {
        return updatePosition;
    }

    public LiveData<Integer> _selectCount() {
        return selectCount;
    }

    public LiveData<Integer> _errorCode() {
        return errorCode;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Debug.log("FileStorageVM onCleared");
        // Cancels progress polls and the downloading-list retry so none run after the ViewModel is
        // gone; listing threads post through their own main-looper handlers and are not affected.
        handler.removeCallbacksAndMessages(null);
    }
}
