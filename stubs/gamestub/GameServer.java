/*
 * Stand-in for the game's server (not rebuilt here): an HTTP server on loopback with the routes
 * the app calls. Point the app at it with PrefsStore.setServerIp(context, server.address()).
 *   POST /baotri          form category, comment: kept in reports as "category: comment"
 *   GET  /review?view=N&description=D   "true" when view N is in viewsUnderReview, else "false"
 *   GET  /html/NAME       the page NAME from pages
 *   GET  /info?key=K      the value of K from info
 * A page or key it does not hold answers 404.
 */
package gamestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    public final Set<Integer> viewsUnderReview = ConcurrentHashMap.newKeySet();
    public final Map<String, String> pages = new ConcurrentHashMap<>();
    public final Map<String, String> info = new ConcurrentHashMap<>();
    private final HttpServer server;

    public GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/baotri", exchange -> {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reports.add(form.get("category") + ": " + form.get("comment"));
            answer(exchange, "ok");
        });
        server.createContext("/review", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            answer(exchange, String.valueOf(viewsUnderReview.contains(Integer.valueOf(query.get("view")))));
        });
        server.createContext("/html/", exchange -> answer(exchange, pages.get(exchange.getRequestURI().getPath().substring(6))));
        server.createContext("/info", exchange -> answer(exchange, info.get(parse(exchange.getRequestURI().getRawQuery()).get("key"))));
        server.start();
    }

    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
