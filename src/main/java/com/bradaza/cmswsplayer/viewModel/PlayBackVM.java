/*
 * Keeps the GoCayin OAuth tokens for playback and exposes them as LiveData. At construction it
 * restores the tokens from AES-encrypted preference entries, and it writes refreshed ones back.
 * isAccessTokenAvailable checks the stored expiry time and whether the poster domain is reachable.
 * On a non-TV device a failed check starts a token refresh, guarded by isRefreshTokenPending,
 * while a TV device only shows a toast. checkPosterAvailable uses the current access token to look
 * up a playback id in the poster list. getPlaylistContents and updateStorageApi read the settings
 * row picked by the persisted play model: one builds the sorted playlist, the other reports
 * storage usage to the CWS server.
 */
package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;
import android.database.Cursor;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.apiService.Callback;
import com.bradaza.cmswsplayer.apiService.CwsRepository;
import com.bradaza.cmswsplayer.apiService.GoCayinRepository;
import com.bradaza.cmswsplayer.apiService.SchedulerProvider;
import com.bradaza.cmswsplayer.data.CwsRespData;
import com.bradaza.cmswsplayer.data.GoCayinRespData;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.DevTransfer;
import com.bradaza.cmswsplayer.tools.MyStorageManager;
import com.bradaza.cmswsplayer.tools.NetWorkManager;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class PlayBackVM extends AndroidViewModel {
    /**
     * Single key for every encrypt and decrypt here, covering both stored tokens and the password
     * column, so values written under one key cannot be read back under another.
     */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    /**
     * Sent as the client id of the refresh request; CLIENT_ID_DEV is used instead whenever
     * DevTransfer.isDev() is true.
     */
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_ID_DEV = "YOUR_DEV_CLIENT_ID";

    /**
     * Read from the "play model" preference, defaulting to 0, and passed to
     * DatabaseHelper.getSetInfo by both database-reading methods. It is public and not final, so
     * reassigning it changes which row later calls read.
     */
    public int model;
    private final boolean isTVDevice;
    private final MutableLiveData<String> gocayinAccessToken;
    private final MutableLiveData<String> gocayinRefreshToken;
    /**
     * True while a refresh request is in flight, so isAccessTokenAvailable does not start a second
     * one; both refresh callbacks reset it to false.
     */
    public final MutableLiveData<Boolean> isRefreshTokenPending;
    /**
     * Only written by setCurrentCountdown and exposed through _currentCountdown; no other logic in
     * this class reads it.
     */
    private final MutableLiveData<Integer> currentCountdown;

    public PlayBackVM(Application application, Boolean isTV){
        super(application);
        model = SettingSharePreManager.getValue("play model", 0);
        gocayinAccessToken = new MutableLiveData<>();
        gocayinRefreshToken = new MutableLiveData<>();
        isRefreshTokenPending = new MutableLiveData<>(false);
        currentCountdown = new MutableLiveData<>(0);

        isTVDevice = isTV;
        // Tokens are kept encrypted in preferences and decrypted before entering LiveData;
        // setValue is used, so LiveData requires this constructor to run on the main thread.
        String encryptStr = SettingSharePreManager.getValue("gocayin access_token", "");
        String decryptStr = Aes.decrypt(encryptStr, AES_KEY);
        gocayinAccessToken.setValue(decryptStr);
        encryptStr = SettingSharePreManager.getValue("gocayin refresh_token", "");
        decryptStr = Aes.decrypt(encryptStr, AES_KEY);
        gocayinRefreshToken.setValue(decryptStr);
    }

    public void setCurrentCountdown(int countdown){
        currentCountdown.setValue(countdown);
    }

    /**
     * The callable runs on Schedulers.io and its result arrives on the main thread. It emits true
     * only when the saved expiry lies in the future and posterDomain answers; because of &&,
     * reachability is probed only when the time test passes. Every other path emits false, even
     * when a refresh has just been started, so callers must check again later. Toasts are posted
     * through handler because this code is not on a looper thread.
     */
    public Single<Boolean> isAccessTokenAvailable(Handler handler, String posterDomain){
        return Single.fromCallable(()->{
            long tmc_now = Calendar.getInstance().getTimeInMillis();
            // Defaults to 0 when nothing was saved, so before the first successful refresh the
            // time test fails.
            long expire_time = SettingSharePreManager.getValue("gocayin expire_time", (long)0);
            if(expire_time > tmc_now && NetWorkManager.getInstance().isUrlAvailable(posterDomain)){
                return true;
            }

            if(!isTVDevice){
                if(!isRefreshTokenPending.getValue()){
                    gocayinRefreshToken();
                }
            }else{
                // Expired token gets DIALOG_STRING22; otherwise the token is still valid and the
                // failure came from isUrlAvailable, which gets DIALOG_STRING6.
                if(expire_time<=tmc_now){
                    handler.post(()->{
                        Toast.makeText(getApplication().getApplicationContext(), getApplication().getString(R.string.DIALOG_STRING22), Toast.LENGTH_LONG)
                                .show();
                    });
                }else{
                    handler.post(()->{
                        Toast.makeText(getApplication().getApplicationContext(), getApplication().getString(R.string.DIALOG_STRING6, ""), Toast.LENGTH_LONG).show();
                    });
                }
            }

            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * postValue is needed here because this method is reached from the IO thread in
     * isAccessTokenAvailable. The callbacks observe on SchedulerProvider.mainThread, which is why
     * they use setValue.
     */
    private void gocayinRefreshToken(){
        isRefreshTokenPending.postValue(true);
        String baseUrl = "https://platform.example/";
        if(DevTransfer.isDev())
            baseUrl = "https://dev.platform.example/";
        // Refresh grant using the current refresh token and the saved "gocayin oauth_state"; the
        // base URL and client id switch together on DevTransfer.isDev().
        new GoCayinRepository(baseUrl, null)
                .refreshToken(
                        DevTransfer.isDev() ? CLIENT_ID_DEV : CLIENT_ID,
                        "refresh_token",
                        gocayinRefreshToken.getValue(),
                        SettingSharePreManager.getValue("gocayin oauth_state", ""))
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.IssueTokenData>() {
                    @Override
                    public void onSuccess(GoCayinRespData.IssueTokenData issueTokenResp) {
                        isRefreshTokenPending.setValue(false);

                        // Status 0 is treated as success. Any other status is only logged and
                        // leaves the stored tokens and expiry untouched.
                        if(issueTokenResp.getStatus() == 0){
                            GoCayinRespData.IssueTokenData.TokenData tokenData = issueTokenResp.getData();
                            String access_token = tokenData.getAccess_token();
                            String refresh_token = tokenData.getRefresh_token();
                            long tmc_now = Calendar.getInstance().getTimeInMillis();
                            // expires_in is in seconds and the expiry is absolute milliseconds,
                            // e.g. expires_in 3600 gives now + 3,600,000; the 1000L keeps the
                            // product in long arithmetic.
                            long expire_time = tmc_now + (tokenData.getExpires_in() * 1000L);

                            // Preferences get encrypted copies, while the LiveData fields receive
                            // the plain tokens that requests actually send.
                            SettingSharePreManager.write("gocayin access_token", Aes.encrypt(access_token, AES_KEY));
                            SettingSharePreManager.write("gocayin refresh_token", Aes.encrypt(refresh_token, AES_KEY));
                            SettingSharePreManager.write("gocayin expire_time", expire_time);
                            gocayinAccessToken.setValue(access_token);
                            gocayinRefreshToken.setValue(refresh_token);
                            Debug.log("OAuth create Token: token_type = " + tokenData.getToken_type() + ",\n" +
                                    "expires_in = " + tokenData.getExpires_in());
                        }else{
                            Debug.log("OAuth refresh Token: " + issueTokenResp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Debug.log("OAuth refresh Token error: " + e.getMessage());
                        isRefreshTokenPending.setValue(false);
                    }
                });
    }

    /**
     * Appends to the caller's list and runs the database reads on the calling thread. If the
     * settings row is missing or no GoCayin account is saved, nothing is added. Contents are
     * looked up by the row's hostname together with the account.
     */
    public void getPlaylistContents(ArrayList<PlaylistContentData> arrayList){
        Cursor cursor = DatabaseHelper.getInstance().getSetInfo(model);
        if(cursor.moveToFirst()){
            String hostname = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
            String account = SettingSharePreManager.getValue("gocayin account", "");
            if(!account.isEmpty()){
                // The first cursor is closed before the variable is reused; the close at the end
                // then closes whichever cursor is current.
                cursor.close();
                cursor = DatabaseHelper.getInstance().getContents(hostname, account);
                if(cursor.moveToFirst()){
                    do {
                        PlaylistContentData content = new PlaylistContentData();

                        content.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                        content.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                        content.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("number")));
                        content.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                        content.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                        // Stored source codes 0, 1 and 2 map to their own sources; any other value
                        // becomes LOCAL_TRANSITION.
                        switch (cursor.getInt(cursor.getColumnIndexOrThrow("source"))){
                            case 0:
                                content.setSource(PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST);
                                break;
                            case 1:
                                content.setSource(PlaylistContentData.ContentSource.GOCAYIN_POSTER);
                                break;
                            case 2:
                                content.setSource(PlaylistContentData.ContentSource.LOCAL_NORMAL);
                                break;
                            default:
                                content.setSource(PlaylistContentData.ContentSource.LOCAL_TRANSITION);
                                break;
                        }

                        // Duration is stored in seconds and split into parts, e.g. 3725 gives 1 h,
                        // 125 % 60 → 2 min and 5 s.
                        int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                        int hr = duration / 3600;
                        int min = (duration % 3600) / 60;
                        int sec = ((duration % 3600) % 60);
                        content.setDuration(new PlaylistContentData.Duration(hr, min, sec));

                        content.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));

                        arrayList.add(content);
                    }while (cursor.moveToNext());
                }

                // Sorts the whole list by number ascending, including entries the caller passed
                // in; List.sort is stable, so equal numbers keep their order.
                arrayList.sort(Comparator.comparingInt(PlaylistContentData::getNumber));
            }
        }
        cursor.close();
    }

    /**
     * Fetches all posters with the current access token. callback.onSuccess fires once, on the
     * first poster whose playback id equals playback_id. A non-zero code, a failed request or no
     * match each lead to callback.onError.
     */
    public void checkPosterAvailable(String playback_id, Callback callback){
        String baseUrl = "https://poster.platform.example/";
        if(DevTransfer.isDev())
            baseUrl = "https://devposter.platform.example/";
        new GoCayinRepository(baseUrl, null)
                .getPosters(gocayinAccessToken.getValue())
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.PosterResp>() {
                    @Override
                    public void onSuccess(GoCayinRespData.PosterResp posterResp) {
                        if(posterResp.getCode() == 0){
                            Debug.log("GoCayin getPosters SUCCESS");

                            List<GoCayinRespData.PosterResp.Data> data = posterResp.getData();
                            // An empty poster list, like one without a match, reports onError.
                            if(!data.isEmpty()){
                                for(int i=0; i<data.size(); ++i){
                                    if(data.get(i).getPlayback_id().equals(playback_id)){
                                        callback.onSuccess();
                                        return;
                                    }
                                }
                            }
                            callback.onError();
                        }else{
                            Debug.log("GoCayin getPosters: code = " + posterResp.getCode() + ", ms = " + posterResp.getMsg());
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Debug.log("GoCayin getPosters error: " + e.getMessage());
                        e.printStackTrace();
                        callback.onError();
                    }
                });
    }

    public void updateStorageApi(){
        Cursor cursor = DatabaseHelper.getInstance().getSetInfo(model);
        // The && short-circuit stops getInt from being read on an empty cursor. The upload only
        // happens when the row's model column is 0.
        if(cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("model")) == 0){
            final int protocol = cursor.getInt(cursor.getColumnIndexOrThrow("protocol"));
            final String ip = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
            final String account = cursor.getString(cursor.getColumnIndexOrThrow("username"));
            final String password = Aes.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("password")), AES_KEY);
            // ANDROID_ID identifies this device to the server, next to total and used space and
            // the "usage limit" preference, which defaults to 100.
            final String androidId = Settings.Secure.getString(getApplication().getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            MyStorageManager myStorageManager = new MyStorageManager(getApplication());
            final float space_limit = SettingSharePreManager.getValue("usage limit", 100F);
            // With no network the request is skipped silently; on success only the message is
            // logged.
            if(NetWorkManager.getInstance().deviceNetWorkStatus()){
                new CwsRepository(protocol, ip, "", "")
                        .updateStorage(account, password, androidId, myStorageManager.getTotalSpace(), myStorageManager.getUsedSpace(), space_limit)
                        .subscribeOn(SchedulerProvider.io_2)
                        .observeOn(SchedulerProvider.mainThread)
                        .subscribe(new DisposableSingleObserver<CwsRespData.UpdateStorageResp>() {
                            @Override
                            public void onSuccess(CwsRespData.UpdateStorageResp resp) {
                                Debug.log("updateStorageApi msg: " + resp.getMsg());
                                resp.getRet();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        }
        // Reached on every path, so the cursor is closed even when no request is made.
        cursor.close();
    }

    /**
     * Expose the mutable fields as read-only LiveData, so observers can watch but not set them.
     */
    public LiveData<String> _gocayinAccessToken(){ return gocayinAccessToken; }
    public LiveData<String> _gocayinRefreshToken(){ return gocayinRefreshToken; }
    public LiveData<Integer> _currentCountdown(){ return currentCountdown; }

}
