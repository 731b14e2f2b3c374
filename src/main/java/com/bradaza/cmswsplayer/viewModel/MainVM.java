/*
 * Prepares what the main player screen shows. updateSetting loads the pairing code, play model and
 * stored tokens from preferences, then refreshes the access token when its stored expiry has
 * passed. setPlaybackUrl combines the settings row for the current play model with preference
 * values to produce the address to open and the browser package to use, while checkUrl reports
 * whether those settings are complete enough to play. Both methods switch on playModel, so
 * updateSetting must run before either, and the tokens it loads feed the model 1 addresses.
 * Creating the object also starts DownloadService.
 */
package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.apiService.DownloadService;
import com.bradaza.cmswsplayer.apiService.GoCayinRepository;
import com.bradaza.cmswsplayer.apiService.SchedulerProvider;
import com.bradaza.cmswsplayer.data.GoCayinRespData;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.DevTransfer;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.Calendar;
import java.util.Objects;

public class MainVM extends AndroidViewModel {
    private final MutableLiveData<String> pinCode = new MutableLiveData<>("");
    /**
     * -1 means no model has been chosen; every switch below sends it to the default case.
     */
    private final MutableLiveData<Integer> playModel = new MutableLiveData<>(-1);
    private final MutableLiveData<String> url = new MutableLiveData<>("");
    private final MutableLiveData<String> packageName = new MutableLiveData<>("");

    /**
     * Hold decrypted tokens in memory; the preference store keeps the encrypted copies that
     * gocayinRefreshToken writes.
     */
    private final MutableLiveData<String> gocayinAccessToken = new MutableLiveData<>("");
    private final MutableLiveData<String> gocayinRefreshToken = new MutableLiveData<>("");
    private final MutableLiveData<Boolean> showProgressbar = new MutableLiveData<>(false);
    /**
     * Changed only through setCurrentCountdown; nothing in this class reads it.
     */
    private final MutableLiveData<Integer> currentCountdown = new MutableLiveData<>(0);

    public MainVM(@NonNull Application application) {
        super(application);

        // The service is started each time this view model is created; startService on a service
        // that is already running delivers another start request rather than creating a second
        // instance.
        Intent intent = new Intent(getApplication(), DownloadService.class);
        getApplication().startService(intent);
    }

    /**
     * Must run on the main thread because it calls setValue directly; it ends with a token check
     * that may start an asynchronous refresh, so the token values can change after this method
     * returns.
     */
    public void updateSetting(){
        //取得配對碼 預設為空字串
        pinCode.setValue(Aes.decrypt(SettingSharePreManager.getValue("pin code", ""), "YOUR_AES_KEY_16B"));

        //0 ：MediaSignage
        //1 ：GoCayin
        //2 ：WebPlayerS
        //3 ：自訂網址
        playModel.setValue(SettingSharePreManager.getValue("play model",-1));

        //取回暢印的token
        gocayinAccessToken.setValue(Aes.decrypt(SettingSharePreManager.getValue("gocayin access_token", ""), "YOUR_AES_KEY_16B"));
        gocayinRefreshToken.setValue(Aes.decrypt(SettingSharePreManager.getValue("gocayin refresh_token", ""), "YOUR_AES_KEY_16B"));

        //暢印套版播放，需要確認token
        checkAndRefreshToken();
    }


