package com.bradaza.cmswsplayer.apiService;

import com.bradaza.cmswsplayer.data.CwsRespData;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Wraps {@link CwsService} for the CMS-WS server at {@code ip}, reached over http (protocol 0) or
 * https (any other value). The calls are synchronous: the Single runs the request on the thread
 * that subscribes, so callers choose the thread with subscribeOn (the preload services subscribe
 * on their own worker thread and read the result right after subscribe()).
 */
public class CwsRepository {
    /*
     * getCmsFileList's callers give only user, password and group. The other query values of
     * cgi-bin/auto_cgi.cgi are fixed here; they are assumed, not known from the callers.
     */
    private static final int CMS_LIST_VERSION = 1;
    private static final String CMS_LIST_MODE = "";
    private static final String CMS_LIST_HOSTNAME = "";
    private static final int CMS_LIST_CKSUM = 0;

    private final CwsService service;

    /**
     * For {@link #testUrl(String)} only: the request takes a full URL, so the base URL is a
     * placeholder.
     */
    public CwsRepository() {
        this("http://localhost/");
    }

    /**
     * The requests carry the account as their own parameters; username and password are
     * accepted for the callers but not needed by any request.
     */
    public CwsRepository(int protocol, String ip, String username, String password) {
        this((protocol == 0 ? "http" : "https") + "://" + ip + "/");
    }

    private CwsRepository(String baseUrl) {
        // Each repository builds its own client, so instances share no connection pool.
        OkHttpClient client = getClient();
        // Gson maps the JSON replies onto the CwsRespData classes; ResponseBody results stay raw.
        service = (new Retrofit.Builder())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build()
                .create(CwsService.class);
    }

    private OkHttpClient getClient() {
        // Connect, read and write each get 20 seconds; a slower server fails the Single with a
        // timeout.
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /* login as a connection test (test=1); the caller then deletes the session it gets */
    public Single<CwsRespData.LoginResp> cwsLogin(String user, String pass, String group, String host) {
        return service.loginCws(user, pass, group, host, 1);
    }

    public Single<CwsRespData.CwsGroupResp> getCwsGroup(String user, String pass) {
        return service.getCwsGroup(user, pass);
    }

    public Single<CwsRespData.PreloadFileListResp> getPreloadFileList(String user, String pass, String group, int type) {
        return service.getPreloadFileList(user, pass, group, type);
    }

    public Single<CwsRespData.UpdateStorageResp> updateStorage(String user, String pass, String cliSn,
                                                               long total, long used, float limit) {
        return service.updateStorage(user, pass, cliSn, total, used, limit);
    }

    public Single<CwsRespData.MeetingResp> getMeetingRoom(String user, String pass) {
        return service.getMeetingRoom(user, pass);
    }

    public Single<CwsRespData.DeleteResp> deleteClient(String session) {
        return service.deleteClient(session);
    }

    public Single<ResponseBody> testUrl(String url) {
        return service.urlTest(url);
    }

    public Single<ResponseBody> getCmsFileList(String user, String pass, String group) {
        return service.getCmsFileList(CMS_LIST_VERSION, user, pass, group, CMS_LIST_MODE, CMS_LIST_HOSTNAME, CMS_LIST_CKSUM);
    }
}
