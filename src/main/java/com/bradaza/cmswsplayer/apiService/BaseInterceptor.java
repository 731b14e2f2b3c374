package com.bradaza.cmswsplayer.apiService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the cloud service access token to every request as a Bearer Authorization header. Without a
 * token the requests go out unchanged.
 */
public class BaseInterceptor implements Interceptor {
    private final String auth;

    public BaseInterceptor() {
        this.auth = null;
    }

    public BaseInterceptor(String auth) {
        this.auth = auth;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null or empty token sends the request unchanged rather than with a bare "Bearer "
        // header.
        if (auth == null || auth.isEmpty()) {
            return chain.proceed(request);
        }
        // header() replaces any Authorization header the request already has.
        return chain.proceed(request.newBuilder()
                .header("Authorization", "Bearer " + auth)
                .build());
    }
}
