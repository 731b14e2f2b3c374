/*
 * Stand-in for the CMS server that the player signs in to (play modes 0 and 2, the CMS file list and the
 * sync preload), which can't be had here. A small HTTP server on this machine that serves what the app
 * calls from a data folder (stubs/cms/data): the accounts with their groups are in accounts.json, the
 * other endpoints read the files beside it. Start: see README ("Stand-ins").
 */
package stubs.cms;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class CmsServer {
    /** One endpoint: gets the request and its query values, answers through the exchange. */
    public interface Handler {
        void handle(HttpExchange exchange, Map<String, String> query) throws IOException;
    }

    final File dataDir;
    private final HttpServer server;
    final Gson gson = new Gson();

    public CmsServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        CmsPreload.register(this);
        CmsAccounts.register(this);
        CmsPlayer.register(this);
        CmsFiles.register(this);
    }

    /** Serves path (and everything below it) with handler. */
    public void route(String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange, query(exchange));
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    public CmsServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The account with this user name and password, or null. */
    JsonObject account(String user, String pass) throws IOException {
        for (JsonElement element : readJson("accounts.json").getAsJsonArray()) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("user").getAsString().equals(user) && account.get("pass").getAsString().equals(pass)) {
                return account;
            }
        }
        return null;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) return true;
        }
        return false;
    }

    JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** Starts the stand-in for a user: java stubs.cms.CmsServer [port] [data folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File data = new File(args.length > 1 ? args[1] : "stubs/cms/data");
        CmsServer server = new CmsServer(data, port).start();
        System.out.println("CMS stand-in on http://127.0.0.1:" + server.port() + " serving " + data.getAbsolutePath());
    }
}
