/*
 * Holds the state of a playback setup screen as LiveData and turns the user's choices into a
 * playback URL, which opens either in a chosen browser package or in PlayBackActivity. A mode
 * number picks the flow: 0 logs in to a cws server and picks a group, 1 uses OAuth PKCE tokens to
 * list meeting rooms, posters, slideshows or local playlists, 2 lists meeting rooms and room sets
 * from a cws server, and 3 plays a typed URL. The mode lives in model, or in modelForTV on TV
 * devices. Each network call runs on SchedulerProvider.io_2 and reports back on the main thread,
 * updating the list, selection and error LiveData the view observes. Settings persist in
 * SettingSharePreManager preferences and in DatabaseHelper set-info rows keyed by mode, and
 * setPlaybackUrl and checkUrl read those stores rather than the in-memory fields. The usual order
 * is setFieldData, then confirm or the OAuth login, then storeInfoAndPlayback, which validates,
 * saves and finally calls playback.
 */
package com.bradaza.cmswsplayer.viewModel;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.bradaza.cmswsplayer.DatabaseHelper;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.activity.PlayBackActivity;
import com.bradaza.cmswsplayer.apiService.CwsRepository;
import com.bradaza.cmswsplayer.apiService.GoCayinRepository;
import com.bradaza.cmswsplayer.apiService.SchedulerProvider;
import com.bradaza.cmswsplayer.data.CwsGroupData;
import com.bradaza.cmswsplayer.data.CwsRespData;
import com.bradaza.cmswsplayer.data.GoCayinRespData;
import com.bradaza.cmswsplayer.data.MeetingRoomData;
import com.bradaza.cmswsplayer.data.PlaylistContentData;
import com.bradaza.cmswsplayer.data.PlaylistData;
import com.bradaza.cmswsplayer.data.PosterData;
import com.bradaza.cmswsplayer.data.SlideshowData;
import com.bradaza.cmswsplayer.tools.Aes;
import com.bradaza.cmswsplayer.tools.Debug;
import com.bradaza.cmswsplayer.tools.DevTransfer;
import com.bradaza.cmswsplayer.tools.NetWorkManager;
import com.bradaza.cmswsplayer.tools.PKCEUtils;
import com.bradaza.cmswsplayer.tools.SettingSharePreManager;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

/**
 * The constructor takes an extra isTVDevice argument, so the default AndroidViewModel factory,
 * which passes only the Application, cannot build this class; a custom factory must supply the
 * flag. The flag is fixed per instance. It decides which mode field is used, whether failed OAuth
 * calls try a token refresh, and whether setFieldData writes the play mode.
 */
public class SetPlaybackVM extends AndroidViewModel {

    // For Go Cayin
    public final MutableLiveData<String> gocayinAccessToken = new MutableLiveData<>("");
    /**
     * In-memory copy of the decrypted refresh token. gocayinRefreshToken does not send this field;
     * it decrypts and sends the encrypted copy stored under the gocayin refresh_token preference,
     * so both copies must be updated together, as the token callbacks do.
     */
    private final MutableLiveData<String> gocayinRefreshToken = new MutableLiveData<>("");
    /**
     * Rooms for the OAuth meeting-room content, in sorted order. Index 0 is a header entry, or the
     * only entry when it is a placeholder for an empty list, so a selection index of 0 always
     * means nothing chosen.
     */
    private final MutableLiveData<ArrayList<MeetingRoomData>> gocayinRoomList = new MutableLiveData<>();
    /**
     * Room sets, the entries whose type is -1, built the same way as gocayinRoomList with a header
     * or placeholder at index 0.
     */
    private final MutableLiveData<ArrayList<MeetingRoomData>> gocayinRoomSetList = new MutableLiveData<>();
    /**
     * Posters with a header at index 0. After any failed fetch it holds a single placeholder
     * entry, so gocayinPoster can only be 0.
     */
    private final MutableLiveData<ArrayList<PosterData>> gocayinPosterList = new MutableLiveData<>();
    /**
     * Slideshows with a header at index 0, or only the SETTING_STRING107 placeholder when the
     * account has none or the fetch fails.
     */
    private final MutableLiveData<ArrayList<SlideshowData>> gocayinSlideshowList = new MutableLiveData<>();
    /**
     * Local playlists read from the database. Index 0 is always the PLAYLIST_STRING16 entry, so
     * deletePlaylist and verifyField index into this list with the header counted.
     */
    private final MutableLiveData<ArrayList<PlaylistData>> gocayinPlaylistList = new MutableLiveData<>();
    /**
     * 0 makes the room list the active choice for OAuth meeting content and 1 the room set list.
     * getGocayinMeetingRoom sets it from the stored selection and saves it under GoCayin room room
     * set position, which the constructor reads back.
     */
    public MutableLiveData<Integer> gocayinRoomRoomSet = new MutableLiveData<>(0);
    /**
     * Selected index into gocayinRoomList. A value of 0 points at the header, and verifyField then
     * reports -15.
     */
    public MutableLiveData<Integer> gocayinMeetingRoom = new MutableLiveData<>(0);
    /**
     * Selected index into gocayinRoomSetList, with the same meaning of 0 as gocayinMeetingRoom.
     */
    public MutableLiveData<Integer> gocayinMeetingRoom1 = new MutableLiveData<>(0);
    public MutableLiveData<Integer> gocayinPoster = new MutableLiveData<>(0);
    public MutableLiveData<Integer> gocayinSlideshow = new MutableLiveData<>(0);
    public MutableLiveData<Integer> gocayinPlaylist = new MutableLiveData<>(0);
    /**
     * Database id of the chosen local playlist, filled by setPlaylistId from the playlist and
     * account names. getGocayinPlaylist looks up this id's name as a second way to restore the
     * selection, and deletePlaylist and logout reset it to 0.
     */
    public MutableLiveData<Integer> gocayinPlaylistId = new MutableLiveData<>(0);
    /**
     * Email of the signed-in account, saved by getGocayinAccount. The local playlist queries are
     * scoped by it, and while it is empty getGocayinPlaylist adds no playlists at all.
     */
    public MutableLiveData<String> gocayinAccountName = new MutableLiveData<>("");
    public MutableLiveData<String> gocayinPosterName = new MutableLiveData<>("");
    public MutableLiveData<String> gocayinRoomName = new MutableLiveData<>("");
    public MutableLiveData<String> gocayinRoomSetName = new MutableLiveData<>("");
    public MutableLiveData<String> gocayinPlaylistName = new MutableLiveData<>("");
    public MutableLiveData<String> gocayinSlideshowName = new MutableLiveData<>("");
    /**
     * Error codes for the OAuth selections, set by verifyField. 0 means valid. -15 marks an
     * unselected room or room set, -16 a poster, -17 a slideshow, and -18 or -24 a playlist that
     * is unselected or empty.
     */
    private final MutableLiveData<Integer> gocayinRoomFieldError = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> gocayinRoomSetFieldError = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> gocayinPosterFieldError = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> gocayinSlideshowFieldError = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> gocayinPlaylistFieldError = new MutableLiveData<>(0);

