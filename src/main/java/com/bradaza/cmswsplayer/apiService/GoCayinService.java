/*
 * Retrofit interface for the GoCayin web API: OAuth login and token endpoints, a device login-code
 * pair, and data endpoints for rooms, templates, user profiles and playlists. Relative paths
 * resolve against the base URL given to GoCayinRepository, and each reply is converted into a
 * GoCayinRespData type.
 */
package com.bradaza.cmswsplayer.apiService;

import com.bradaza.cmswsplayer.data.GoCayinRespData;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface GoCayinService {
    @GET("oauth/login")
    Single<GoCayinRespData.LoginData> getLoginUrl(@Query("client_id") String clientId,
                                                  @Query("redirect_uri") String redirectUrl,
                                                  @Query("response_type") String responseType,
                                                  @Query("code_challenge") String codeChallenge,
                                                  @Query("state") String state);

    /**
     * The GET and POST to api/login-code share one path; the HTTP method alone selects the
     * operation.
     */
    @GET("api/login-code")
    Single<GoCayinRespData.TVLoginData> getTVLoginCode();

    @FormUrlEncoded
    @POST("api/login-code")
    Single<GoCayinRespData.LoginData> checkLoginCode(@Field("hash") String hash, @Field("code") String codeVerifier);

    @FormUrlEncoded
    @POST("oauth/token")
    Single<GoCayinRespData.IssueTokenData> createToken(@Field("client_id") String clientId, @Field("grant_type") String grantType,
                                                       @Field("code_verifier") String codeVerifier,
                                                       @Field("code") String code,
                                                       @Field("redirect_uri") String redirectUrl,
                                                       @Field("state") String state);

    /**
     * Same endpoint as createToken; the fields sent and the grant type supplied by the caller
     * decide the operation.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Single<GoCayinRespData.IssueTokenData> refreshToken(@Field("client_id") String clientId, @Field("grant_type") String grantType,
                                        @Field("refresh_token") String refreshToken, @Field("state") String state);

    @GET("api/cws/all/room")
    Single<GoCayinRespData.MeetingResp> getMeetingRoom();

    /**
     * The ratio argument goes out as the "access" query parameter.
     */
    @GET("cws/api/templates")
    Single<GoCayinRespData.PosterResp> getPosters(@Query("access") String ratio);

    /**
     * The app id replaces {app} in the path, and Retrofit percent-encodes it.
     */
    @GET("api/user/{app}/profile")
    Single<GoCayinRespData.UserProfileResp> getUserProfile(@Path("app") String appId);

    @GET("api/playlist")
    Single<GoCayinRespData.SlideshowResp> getSlideshow();
}
