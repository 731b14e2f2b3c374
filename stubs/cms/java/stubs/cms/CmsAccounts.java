/*
 * Stand-in for the CMS server's sign-in endpoints (play modes 0 and 2 of the settings screen), which
 * can't be had here: the player login with its client session, the group list, the meeting rooms and
 * room sets, the session delete, a meeting room's display page, and plain pages that the custom URL
 * test (play mode 3) can fetch. Accounts come from accounts.json, the rooms from meeting_rooms.json,
 * the pages from the pages/ folder of the data folder.
 */
package stubs.cms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class CmsAccounts {
    /* login replies the app tells apart (SetPlaybackVM.storeInfoAndPlayback, getCwsGroup) */
    static final int RET_OK = 0;
    static final int RET_SIGN_IN_FAILED = 14;
    static final int RET_NO_SUCH_GROUP = 15;
    static final int RET_GROUP_NOT_PERMITTED = 16;
    static final int RET_GROUP_LIST_SIGN_IN_FAILED = 19;
    static final int RET_NO_SUCH_SESSION = 1;

    private final CmsServer server;
    /** open client sessions: session id -> user name */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    private CmsAccounts(CmsServer server) {
        this.server = server;
    }

    static void register(CmsServer server) {
        CmsAccounts accounts = new CmsAccounts(server);
        server.route("/edgePlayer/login", accounts::login);
        server.route("/edgePlayer/group", accounts::groups);
        server.route("/edgePlayer/v1.0/", accounts::deleteSession);
        server.route("/meeting/api/smp/room", accounts::meetingRooms);
        server.route("/meeting/display/", accounts::meetingDisplay);
        server.route("/pages/", accounts::page);
    }

    /** POST edgePlayer/login?user&pass&group&host&test: opens a client session for the player. */
    private void login(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!method(exchange, "POST")) return;
        JsonObject body = new JsonObject();
        JsonObject account = server.account(query.get("user"), query.get("pass"));
        String group = query.get("group");
        int ret;
        if (account == null) {
            ret = RET_SIGN_IN_FAILED;
        } else if (CmsServer.contains(account.getAsJsonArray("groups"), group)) {
            ret = RET_OK;
        } else {
            ret = knownGroup(group) ? RET_GROUP_NOT_PERMITTED : RET_NO_SUCH_GROUP;
        }
        body.addProperty("ret", ret);
        body.addProperty("msg", ret == RET_OK ? "" : "login refused");
        if (ret == RET_OK) {
            String session = UUID.randomUUID().toString().replace("-", "");
            sessions.put(session, query.get("user"));
            body.addProperty("enc", "session=" + session + "&group=" + group + "&host=" + query.get("host"));
        }
        server.sendJson(exchange, body);
    }

    /** GET edgePlayer/group?user&pass: the groups the account may play. */
    private void groups(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject body = new JsonObject();
        JsonObject account = server.account(query.get("user"), query.get("pass"));
        if (account == null) {
            body.addProperty("ret", RET_GROUP_LIST_SIGN_IN_FAILED);
            body.addProperty("msg", "login refused");
        } else {
            JsonArray groups = new JsonArray();
            for (JsonElement name : account.getAsJsonArray("groups")) {
                JsonObject group = new JsonObject();
                group.add("name", name);
                groups.add(group);
            }
            body.addProperty("ret", RET_OK);
            body.addProperty("msg", "");
            body.add("groups", groups);
        }
        server.sendJson(exchange, body);
    }

    /** DELETE edgePlayer/v1.0/{session}: closes a client session. */
    private void deleteSession(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!method(exchange, "DELETE")) return;
        String session = exchange.getRequestURI().getPath().substring("/edgePlayer/v1.0/".length());
        JsonObject body = new JsonObject();
        body.addProperty("ret", sessions.remove(session) != null ? RET_OK : RET_NO_SUCH_SESSION);
        server.sendJson(exchange, body);
    }

    /** GET meeting/api/smp/room?username&password: the rooms and room sets (type -1) with the display prefix. */
    private void meetingRooms(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject body = new JsonObject();
        if (server.account(query.get("username"), query.get("password")) == null) {
            body.addProperty("code", RET_SIGN_IN_FAILED);
            body.addProperty("msg", "login refused");
        } else {
            JsonObject rooms = server.readJson("meeting_rooms.json").getAsJsonObject();
            JsonObject module = new JsonObject();
            module.add("prefix", rooms.get("prefix"));
            module.add("list", rooms.get("list"));
            JsonArray modules = new JsonArray();
            modules.add(module);
            body.addProperty("code", 0);
            body.add("modules", modules);
        }
        server.sendJson(exchange, body);
    }

    /** GET meeting/display/{id1}: the page of one room or room set, which play mode 2 plays. */
    private void meetingDisplay(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject rooms = server.readJson("meeting_rooms.json").getAsJsonObject();
        String path = exchange.getRequestURI().getPath();
        String prefix = rooms.get("prefix").getAsString();
        String id1 = path.startsWith(prefix) ? path.substring(prefix.length()) : "";
        for (JsonElement element : rooms.getAsJsonArray("list")) {
            JsonObject room = element.getAsJsonObject();
            if (room.get("id1").getAsString().equals(id1) && room.get("type").getAsInt() != -99) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + room.get("name").getAsString()
                        + "</title></head><body><h1>" + room.get("name").getAsString() + "</h1></body></html>";
                CmsServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        CmsServer.send(exchange, 404, "text/plain", "no such room".getBytes(StandardCharsets.UTF_8));
    }

    /** GET pages/{name}: a file of the data folder's pages/ folder, for the custom URL (play mode 3). */
    private void page(HttpExchange exchange, Map<String, String> query) throws IOException {
        File pages = new File(server.dataDir, "pages").getCanonicalFile();
        File file = new File(pages, exchange.getRequestURI().getPath().substring("/pages/".length())).getCanonicalFile();
        if (!file.toPath().startsWith(pages.toPath()) || !file.isFile()) {
            CmsServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        CmsServer.send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    /** True if some account of the CMS has this group. */
    private boolean knownGroup(String group) throws IOException {
        for (JsonElement element : server.readJson("accounts.json").getAsJsonArray()) {
            if (CmsServer.contains(element.getAsJsonObject().getAsJsonArray("groups"), group)) return true;
        }
        return false;
    }

    private static boolean method(HttpExchange exchange, String method) throws IOException {
        if (exchange.getRequestMethod().equals(method)) return true;
        CmsServer.send(exchange, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
        return false;
    }
}
