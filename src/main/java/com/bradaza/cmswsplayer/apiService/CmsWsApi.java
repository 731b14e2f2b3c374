/*
 * Sends HTTP requests with OkHttp to a CMS server and reports each outcome to an Android Handler
 * as an integer message code. login posts the credentials as URL query parameters. On ret 0 it
 * cuts a session token out of the raw reply, starts deleteAPI to drop that session, and sends 0.
 * It forwards 14, 15, 16 and 18 as they are and turns anything else into -1. getMeetingRoom sends
 * what=2 with a Bundle, 14 when the reply has a nonzero code, and -2 on failure. OkHttp runs the
 * callbacks on its own threads, so the Handler is the only way results come back.
 */
package com.bradaza.cmswsplayer.apiService;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bradaza.cmswsplayer.tools.Debug;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.net.ssl.TrustManager;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmsWsApi {
    /**
     * Receives every result code; messages are posted from OkHttp's callback threads, so the
     * Handler's own Looper decides where they are handled.
     */
    private Handler handler;
    private String protocol;
    private TrustManager trustManager;

    public CmsWsApi(Handler handler, int isEnableSSL) {
        this.handler = handler;
        // 0 selects plain http; any other value, such as 1 or -1, selects https for every request
        // this instance builds.
        this.protocol = isEnableSSL == 0 ? "http" : "https";
    }

    public void login(String ip, String username, String password, String group, String host) {
        OkHttpClient client = new OkHttpClient();
        // OkHttp rejects a POST without a body, so an empty form is attached; all data travels in
        // the query string.
        FormBody body = (new FormBody.Builder()).build();
        // User-supplied values go through encode, but protocol and ip are inserted as given.
        Request request = new Request.Builder()
                .url(String.format("%s://%s/edgePlayer/login?user=%s&pass=%s&group=%s&host=%s&test=1", protocol, ip,
                        encode(username), encode(password), encode(group), encode(host)))
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Debug.log("onFailure");
                handler.sendEmptyMessage(-1);
                e.printStackTrace();
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so the reply can be read only once; it is kept in
                // res for both JSON parsing and the session search.
                String res = response.body().string();
                Debug.log(res);
                try {
                    JSONObject json = new JSONObject(res);
                    // A missing or non-numeric "ret" throws JSONException, which falls through to
                    // the -1 message below.
                    int ret = json.getInt("ret");
                    switch (ret) {
                        case 0:
                            Debug.log("success");
                            try {
                                // The token is cut from the raw text, not from JSON: a reply
                                // containing "session=ab12&x" yields "ab12"; with no "session="
                                // the [1] index throws, is caught below, and login still reports
                                // success.
                                String session = res.split("session=")[1].split("&")[0];
                                Debug.log("session = " + session);
                                // A reply such as "session=&" gives an empty token, and no delete
                                // request is sent.
                                if (session.length() > 0) {
                                    Debug.log("DeleteAPI");
                                    deleteAPI(ip, session);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Success is reported at once; deleteAPI is asynchronous and its
                            // result never reaches the Handler.
                            handler.sendEmptyMessage(0);
                            break;

                        case 14:
                            Debug.log("error code 14");
                            handler.sendEmptyMessage(14);
                            break;

                        case 15:
                            Debug.log("error code 15");
                            handler.sendEmptyMessage(15);
                            break;

                        case 16:
                            Debug.log("error code 16");
                            handler.sendEmptyMessage(16);
                            break;

                        case 18:
                            Debug.log("error code 18");
                            handler.sendEmptyMessage(18);
                            break;

                        // Any other ret, for example 17, is reported as the generic failure -1.
                        default:
                            handler.sendEmptyMessage(-1);
                    }

                } catch (JSONException e) {
                    handler.sendEmptyMessage(-1);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Failures here use -2 so the receiver can tell them apart from login failures (-1); a nonzero
     * "code" reuses 14.
     */
    public void getMeetingRoom(String hostname, String username, String password) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(String.format("%s://%s/meeting/api/smp/room?username=%s&password=%s", protocol, hostname,
                        encode(username), encode(password)))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Debug.log("onFailure");
                handler.sendEmptyMessage(-2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Debug.log(res);

                try {
                    JSONObject json = new JSONObject(res);
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONArray modules = json.getJSONArray("modules");
                        // Only the first module is read; an empty "modules" array throws
                        // JSONException and leads to -2.
                        String prefix = modules.getJSONObject(0).getString("prefix");
                        JSONArray list = modules.getJSONObject(0).getJSONArray("list");

                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("prefix", prefix);
                        // The list is passed as JSON text because a Bundle cannot hold a
                        // JSONArray, so the receiver must parse it again.
                        bundle.putString("list", list.toString());
                        msg.setData(bundle);
                        msg.what = 2;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(14);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-2);
                }
            }
        });
    }

    /**
     * Fire-and-forget DELETE of a login session; the session string goes into the path unencoded,
     * and the outcome is only logged.
     */
    private void deleteAPI(String ip, String session) {
        OkHttpClient client = new OkHttpClient();
        FormBody body = (new FormBody.Builder()).build();
        Request request = new Request.Builder()
                .url(String.format("%s://%s/edgePlayer/v1.0/%s", protocol, ip, session))
                .delete(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Debug.log("DeleteAPI Fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Debug.log("Delete success" + response.body().string());
            }
        });
    }

    // Percent-encodes a query value so characters like '&' or '#' don't break the URL
    private static String encode(String value) {
        // A null value stays null, so String.format writes the text "null" into the URL.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this raw-value fallback is not
            // expected to run.
            return value;
        }
    }
}