    // For cws
    public MutableLiveData<Integer> model = new MutableLiveData<>(0);
    /**
     * Index into groupList that confirm restores by matching the group name stored in the mode-0
     * set-info row.
     */
    public MutableLiveData<Integer> groupSelect = new MutableLiveData<>(0);
    /**
     * modelForTV replaces model on TV devices. protocol 0 means http and any other value https.
     * content picks the OAuth content: 0 meeting rooms, 1 posters, 2 slideshows, 3 local
     * playlists. meetingRoom and meetingRoom1 index the cws room and room set lists, and
     * roomRoomSet picks between them as 0 or 1.
     */
    public MutableLiveData<Integer> modelForTV = new MutableLiveData<>(0), protocol = new MutableLiveData<>(0), content = new MutableLiveData<>(0),
                                    meetingRoom = new MutableLiveData<>(0), meetingRoom1 = new MutableLiveData<>(0), roomRoomSet = new MutableLiveData<>(0),
                                    poster = new MutableLiveData<>(0);
    /**
     * Form text. ip holds either host:port or a web address, and group holds the chosen cws group
     * name. cwsUrl holds the URL that setPlaybackUrl builds and playback opens, and liteUrl holds
     * the typed URL for mode 3.
     */
    public MutableLiveData<String> ip = new MutableLiveData<>(""), username = new MutableLiveData<>(""), password = new MutableLiveData<>(""),
                                   group = new MutableLiveData<>(""), hostname = new MutableLiveData<>(""), room = new MutableLiveData<>(""),
                                   roomSet = new MutableLiveData<>(""), liteUrl = new MutableLiveData<>(""), cwsUrl = new MutableLiveData<>("");
    /**
     * Field error codes: 0 valid, -3 empty, -5 an address that fits neither accepted form, -6 a
     * URL without http or https, -7 the group header or no-group entry chosen, and -8 no room
     * chosen. The positive values 14, 15, 16 and 19 are server result codes copied through.
     * meetingStep is 1 for the credential step of mode 2 and 2 once the room lists are loaded.
     */
    private final MutableLiveData<Integer> ipFieldError = new MutableLiveData<>(0),
                                           userFieldError = new MutableLiveData<>(0),
                                           pwdFieldError = new MutableLiveData<>(0),
                                           groupFieldError = new MutableLiveData<>(0),
                                           roomFieldError = new MutableLiveData<>(0),
                                           roomSetFieldError = new MutableLiveData<>(0),
                                           urlFieldError = new MutableLiveData<>(0),
                                           meetingStep = new MutableLiveData<>(0);
    /**
     * hostnameFieldError is true when the hostname is empty. isConnected turns true only after
     * confirm gets a successful server reply, and isLoggedIn tracks whether a usable OAuth access
     * token is held.
     */
    private final MutableLiveData<Boolean> hostnameFieldError = new MutableLiveData<>(false),
                                           isConnected = new MutableLiveData<>(false),
                                           isLoggedIn = new MutableLiveData<>(false),
                                           showProgressbar = new MutableLiveData<>(false),
                                           finishActivity = new MutableLiveData<>(false);
    /**
     * Dialog request code. Each use sets a negative code and then 0 at once, so the held value
     * returns to 0 and an observer attaching later, for example after a configuration change, does
     * not receive the old request again. Codes: -1 login or URL test failed, -2 meeting room fetch
     * failed, -4 no network, -9 group fetch failed, -11 OAuth failure, -12 to -14 content fetch
     * failed, -20 TV token expired, -21 TV profile status 1016.
     */
    private final MutableLiveData<Integer> showDialog = new MutableLiveData<>(0);
    /**
     * Rooms and room sets from the cws meeting server, filled by confirm with a header or
     * placeholder at index 0.
     */
    private final MutableLiveData<ArrayList<MeetingRoomData>> roomList = new MutableLiveData<>(),
                                                              roomSetList = new MutableLiveData<>();
    /**
     * cws groups from confirm, sorted, with the SETTING_STRING26 header first, or only the
     * SETTING_STRING84 entry when the server returns no groups.
     */
    private final MutableLiveData<ArrayList<CwsGroupData>> groupList = new MutableLiveData<>();
    private final boolean isTVDevice;
    /**
     * Retry counter shared by the poster, meeting room and slideshow fetches. A failure on a phone
     * with retryTimes 0 raises it to 1 and starts one token refresh. A second failure finds 1 < 1
     * false, so it shows the dialog and resets the counter to 0. A success also resets it.
     */
    private int retryTimes = 0;
    /**
     * Browser package read from the browser preference in setPlaybackUrl. An empty value sends
     * playback to PlayBackActivity instead of an external browser.
     */
    private final MutableLiveData<String> packageName = new MutableLiveData<>("");
    private final Pattern ipPattern = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}:[0-9]{1,5}$");

    public SetPlaybackVM(@NonNull Application application, boolean isTVDevice) {
        super(application);
        this.isTVDevice = isTVDevice;

        // The stored play model is loaded into the field that this device kind reads, so
        // setPlaybackUrl and checkUrl pick up the saved mode at once.
        if (!isTVDevice) {
            model.setValue(SettingSharePreManager.getValue("play model", 0));
        } else {
            modelForTV.setValue(SettingSharePreManager.getValue("play model", 0));
        }
        roomRoomSet.setValue(SettingSharePreManager.getValue("room room set position", 0));
        // Tokens are stored AES-encrypted with a fixed key and decrypted here. After a logout the
        // preference is removed and getValue falls back to an empty string before decryption.
        gocayinAccessToken.setValue(Aes.decrypt(SettingSharePreManager.getValue("gocayin access_token", ""), "YOUR_AES_KEY_16B"));
        gocayinRefreshToken.setValue(Aes.decrypt(SettingSharePreManager.getValue("gocayin refresh_token", ""), "YOUR_AES_KEY_16B"));
        content.setValue(SettingSharePreManager.getValue("go cayin app", 0));
        gocayinRoomRoomSet.setValue(SettingSharePreManager.getValue("GoCayin room room set position", 0));

        // Must run after content is loaded, because it may rewrite content from 2 to 3 when the
        // stored OAuth selection is a playlist.
        checkGocayinContent();
    }

    /* connection(): begin connect cms ws */
    public void connection() {
        // Works as a toggle. When not connected it runs confirm, which sets isConnected only after
        // a successful reply. When connected it only clears the flag and keeps fields and errors,
        // unlike disconnect, which also resets the errors.
        if (Boolean.FALSE.equals(isConnected.getValue())) {
            confirm();
        } else {
            isConnected.setValue(false);
        }
    }

    /* disconnect() */
    public void disconnect() {
        fieldInitial();
        isConnected.setValue(false);
    }

    /* go cayin log in */
    public void gocayinLogin(Context context) {
        // Only starts the browser sign-in. The tokens arrive later, when the redirect to the app's
        // callback scheme delivers a code and the caller passes it to gocayinCreateToken.
        getLoginUrlAndStartOAuth(context);
    }

    /* go cayin log out */
    public void gocayinLogout() {
        // remove data
        SettingSharePreManager.remove("gocayin access_token");
        // Clears the stored tokens, expiry and account name. The code_verifier, code_challenge and
        // oauth_state preferences stay in place until the next login overwrites them.
        SettingSharePreManager.remove("gocayin refresh_token");
        SettingSharePreManager.remove("gocayin expire_time");
        SettingSharePreManager.remove("gocayin account");

        // update view
        gocayinAccountName.setValue("");
        gocayinAccessToken.setValue("");
        gocayinRefreshToken.setValue("");
        // The lists are set to empty rather than to placeholder entries, so the view shows nothing
        // until the next fetch rebuilds them.
        gocayinRoomList.setValue(new ArrayList<>());
        gocayinRoomSetList.setValue(new ArrayList<>());
        gocayinPosterList.setValue(new ArrayList<>());
        gocayinSlideshowList.setValue(new ArrayList<>());
        gocayinPlaylistList.setValue(new ArrayList<>());
        gocayinPosterName.setValue("");
        gocayinPlaylistName.setValue("");
        gocayinRoomName.setValue("");
        gocayinRoomSetName.setValue("");
        gocayinPlaylistId.setValue(0);
        isLoggedIn.setValue(false);
    }

    /* OAuth authorization */
    private void getLoginUrlAndStartOAuth(Context context) {
        // The progress bar is hidden again in both callbacks below, including the failure branch.
        showProgressbar.setValue(true);

        // Generate PKCE parameters
        String codeVerifier = PKCEUtils.generateRandomCodeVerifier();
        // PKCE pair: the challenge is derived from the verifier and sent now, while the verifier
        // is kept secret and sent only with the token request.
        String codeChallenge = PKCEUtils.deriveCodeVerifierChallenge(codeVerifier);
        String stateValue = PKCEUtils.generateState();

        // The verifier is saved, encrypted, because the token exchange happens in a later call
        // after the app returns from the browser, when these locals no longer exist. The state
        // value is saved in plain text and sent again with that request.
        SettingSharePreManager.write("code_verifier", Aes.encrypt(codeVerifier, "YOUR_AES_KEY_16B"));
        SettingSharePreManager.write("code_challenge", Aes.encrypt(codeChallenge, "YOUR_AES_KEY_16B"));
        SettingSharePreManager.write("gocayin oauth_state", stateValue);

        String webUrl, clientId, callbackAppUrl;
        // The dev and production setups differ in host and client id only; the redirect scheme is
        // the same in both.
        if (DevTransfer.isDev()) {
            webUrl = "https://dev.signage.example/";
            clientId = "YOUR_DEV_CLIENT_ID";
            callbackAppUrl = "com.bradaza.cmswsplayer://oauth2callback";
        } else {
            webUrl = "https://signage.example/";
            clientId = "YOUR_CLIENT_ID";
            callbackAppUrl = "com.bradaza.cmswsplayer://oauth2callback";
        }

        // Use api refreshService to get login url
        GoCayinRepository repository = new GoCayinRepository(webUrl, null);
        // Asks the server for the authorization page URL, sending the client id, redirect,
        // response type code, challenge and state.
        repository.getLoginUrl(clientId, callbackAppUrl, "code", codeChallenge, stateValue)
                // switch to io thread
                .subscribeOn(SchedulerProvider.io_2)
                // retrieve result
                .observeOn(SchedulerProvider.mainThread)
                // listen request process result
                .subscribe(new DisposableSingleObserver<GoCayinRespData.LoginData>() {

                    @Override
                    public void onSuccess(GoCayinRespData.LoginData data) {
                        showProgressbar.setValue(false);
                        // Status 0 means the server returned a usable login URL; any other status
                        // shows the -11 dialog.
                        if (data.getStatus() == 0) {

                            String url = data.getData();
                            Debug.log("GoCayin getLoginUrl Success: " + url);

                            // Adds prompt=login, the OpenID Connect parameter that asks for a
                            // fresh sign-in even if the browser already holds a session.
                            Uri loginUri = Uri.parse(url).buildUpon()
                                    .appendQueryParameter("prompt", "login").build();

                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            // Opens the page in a Custom Tab using the Context passed to
                            // gocayinLogin, so that Context must be able to start activities.
                            customTabsIntent.launchUrl(context, loginUri);

                        } else {
                            showDialog.setValue(-11);
                            showDialog.setValue(0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Debug.log("GoCayin getLoginUrl error: " + e.getMessage());
                        showProgressbar.setValue(false);
                        showDialog.setValue(-11);
                        showDialog.setValue(0);
                    }

                });
    }

    /* Oauth create token from code */
    public void gocayinCreateToken(String code) {
        showProgressbar.setValue(true);

        // Reads the verifier that getLoginUrlAndStartOAuth saved. If no login was started first,
        // the stored value is empty and the server is given that instead of a real verifier.
        String codeVerifier = Aes.decrypt(SettingSharePreManager.getValue("code_verifier", ""), "YOUR_AES_KEY_16B");
        String stateValue = SettingSharePreManager.getValue("gocayin oauth_state", "");

        String webUrl, clientId, callbackAppUrl;
        if (DevTransfer.isDev()) {
            webUrl = "https://dev.signage.example/";
            clientId = "YOUR_DEV_CLIENT_ID";
            callbackAppUrl = "com.bradaza.cmswsplayer://oauth2callback";
        } else {
            webUrl = "https://signage.example/";
            clientId = "YOUR_CLIENT_ID";
            callbackAppUrl = "com.bradaza.cmswsplayer://oauth2callback";
        }
        GoCayinRepository repository = new GoCayinRepository(webUrl, null);
        // Exchanges the authorization code with grant type authorization_code, sending the
        // verifier, the same redirect and the saved state.
        repository.createToken(clientId, "authorization_code", codeVerifier, code, callbackAppUrl, stateValue)
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.IssueTokenData>() {
                    @Override
                    public void onSuccess(GoCayinRespData.IssueTokenData data) {
                        showProgressbar.setValue(false);
                        if (data.getStatus() == 0) {

                            GoCayinRespData.IssueTokenData.TokenData tokenData = data.getData();

                            String accessToken = tokenData.getAccess_token(),
                                    refreshToken = tokenData.getRefresh_token();
                            // Converts the lifetime in seconds to an absolute epoch time in
                            // milliseconds. expires_in 3600 at now = 1,000,000 ms gives 1,000,000
                            // + 3,600,000 = 4,600,000. The 1000L keeps the multiplication in long
                            // arithmetic.
                            long expiresTime = Calendar.getInstance().getTimeInMillis() + tokenData.getExpires_in() * 1000L;

                            // Both tokens are saved encrypted and the expiry in plain.
                            // setPlaybackUrl, checkUrl and setFieldData compare that expiry with
                            // the current time before trusting the access token.
                            SettingSharePreManager.write("gocayin access_token", Aes.encrypt(accessToken, "YOUR_AES_KEY_16B"));
                            SettingSharePreManager.write("gocayin refresh_token", Aes.encrypt(refreshToken, "YOUR_AES_KEY_16B"));
                            SettingSharePreManager.write("gocayin expire_time", expiresTime);

                            gocayinAccessToken.setValue(accessToken);
                            gocayinRefreshToken.setValue(refreshToken);

                            // Marking the session logged in is the only signal sent out of this
                            // callback; nothing here fetches content.
                            isLoggedIn.setValue(true);

                            Debug.log("OAuth create Token: token_type = " + tokenData.getToken_type()
                                    + ",\nexpires_in = " + tokenData.getExpires_in());
                        } else {
                            Debug.log("OAuth create Token: " + data.getMessage());
                            isLoggedIn.setValue(false);
                            showDialog.setValue(-11);
                            showDialog.setValue(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressbar.setValue(false);
                        Debug.log("OAuth create Token error: " + e.getMessage());
                        isLoggedIn.setValue(false);
                        showDialog.setValue(-11);
                        showDialog.setValue(0);
                    }
                });
    }

    /* Oauth refresh token */
    private void gocayinRefreshToken() {
        // Refreshes with grant type refresh_token. On success it stores new tokens and expiry
        // exactly like gocayinCreateToken; on failure it logs the user out of the view state and
        // shows -11.
        showProgressbar.setValue(true);

        String webUrl, clientId;
        if (DevTransfer.isDev()) {
            webUrl = "https://dev.signage.example/";
            clientId = "YOUR_DEV_CLIENT_ID";
        } else {
            webUrl = "https://signage.example/";
            clientId = "YOUR_CLIENT_ID";
        }
        GoCayinRepository repository = new GoCayinRepository(webUrl, null);
        // Uses the refresh token from preferences, not the gocayinRefreshToken field, together
        // with the oauth_state saved at the last login.
        repository.refreshToken(clientId, "refresh_token",
                        Aes.decrypt(SettingSharePreManager.getValue("gocayin refresh_token", ""), "YOUR_AES_KEY_16B"),
                        SettingSharePreManager.getValue("gocayin oauth_state", ""))
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.IssueTokenData>() {
                    @Override
                    public void onSuccess(GoCayinRespData.IssueTokenData data) {
                        showProgressbar.setValue(false);
                        if (data.getStatus() == 0) {

                            GoCayinRespData.IssueTokenData.TokenData tokenData = data.getData();

                            String accessToken = tokenData.getAccess_token(),
                                    refreshToken = tokenData.getRefresh_token();
                            long expiresTime = Calendar.getInstance().getTimeInMillis() + tokenData.getExpires_in() * 1000L;

                            SettingSharePreManager.write("gocayin access_token", Aes.encrypt(accessToken, "YOUR_AES_KEY_16B"));
                            SettingSharePreManager.write("gocayin refresh_token", Aes.encrypt(refreshToken, "YOUR_AES_KEY_16B"));
                            SettingSharePreManager.write("gocayin expire_time", expiresTime);

                            gocayinAccessToken.setValue(accessToken);
                            gocayinRefreshToken.setValue(refreshToken);

                            isLoggedIn.setValue(true);

                            Debug.log("OAuth create Token: token_type = " + tokenData.getToken_type()
                                    + ",\nexpires_in = " + tokenData.getExpires_in());
                        } else {
                            Debug.log("OAuth refresh Token: " + data.getMessage());
                            isLoggedIn.setValue(false);
                            showDialog.setValue(-11);
                            showDialog.setValue(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Debug.log("OAuth refresh Token error: " + e.getMessage());
                        showProgressbar.setValue(false);
                        isLoggedIn.setValue(false);
                        showDialog.setValue(-11);
                        showDialog.setValue(0);
                    }
                });
    }

    // for gocayin flow
    public void setIsLoggedIn() {
        // Sets the flag without checking tokens or expiry; the caller is responsible for knowing a
        // valid token exists.
        isLoggedIn.setValue(true);
    }

    public void getGocayinData() {
        // Dispatches on the selected content type. A content value outside 0 to 3 starts no fetch,
        // and a null content value would fail on unboxing.
        switch (content.getValue()) {
            case 0:
                // meeting room, room set
                getGocayinMeetingRoom();
                break;
            case 1:
                // poster
                getGocayinPoster();
                break;
            case 2:
                // slideshow
                getGocayinSlideshow();
                break;
            case 3:
                // local playlist
                getGocayinPlaylist();
                break;
        }
    }

    /* get account */
    public void getGocayinAccount() {
        // Fetches the user profile with the stored access token. Status 0 saves the email and then
        // loads the selected content through getGocayinData. Status 1016 and any other failure
        // start a token refresh on phones; on TV, which never refreshes, they log out and show -21
        // for 1016 or -11 otherwise.
        showProgressbar.setValue(true);

        String url;
        if (DevTransfer.isDev()) {
            url = "https://dev.signage.example/";
        } else {
            url = "https://signage.example/";
        }
        GoCayinRepository refreshService = new GoCayinRepository(url, this.gocayinAccessToken.getValue());
        refreshService.getUserProfile("meeting-post")
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.UserProfileResp>() {
                    @Override
                    public void onSuccess(GoCayinRespData.UserProfileResp data) {
                        showProgressbar.setValue(false);

                        switch (data.getStatus()) {
                            case 0:
                                String account = data.getData().getSelf().getEmail();
                                gocayinAccountName.setValue(account);
                                SettingSharePreManager.write("gocayin account", account);
                                getGocayinData();
                                break;

                            case 1016:
                                if (!isTVDevice) {
                                    gocayinRefreshToken();
                                } else {
                                    isLoggedIn.setValue(false);
                                    showDialog.setValue(-21);
                                    showDialog.setValue(0);
                                }
                                Debug.log("GoCayin getAccount: status = " + data.getStatus());
                                break;
                            default:
                                if (!isTVDevice) {
                                    gocayinRefreshToken();
                                } else {
                                    isLoggedIn.setValue(false);
                                    showDialog.setValue(-11);
                                    showDialog.setValue(0);
                                }
                                Debug.log("GoCayin getAccount: status = " + data.getStatus());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressbar.setValue(false);

                        // Phones try a refresh. TV devices clear the saved account as well, so the
                        // local playlists, which are keyed by account, vanish until the next
                        // sign-in.
                        if (!isTVDevice) {
                            gocayinRefreshToken();
                        } else {
                            isLoggedIn.setValue(false);
                            gocayinAccountName.setValue("");
                            SettingSharePreManager.write("gocayin account", "");
                            showDialog.setValue(-11);
                            showDialog.setValue(0);
                        }
                        Debug.log("GoCayin getAccount error: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    // get poster
    private void getGocayinPoster() {
        // The repository is built without a token and the access token goes in as a request
        // argument instead, unlike the meeting room and slideshow calls.
        showProgressbar.setValue(true);

        String url;
        if (DevTransfer.isDev()) {
            url = "https://devposter.signage.example/";
        } else {
            url = "https://poster.signage.example/";
        }
        GoCayinRepository repository = new GoCayinRepository(url, null);
        repository.getPosters(gocayinAccessToken.getValue())
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.PosterResp>() {
                    @Override
                    public void onSuccess(GoCayinRespData.PosterResp data) {
                        showProgressbar.setValue(false);
                        if (data.getCode() == 0) {
                            retryTimes = 0;
                            List<GoCayinRespData.PosterResp.Data> posterList = data.getData();
                            // Sorted case-insensitively by name before the header is inserted, so
                            // the header stays at index 0 and the posters follow alphabetically.
                            posterList.sort(Comparator.comparing(GoCayinRespData.PosterResp.Data::getName,
                                    String.CASE_INSENSITIVE_ORDER));
                            ArrayList<PosterData> pL = new ArrayList<>();

                            // An empty server list yields only the SETTING_STRING99 placeholder.
                            // Otherwise the header is followed by one entry per poster carrying
                            // its playback id.
                            if (!posterList.isEmpty()) {
                                pL.add(new PosterData(getApplication().getString(R.string.SETTING_STRING26)));

                                // add every poster to the list
                                for (int j = 0; j < posterList.size(); j++) {
                                    PosterData posterData = new PosterData();
                                    posterData.setName(posterList.get(j).getName());
                                    posterData.setPlaybackId(posterList.get(j).getPlayback_id());
                                    pL.add(posterData);
                                }
                                // if poster list contain only one, clear it.
                                if (pL.size() == 1) {
                                    pL.clear();
                                    pL.add(new PosterData(getApplication().getString(R.string.SETTING_STRING99)));
                                }
                            } else {
                                pL.add(new PosterData(getApplication().getString(R.string.SETTING_STRING99)));
                            }

                            gocayinPosterList.setValue(pL);

                            // query setInfo
                            Cursor cursor = DatabaseHelper.getInstance().getSetInfo(1);
                            if (cursor.moveToFirst()) {
                                String group = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                                if (group != null && group.equals("poster")) {
                                    String playerId = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                                    Debug.log("playerId=" + playerId);
                                    if (pL.size() == 1) {
                                        gocayinPoster.setValue(0);
                                    } else {
                                        if (playerId != null && !playerId.isEmpty()) {
                                            for (int i = 0; i < pL.size(); i++) {
                                                if (playerId.equals(pL.get(i).getPlaybackId())) {
                                                    gocayinPoster.setValue(i);
                                                    // The cursor is closed here because the early return
                                                    // skips the close at the end of the branch.
                                                    cursor.close();
                                                    return;
                                                }
                                            }
                                            gocayinPoster.setValue(0);
                                        } else {
                                            gocayinPoster.setValue(0);
                                        }
                                    }
                                } else {
                                    // first open
                                    gocayinPoster.setValue(0);
                                }
                            } else {
                                // first open
                                gocayinPoster.setValue(0);
                            }
                            cursor.close();
                        } else {
                            // A non-zero code is treated like an auth failure. Phones refresh once
                            // and keep the old list; on TV, or on the second failure, the -13
                            // dialog shows and the list drops to the single placeholder.
                            if (!isTVDevice && retryTimes < 1) {
                                retryTimes++;
                                gocayinRefreshToken();
                            } else {
                                retryTimes = 0;
                                showDialog.setValue(-13);
                                showDialog.setValue(0);

                                ArrayList<PosterData> pL = new ArrayList<>();
                                pL.add(new PosterData(getApplication().getString(R.string.SETTING_STRING99)));
                                gocayinPosterList.setValue(pL);
                                gocayinPoster.setValue(0);
                            }
                            Debug.log("GoCayin getPosters: code = " + data.getCode()
                                    + ", ms = " + data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the success path, the progress bar is left on when retrying,
                        // because gocayinRefreshToken switches it on again and hides it when done.
                        if (!isTVDevice && retryTimes < 1) {
                            retryTimes++;
                            gocayinRefreshToken();
                        } else {
                            retryTimes = 0;
                            showProgressbar.setValue(false);

                            showDialog.setValue(-13);
                            showDialog.setValue(0);

                            ArrayList<PosterData> pL = new ArrayList<>();
                            pL.add(new PosterData(getApplication().getString(R.string.SETTING_STRING99)));
                            gocayinPosterList.setValue(pL);
                            gocayinPoster.setValue(0);
                        }

                        Debug.log("GoCayin getPosters error: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    // get meeting room
    private void getGocayinMeetingRoom() {
        showProgressbar.setValue(true);

        String url;
        if (DevTransfer.isDev()) {
            url = "https://devmeetingpost.signage.example/";
        } else {
            url = "https://meetingpost.signage.example/";
        }
        // The meeting-room repository receives the access token at construction rather than per
        // call.
        GoCayinRepository repository = new GoCayinRepository(url, gocayinAccessToken.getValue());
        repository.getMeetingRoom()
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.MeetingResp>() {
                    @Override
                    public void onSuccess(GoCayinRespData.MeetingResp data) {
                        showProgressbar.setValue(false);
                        if (data.getCode() == 0) {

                            retryTimes = 0;

                            List<GoCayinRespData.MeetingResp.Data> roomList = data.getData();
                            // Sorting happens before splitting, so both the room list and the room
                            // set list come out alphabetical behind their headers.
                            roomList.sort(Comparator.comparing(GoCayinRespData.MeetingResp.Data::getName,
                                    String.CASE_INSENSITIVE_ORDER));

                            ArrayList<MeetingRoomData> mRL = new ArrayList<>(), mRSL = new ArrayList<>();
                            if (!roomList.isEmpty()) {
                                mRL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING26)));
                                mRSL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING26)));

                                for (int i = 0; i < roomList.size(); i++) {
                                    MeetingRoomData meetingRoomData = new MeetingRoomData();
                                    meetingRoomData.setRoomName(roomList.get(i).getName());
                                    meetingRoomData.setId1(roomList.get(i).getPlayback_id());
                                    meetingRoomData.setThumbnail(roomList.get(i).getImageUrl());
                                    //check type is -99 or room set
                                    if (roomList.get(i).getType() == -99 || roomList.get(i).getType() == -1) {
                                        //check type is room set
                                        if (roomList.get(i).getType() == -1) {
                                            meetingRoomData.setType(roomList.get(i).getType());
                                            meetingRoomData.setService(roomList.get(i).getBuildName());
                                            mRSL.add(meetingRoomData);
                                        }
                                    } else {
                                        meetingRoomData.setType(roomList.get(i).getType());
                                        meetingRoomData.setService(roomList.get(i).getBuildName());
                                        mRL.add(meetingRoomData);
                                    }
                                }

                                // if room/room set list contain only one, clear it.
                                if (mRL.size() == 1) {
                                    mRL.clear();
                                    mRL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING88)));
                                }
                                if (mRSL.size() == 1) {
                                    mRSL.clear();
                                    mRSL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING89)));
                                }
                            } else {
                                mRL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING88)));
                                mRSL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING89)));
                            }

                            gocayinRoomList.setValue(mRL);
                            gocayinRoomSetList.setValue(mRSL);

                            // query setInfo
                            Cursor cursor = DatabaseHelper.getInstance().getSetInfo(1);
                            if (cursor.moveToFirst()) {
                                String group = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                                if (group != null && group.equals("meeting-post")) {
                                    String id1 = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                                    Debug.log("id1=" + id1);
                                    if (mRL.size() == 1 && mRSL.size() == 1) {
                                        gocayinMeetingRoom.setValue(0);
                                        gocayinMeetingRoom1.setValue(0);
                                    } else if (mRL.size() == 1) {
                                        gocayinMeetingRoom.setValue(0);
                                        if (id1 != null && !id1.isEmpty()) {
                                            for (int j = 0; j < mRSL.size(); j++) {
                                                if (id1.equals(mRSL.get(j).getId1())) {
                                                    gocayinMeetingRoom1.setValue(j);
                                                    gocayinRoomRoomSet.setValue(1);
                                                    // The found list kind is written to preferences too,
                                                    // so the constructor restores the same room or room
                                                    // set toggle on the next launch.
                                                    saveSetting("GoCayin room room set position", 1);
                                                    cursor.close();
                                                    return;
                                                }
                                            }
                                            gocayinMeetingRoom1.setValue(0);
                                        } else {
                                            gocayinMeetingRoom1.setValue(0);
                                        }
                                    } else if (mRSL.size() == 1) {
                                        gocayinMeetingRoom1.setValue(0);
                                        if (id1 != null && !id1.isEmpty()) {
                                            for (int j = 0; j < mRL.size(); j++) {
                                                if (id1.equals(mRL.get(j).getId1())) {
                                                    gocayinMeetingRoom.setValue(j);
                                                    gocayinRoomRoomSet.setValue(0);
                                                    saveSetting("GoCayin room room set position", 0);
                                                    cursor.close();
                                                    return;
                                                }
                                            }
                                            gocayinMeetingRoom.setValue(0);
                                        } else {
                                            gocayinMeetingRoom.setValue(0);
                                        }
                                    } else {
                                        if (id1 != null && !id1.isEmpty()) {
                                            boolean roomSetFound = false;
                                            for (int j = 0; j < mRSL.size(); j++) {
                                                if (id1.equals(mRSL.get(j).getId1())) {
                                                    gocayinMeetingRoom1.setValue(j);
                                                    gocayinRoomRoomSet.setValue(1);
                                                    saveSetting("GoCayin room room set position", 1);
                                                    roomSetFound = true;
                                                    break;
                                                }
                                            }
                                            if (!roomSetFound) {
                                                gocayinMeetingRoom1.setValue(0);
                                            }
                                            for (int j = 0; j < mRL.size(); j++) {
                                                if (id1.equals(mRL.get(j).getId1())) {
                                                    gocayinMeetingRoom.setValue(j);
                                                    gocayinRoomRoomSet.setValue(0);
                                                    saveSetting("GoCayin room room set position", 0);
                                                    cursor.close();
                                                    return;
                                                }
                                            }
                                            gocayinMeetingRoom.setValue(0);
                                        } else {
                                            gocayinMeetingRoom.setValue(0);
                                            gocayinMeetingRoom1.setValue(0);
                                        }
                                    }
                                } else {
                                    // first open
                                    gocayinMeetingRoom.setValue(0);
                                    gocayinMeetingRoom1.setValue(0);
                                }
                            } else {
                                // first open
                                gocayinMeetingRoom.setValue(0);
                                gocayinMeetingRoom1.setValue(0);
                            }
                            cursor.close();
                        } else {
                            if (!isTVDevice && retryTimes < 1) {
                                retryTimes++;
                                gocayinRefreshToken();
                            } else {
                                retryTimes = 0;
                                showDialog.setValue(-12);
                                showDialog.setValue(0);

                                ArrayList<MeetingRoomData> mRL = new ArrayList<>(), mRSL = new ArrayList<>();
                                mRL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING88)));
                                mRSL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING89)));
                                gocayinRoomList.setValue(mRL);
                                gocayinRoomSetList.setValue(mRSL);
                                // Only the index of the list that is active under
                                // gocayinRoomRoomSet is reset; the other index keeps its old
                                // value, even though both lists now hold only a placeholder.
                                if (Objects.equals(gocayinRoomRoomSet.getValue(), 0)) {
                                    gocayinMeetingRoom.setValue(0);
                                } else {
                                    gocayinMeetingRoom1.setValue(0);
                                }
                            }
                            Debug.log("GoCayin getMeetingRoom: code = " + data.getCode() + ", msg = " + data.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (!isTVDevice && retryTimes < 1) {
                            retryTimes++;
                            gocayinRefreshToken();
                        } else {
                            retryTimes = 0;
                            showProgressbar.setValue(false);
                            showDialog.setValue(-12);
                            showDialog.setValue(0);

                            ArrayList<MeetingRoomData> mRL = new ArrayList<>(), mRSL = new ArrayList<>();
                            mRL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING88)));
                            mRSL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING89)));
                            gocayinRoomList.setValue(mRL);
                            gocayinRoomSetList.setValue(mRSL);
                            if (Objects.equals(gocayinRoomRoomSet.getValue(), 0)) {
                                gocayinMeetingRoom.setValue(0);
                            } else {
                                gocayinMeetingRoom1.setValue(0);
                            }
                        }

                        Debug.log("GoCayin getMeetingRoom error: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    // get slideshow
    public void getGocayinSlideshow() {
        // Slideshow replies report success through getStatus, not getCode like posters and meeting
        // rooms, and the playlists sit one level deeper under getData().
        showProgressbar.setValue(true);

        String url;
        if (DevTransfer.isDev()) {
            url = "https://dev.signage.example/";
        } else {
            url = "https://signage.example/";
        }
        GoCayinRepository repository = new GoCayinRepository(url, gocayinAccessToken.getValue());
        repository.getSlideshow()
                .subscribeOn(SchedulerProvider.io_2)
                .observeOn(SchedulerProvider.mainThread)
                .subscribe(new DisposableSingleObserver<GoCayinRespData.SlideshowResp>() {
                    @Override
                    public void onSuccess(GoCayinRespData.SlideshowResp data) {
                        showProgressbar.setValue(false);
                        if (data.getStatus() == 0) {
                            retryTimes = 0;
                            List<GoCayinRespData.SlideshowResp.Data.Playlist> playlists = data.getData().getPlaylists();
                            playlists.sort(Comparator.comparing(GoCayinRespData.SlideshowResp.Data.Playlist::getName,
                                    String.CASE_INSENSITIVE_ORDER));

                            ArrayList<SlideshowData> mSL = new ArrayList<>();
                            // There is no size-1 check here: a non-empty server list always yields
                            // the header plus at least one slideshow, and an empty one yields only
                            // the SETTING_STRING107 placeholder.
                            if (!playlists.isEmpty()) {
                                mSL.add(new SlideshowData(getApplication().getString(R.string.SETTING_STRING26)));

                                for (int i = 0; i < playlists.size(); i++) {
                                    SlideshowData slideshowData = new SlideshowData();
                                    slideshowData.setName(playlists.get(i).getName());
                                    slideshowData.setUrl(playlists.get(i).getUrl());
                                    slideshowData.setThumbnail(playlists.get(i).getThumbnail());
                                    mSL.add(slideshowData);
                                }
                            } else {
                                mSL.add(new SlideshowData(getApplication().getString(R.string.SETTING_STRING107)));
                            }

                            gocayinSlideshowList.setValue(mSL);

                            // query setInfo
                            Cursor cursor = DatabaseHelper.getInstance().getSetInfo(1);
                            if (cursor.moveToFirst()) {
                                String group = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                                if (group != null && group.equals("slideshow")) {
                                    // For slideshow selections, the hostname column stores the
                                    // slideshow URL, which is matched against each entry's URL to
                                    // restore the index. This local url shadows the base URL
                                    // declared earlier in the method.
                                    String url = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                                    Debug.log("url=" + url);
                                    if (mSL.size() == 1) {
                                        gocayinSlideshow.setValue(0);
                                    } else {
                                        if (url != null && !url.isEmpty()) {
                                            for (int i = 0; i < mSL.size(); i++) {
                                                if (url.equals(mSL.get(i).getUrl())) {
                                                    gocayinSlideshow.setValue(i);
                                                    cursor.close();
                                                    return;
                                                }
                                            }
                                            gocayinSlideshow.setValue(0);
                                        } else {
                                            gocayinSlideshow.setValue(0);
                                        }
                                    }
                                } else {
                                    // first open
                                    gocayinSlideshow.setValue(0);
                                }
                            } else {
                                // first open
                                gocayinSlideshow.setValue(0);
                            }
                            cursor.close();
                        } else {
                            if (!isTVDevice && retryTimes < 1) {
                                retryTimes++;
                                gocayinRefreshToken();
                            } else {
                                retryTimes = 0;
                                showDialog.setValue(-14);
                                showDialog.setValue(0);

                                ArrayList<SlideshowData> mSL = new ArrayList<>();
                                mSL.add(new SlideshowData(getApplication().getString(R.string.SETTING_STRING107)));
                                gocayinSlideshowList.setValue(mSL);
                                gocayinSlideshow.setValue(0);
                            }
                            Debug.log("GoCayin getSlideshow: status = " + data.getStatus());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (!isTVDevice && retryTimes < 1) {
                            retryTimes++;
                            gocayinRefreshToken();
                        } else {
                            retryTimes = 0;
                            showProgressbar.setValue(false);
                            showDialog.setValue(-14);
                            showDialog.setValue(0);

                            ArrayList<SlideshowData> mSL = new ArrayList<>();
                            mSL.add(new SlideshowData(getApplication().getString(R.string.SETTING_STRING107)));
                            gocayinSlideshowList.setValue(mSL);
                            gocayinSlideshow.setValue(0);
                        }

                        Debug.log("GoCayin getSlideshow error: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    // get local playlist
    public void getGocayinPlaylist() {
        // Runs synchronously on the calling thread and reads only the local database. The entry
        // added first is the list header, so playlist j from the database ends up at index j + 1.
        ArrayList<PlaylistData> mPL = new ArrayList<>();
        mPL.add(new PlaylistData(getApplication().getString(R.string.PLAYLIST_STRING16)));

        ArrayList<String> playlists = DatabaseHelper.getInstance().getPlaylists();
        // ensure that the playlists in the list are displayed in alphabetical order
        playlists.sort(String.CASE_INSENSITIVE_ORDER);
        if (!playlists.isEmpty()) {
            for (int j = 0; j < playlists.size(); j++) {
                // Playlists are only shown once an account name is known, because their contents
                // are stored per account. With an empty name mPL keeps just the header, and a null
                // name throws from requireNonNull.
                if (!Objects.requireNonNull(gocayinAccountName.getValue()).isEmpty()) {
                    // get content from database to arraylist
                    Cursor cursor = DatabaseHelper.getInstance().getContents(playlists.get(j), gocayinAccountName.getValue());
                    ArrayList<PlaylistContentData> contents = new ArrayList<>();
                    if (cursor.moveToFirst()) {
                        do {
                            PlaylistContentData playlistContentData = new PlaylistContentData();
                            playlistContentData.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                            playlistContentData.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                            playlistContentData.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
                            playlistContentData.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("number")));

                            // set source type
                            switch (cursor.getInt(cursor.getColumnIndexOrThrow("source"))) {
                                case 0:
                                    playlistContentData.setSource(PlaylistContentData.ContentSource.GOCAYIN_MEETING_POST);
                                    break;
                                case 1:
                                    playlistContentData.setSource(PlaylistContentData.ContentSource.GOCAYIN_POSTER);
                                    break;
                                case 2:
                                    playlistContentData.setSource(PlaylistContentData.ContentSource.LOCAL_NORMAL);
                                    break;
                                default:
                                    playlistContentData.setSource(PlaylistContentData.ContentSource.LOCAL_TRANSITION);
                                    break;
                            }

                            playlistContentData.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                            playlistContentData.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));

                            // get duration in seconds from database
                            int seconds = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                            // convert seconds to hours, minutes, and seconds
                            int h = seconds / 3600;
                            int m = (seconds % 3600) / 60;
                            int s = seconds % 60;
                            // set duration as h:m:s
                            playlistContentData.setDuration(new PlaylistContentData.Duration(h, m, s));

                            // add to content list
                            contents.add(playlistContentData);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // ensure that the content in the list is displayed in order of programs
                    contents.sort(Comparator.comparingInt(PlaylistContentData::getNumber));
                    mPL.add(new PlaylistData(playlists.get(j), contents));
                }
            }
        }
        gocayinPlaylistList.setValue(mPL);

        // query setInfo
        Cursor cursor = DatabaseHelper.getInstance().getSetInfo(1);
        if (cursor.moveToFirst()) {
            String name1 = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
            String name2 = DatabaseHelper.getInstance().getPlaylistName(gocayinPlaylistId.getValue());
            for (int j = 0; j < mPL.size(); j++) {
                if (mPL.get(j).getName().equals(name1) || mPL.get(j).getName().equals(name2)) {
                    gocayinPlaylist.setValue(j);
                    cursor.close();
                    return;
                }
            }
            gocayinPlaylist.setValue(0);
        } else {
            // first open
            gocayinPlaylist.setValue(0);
        }
        cursor.close();
    }

    // delete local playlist
    public void deletePlaylist(int position) {
        // The position counts the header at index 0, so position 1 is the first real playlist. The
        // database rows are removed for the current account before the in-memory list changes.
        String deleteName = Objects.requireNonNull(gocayinPlaylistList.getValue()).get(position).getName();
        Debug.log("delete position = " + position + ", name = " + deleteName);
        // delete playlist content from database
        DatabaseHelper.getInstance().deletePlaylist(deleteName, gocayinAccountName.getValue());

        // delete playlist from list
        ArrayList<PlaylistData> mPL = gocayinPlaylistList.getValue();
        // The same list object is modified and then set again, so observers are notified even
        // though the reference did not change.
        mPL.remove(position);
        gocayinPlaylistList.setValue(mPL);

        // refresh view
        gocayinPlaylist.setValue(position - 1);
        gocayinPlaylistId.setValue(0);
    }

    // set local playlist id per position
    public void setPlaylistId() {
        // Looks up the id by the name currently in gocayinPlaylistName and the account name, so
        // both must be set before this is called.
        int id = DatabaseHelper.getInstance().getPlaylistId(gocayinPlaylistName.getValue(), gocayinAccountName.getValue());
        gocayinPlaylistId.setValue(id);
    }

    /* playback(): start to display content */
    public void playback() {
        // The URL and the browser package are both refreshed from storage first, so playback
        // always uses the saved settings rather than the unsaved form fields.
        setPlaybackUrl();
        // An empty package name means no external browser was chosen, so the URL goes to
        // PlayBackActivity as the url extra.
        if (Objects.requireNonNull(packageName.getValue()).isEmpty()) {
            Intent intent = new Intent(getApplication(), PlayBackActivity.class);
            intent.putExtra("url", cwsUrl.getValue());
            ActivityUtils.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(cwsUrl.getValue()));
            intent.setPackage(packageName.getValue());
            // If the chosen browser package is not installed or cannot handle the URL,
            // ActivityNotFoundException is caught and the same URL falls back to PlayBackActivity.
            try {
                ActivityUtils.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Debug.log("ActivityNotFoundException: " + e.getMessage());
                intent = new Intent(getApplication(), PlayBackActivity.class);
                intent.putExtra("url", cwsUrl.getValue());
                ActivityUtils.startActivity(intent);
            }
        }
    }

    /* storeInfoAndPlayback(): login cws and set to local db then display content */
    public void storeInfoAndPlayback() {
        // Validates the fields of the current mode first; verifyField sets every relevant error
        // LiveData, so all invalid fields are marked even when it returns false.
        if (!verifyField()) {
            return;
        }
        if (NetWorkManager.getInstance().deviceNetWorkStatus()) {
            showProgressbar.setValue(true);
            // The mode comes from model even on TV devices, and saveTVModel copies it into
            // modelForTV and preferences so that setPlaybackUrl, which reads modelForTV on TV,
            // builds the URL for the same mode.
            int m = model.getValue();
            if (isTVDevice) {
                saveTVModel(m);
            }
            if (m == 0) {
                CwsRepository repository = new CwsRepository(protocol.getValue(), ip.getValue(), "", "");
                repository.cwsLogin(username.getValue(), password.getValue(), group.getValue(), hostname.getValue())
                        .subscribeOn(SchedulerProvider.io_2)
                        .observeOn(SchedulerProvider.mainThread)
                        .subscribe(new DisposableSingleObserver<CwsRespData.LoginResp>() {
                            @Override
                            public void onSuccess(@NonNull CwsRespData.LoginResp data) {
                                showProgressbar.setValue(false);

                                Debug.log("msg: " + data.getMsg() + "\n"
                                        + " enc: " + data.getEnc()
                                );

                                // Return codes 0 and 18 both count as a successful login and take
                                // the same path.
                                switch (data.getRet()) {
                                    case 0:  // login success
                                    case 18:
                                        try {
                                            // Pulls the session value out of the enc string.
                                            // "a=1&session=abc&x=2" gives "abc". When enc has no
                                            // session= part, indexing [1] throws
                                            // ArrayIndexOutOfBoundsException; it is caught and
                                            // logging, saving and playback still go ahead.
                                            String session = data.getEnc().split("session=")[1].split("&")[0];
                                            Debug.log("session = " + session);
                                            if (session != null && !session.isEmpty()) {
                                                // The server client for this session is deleted in
                                                // the background. There is no observeOn and the
                                                // result is not observed, so its outcome does not
                                                // affect playback.
                                                repository.deleteClient(session)
                                                        .subscribeOn(SchedulerProvider.io_2)
                                                        .subscribe();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        SettingSharePreManager.write("play model", 0);
                                        // Saves the mode-0 set-info row. The password is stored
                                        // AES-encrypted, and setPlaybackUrl decrypts it to build
                                        // the player URL. playback below reads this row, so the
                                        // insert must come first.
                                        DatabaseHelper.getInstance().insertSetInfo(
                                                protocol.getValue(),
                                                ip.getValue(),
                                                username.getValue(),
                                                Aes.encrypt(password.getValue(), "YOUR_AES_KEY_16B"),
                                                group.getValue(),
                                                hostname.getValue(),
                                                0,
                                                null);
                                        playback();
                                        break;
                                    // Return codes 14 to 16 become field errors that the view
                                    // shows next to the inputs; every other code shows the -1
                                    // dialog.
                                    case 14:  // sign in fail
                                        Debug.log("error code 14");
                                        userFieldError.setValue(14);
                                        pwdFieldError.setValue(14);
                                        break;
                                    case 15:  // groupName error
                                        Debug.log("error code 15");
                                        groupFieldError.setValue(15);
                                        break;
                                    case 16:
                                        Debug.log("error code 16");
                                        groupFieldError.setValue(16);
                                        break;
                                    default:
                                        showDialog.setValue(-1);
                                        showDialog.setValue(0);
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showProgressbar.setValue(false);
                                showDialog.setValue(-1);
                                showDialog.setValue(0);
                            }
                        });
            } else if (m == 1) {
                showProgressbar.setValue(false);
                playback();
            } else if (m == 2) {
                CwsRepository repository = new CwsRepository(protocol.getValue(), ip.getValue(), "", "");
                // Before playing, this checks that the stored room id still exists on the meeting
                // server. If it does not, fieldError marks the active room or room set field with
                // -8 instead of playing.
                repository.getMeetingRoom(username.getValue(), password.getValue())
                        .subscribeOn(SchedulerProvider.io_2)
                        .observeOn(SchedulerProvider.mainThread)
                        .subscribe(new DisposableSingleObserver<CwsRespData.MeetingResp>() {
                            @Override
                            public void onSuccess(@NonNull CwsRespData.MeetingResp data) {
                                showProgressbar.setValue(false);
                                if (data.getCode() == 0) {
                                    ArrayList<MeetingRoomData> mRL = getRoomList1(data);
                                    // query setInfo
                                    Cursor cursor = DatabaseHelper.getInstance().getSetInfo(2);
                                    if (cursor.moveToFirst()) {
                                        String id1 = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                                        cursor.close();
                                        boolean match = false;
                                        for (int i = 0; i < mRL.size(); i++) {
                                            // Compares the hostname column of the mode-2 row,
                                            // which holds the chosen room id, with each returned
                                            // entry's id.
                                            if (id1.equals(mRL.get(i).getId1())) {
                                                playback();
                                                match = true;
                                            }
                                        }
                                        if (!match) {
                                            fieldError();
                                        }
                                    } else {
                                        cursor.close();
                                        fieldError();
                                    }
                                } else {
                                    fieldError();
                                }
                            }

                            // get room/room set list
                            private ArrayList<MeetingRoomData> getRoomList1(CwsRespData.MeetingResp data) {
                                // Takes only the first module's list and keeps every entry
                                // regardless of type, since it is used only for id matching.
                                ArrayList<MeetingRoomData> mRL = new ArrayList<>();
                                List<CwsRespData.MeetingResp.MeetingRoom> roomList = data.getModules().get(0).getList();

                                for (int i = 0; i < roomList.size(); i++) {
                                    MeetingRoomData meetingRoomData = new MeetingRoomData();
                                    meetingRoomData.setRoomName(roomList.get(i).getName());
                                    meetingRoomData.setId1(roomList.get(i).getId1());
                                    meetingRoomData.setType(roomList.get(i).getType());
                                    meetingRoomData.setService(roomList.get(i).getMark());
                                    mRL.add(meetingRoomData);
                                }
                                return mRL;
                            }

                            private void fieldError() {
                                // Marks whichever list is active under roomRoomSet, so the error
                                // appears on the dropdown the user actually chose from.
                                if (roomRoomSet.getValue() == 0) {
                                    roomFieldError.setValue(-8);
                                } else {
                                    roomSetFieldError.setValue(-8);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showProgressbar.setValue(false);
                                fieldError();
                                showDialog.setValue(-2);
                                showDialog.setValue(0);
                                // getMeetingRoom error, so clear hostname and group in db, and return to setup.
                                DatabaseHelper.getInstance().insertSetInfo("hostname", "", 2);
                                DatabaseHelper.getInstance().insertSetInfo("group_", "", 2);
                                DatabaseHelper.getInstance().insertSetInfo("room", null, 2);
                                meetingStep.setValue(1);
                            }
                        });
            } else if (m == 3) {
                // Any successful HTTP response counts as a reachable URL. Only then are mode 3 and
                // the URL saved to preferences, which setPlaybackUrl reads back.
                new CwsRepository().testUrl(liteUrl.getValue())
                        .subscribeOn(SchedulerProvider.io_2)
                        .observeOn(SchedulerProvider.mainThread)
                        .subscribe(new DisposableSingleObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody body) {
                                showProgressbar.setValue(false);
                                SettingSharePreManager.write("play model", 3);
                                SettingSharePreManager.write("url", liteUrl.getValue());
                                playback();
                            }

                            @Override
                            public void onError(Throwable e) {
                                showProgressbar.setValue(false);
                                showDialog.setValue(-1);
                                showDialog.setValue(0);
                            }
                        });
            }
        } else {
            // Without a network connection nothing is sent or saved and only the -4 dialog is
            // shown.
            showDialog.setValue(-4);
            showDialog.setValue(0);
        }
    }

    /* setPlaybackUrl() */
    public void setPlaybackUrl() {
        // On TV devices the mode comes from modelForTV, so the URL follows what saveTVModel last
        // stored rather than the form's model.
        int m = isTVDevice ? modelForTV.getValue() : model.getValue();
        Cursor cursor = DatabaseHelper.getInstance().getSetInfo(m);
        if (m == 0) {
            if (cursor.moveToFirst()) {
                String ip1 = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
                String group1 = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                String id1 = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                String p = Aes.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("password")), "YOUR_AES_KEY_16B");
                String u = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                int protocol1 = cursor.getInt(cursor.getColumnIndexOrThrow("protocol"));
                // Protocol 0 means http and any other value https; the same rule is used in mode
                // 2.
                String protocolStr = (protocol1 == 0)? "http" : "https";
                int rotation = 0;
                cwsUrl.setValue(String.format(Locale.US, "%s://%s/edgePlayer/display?group=%s&user=%s&pass=%s&host=%s&app=1&rot=%d",
                        protocolStr, ip1,
                        Uri.encode(group1), Uri.encode(u), Uri.encode(p), Uri.encode(id1), rotation));
                // The Android SDK level is appended only when no browser package is set, that is
                // when the URL will open in PlayBackActivity.
                if (Objects.requireNonNull(SettingSharePreManager.getValue("browser", "")).isEmpty()) {
                    cwsUrl.setValue(cwsUrl.getValue() + "&android=" + Build.VERSION.SDK_INT);
                }
            } else {
                cwsUrl.setValue("");
            }
        } else if (m == 1) {
            if (cursor.moveToFirst()) {
                String group = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                String hostname1 = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                long currentTime = Calendar.getInstance().getTimeInMillis(),
                     expires_time = SettingSharePreManager.getValue("gocayin expire_time", (long) 0);
                // Any missing field, an expiry at or before now, or an empty access token leaves
                // cwsUrl empty, so nothing playable is built from a stale session.
                if (group == null || group.isEmpty() || hostname1 == null || hostname1.isEmpty() || expires_time <= currentTime || Objects.requireNonNull(gocayinAccessToken.getValue()).isEmpty()) {
                    cwsUrl.setValue("");
                } else {
                    String url;
                    switch (group) {
                        case "meeting-post":
                            url = (DevTransfer.isDev())? "https://devmeetingpost.signage.example/display/%s?access=%s&refresh=%s" :
                                    "https://meetingpost.signage.example/display/%s?access=%s&refresh=%s";
                            // For meeting-post, the stored hostname is the room's playback id, and
                            // both tokens are put into the query string.
                            cwsUrl.setValue(String.format(url, hostname1, gocayinAccessToken.getValue(), gocayinRefreshToken.getValue()));
                            break;
                        case "poster":
                            url = (DevTransfer.isDev())? "https://devposter.signage.example/cws/templates/%s/playback?access=%s" :
                                    "https://poster.signage.example/cws/templates/%s/playback?access=%s";
                            cwsUrl.setValue(String.format(url, hostname1, gocayinAccessToken.getValue()));
                            break;
                        case "slideshow":
                            // A stored slideshow URL that already contains token is used as it is;
                            // otherwise the access token is appended as a query parameter.
                            if (hostname1.contains("token")) {
                                cwsUrl.setValue(hostname1);
                            } else {
                                cwsUrl.setValue(hostname1 + "?token=" + gocayinAccessToken.getValue());
                            }
                            break;
                        case "playlist":
                            // A local playlist has no web address, so the URL is set to the
                            // literal marker playlist.
                            cwsUrl.setValue("playlist");
                            break;
                        default:
                            cwsUrl.setValue("");
                            break;
                    }
                }
            } else {
                cwsUrl.setValue("");
            }
        } else if (m == 2) {
            if (cursor.moveToFirst()) {
                int protocol1 = cursor.getInt(cursor.getColumnIndexOrThrow("protocol"));
                String ip1 = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
                String group1 = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                String id1 = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                if (id1 != null && !id1.isEmpty()) {
                    String protocolStr = (protocol1 == 0)? "http" : "https";
                    cwsUrl.setValue(protocolStr + "://" + ip1 + group1 + id1);
                } else {
                    cwsUrl.setValue("");
                }
            } else {
                cwsUrl.setValue("");
            }
        } else if (m == 3) {
            // Mode 3 reads the URL saved by storeInfoAndPlayback after its reachability test, not
            // the liteUrl field.
            cwsUrl.setValue(SettingSharePreManager.getValue("url", ""));
        }
        cursor.close();
        // the query part may carry credentials or tokens, so it is left out of the log
        String logUrl = cwsUrl.getValue();
        Debug.log("url:" + (logUrl == null ? null : logUrl.split("\\?")[0]));
        // playback reads this right after the call, so the browser choice is always taken fresh
        // from preferences.
        packageName.setValue(SettingSharePreManager.getValue("browser", ""));
    }

    public boolean checkUrl() {
        // Reports whether the stored settings are complete enough to play without asking the user,
        // using the same mode source as setPlaybackUrl and making no network call.
        int m = isTVDevice ? modelForTV.getValue() : model.getValue();
        Cursor cursor = DatabaseHelper.getInstance().getSetInfo(m);
        boolean isUrl = false;
        if (m == 0) {
            if (cursor.moveToFirst()) {
                String ip1 = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
                String group1 = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                String id1 = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                String u = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                // Mode 0 only checks that the stored values are non-null; empty strings still
                // count as present.
                isUrl = ip1 != null && group1 != null && id1 != null && u != null;
            }
        } else if (m == 1) {
            if (cursor.moveToFirst()) {
                String group = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                String hostname1 = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                String accessToken = Aes.decrypt(SettingSharePreManager.getValue("gocayin access_token", ""), "YOUR_AES_KEY_16B");
                String account = SettingSharePreManager.getValue("gocayin account", "");
                long currentTime = Calendar.getInstance().getTimeInMillis(),
                        expires_time = SettingSharePreManager.getValue("gocayin expire_time", (long) 0);
                // Mode 1 needs an unexpired token and a stored selection. A playlist selection
                // also needs at least one stored content row for the saved account, and when the
                // account is empty that extra check is skipped.
                if (expires_time > currentTime && hostname1 != null && !hostname1.isEmpty() && !accessToken.isEmpty()) {
                    isUrl = true;
                    // a local playlist also needs stored contents
                    if (group.equals("playlist") && !account.isEmpty()) {
                        Cursor playlist = DatabaseHelper.getInstance().getContents(hostname1, account);
                        isUrl = playlist.moveToFirst();
                        playlist.close();
                    }
                }
            }
        } else if (m == 2) {
            if (cursor.moveToFirst()) {
                String id1 = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                isUrl = id1 != null && !id1.isEmpty();
            }
        } else if (m == 3) {
            // Mode 3 counts as ready whenever a URL has been saved, without testing it again.
            isUrl = !SettingSharePreManager.getValue("url", "").isEmpty();
        }
        cursor.close();

        return isUrl;
    }

    private void checkGocayinContent() {
        // Keeps the content type consistent with the stored OAuth selection: when set-info row 1
        // holds a playlist but content is 2, content becomes 3 and is saved. Other groups leave
        // content as it is.
        Cursor cursor = DatabaseHelper.getInstance().getSetInfo(1);
        if (cursor.moveToFirst()) {
            String group = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
            switch (group) {
                case "playlist":
                    if (content.getValue() == 2) {
                        content.setValue(3);
                        saveSetting("go cayin app", 3);
                    }
                    break;
            }
        }
        cursor.close();
    }

    private boolean verifyConfirmField() {
        // Only modes 0 and 2 need a server connection before the next step, so every other mode
        // passes straight through.
        int m = model.getValue();
        if (m == 0 || m == 2) {
            // verify field value
            if (ip.getValue() == null || Objects.requireNonNull(ip.getValue()).isEmpty()) {
                ipFieldError.setValue(-3);
            } else {
                // Accepts either numeric host:port via ipPattern or anything Android's
                // Patterns.WEB_URL accepts, such as a host name.
                if (ipPattern.matcher(ip.getValue()).matches() || Patterns.WEB_URL.matcher(ip.getValue()).matches()) {
                    ipFieldError.setValue(0);
                } else {
                    ipFieldError.setValue(-5);
                }
            }

            userFieldError.setValue(username.getValue() == null || Objects.requireNonNull(username.getValue()).isEmpty() ? -3 : 0);
            pwdFieldError.setValue(password.getValue() == null || Objects.requireNonNull(password.getValue()).isEmpty() ? -3 : 0);

            // Username and password are judged only on being non-empty; the server reply decides
            // whether they are correct.
            return ipFieldError.getValue() == 0 && userFieldError.getValue() == 0 && pwdFieldError.getValue() == 0;
        }
        return true;
    }

    // verify field
    private boolean verifyField() {
        // Sets the error LiveData of every field the mode uses before combining them, so one call
        // marks all bad fields at once instead of stopping at the first.
        int m = model.getValue();
        boolean fieldFilled;
        switch (m) {
            case 0:
                // verify field value
                if (ip.getValue() == null || Objects.requireNonNull(ip.getValue()).isEmpty()) {
                    ipFieldError.setValue(-3);
                } else {
                    if (ipPattern.matcher(ip.getValue()).matches() || Patterns.WEB_URL.matcher(ip.getValue()).matches()) {
                        ipFieldError.setValue(0);
                    } else {
                        ipFieldError.setValue(-5);
                    }
                }

                userFieldError.setValue(username.getValue() == null || Objects.requireNonNull(username.getValue()).isEmpty() ? -3 : 0);
                pwdFieldError.setValue(password.getValue() == null || Objects.requireNonNull(password.getValue()).isEmpty() ? -3 : 0);

                if (group.getValue() == null || Objects.requireNonNull(group.getValue()).isEmpty()) {
                    groupFieldError.setValue(-3);
                } else {
                    // Choosing the list header or the no-groups placeholder counts as no group and
                    // gives -7, different from -3 for an empty field.
                    if (group.getValue().equals(getApplication().getString(R.string.SETTING_STRING26))
                            || group.getValue().equals(getApplication().getString(R.string.SETTING_STRING84))) {
                        groupFieldError.setValue(-7);
                    } else {
                        groupFieldError.setValue(0);
                    }
                }

                hostnameFieldError.setValue(hostname.getValue() == null || Objects.requireNonNull(hostname.getValue()).isEmpty());

                fieldFilled = ipFieldError.getValue() == 0
                        && userFieldError.getValue() == 0
                        && pwdFieldError.getValue() == 0
                        && groupFieldError.getValue() == 0
                        && !hostnameFieldError.getValue();
                break;

            case 1:
                // All five OAuth errors are computed whatever content is chosen, but only the one
                // matching content decides the result below.
                gocayinRoomFieldError.setValue(gocayinMeetingRoom.getValue() == 0 ? -15 : 0);
                gocayinRoomSetFieldError.setValue(gocayinMeetingRoom1.getValue() == 0 ? -15 : 0);
                gocayinPosterFieldError.setValue(gocayinPoster.getValue() == 0 ? -16 : 0);
                gocayinSlideshowFieldError.setValue(gocayinSlideshow.getValue() == 0 ? -17 : 0);

                if (gocayinPlaylist.getValue() == 0) {
                    gocayinPlaylistFieldError.setValue(-18);
                } else {
                    // A chosen playlist with no contents gets -24, so an empty playlist cannot be
                    // started.
                    if (Objects.requireNonNull(gocayinPlaylistList.getValue()).get(gocayinPlaylist.getValue()).getContents().isEmpty()) {
                        gocayinPlaylistFieldError.setValue(-24);
                    } else {
                        gocayinPlaylistFieldError.setValue(0);
                    }
                }

                // In meeting-room content the room or room set error is used depending on
                // gocayinRoomRoomSet, matching which dropdown is active.
                if (content.getValue() == 0) {
                    if (gocayinRoomRoomSet.getValue() == 0) {
                        fieldFilled = gocayinRoomFieldError.getValue() == 0;
                    } else {
                        fieldFilled = gocayinRoomSetFieldError.getValue() == 0;
                    }
                } else if (content.getValue() == 1) {
                    fieldFilled = gocayinPosterFieldError.getValue() == 0;
                } else if (content.getValue() == 2) {
                    fieldFilled = gocayinSlideshowFieldError.getValue() == 0;
                } else {
                    fieldFilled = gocayinPlaylistFieldError.getValue() == 0;
                }
                break;

            case 2:
                // verify field value
                if (ip.getValue() == null || Objects.requireNonNull(ip.getValue()).isEmpty()) {
                    ipFieldError.setValue(-3);
                } else {
                    if (ipPattern.matcher(ip.getValue()).matches() || Patterns.WEB_URL.matcher(ip.getValue()).matches()) {
                        ipFieldError.setValue(0);
                    } else {
                        ipFieldError.setValue(-5);
                    }
                }

                userFieldError.setValue(username.getValue() == null || Objects.requireNonNull(username.getValue()).isEmpty() ? -3 : 0);
                pwdFieldError.setValue(password.getValue() == null || Objects.requireNonNull(password.getValue()).isEmpty() ? -3 : 0);

                // Index 0 in either room list is the header or placeholder, hence -8 when nothing
                // real is chosen.
                roomFieldError.setValue(meetingRoom.getValue() == 0 ? -8 : 0);
                roomSetFieldError.setValue(meetingRoom1.getValue() == 0 ? -8 : 0);

                if (roomRoomSet.getValue() == 0) {
                    fieldFilled = ipFieldError.getValue() == 0
                            && userFieldError.getValue() == 0
                            && pwdFieldError.getValue() == 0
                            && roomFieldError.getValue() == 0;
                } else {
                    fieldFilled = ipFieldError.getValue() == 0
                            && userFieldError.getValue() == 0
                            && pwdFieldError.getValue() == 0
                            && roomSetFieldError.getValue() == 0;
                }
                break;

            case 3:
                if (liteUrl.getValue() == null || Objects.requireNonNull(liteUrl.getValue()).isEmpty()) {
                    urlFieldError.setValue(-3);
                } else {
                    if (Pattern.matches("http(s?)://\\w.*", liteUrl.getValue())) {
                        urlFieldError.setValue(0);
                    } else {
                        urlFieldError.setValue(-6);
                    }
                }
                fieldFilled = urlFieldError.getValue() == 0;
                break;

            default:
                // Any other mode, such as the -1 set by selectModel, needs no fields and passes.
                fieldFilled = true;
                break;
        }

        return fieldFilled;
    }

    /* previous(): back to setup ws */
    public void previous() {
        // set hostname and group in db to be empty
        DatabaseHelper.getInstance().insertSetInfo("hostname", "", 2);
        // Clearing the mode-2 room choice and prefix makes setPlaybackUrl and checkUrl treat mode
        // 2 as unset until a room is chosen again.
        DatabaseHelper.getInstance().insertSetInfo("group_", "", 2);
        meetingStep.setValue(1);
    }

    /* saveSingleField(String field, String value, int type) */
    public void saveSingleField(String field, String value, int type) {
        // Types 0, 1, 2 and 4 write one column of that set-info row, type 3 writes a preference,
        // and any other type is ignored.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 4:
                if (field.equals("password")) {
                    // Passwords are encrypted before storage so that setPlaybackUrl and
                    // setFieldData can decrypt them with the same key.
                    value = Aes.encrypt(value, "YOUR_AES_KEY_16B");
                }
                if (field.equals("protocol")) {
                    // The protocol value must be a decimal string such as 0 or 1; anything else
                    // makes Integer.valueOf throw NumberFormatException before the database is
                    // touched.
                    protocol.setValue(Integer.valueOf(value));
                }
                // insert or update setInfo to db
                DatabaseHelper.getInstance().insertSetInfo(field, value, type);
                break;

            case 3:
                SettingSharePreManager.write(field, value);
                break;
        }
    }

    // for googleTV model change
    public void saveTVModel(int m) {
        // On TV the mode is written both to modelForTV and to preferences here, since setFieldData
        // skips the preference write on TV.
        modelForTV.setValue(m);
        SettingSharePreManager.write("play model", m);
    }

    public void selectModel() {
        // -1 matches none of the mode branches in verifyConfirmField or verifyField, so both
        // accept it.
        this.model.setValue(-1);
    }

    /* confirm(): cws confirm */
    public void confirm() {
        // Only the address and credentials are checked here, because the group or room is chosen
        // from the reply.
        if (!verifyConfirmField()) {
            return;
        }
        if (NetWorkManager.getInstance().deviceNetWorkStatus()) {
            showProgressbar.setValue(true);
            int m = model.getValue();
            if (m == 0) {
                // CWS self player
                CwsRepository repository = new CwsRepository(protocol.getValue(), ip.getValue(), "", "");
                // Mode 0 fetches the group list with the typed credentials. Return code 0 fills
                // groupList and marks the connection, 19 marks the credential fields, and any
                // other code or a failure shows -9.
                repository.getCwsGroup(username.getValue(), password.getValue())
                        .subscribeOn(SchedulerProvider.io_2)
                        .observeOn(SchedulerProvider.mainThread)
                        .subscribe(new DisposableSingleObserver<CwsRespData.CwsGroupResp>() {
                            @Override
                            public void onSuccess(@NonNull CwsRespData.CwsGroupResp data) {
                                showProgressbar.setValue(false);
                                Debug.log("msg: " + data.getMsg() + "\n"
                                        + "groups: " + data.getGroups()
                                );

                                switch (data.getRet()) {
                                    case 0: {  // success
                                        List<CwsRespData.CwsGroupResp.Group> gL = data.getGroups();
                                        // Sorted before the header is inserted, so the header
                                        // stays first and groupSelect indices line up with the
                                        // sorted names.
                                        gL.sort(Comparator.comparing(CwsRespData.CwsGroupResp.Group::getName,
                                                String.CASE_INSENSITIVE_ORDER));
                                        ArrayList<CwsGroupData> cGDL = new ArrayList<>();
                                        if (!gL.isEmpty()) {
                                            cGDL.add(new CwsGroupData(getApplication().getString(R.string.SETTING_STRING26)));

                                            for (int i = 0; i < gL.size(); i++) {
                                                CwsGroupData cGD = new CwsGroupData();
                                                cGD.setName(gL.get(i).getName());
                                                cGDL.add(cGD);
                                            }

                                            // query setInfo
                                            Cursor cursor = DatabaseHelper.getInstance().getSetInfo(0);
                                            if (cursor.moveToFirst()) {
                                                String name = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                                                Debug.log("name = " + name);
                                                if (name != null && !name.isEmpty()) {
                                                    for (int i = 0; i < cGDL.size(); i++) {
                                                        if (name.equals(cGDL.get(i).getName())) {
                                                            groupSelect.setValue(i);
                                                        }
                                                    }
                                                }
                                            }
                                            cursor.close();
                                        } else {
                                            cGDL.add(new CwsGroupData(getApplication().getString(R.string.SETTING_STRING84)));
                                        }
                                        groupList.setValue(cGDL);
                                        isConnected.setValue(true);
                                    }
                                    break;

                                    case 19:
                                        Debug.log("error code 19");
                                        userFieldError.setValue(19);
                                        pwdFieldError.setValue(19);
                                        break;

                                    default:
                                        showDialog.setValue(-9);
                                        showDialog.setValue(0);
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Debug.log("getGroup error message: " + e.getMessage());
                                showProgressbar.setValue(false);
                                showDialog.setValue(-9);
                                showDialog.setValue(0);
                            }
                        });
            } else if (m == 2) {
                // Meeting Room
                CwsRepository repository = new CwsRepository(protocol.getValue(), ip.getValue(), "", "");

                repository.getMeetingRoom(username.getValue(), password.getValue())
                        .subscribeOn(SchedulerProvider.io_2)
                        .observeOn(SchedulerProvider.mainThread)
                        .subscribe(new DisposableSingleObserver<CwsRespData.MeetingResp>() {
                            @Override
                            public void onSuccess(@NonNull CwsRespData.MeetingResp data) {
                                showProgressbar.setValue(false);
                                if (data.getCode() == 0) {
                                    isConnected.setValue(true);
                                    // Switching meetingStep to 2 moves the view to the room choice
                                    // step, and isConnected is set before the lists are filled.
                                    meetingStep.setValue(2);

                                    // insert ip, username, password, prefix to db
                                    String prefix = data.getModules().get(0).getPrefix();
                                    DatabaseHelper.getInstance().insertSetInfo(
                                            protocol.getValue(),
                                            ip.getValue(),
                                            username.getValue(),
                                            Aes.encrypt(password.getValue(), "YOUR_AES_KEY_16B"),
                                            prefix,
                                            null,
                                            2,
                                            null);

                                    List<CwsRespData.MeetingResp.MeetingRoom> mRList = data.getModules().get(0).getList();
                                    mRList.sort(Comparator.comparing(CwsRespData.MeetingResp.MeetingRoom::getName,
                                            String.CASE_INSENSITIVE_ORDER));

                                    ArrayList<MeetingRoomData> mRL = new ArrayList<>(), mRSL = new ArrayList<>();
                                    if (!mRList.isEmpty()) {
                                        // add the default entry to the meeting room and room set lists
                                        mRL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING26)));
                                        mRSL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING26)));

                                        // get room or roomSet from mRList
                                        for (int i = 0; i < mRList.size(); i++) {
                                            MeetingRoomData meetingRoomData = new MeetingRoomData();
                                            meetingRoomData.setRoomName(mRList.get(i).getName());
                                            meetingRoomData.setId1(mRList.get(i).getId1());
                                            //check type is room or room set
                                            if (mRList.get(i).getType() == -99 || mRList.get(i).getType() == -1) {
                                                //check type is room set
                                                if (mRList.get(i).getType() == -1) {
                                                    meetingRoomData.setType(mRList.get(i).getType());
                                                    meetingRoomData.setService(mRList.get(i).getMark());
                                                    mRSL.add(meetingRoomData);
                                                }
                                            } else {
                                                meetingRoomData.setType(mRList.get(i).getType());
                                                meetingRoomData.setService(mRList.get(i).getMark());
                                                mRL.add(meetingRoomData);
                                            }
                                        }

                                        // if meeting room list or room set list contain only one, clear it and add the empty-list entry.
                                        if (mRL.size() == 1) {
                                            mRL.clear();
                                            mRL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING88)));
                                        }
                                        if (mRSL.size() == 1) {
                                            mRSL.clear();
                                            mRSL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING89)));
                                        }
                                    } else {
                                        mRL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING88)));
                                        mRSL.add(new MeetingRoomData(getApplication().getString(R.string.SETTING_STRING89)));
                                    }

                                    roomList.setValue(mRL);
                                    roomSetList.setValue(mRSL);

                                    // query setInfo
                                    Cursor cursor = DatabaseHelper.getInstance().getSetInfo(2);
                                    // Restores the stored room id. The room sets are searched
                                    // first and then the rooms, each stopping at the first hit, so
                                    // an id present in both selects the room and sets roomRoomSet
                                    // to 0. An id found in neither list leaves the indices
                                    // unchanged.
                                    if (cursor.moveToFirst()) {
                                        String id1 = cursor.getString(cursor.getColumnIndexOrThrow("hostname"));
                                        Debug.log("id1=" + id1);
                                        if (mRL.size() == 1 && mRSL.size() == 1) {
                                            meetingRoom.setValue(0);
                                            meetingRoom1.setValue(0);
                                        } else if (mRL.size() == 1) {
                                            meetingRoom.setValue(0);
                                            if (id1 != null && !id1.isEmpty()) {
                                                for (int j = 0; j < mRSL.size(); j++) {
                                                    if (id1.equals(mRSL.get(j).getId1())) {
                                                        meetingRoom1.setValue(j);
                                                        roomRoomSet.setValue(1);
                                                        saveSetting("room room set position", 1);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                meetingRoom1.setValue(0);
                                            }
                                        } else if (mRSL.size() == 1) {
                                            meetingRoom1.setValue(0);
                                            if (id1 != null && !id1.isEmpty()) {
                                                for (int j = 0; j < mRL.size(); j++) {
                                                    if (id1.equals(mRL.get(j).getId1())) {
                                                        meetingRoom.setValue(j);
                                                        roomRoomSet.setValue(0);
                                                        saveSetting("room room set position", 0);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                meetingRoom.setValue(0);
                                            }
                                        } else {
                                            if (id1 != null && !id1.isEmpty()) {
                                                for (int j = 0; j < mRSL.size(); j++) {
                                                    if (id1.equals(mRSL.get(j).getId1())) {
                                                        meetingRoom1.setValue(j);
                                                        roomRoomSet.setValue(1);
                                                        saveSetting("room room set position", 1);
                                                        break;
                                                    }
                                                }
                                                for (int j = 0; j < mRL.size(); j++) {
                                                    if (id1.equals(mRL.get(j).getId1())) {
                                                        meetingRoom.setValue(j);
                                                        roomRoomSet.setValue(0);
                                                        saveSetting("room room set position", 0);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                meetingRoom.setValue(0);
                                                meetingRoom1.setValue(0);
                                            }
                                        }

                                    } else {
                                        // first open
                                        meetingRoom1.setValue(0);
                                        meetingRoom.setValue(0);
                                    }
                                    cursor.close();
                                } else {
                                    // Any non-zero code is shown as a credential failure on both
                                    // fields, using server code 14.
                                    userFieldError.setValue(14);
                                    pwdFieldError.setValue(14);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showProgressbar.setValue(false);
                                showDialog.setValue(-2);
                                showDialog.setValue(0);

                                // clear hostname and group in db
                                DatabaseHelper.getInstance().insertSetInfo("hostname", "", 2);
                                DatabaseHelper.getInstance().insertSetInfo("group_", "", 2);
                                meetingStep.setValue(1);
                            }
                        });
            } else if (m == 4) {
                showProgressbar.setValue(false);
                // This mode needs no server call; it only marks the connection so the view can
                // move on.
                if (!isConnected.getValue()) {
                    isConnected.setValue(true);
                }
            } else {
                showProgressbar.setValue(false);
            }
        } else {
            // Without a network connection no request is made and isConnected keeps its value.
            showDialog.setValue(-4);
            showDialog.setValue(0);
        }
    }

    /* setFieldData(int m) */
    public void setFieldData(int m) {
        // Clears the field errors before switching modes, so errors from the previous mode do not
        // stay visible.
        fieldInitial();
        model.setValue(m);

        if (!isTVDevice) {
            // On TV devices the play mode is saved only through saveTVModel, so picking a mode in
            // the form does not change what setPlaybackUrl reads there.
            SettingSharePreManager.write("play model", m);
        }

        switch (m) {
            case 0:
            case 2:
                // Starts at step 1; for mode 2 it moves to step 2 only when the stored row already
                // has a prefix in group_.
                meetingStep.setValue(1);
                Cursor cursor = DatabaseHelper.getInstance().getSetInfo(m);
                if (cursor.moveToFirst()) {
                    String ip1 = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
                    if (ip1 != null) {
                        ip.setValue(ip1);
                    }
                    username.setValue(cursor.getString(cursor.getColumnIndexOrThrow("username")));
                    password.setValue(Aes.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("password")), "YOUR_AES_KEY_16B"));
                    group.setValue(cursor.getString(cursor.getColumnIndexOrThrow("group_")));
                    hostname.setValue(cursor.getString(cursor.getColumnIndexOrThrow("hostname")));
                    protocol.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("protocol")));

                    // The single room column fills either room or roomSet, depending on which list
                    // kind is active.
                    if (roomRoomSet.getValue() == 0) {
                        room.setValue(cursor.getString(cursor.getColumnIndexOrThrow("room")));
                    } else {
                        roomSet.setValue(cursor.getString(cursor.getColumnIndexOrThrow("room")));
                    }

                    if (m == 2) {
                        String name = cursor.getString(cursor.getColumnIndexOrThrow("group_"));
                        if (name != null && !name.isEmpty()) {
                            meetingStep.setValue(2);
                        } else {
                            meetingStep.setValue(1);
                        }
                    }
                } else {
                    // With no stored row, every form field is blanked and the protocol is reset to
                    // http.
                    ip.setValue("");
                    username.setValue("");
                    password.setValue("");
                    group.setValue("");
                    hostname.setValue("");
                    protocol.setValue(0);
                    room.setValue("");
                    roomSet.setValue("");
                }
                cursor.close();
                break;

            case 1:
                String token = Aes.decrypt(SettingSharePreManager.getValue("gocayin access_token", ""), "YOUR_AES_KEY_16B");
                String refreshToken = Aes.decrypt(SettingSharePreManager.getValue("gocayin refresh_token", ""), "YOUR_AES_KEY_16B");

                // check token and refresh token
                if (!isTVDevice) {
                    if (!token.isEmpty() && !refreshToken.isEmpty()) {
                        // if both are not empty, parse token and refresh token
                        gocayinAccessToken.setValue(token);
                        gocayinRefreshToken.setValue(refreshToken);
                        // check expires_time
                        long currentTime = Calendar.getInstance().getTimeInMillis(),
                                expires_time = SettingSharePreManager.getValue("gocayin expire_time", (long) 0);

                        // expires
                        if (expires_time <= currentTime) {
                            gocayinRefreshToken();
                        } else {
                            isLoggedIn.setValue(true);
                        }
                    } else {
                        isLoggedIn.setValue(false);
                    }
                } else {    // TV
                    if (!token.isEmpty()) {
                        gocayinAccessToken.setValue(token);

                        // check expires_time
                        long currentTime = Calendar.getInstance().getTimeInMillis(),
                                expires_time = SettingSharePreManager.getValue("gocayin expire_time", (long) 0);

                        // expires
                        if (expires_time <= currentTime) {
                            showDialog.setValue(-20);
                            showDialog.setValue(0);
                            isLoggedIn.setValue(false);
                        } else {
                            isLoggedIn.setValue(true);
                        }
                    } else {
                        isLoggedIn.setValue(false);
                    }
                }
                break;

            case 3:
                // Shows the last URL that passed the reachability test and was saved in mode 3.
                liteUrl.setValue(SettingSharePreManager.getValue("url", ""));
                break;
        }
    }

    /* saveSetting(String key, int value) */
    public void saveSetting(String key, int value) {
        // Writes an int preference; used for the room or room set toggle and the content type.
        SettingSharePreManager.write(key, value);
    }

    private void fieldInitial() {
        // gocayinRoomSetFieldError and gocayinSlideshowFieldError are not among the values reset
        // here.
        ipFieldError.setValue(0);
        userFieldError.setValue(0);
        pwdFieldError.setValue(0);
        groupFieldError.setValue(0);
        hostnameFieldError.setValue(false);
        urlFieldError.setValue(0);
        roomFieldError.setValue(0);
        roomSetFieldError.setValue(0);
        gocayinRoomFieldError.setValue(0);
        gocayinPosterFieldError.setValue(0);
        gocayinPlaylistFieldError.setValue(0);
    }

    // get LiveData
    public LiveData<String> _gocayinAccessToken() {
        // Each underscore accessor returns its field typed as LiveData, so observers cannot call
        // setValue through it; fields that are also public, such as this one, can still be written
        // directly.
        return gocayinAccessToken;
    }

    public LiveData<String> _gocayinRefreshToken() {
        return gocayinRefreshToken;
    }

    public LiveData<Integer> _gocayinMeetingRoom() {
        return gocayinMeetingRoom;
    }

    public LiveData<Integer> _gocayinMeetingRoom1() {
        return gocayinMeetingRoom1;
    }

    public LiveData<ArrayList<MeetingRoomData>> _gocayinRoomList() {
        return gocayinRoomList;
    }

    public LiveData<ArrayList<MeetingRoomData>> _gocayinRoomSetList() {
        return gocayinRoomSetList;
    }

    public LiveData<Integer> _gocayinPoster() {
        return gocayinPoster;
    }

    public LiveData<Integer> _gocayinSlideshow() {
        return gocayinSlideshow;
    }

    public LiveData<Integer> _gocayinPlaylist() {
        return gocayinPlaylist;
    }

    public LiveData<ArrayList<PosterData>> _gocayinPosterList() {
        return gocayinPosterList;
    }

    public LiveData<ArrayList<SlideshowData>> _gocayinSlideshowList() {
        return gocayinSlideshowList;
    }

    public LiveData<ArrayList<PlaylistData>> _gocayinPlaylistList() {
        return gocayinPlaylistList;
    }

    public LiveData<Integer> _gocayinRoomFieldError() {
        return gocayinRoomFieldError;
    }

    public LiveData<Integer> _gocayinRoomSetFieldError() {
        return gocayinRoomSetFieldError;
    }

    public LiveData<Integer> _gocayinPosterFieldError() {
        return gocayinPosterFieldError;
    }

    public LiveData<Integer> _gocayinSlideshowFieldError() {
        return gocayinSlideshowFieldError;
    }

    public LiveData<Integer> _gocayinPlaylistFieldError() {
        return gocayinPlaylistFieldError;
    }

    public LiveData<Integer> _ipFieldError() {
        return ipFieldError;
    }

    public LiveData<Integer> _userFieldError() {
        return userFieldError;
    }

    public LiveData<Integer> _pwdFieldError() {
        return pwdFieldError;
    }

    public LiveData<Integer> _groupFieldError() {
        return groupFieldError;
    }

    public LiveData<Integer> _roomFieldError() {
        return roomFieldError;
    }

    public LiveData<Integer> _roomSetFieldError() {
        return roomSetFieldError;
    }

    public LiveData<Boolean> _hostnameFieldError() {
        return hostnameFieldError;
    }

    public LiveData<Integer> _urlFieldError() {
        return urlFieldError;
    }

    public LiveData<Integer> _meetingStep() {
        return meetingStep;
    }

    public LiveData<Boolean> _showProgressbar() {
        return showProgressbar;
    }

    public LiveData<Boolean> _finishActivity() {
        return finishActivity;
    }

    public LiveData<Integer> _showDialog() {
        // Observers receive a negative dialog code immediately followed by 0, so they should act
        // only on non-zero values.
        return showDialog;
    }

    public LiveData<ArrayList<MeetingRoomData>> _roomList() {
        return roomList;
    }

    public LiveData<ArrayList<MeetingRoomData>> _roomSetList() {
        return roomSetList;
    }

    public LiveData<Integer> _meetingRoom() {
        return meetingRoom;
    }

    public LiveData<Integer> _meetingRoom1() {
        return meetingRoom1;
    }

    public LiveData<Boolean> _isConnected() {
        return isConnected;
    }

    public LiveData<Boolean> _isLoggedIn() {
        return isLoggedIn;
    }

    public LiveData<Integer> _modelForTV() {
        return modelForTV;
    }

    public LiveData<ArrayList<CwsGroupData>> _groupList() {
        return groupList;
    }

    public LiveData<String> _packageName() {
        // Holds the browser package last read by setPlaybackUrl; empty means playback uses
        // PlayBackActivity.
        return packageName;
    }

    public LiveData<String> _cwsUrl() {
        // Holds the URL most recently built by setPlaybackUrl; it is empty when the stored
        // settings for the mode are incomplete or the token has expired.
        return cwsUrl;
    }
}
