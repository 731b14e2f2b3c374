/*
 * Retrofit interface that describes the CMS server's HTTP endpoints; Retrofit generates the
 * implementation and resolves each relative path against the base URL of the Retrofit instance
 * that creates it. Every call returns an RxJava Single that emits one parsed reply or one error.
 * Most replies are converted into nested CwsRespData types, but urlTest and getCmsFileList return
 * the raw ResponseBody, which the caller must read and close.
 */
package com.bradaza.cmswsplayer.apiService;

import com.bradaza.cmswsplayer.data.CwsRespData;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

interface CwsService {
    /**
     * The login is a POST, yet every parameter, including the password, is sent in the query
     * string.
     */
    @POST("edgePlayer/login")
    Single<CwsRespData.LoginResp> loginCws(@Query("user") String user,
                                           @Query("pass") String pass,
                                        @Query("group") String group,
                                        @Query("host") String host,
                                        @Query("test") int test);

    @GET("edgePlayer/group")
    Single<CwsRespData.CwsGroupResp> getCwsGroup(@Query("user") String user,
                                                 @Query("pass") String pass);

    @GET("edgePlayer/content")
    Single<CwsRespData.PreloadFileListResp> getPreloadFileList(@Query("user") String user,
                                                               @Query("pass") String pass,
                                                               @Query("group") String group,
                                                               @Query("type") int type);

    /**
     * Storage figures go as query values: totals as longs, and the limit as a float percentage
     * written in its decimal form, for example 80.0.
     */
    @PUT("edgePlayer/storage")
    Single<CwsRespData.UpdateStorageResp> updateStorage(@Query("user") String user,
                                                        @Query("pass") String pass,
                                                        @Query("cli_sn") String cliSn,
                                                        @Query("total") long totalSpace,
                                                        @Query("used") long usedSpace,
                                                        @Query("limit") float limitSpacePercent);

    @GET("meeting/api/smp/room")
    Single<CwsRespData.MeetingResp> getMeetingRoom(@Query("username") String user,
                                                   @Query("password") String pass);

    /**
     * The session is put into the path segment, so the server identifies the client from the URL
     * alone.
     */
    @DELETE("edgePlayer/v1.0/{session}")
    Single<CwsRespData.DeleteResp> deleteClient(@Path("session") String session);

    @GET
    Single<ResponseBody> urlTest(@Url String url);

    /**
     * The reply is left unconverted because the caller receives it as a raw ResponseBody; cksum
     * and version are sent as plain integers.
     */
    @GET("cgi-bin/auto_cgi.cgi")
    Single<ResponseBody> getCmsFileList(@Query("version") int version,
                                        @Query("username") String user,
                                        @Query("password") String pass,
                                        @Query("group") String group,
                                        @Query("mode") String mode,
                                        @Query("hostname") String host,
                                        @Query("cksum") int cksum);
}
