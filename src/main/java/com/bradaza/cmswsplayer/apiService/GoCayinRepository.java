/*
 * Builds a Retrofit client for one GoCayin base URL and exposes its endpoints as RxJava Singles.
 * The constructor creates a BaseInterceptor, with or without the auth string, puts it on an
 * OkHttpClient with 20-second connect, read and write timeouts, and joins that client to a
 * Retrofit instance that converts replies with Gson. Each public method only forwards its
 * arguments to the generated GoCayinService. Nothing goes over the network until a caller
 * subscribes to the returned Single.
 */
package com.bradaza.cmswsplayer.apiService;

import com.bradaza.cmswsplayer.data.GoCayinRespData;
import com.bradaza.cmswsplayer.tools.Debug;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoCayinRepository {
    private final GoCayinService service;
    private final HttpLoggingInterceptor logging = new HttpLoggingInterceptor((message) -> Debug.log("retrofit: " + message)).setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * It must be assigned before getClient runs, because getClient reads it when it builds the
     * OkHttpClient.
     */
    private final BaseInterceptor interceptor;

    public GoCayinRepository(String baseUrl, String auth) {
        // A null auth selects the no-argument constructor; any other string, including an empty
        // one, is passed on.
        interceptor = auth != null ? new BaseInterceptor(auth) : new BaseInterceptor();
        OkHttpClient client = getClient();
        // Retrofit requires a base URL that ends in '/'; otherwise build throws
        // IllegalArgumentException before any call is made.
        service = (new Retrofit.Builder())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build()
                .create(GoCayinService.class);
    }

    /**
     * A new OkHttpClient is built for each repository, so separate instances share no connection
     * pool.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public Single<GoCayinRespData.LoginData> getLoginUrl(String clientId, String redirectUrl,
                                                         String responseType, String codeChallenge,
                                                         String state) {
        return service.getLoginUrl(clientId, redirectUrl, responseType, codeChallenge, state);
    }

    public Single<GoCayinRespData.TVLoginData> getTVLoginCode() {
        return service.getTVLoginCode();
    }

    /**
     * The code verifier is sent in the form field named "code"; the mapping is in GoCayinService.
     */
    public Single<GoCayinRespData.LoginData> checkLoginCode(String hash, String codeVerifier) {
        return service.checkLoginCode(hash, codeVerifier);
    }

    public Single<GoCayinRespData.IssueTokenData> createToken(String clientId, String grantType,
                                                             String codeVerifier, String code,
                                                             String redirectUrl, String state) {
        return service.createToken(clientId, grantType, codeVerifier, code, redirectUrl, state);
    }


    /**
     * Uses the same token endpoint as createToken, but sends a refresh token in place of a code
     * and a verifier.
     */
    public Single<GoCayinRespData.IssueTokenData> refreshToken(String clientId, String grantType,
                                                              String refreshToken, String state) {
        return service.refreshToken(clientId, grantType, refreshToken, state);
    }

    public Single<GoCayinRespData.MeetingResp> getMeetingRoom() {
        return service.getMeetingRoom();
    }

    public Single<GoCayinRespData.PosterResp> getPosters(String ratio) {
        return service.getPosters(ratio);
    }

    public Single<GoCayinRespData.UserProfileResp> getUserProfile(String app) {
        return service.getUserProfile(app);
    }

    public Single<GoCayinRespData.SlideshowResp> getSlideshow() {
        return service.getSlideshow();
    }
}
