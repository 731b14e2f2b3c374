/*
 * Stand-in for the operating system vendor's connectivity check that the player's NetWorkManager asks before
 * it plays a local playlist (https://clients3.google.com/generate_204), which can't be had here: a GET of
 * /generate_204 on that host answers 204 with an empty body, as the real check does when the internet is
 * reachable. CloudServer registers it on its HTTPS port (443); stubs/cloud/hosts points the host name here
 * and stubs/cloud/make-keystore.sh puts it in the certificate.
 */
package stubs.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

class ConnectivityCheck implements HttpHandler {
    static final String HOST = "clients3.google.com";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            // Only this host gets the 204 here; Google answers this path on other hosts too.
            if (host == null || !host.split(":")[0].equalsIgnoreCase(HOST)) {
                exchange.sendResponseHeaders(404, -1);
            } else if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                // the JDK server leaves the length out of a 204; the real check sends it, and the player reads it
                exchange.getResponseHeaders().set("Content-Length", "0");
                exchange.sendResponseHeaders(204, -1);
            }
        } finally {
            exchange.close();
        }
    }
}