    public void setPlaybackUrl(){
        // getSetInfo is queried with the current play model, so updateSetting must have set
        // playModel first; the cursor is closed after the switch.
        Cursor cursor = DatabaseHelper.getInstance().getSetInfo(playModel.getValue());

        // Maps the display preference to a rotation in degrees: 1 gives 270, 2 gives 90 and 3
        // gives 180; any other value, including the default 0, is passed on unchanged.
        int degree = SettingSharePreManager.getValue("display", 0);
        switch (degree){
            case 1:
                degree = 270;
                break;
            case 2:
                degree = 90;
                break;
            case 3:
                degree = 180;
                break;
            default:
                break;
        }

        String msg;
        switch (playModel.getValue()){
            case 0: //MediaSignage
                String protocol, ip, group_, hostname, username, password;
                if (cursor.moveToFirst()) {
                    ip = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
                    group_ = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                    hostname = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                    password = Aes.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("password")), "YOUR_AES_KEY_16B");
                    username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                    // A protocol column of 0 selects http; any other value selects https.
                    protocol = cursor.getInt(cursor.getColumnIndexOrThrow("protocol")) == 0 ? "http" : "https";
                    // Query values are URI-encoded so characters such as & or spaces in the group,
                    // user, password or host cannot split the query string; for example, display
                    // setting 2 makes the query end with rot=90.
                    msg = String.format("%s://%s/edgePlayer/display?group=%s&user=%s&pass=%s&host=%s&app=1&rot=%d", protocol, ip, Uri.encode(group_), Uri.encode(username), Uri.encode(password), Uri.encode(hostname), degree);
                    if(SettingSharePreManager.getValue("browser", "").isEmpty()){
                        //未指定瀏覽器時附加Android版本
                        msg += ("&android=" + Build.VERSION.SDK_INT);
                    }
                    url.setValue(msg);
                } else {
                    url.setValue("");
                }
                break;
            case 1: ///////gocayin/////
                if(cursor.moveToFirst()){
                    group_ = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                    hostname = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));

                    long currentTime = Calendar.getInstance().getTimeInMillis();;
                    long expiryTime = SettingSharePreManager.getValue("gocayin expire_time", 0L);
                    // A missing group or hostname, an expiry at or before now, or an empty access
                    // token all clear the URL, so no address is built with a stale token.
                    if(group_ == null || group_.isEmpty() || hostname == null || hostname.isEmpty() ||
                            (expiryTime <= currentTime || gocayinAccessToken.getValue().isEmpty())){
                        url.setValue("");
                    } else {
                        // group_ picks the URL template; for meeting-post and poster, hostname is
                        // inserted as a path segment.
                        switch (group_) {
                            case "meeting-post":
                                String urlFormat = DevTransfer.isDev() ? "https://devmeetingpost.gocayin.com/display/%s?access=%s&refresh=%s" : "https://meetingpost.gocayin.com/display/%s?access=%s&refresh=%s";
                                url.setValue(String.format(urlFormat, hostname, gocayinAccessToken.getValue(), gocayinRefreshToken.getValue()));
                                break;
                            case "poster":
                                String posterFormat = DevTransfer.isDev() ? "https://devposter.gocayin.com/cws/templates/%s/playback?access=%s" : "https://poster.gocayin.com/cws/templates/%s/playback?access=%s";
                                url.setValue(String.format(posterFormat, hostname, gocayinAccessToken.getValue()));
                                break;
                            case "slideshow":
                                // A slideshow hostname that already contains the text token is
                                // used as it is; otherwise the access token is appended as a token
                                // query parameter.
                                if (hostname.contains("token")) {
                                    url.setValue(hostname);
                                } else {
                                    url.setValue(hostname + "?token=" + gocayinAccessToken.getValue());
                                }
                                break;
                            case "playlist":
                                // The literal playlist is a marker rather than an address;
                                // checkUrl is where the presence of downloaded content is checked
                                // for this case.
                                url.setValue("playlist");
                                break;
                            default:
                                url.setValue("");
                        }
                    }
                } else {
                    url.setValue("");
                }
                break;
            case 2: //WebPlayerS
                if (cursor.moveToFirst()) {
                    protocol = cursor.getInt(cursor.getColumnIndexOrThrow("protocol")) == 0 ? "http":"https";
                    ip = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
                    group_ = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                    hostname = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                    if(hostname != null && !hostname.isEmpty()){
                        // The parts are joined with no separators, so any slashes must already be
                        // stored in the ip, group_ and hostname columns.
                        url.setValue(protocol + "://" + ip + group_ + hostname);
                    }else {
                        url.setValue("");
                    }
                }else {
                    url.setValue("");
                }
                break;
            case 3: //自訂網址
                url.setValue(SettingSharePreManager.getValue("url",""));
                break;
            // Unknown models, including -1, leave url at its previous value.
            default:
                break;
        }
        cursor.close();

        // 不記錄查詢參數中的帳密與token
        String logUrl = url.getValue();
        // Splitting on the escaped question mark keeps only the part before the first ?, so query
        // values are never written to the log.
        Debug.log("url:" + (logUrl == null ? null : logUrl.split("\\?")[0]));
        // An empty package name means no browser is configured.
        packageName.setValue(SettingSharePreManager.getValue("browser",""));
    }


    ////////////////////////////////////////
    ////////   for gocayin setting start ////////
    ////////////////////////////////////////

    /**
     * 暢印 check token有無過期, 如果過期會從新跟暢印拿取token
     */
    private void checkAndRefreshToken(){
        // Compares milliseconds against the stored expiry; with no stored expiry the default 0
        // makes any current time count as expired, so a refresh is requested.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long expiryTime = SettingSharePreManager.getValue("gocayin expire_time", 0L);
        if(currentTime > expiryTime){
            //過期了 再重新拿一次
            gocayinRefreshToken();
        }
    }

    /**
     * when gocayinAccessToken is expired refresh gocayinAccessToken
     * */
    private void gocayinRefreshToken() {
        showProgressbar.setValue(true);

        String redirectUri = DevTransfer.isDev() ? "YOUR_DEV_CLIENT_ID" : "YOUR_CLIENT_ID";
        String host = DevTransfer.isDev()?"https://dev.gocayin.com/":"https://gocayin.com/";
        // Sends the client identifier chosen by DevTransfer.isDev(), the grant type refresh_token,
        // the current refresh token and the stored OAuth state; results arrive on the main thread
        // so that setValue can be used.
        new GoCayinRepository(host,null)
                .refreshToken(redirectUri, "refresh_token", gocayinRefreshToken.getValue(), SettingSharePreManager.getValue("gocayin oauth_state", ""))
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.IssueTokenData>() {
                    @Override
                    public void onSuccess(@NonNull GoCayinRespData.IssueTokenData data) {
                        if(data.getStatus() == 0){
                            GoCayinRespData.IssueTokenData.TokenData tokenData = data.getData();
                            String access_token = tokenData.getAccess_token();
                            String refresh_token = tokenData.getRefresh_token();
                            long expires_in = tokenData.getExpires_in();

                            // expires_in is in seconds; for example, 3600 gives an expiry
                            // 3,600,000 ms after now, on the same millisecond scale that
                            // checkAndRefreshToken, setPlaybackUrl and checkUrl compare against.
                            long expiryTime = Calendar.getInstance().getTimeInMillis() + expires_in*1000;

                            //記錄到shareReference
                            SettingSharePreManager.write("gocayin access_token", Aes.encrypt(access_token, "YOUR_AES_KEY_16B"));
                            SettingSharePreManager.write("gocayin refresh_token", Aes.encrypt(refresh_token, "YOUR_AES_KEY_16B"));
                            // Persisting the tokens and expiry here lets the next updateSetting
                            // reload them.
                            SettingSharePreManager.write("gocayin expire_time", expiryTime);

                            //更新變數
                            gocayinAccessToken.setValue(access_token);
                            gocayinRefreshToken.setValue(refresh_token);

                            Debug.log("OAuth create Token: token_type = " + tokenData.getToken_type() + ",\nexpires_in = " + expires_in);
                        } else {
                            // A non-zero status keeps the old tokens and expiry, so the next check
                            // requests a refresh again.
                            Debug.log("OAuth refresh Token: " + data.getMessage());
                        }
                        // The progress flag is cleared on every outcome: success, a failed status
                        // or an error.
                        showProgressbar.setValue(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Debug.log("OAuth refresh Token error: " + e.getMessage());
                        showProgressbar.setValue(false);
                    }
                });
    }
    //////  for gocayin setting end //////////

    public boolean checkUrl(){
        // Returns true only when the settings for the current play model can yield a playable
        // address; it follows the same branches as setPlaybackUrl but only reads data.
        boolean re;
        Cursor cursor = DatabaseHelper.getInstance().getSetInfo(playModel.getValue());

        switch (playModel.getValue()){
            case 0: //MediaSignage
                if (cursor.moveToFirst()) {
                    String ip, group_, hostname, username;
                    ip = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
                    group_ = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                    hostname = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                    username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                    // Only null checks are made here, so empty strings still count as configured.
                    re = ip != null && group_ != null && hostname != null && username != null;
                } else {
                    re = false;
                }
                break;
            case 1: //GoCayin
                if(cursor.moveToFirst()){
                    String group_ = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                    String hostname = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));

                    String account = SettingSharePreManager.getValue("gocayin account","");
                    long currentTime = Calendar.getInstance().getTimeInMillis();

                    long expiryTime = SettingSharePreManager.getValue("gocayin expire_time", 0L);
                    // Requires an unexpired token, a non-empty hostname and a non-empty access
                    // token; the group value matters only for playlist.
                    if(expiryTime > currentTime && hostname != null && !hostname.isEmpty() && !gocayinAccessToken.getValue().isEmpty()){
                        //如果是 gocayin poster playlist project 需要做以下動作確認板子是否有下載素材
                        if(Objects.equals(group_, "playlist") && !account.isEmpty()){
                            String encryptHostname = hostname;

                            // 讀取資料
                            Cursor contents = DatabaseHelper.getInstance().getContents(encryptHostname, account);

                            // A playlist counts as ready only when at least one content row exists
                            // for this hostname and account; with no stored account the playlist
                            // is accepted without this check.
                            re = contents.moveToFirst();
                            contents.close();
                        }else {
                            re = true;
                        }
                    }else {
                        re = false;
                    }
                } else {
                    re = false;
                }
                break;
            case 2: //WebPlayerS
                if (cursor.moveToFirst()) {
                    String hostname = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                    re = hostname != null && !hostname.isEmpty();
                }else {
                    re = false;
                }
                break;
            case 3: //自訂網址
                // The custom address only has to be non-empty; its format is not checked.
                re =  !SettingSharePreManager.getValue("url","").isEmpty();
                break;
            default:
                // -1 and any unknown model report that nothing can be played.
                re = false;
                break;
        }

        cursor.close();
        return re;
    }

    /**
     * Calls setValue, so it must be invoked on the main thread.
     */
    public void setCurrentCountdown(int currentCountdown) {
        this.currentCountdown.setValue(currentCountdown);
    }

    public LiveData<String> _pinCode(){return pinCode;}
    public LiveData<Integer> _playModel(){return playModel;}
    public LiveData<String> _url(){return url;}
    public LiveData<String> _packageName(){return packageName;}
    public LiveData<Boolean> _showProgressbar(){return showProgressbar;}
    public LiveData<Integer> _currentCountdown(){return currentCountdown;}
}
