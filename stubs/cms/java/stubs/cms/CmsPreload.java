/*
 * Stand-in for the CMS server's sync-preload part, which can't be had here: the content list per type
 * (edgePlayer/content) and the listed files themselves. The files are read from
 * stubs/cms/data/preload/<group>/<type>/<path as listed>, e.g. preload/Lobby/0/koibot_preload/directplayer.html
 * is listed for group Lobby, type 0 as "/koibot_preload/directplayer.html". A list's Last-Modified is the
 * newest modification time in its type folder, so it stays the same while the folder is unchanged.
 */
package stubs.cms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

class CmsPreload {
    /** The content types the player asks for, 0..6. */
    private static final int TYPES = 7;

    private CmsPreload() {}

    static void register(CmsServer server) {
        File root = new File(server.dataDir, "preload");
        server.route("/edgePlayer/content", (exchange, query) -> content(server, root, exchange, query));
        // the folders the player's local web server serves the preloaded files from
        for (String folder : new String[]{"/koibot_preload/", "/schedule/", "/resource/"}) {
            server.route(folder, (exchange, query) -> file(root, exchange));
        }
    }

    /** GET edgePlayer/content?user=&pass=&group=&type= : the group's files of that type. */
    private static void content(CmsServer server, File root, HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject account = server.account(query.getOrDefault("user", ""), query.getOrDefault("pass", ""));
        JsonObject body = new JsonObject();
        if (account == null) {
            body.addProperty("ret", 19);
            server.sendJson(exchange, body);
            return;
        }
        String group = query.getOrDefault("group", "");
        if (!CmsServer.contains(account.getAsJsonArray("groups"), group)) {
            body.addProperty("ret", knownGroup(server, group) ? 15 : 12);
            server.sendJson(exchange, body);
            return;
        }
        int type;
        try {
            type = Integer.parseInt(query.getOrDefault("type", ""));
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (type < 0 || type >= TYPES) {
            body.addProperty("ret", 20);
            server.sendJson(exchange, body);
            return;
        }
        File typeDir = new File(new File(root, group), String.valueOf(type));
        JsonArray content = new JsonArray();
        long newest = 0;
        if (typeDir.isDirectory()) {
            List<Path> paths = new ArrayList<>();
            try (Stream<Path> walk = Files.walk(typeDir.toPath())) {
                walk.sorted().forEach(paths::add);
            }
            for (Path path : paths) {
                File file = path.toFile();
                newest = Math.max(newest, file.lastModified());
                if (!file.isFile()) continue;
                JsonObject item = new JsonObject();
                item.addProperty("file", "/" + typeDir.toPath().relativize(path).toString().replace(File.separatorChar, '/'));
                item.addProperty("size", file.length());
                item.addProperty("time", file.lastModified() / 1000);
                content.add(item);
            }
        }
        body.addProperty("ret", 0);
        body.add("content", content);
        exchange.getResponseHeaders().set("Last-Modified",
                DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(newest / 1000 * 1000).atZone(ZoneOffset.UTC)));
        server.sendJson(exchange, body);
    }

    private static boolean knownGroup(CmsServer server, String group) throws IOException {
        for (JsonElement element : server.readJson("accounts.json").getAsJsonArray()) {
            if (CmsServer.contains(element.getAsJsonObject().getAsJsonArray("groups"), group)) return true;
        }
        return false;
    }

    /** GET <listed path> : the file's bytes, from the first group and type folder that holds it. */
    private static void file(File root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File[] groups = root.listFiles(File::isDirectory);
        if (groups != null) {
            java.util.Arrays.sort(groups);
            for (File group : groups) {
                for (int type = 0; type < TYPES; type++) {
                    File typeDir = new File(group, String.valueOf(type));
                    Path target = typeDir.toPath().resolve(path.substring(1)).normalize();
                    if (target.startsWith(typeDir.toPath()) && target.toFile().isFile()) {
                        CmsServer.send(exchange, 200, "application/octet-stream", Files.readAllBytes(target));
                        return;
                    }
                }
            }
        }
        CmsServer.send(exchange, 404, "text/plain", "Not Found".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
