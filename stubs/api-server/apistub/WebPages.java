/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The web pages that links lead to ({@code /pages/{name}}): kept in memory by name and served as
 * HTML; an unknown page answers 404. Synchronized, since the server answers on several threads.
 */
final class WebPages {

    private final Map<String, String> pages = new HashMap<>();

    /** Keeps the page under the name, replacing one kept before. */
    synchronized void put(final String name, final String html) {
        pages.put(name, html);
    }

    private synchronized String get(final String name) {
        return pages.get(name);
    }

    void handle(final HttpExchange exchange) throws IOException {
        try {
            final String name = exchange.getRequestURI().getPath().substring("/pages/".length());
            final String html = "GET".equals(exchange.getRequestMethod()) ? get(name) : null;
            if (html == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            final byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }
}
