/*
 * Reports network reachability through a process-wide singleton that holds the application
 * context. deviceNetWorkStatus asks ConnectivityManager whether an active network is connected,
 * while the other two checks open an HTTP connection and judge the response. Before connecting,
 * isUrlAvailable installs a default socket factory for every HttpsURLConnection, and its trust
 * manager forwards all certificate checks to the platform's default X509 trust manager. init must
 * run before deviceNetWorkStatus or isNetworkConnectedToInternet, because both read the stored
 * context.
 */
package com.bradaza.cmswsplayer.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NetWorkManager {

    private static NetWorkManager manager;
    private Context context;

    /**
     * Only the first call's context is kept, converted to the application context so no single
     * screen's context is held; later calls change nothing.
     */
    public void init(Context context) {
        if (this.context == null)
            this.context = context.getApplicationContext();
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized NetWorkManager getInstance() {
        if (manager == null) {
            manager = new NetWorkManager();
        }
        return manager;
    }


    //檢查網路狀態 (是否與網路設備連通）
    //有時網路正常，但是服務異常，則需要isUrlAvailable來檢查
    public boolean deviceNetWorkStatus() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as offline.
        if (networkInfo != null && networkInfo.isConnected()) {
            return networkInfo.isAvailable();
        } else {
            return false;
        }
    }

    //先做 deviceNetWorkStatus 再做此boolean
    public boolean isUrlAvailable(String url) {

        HttpURLConnection connection = null;
        boolean result = false;

        try {
            // Runs on every call. The trust manager array is built once and cached, but a new
            // SSLContext is created each time.
            HttpsTrustManager.allowAllSSL();

            connection = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect phase is bounded, at 3 seconds.
            connection.setConnectTimeout(3000);
            connection.connect();

            // Any 2xx or 3xx code counts as available, such as 200 or 301; codes such as 404 or
            // 500 do not.
            if (connection.getResponseCode() >= HttpURLConnection.HTTP_OK &&
                    connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
                result = true;
            }
        } catch (InterruptedIOException ie) {
            Debug.log("error: " + ie.getMessage());
            result = false;
        } catch (Exception e) {
            Debug.log("error: " + e.getMessage());
            result = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;
    }

    /**
     * Passes every X509 check unchanged to the platform default manager, so certificate validation
     * follows the system's trusted certificates.
     */
    private static class HttpsTrustManager implements X509TrustManager {
        private static TrustManager[] trustManagers;

        private final X509TrustManager platformTrustManager;

        HttpsTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    break;
                }
            }
            // allowAllSSL catches this exception and leaves its context null.
            if (found == null)
                throw new KeyStoreException("No X509TrustManager available");
            platformTrustManager = found;
        }

        public static void allowAllSSL() {
            SSLContext context = null;
            try {
                if (trustManagers == null)
                    trustManagers = new TrustManager[]{new HttpsTrustManager()};

                context = SSLContext.getInstance("TLS");
                context.init(null, trustManagers, new SecureRandom());
            } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
                e.printStackTrace();
            }

            // This replaces the socket factory for every HttpsURLConnection opened afterwards in
            // the process, not only for this class's connections.
            HttpsURLConnection.setDefaultSSLSocketFactory(context != null ? context.getSocketFactory() : null);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platformTrustManager.getAcceptedIssuers();
        }
    }


    //先做 deviceNetWorkStatus 再做此 boolean
    public boolean isNetworkConnectedToInternet() {
        // Skips the HTTP request entirely when no active network is connected.
        if (!deviceNetWorkStatus()) return false;
        boolean result = false;
        HttpURLConnection connection = null;
        try {
            // The endpoint is expected to answer 204 with an empty body, so a proxy or portal that
            // serves a page instead fails the check.
            connection = (HttpURLConnection) new URL("https://clients3.google.com/generate_204").openConnection();
            connection.setRequestProperty("User-Agent", "Android");
            connection.setRequestProperty("Connection", "close");
            // A 1.5-second connect timeout keeps this check shorter than isUrlAvailable's 3
            // seconds.
            connection.setConnectTimeout(1500);
            connection.connect();
            result = (connection.getResponseCode() == 204 && connection.getContentLength() == 0);

        } catch (Exception e) {
            Debug.log("error: " + e.getMessage());
            result = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
