/*
 * Stand-in for the cloud service that the player's play mode 1 signs in to and plays from, which can't be
 * had here: the TV login code (issue, confirm on a second device, poll), the OAuth login page with an
 * authorization code checked by PKCE (S256), access and refresh tokens, the account profile, the meeting
 * rooms, posters (templates) and slideshow playlists of an account, and the display pages their URLs name.
 * One HTTPS server on 127.0.0.1 (port 443) answers for every host name the code fixes for the service;
 * stubs/cloud/hosts points those names here (-Djdk.net.hosts.file) and the certificate made by
 * stubs/cloud/make-keystore.sh is trusted through -Djavax.net.ssl.trustStore (see README, "Stand-ins").
 * Clients, accounts with their content and the token lifetimes are read from the data folder
 * (stubs/cloud/data); codes and tokens live in memory while the server runs.
 */
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CloudServer {
    /** Status the player reads as "token invalid" (profile) and the lists answer a refused token with. */
    static final int INVALID_TOKEN = 1016;
    static final int INVALID_REQUEST = 1001;
    static final int INVALID_GRANT = 1002;
    static final int INVALID_CODE = 1003;

    /** One endpoint: gets the request, its query and form values, answers through the exchange. */
    interface Handler {
        void handle(HttpExchange exchange, Map<String, String> params) throws IOException;
    }

    /** A login started by GET oauth/login, waiting for the user on the login page. */
    private static class LoginRequest {
        String clientId, redirectUri, challenge, state;
        long expiresAt;
    }

    /** An authorization code handed back to the redirect URI after the user signed in. */
    private static class AuthCode {
        LoginRequest request;
        String email;
        long expiresAt;
    }

    /** A TV login code, confirmed by the user on a second device. */
    private static class DeviceCode {
        String code, email;
        long expiresAt;
    }

    private static class Token {
        String email, clientId, pairedToken;
        long expiresAt;
    }

    private final File dataDir;
    private final HttpsServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, LoginRequest> loginRequests = new ConcurrentHashMap<>();
    private final Map<String, AuthCode> authCodes = new ConcurrentHashMap<>();
    private final Map<String, DeviceCode> deviceCodes = new ConcurrentHashMap<>();
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Token> refreshTokens = new ConcurrentHashMap<>();

    /** Serves HTTPS with the key in the store named by -Dcloud.keystore, else -Djavax.net.ssl.trustStore. */
    public CloudServer(File dataDir, int port) throws Exception {
        this(dataDir, port, new File(System.getProperty("cloud.keystore", System.getProperty("javax.net.ssl.trustStore", "target/cloud-stub/cloud.jks"))));
    }

    public CloudServer(File dataDir, int port, File keystore) throws Exception {
        this.dataDir = dataDir;
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = bind(port);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());

        route("/oauth/login", this::oauthLogin);
        route("/oauth/authorize", this::oauthAuthorize);
        route("/oauth/token", this::oauthToken);
        route("/api/login-code", this::loginCode);
        route("/device", this::device);
        route("/api/user/", this::profile);
        route("/api/cws/all/room", this::rooms);
        route("/cws/api/templates", this::posters);
        route("/api/playlist", this::slideshows);
        route("/display/", this::roomPage);
        route("/cws/templates/", this::posterPage);
        route("/slideshow/", this::slideshowPage);
        server.createContext("/generate_204", new ConnectivityCheck());
    }

    /** The fixed port may still be held by a stand-in that another run is stopping: wait for it a while. */
    private static HttpsServer bind(int port) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                if (i >= 240) throw e;
                Thread.sleep(250);
            }
        }
    }

    public CloudServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void route(String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                if ("POST".equals(exchange.getRequestMethod())) {
                    params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                }
                handler.handle(exchange, params);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
    }

    // ---- phone sign-in: OAuth authorization code with PKCE ----

    /** GET oauth/login: checks the client and its redirect URI, answers the login page's URL. */
    private void oauthLogin(HttpExchange exchange, Map<String, String> params) throws IOException {
        String clientId = params.get("client_id"), redirectUri = params.get("redirect_uri");
        if (!isClient(clientId, redirectUri) || !"code".equals(params.get("response_type"))
                || isEmpty(params.get("code_challenge"))) {
            sendJson(exchange, status(INVALID_REQUEST, ""));
            return;
        }
        LoginRequest request = new LoginRequest();
        request.clientId = clientId;
        request.redirectUri = redirectUri;
        // Only the challenge itself is kept, and code_challenge_method is never read, so
        // oauthToken always checks the verifier with S256; RFC 7636 instead treats a request that
        // has no method as plain.
        request.challenge = params.get("code_challenge");
        request.state = params.getOrDefault("state", "");
        request.expiresAt = now() + seconds("authorization_code_seconds") * 1000L;
        String id = newSecret();
        loginRequests.put(id, request);
        sendJson(exchange, status(0, "https://" + host(exchange) + "/oauth/authorize?request=" + id));
    }

    /** The login page (GET) and its form (POST email, password): a right account goes back to the app with a code. */
    private void oauthAuthorize(HttpExchange exchange, Map<String, String> params) throws IOException {
        LoginRequest request = loginRequests.get(params.getOrDefault("request", ""));
        if (request == null || request.expiresAt < now()) {
            send(exchange, 404, "text/html", page("Sign in", "<p>This sign-in link is unknown or has expired.</p>"));
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 200, "text/html", page("Sign in", loginForm("")));
            return;
        }
        String email = params.getOrDefault("email", "");
        if (account(email, params.getOrDefault("password", "")) == null) {
            send(exchange, 200, "text/html", page("Sign in", "<p>Wrong email or password.</p>" + loginForm(email)));
            return;
        }
        loginRequests.values().remove(request);
        AuthCode code = new AuthCode();
        code.request = request;
        code.email = email;
        code.expiresAt = now() + seconds("authorization_code_seconds") * 1000L;
        String value = newSecret();
        authCodes.put(value, code);
        // The state parameter is always sent back, with an empty value when the login had none;
        // RFC 6749 returns state only when the client sent one.
        exchange.getResponseHeaders().set("Location", request.redirectUri + "?code=" + value
                + "&state=" + URLEncoder.encode(request.state, StandardCharsets.UTF_8));
        send(exchange, 302, "text/html", "");
    }

    /** POST oauth/token: an authorization code with its PKCE verifier, or a refresh token, for a new token pair. */
    private void oauthToken(HttpExchange exchange, Map<String, String> params) throws IOException {
        String clientId = params.getOrDefault("client_id", "");
        String email;
        if ("authorization_code".equals(params.get("grant_type"))) {
            AuthCode code = authCodes.remove(params.getOrDefault("code", ""));
            if (code == null || code.expiresAt < now() || !code.request.clientId.equals(clientId)
                    || !code.request.redirectUri.equals(params.get("redirect_uri"))
                    || !code.request.challenge.equals(s256(params.getOrDefault("code_verifier", "")))) {
                sendJson(exchange, tokenError());
                return;
            }
            email = code.email;
        } else if ("refresh_token".equals(params.get("grant_type"))) {
            Token refresh = refreshTokens.get(params.getOrDefault("refresh_token", ""));
            if (refresh == null || !refresh.clientId.equals(clientId)) {
                sendJson(exchange, tokenError());
                return;
            }
            // the pair is replaced: the old refresh token and its access token are no longer accepted
            refreshTokens.remove(params.get("refresh_token"));
            accessTokens.remove(refresh.pairedToken);
            email = refresh.email;
        } else {
            sendJson(exchange, tokenError());
            return;
        }
        long lifetime = seconds("access_token_seconds");
        String access = issue(email, clientId, lifetime);
        String refreshValue = newSecret();
        Token refresh = new Token();
        refresh.email = email;
        refresh.clientId = clientId;
        refresh.pairedToken = access;
        refresh.expiresAt = Long.MAX_VALUE;
        refreshTokens.put(refreshValue, refresh);

        // The token pair comes back wrapped in data under status 0, at HTTP 200, rather than as
        // the flat JSON object of RFC 6749.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", access);
        data.put("refresh_token", refreshValue);
        data.put("expires_in", lifetime);
        data.put("token_type", "Bearer");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 0);
        body.put("message", "");
        body.put("data", data);
        sendJson(exchange, body);
    }

    /**
     * A refused grant is answered with HTTP 200 and status 1002 in this stub's status/message/data
     * body; RFC 6749 answers with HTTP 400 and a flat JSON object whose error member is
     * invalid_grant.
     */
    private static Map<String, Object> tokenError() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", INVALID_GRANT);
        body.put("message", "invalid_grant");
        body.put("data", null);
        return body;
    }

    // ---- TV sign-in: a code shown on the TV, confirmed on another device ----

    /** GET issues a new code; POST (hash, code) polls it: "" until confirmed, then the access token once. */
    private void loginCode(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            DeviceCode code = new DeviceCode();
            code.code = newUserCode();
            code.expiresAt = now() + seconds("login_code_seconds") * 1000L;
            String hash = newSecret();
            deviceCodes.put(hash, code);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", code.code);
            data.put("url", "https://" + host(exchange) + "/device?code=" + code.code);
            data.put("hash", hash);
            sendJson(exchange, status(0, data));
            return;
        }
        DeviceCode code = deviceCodes.get(params.getOrDefault("hash", ""));
        if (code == null || code.expiresAt < now() || !code.code.equals(params.get("code"))) {
            sendJson(exchange, status(INVALID_CODE, ""));
            return;
        }
        if (code.email == null) {
            sendJson(exchange, status(0, ""));
            return;
        }
        deviceCodes.values().remove(code);
        sendJson(exchange, status(0, issue(code.email, "device", seconds("device_token_seconds"))));
    }

    /** The page the QR code names (GET) and its form (POST code, email, password) that confirms a TV code. */
    private void device(HttpExchange exchange, Map<String, String> params) throws IOException {
        String userCode = params.getOrDefault("code", "").trim().toUpperCase();
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 200, "text/html", page("Sign in a player", deviceForm(userCode)));
            return;
        }
        DeviceCode code = null;
        for (DeviceCode candidate : deviceCodes.values()) {
            if (candidate.code.equals(userCode) && candidate.expiresAt >= now() && candidate.email == null) code = candidate;
        }
        if (code == null) {
            send(exchange, 404, "text/html", page("Sign in a player", "<p>This code is unknown or has expired.</p>" + deviceForm("")));
            return;
        }
        String email = params.getOrDefault("email", "");
        if (account(email, params.getOrDefault("password", "")) == null) {
            send(exchange, 403, "text/html", page("Sign in a player", "<p>Wrong email or password.</p>" + deviceForm(userCode)));
            return;
        }
        code.email = email;
        send(exchange, 200, "text/html", page("Sign in a player", "<p>The player is signed in.</p>"));
    }

    // ---- account and content ----

    /** GET api/user/{app}/profile with the bearer token. */
    private void profile(HttpExchange exchange, Map<String, String> params) throws IOException {
        JsonObject account = accountOf(bearer(exchange));
        if (account == null || !exchange.getRequestURI().getPath().endsWith("/profile")) {
            sendJson(exchange, status(INVALID_TOKEN, null));
            return;
        }
        Map<String, Object> self = new LinkedHashMap<>();
        self.put("email", account.get("email").getAsString());
        sendJson(exchange, status(0, Map.of("self", self)));
    }

    /** GET api/cws/all/room with the bearer token: rooms and room sets (type -1) of the account. */
    private void rooms(HttpExchange exchange, Map<String, String> params) throws IOException {
        JsonObject account = accountOf(bearer(exchange));
        sendJson(exchange, account == null ? code(INVALID_TOKEN, "invalid token", null) : code(0, "", account.get("rooms")));
    }

    /** GET cws/api/templates?access=token: the account's posters. */
    private void posters(HttpExchange exchange, Map<String, String> params) throws IOException {
        JsonObject account = accountOf(params.get("access"));
        sendJson(exchange, account == null ? code(INVALID_TOKEN, "invalid token", null) : code(0, "", account.get("posters")));
    }

    /** GET api/playlist with the bearer token: the account's slideshows, each with the URL of its page. */
    private void slideshows(HttpExchange exchange, Map<String, String> params) throws IOException {
        JsonObject account = accountOf(bearer(exchange));
        if (account == null) {
            sendJson(exchange, status(INVALID_TOKEN, null));
            return;
        }
        JsonArray playlists = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("slideshows")) {
            JsonObject show = element.getAsJsonObject();
            JsonObject playlist = new JsonObject();
            playlist.add("name", show.get("name"));
            playlist.addProperty("url", "https://" + host(exchange) + "/slideshow/" + show.get("id").getAsString());
            playlist.add("thumbnail", show.get("thumbnail"));
            playlists.add(playlist);
        }
        JsonObject data = new JsonObject();
        data.add("playlists", playlists);
        sendJson(exchange, status(0, data));
    }

    /** GET display/{id}?access&refresh: the page of a room or room set of the token's account. */
    private void roomPage(HttpExchange exchange, Map<String, String> params) throws IOException {
        String id = segment(exchange, 2);
        contentPage(exchange, params.get("access"), "rooms", "playback_id", id);
    }

    /** GET cws/templates/{id}/playback?access: the page of a poster of the token's account. */
    private void posterPage(HttpExchange exchange, Map<String, String> params) throws IOException {
        String id = exchange.getRequestURI().getPath().endsWith("/playback") ? segment(exchange, 3) : "";
        contentPage(exchange, params.get("access"), "posters", "playback_id", id);
    }

    /** GET slideshow/{id}?token: the page of a slideshow of the token's account. */
    private void slideshowPage(HttpExchange exchange, Map<String, String> params) throws IOException {
        contentPage(exchange, params.get("token"), "slideshows", "id", segment(exchange, 2));
    }

    private void contentPage(HttpExchange exchange, String token, String list, String key, String id) throws IOException {
        JsonObject account = accountOf(token);
        if (account == null) {
            send(exchange, 401, "text/html", page("Signed out", "<p>The access token is unknown or has expired.</p>"));
            return;
        }
        for (JsonElement element : account.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(key).getAsString().equals(id)) {
                send(exchange, 200, "text/html", page(item.get("name").getAsString(),
                        "<h1>" + escape(item.get("name").getAsString()) + "</h1>"));
                return;
            }
        }
        send(exchange, 404, "text/html", page("Not found", "<p>No such content.</p>"));
    }

    // ---- helpers ----

    private String issue(String email, String clientId, long lifetime) {
        Token token = new Token();
        token.email = email;
        token.clientId = clientId;
        token.expiresAt = now() + lifetime * 1000L;
        String value = newSecret();
        accessTokens.put(value, token);
        return value;
    }

    /** The account a live access token belongs to, or null. */
    private JsonObject accountOf(String accessToken) throws IOException {
        Token token = accessToken == null ? null : accessTokens.get(accessToken);
        if (token == null || token.expiresAt < now()) return null;
        for (JsonElement element : readJson("accounts.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("email").getAsString().equals(token.email)) return element.getAsJsonObject();
        }
        return null;
    }

    private JsonObject account(String email, String password) throws IOException {
        for (JsonElement element : readJson("accounts.json").getAsJsonArray()) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("email").getAsString().equalsIgnoreCase(email.trim())
                    && account.get("password").getAsString().equals(password)) {
                return account;
            }
        }
        return null;
    }

    private boolean isClient(String clientId, String redirectUri) throws IOException {
        for (JsonElement element : readJson("clients.json").getAsJsonArray()) {
            JsonObject client = element.getAsJsonObject();
            if (client.get("client_id").getAsString().equals(clientId) && client.get("redirect_uri").getAsString().equals(redirectUri)) {
                return true;
            }
        }
        return false;
    }

    private long seconds(String name) {
        try {
            return readJson("service.json").getAsJsonObject().get(name).getAsLong();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    /** The n-th part of the path ("/display/x" → 2 is "x"), or "". */
    private static String segment(HttpExchange exchange, int n) {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        return parts.length > n ? parts[n] : "";
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "127.0.0.1" : host;
    }

    static String s256(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String newSecret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String newUserCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(letters.charAt(random.nextInt(letters.length())));
        return code.toString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, Object> status(int status, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("data", data);
        return body;
    }

    private static Map<String, Object> code(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    private static String loginForm(String email) {
        return "<form method=\"post\"><input name=\"email\" type=\"email\" value=\"" + escape(email) + "\">"
                + "<input name=\"password\" type=\"password\"><button type=\"submit\">Sign in</button></form>";
    }

    private static String deviceForm(String code) {
        return "<form method=\"post\" action=\"/device\"><input name=\"code\" value=\"" + escape(code) + "\">"
                + "<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Confirm</button></form>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** Starts the stand-in for a user: java stubs.cloud.CloudServer [port] [data folder] (see README). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        File data = new File(args.length > 1 ? args[1] : "stubs/cloud/data");
        CloudServer server = new CloudServer(data, port).start();
        System.out.println("Cloud service stand-in on https://127.0.0.1:" + server.port() + " serving " + data.getAbsolutePath());
    }
}
