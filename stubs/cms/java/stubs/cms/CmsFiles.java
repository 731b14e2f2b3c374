/*
 * Stand-in for the CMS server's media file list and media files, which the player's file storage browses
 * and downloads from (the server itself can't be had here). The list is made from the files under
 * stubs/cms/data/stream: one folder per stream, any folders below it.
 */
package stubs.cms;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

final class CmsFiles {
    private CmsFiles() {}

    static void register(CmsServer server) {
        File root = new File(server.dataDir, "stream");
        server.route("/cgi-bin/auto_cgi.cgi", (exchange, query) -> list(server, root, exchange, query));
        server.route("/stream/", (exchange, query) -> file(root, exchange));
    }

    /**
     * GET cgi-bin/auto_cgi.cgi?username=&password=&group=... : two header lines, then for each file three lines
     * (its URL http://<server IP>/stream/<stream>/<folders>/<name>, modified time in seconds, size in bytes).
     * A wrong account or a group the account doesn't have gets an empty body.
     */
    private static void list(CmsServer server, File root, HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject account = server.account(query.getOrDefault("username", ""), query.getOrDefault("password", ""));
        if (account == null || !CmsServer.contains(account.getAsJsonArray("groups"), query.getOrDefault("group", ""))) {
            CmsServer.send(exchange, 200, "text/plain", new byte[0]);
            return;
        }
        List<Path> files = new ArrayList<>();
        if (root.isDirectory()) {
            try (Stream<Path> walk = Files.walk(root.toPath())) {
                walk.filter(Files::isRegularFile).sorted().forEach(files::add);
            }
        }
        String host = exchange.getLocalAddress().getAddress().getHostAddress();
        StringBuilder body = new StringBuilder("auto_cgi version=" + query.getOrDefault("version", "") + "\n")
                .append("files=").append(files.size()).append("\n");
        for (Path file : files) {
            String relative = root.toPath().relativize(file).toString().replace(File.separatorChar, '/');
            body.append("http://").append(host).append("/stream/").append(relative).append("\n")
                    .append(file.toFile().lastModified() / 1000).append("\n")
                    .append(file.toFile().length()).append("\n");
        }
        CmsServer.send(exchange, 200, "text/plain; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET /stream/<stream>/... : the file's bytes. */
    private static void file(File root, HttpExchange exchange) throws IOException {
        Path base = root.toPath().toAbsolutePath().normalize();
        Path target = base.resolve(exchange.getRequestURI().getPath().substring("/stream/".length())).normalize();
        if (!target.startsWith(base) || !Files.isRegularFile(target)) {
            CmsServer.send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(target);
        CmsServer.send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(target));
    }
}
