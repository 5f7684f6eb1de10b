/*
 * Unlike a real provider's server, this one listens only on the loopback address, so only the same
 * machine reaches it; port 0 binds a free port, which getPort reports, and each accepted request
 * rereads the guide file.
 */
package provider;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IPTV provider's server. It serves xmltv.php?username=..&password=.. with the
 * XMLTV guide read from a file, for the one account given at its start, and refuses any other
 * credentials (401). Start: java -cp target/classes provider.ProviderServer PORT USERNAME PASSWORD GUIDE.xml
 */
public final class ProviderServer {
    private final HttpServer server;

    public ProviderServer(int port, String username, String password, File guide) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/xmltv.php", exchange -> {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            boolean allowed = username.equals(query.get("username")) && password.equals(query.get("password"));
            byte[] body = allowed ? Files.readAllBytes(guide.toPath()) : "Invalid credentials".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(allowed ? 200 : 401, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    public static void main(String[] args) throws IOException {
        ProviderServer server = new ProviderServer(Integer.parseInt(args[0]), args[1], args[2], new File(args[3]));
        System.out.println("Serving xmltv.php on port " + server.getPort());
    }
}
