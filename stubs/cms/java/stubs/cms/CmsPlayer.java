/*
 * Stand-in for the CMS server's player endpoints (play mode 0 and the sync preload), which can't be had
 * here: the player page that the playback screen shows full screen, and the storage report that the
 * player sends while it plays the preloaded copy. Both check the account against accounts.json; the
 * storage reports are kept in memory per server, so a test can read them back.
 */
package stubs.cms;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class CmsPlayer {
    static final int RET_OK = 0;
    static final int RET_SIGN_IN_FAILED = 14;
    static final int RET_BAD_VALUE = 2;

    private static final Map<CmsServer, CmsPlayer> PLAYERS = Collections.synchronizedMap(new WeakHashMap<>());

    private final CmsServer server;
    /* the last storage report of each client (cli_sn), as sent */
    private final Map<String, Map<String, String>> storage = new ConcurrentHashMap<>();

    private CmsPlayer(CmsServer server) {
        this.server = server;
    }

    static void register(CmsServer server) {
        CmsPlayer player = new CmsPlayer(server);
        PLAYERS.put(server, player);
        server.route("/edgePlayer/display", player::display);
        server.route("/edgePlayer/storage", player::storage);
    }

    /** The last storage report that client cliSn sent to server (user, total, used, limit), or null. */
    public static Map<String, String> storageReport(CmsServer server, String cliSn) {
        return PLAYERS.get(server).storage.get(cliSn);
    }

    /** GET edgePlayer/display?group&user&pass&host&app&rot: the player page of a group the account has. */
    private void display(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            CmsServer.send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        JsonObject account = server.account(query.getOrDefault("user", ""), query.getOrDefault("pass", ""));
        if (account == null) {
            sendHtml(exchange, 403, "Sign-in failed", "Wrong user name or password.");
            return;
        }
        String group = query.getOrDefault("group", "");
        if (!CmsServer.contains(account.getAsJsonArray("groups"), group)) {
            sendHtml(exchange, 403, "No such group", "The account has no group " + escape(group) + ".");
            return;
        }
        sendHtml(exchange, 200, escape(group), "Player " + escape(query.getOrDefault("host", ""))
                + ", rotation " + escape(query.getOrDefault("rot", "0")));
    }

    /** PUT edgePlayer/storage?user&pass&cli_sn&total&used&limit: records the client's storage use. */
    private void storage(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!"PUT".equals(exchange.getRequestMethod())) {
            CmsServer.send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        if (server.account(query.getOrDefault("user", ""), query.getOrDefault("pass", "")) == null) {
            reply(exchange, RET_SIGN_IN_FAILED, "sign-in failed");
            return;
        }
        String cliSn = query.getOrDefault("cli_sn", "");
        try {
            long total = Long.parseLong(query.getOrDefault("total", ""));
            long used = Long.parseLong(query.getOrDefault("used", ""));
            float limit = Float.parseFloat(query.getOrDefault("limit", ""));
            if (cliSn.isEmpty() || total < 0 || used < 0 || used > total || limit < 0 || limit > 100) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            reply(exchange, RET_BAD_VALUE, "bad value");
            return;
        }
        Map<String, String> report = new HashMap<>();
        for (String key : new String[]{"user", "total", "used", "limit"}) {
            report.put(key, query.get(key));
        }
        storage.put(cliSn, report);
        reply(exchange, RET_OK, "ok");
    }

    private void reply(HttpExchange exchange, int ret, String msg) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("ret", ret);
        body.addProperty("msg", msg);
        server.sendJson(exchange, body);
    }

    private static void sendHtml(HttpExchange exchange, int status, String title, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>"
                + text + "</p></body></html>";
        CmsServer.send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
