/*
 * Stand-in for the React Native host program's mobile API (its pickup orders), which cannot be
 * had. Test-scope code: a small working replacement on a free loopback port that the
 * com.mellavia module's example points the host's API base URL setting at.
 */
package mobileapi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ec.Utils;

/**
 * Pickup orders by their order id, each a user's (by access token), with the order's status and
 * the customer's status on the way to the store. {@code GET /api/mobile/orders/{id}} answers the
 * user's order; {@code PUT} takes {@code {"user_location": {...}}}: a known customer status
 * becomes the order's (stamped now; its position, distance and arrival time are kept) and the
 * order is answered. {@code POST /api/mobile/pusher/auth} signs the user's order channel for a
 * socket, as Pusher's private channels want. Each request must be signed as the host signs them
 * ({@code client} and {@code timestamp} in the query, {@code x-pch-digest} and {@code x-pch-hash}),
 * else 401; another user's or an unknown order is a 404, an unknown status a 422.
 */
public final class MobileApi {

    private static final List<String> CUSTOMER_STATUSES = Arrays.asList("claimed", "enroute",
            "nearby", "arrived", "waiting", "completed");
    private static final Pattern ORDER_PATH = Pattern.compile("/api/mobile/orders/([^/?]+)");

    private final HttpServer server;
    private final String clientKey;
    private final String secret;
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Map<String, String> owners = new ConcurrentHashMap<>();

    private MobileApi(final String clientKey, final String secret) throws IOException {
        this.clientKey = clientKey;
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts the stand-in for a host with this client key and request secret. */
    public static MobileApi start(final String clientKey, final String secret) throws IOException {
        return new MobileApi(clientKey, secret);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Keeps a user's order at a store with its order and customer statuses; returns its JSON. */
    public JsonObject placeOrder(final String token, final String orderId, final String storeNumber,
            final String orderStatus, final String customerStatus) {
        final JsonObject order = new JsonObject();
        order.addProperty("id", "m-" + orderId);
        order.addProperty("galberia_order_id", orderId);
        order.addProperty("store_number", storeNumber);
        order.addProperty("channel_name", "private-order-" + orderId);
        order.add("order_status", status(orderStatus));
        order.add("customer_status", status(customerStatus));
        orders.put(orderId, order);
        owners.put(orderId, token);
        return order.deepCopy();
    }

    /** The order as it stands now (null for none). */
    public JsonObject orderOf(final String orderId) {
        final JsonObject order = orders.get(orderId);
        return order == null ? null : order.deepCopy();
    }

    private static JsonObject status(final String status) {
        final JsonObject object = new JsonObject();
        object.addProperty("status", status);
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        object.addProperty("updated_at", format.format(new Date()));
        return object;
    }

    private void handle(final HttpExchange exchange) throws IOException {
        try {
            final String body = new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8);
            if (!signed(exchange, body)) {
                answer(exchange, 401, "{\"error\":\"bad signature\"}");
                return;
            }
            final String token = exchange.getRequestHeaders().getFirst("Authorization");
            final String path = exchange.getRequestURI().getPath();
            final Matcher order = ORDER_PATH.matcher(path);
            if (order.matches()) {
                order(exchange, token, order.group(1), body);
            } else if (path.equals("/api/mobile/pusher/auth")
                    && exchange.getRequestMethod().equals("POST")) {
                pusherAuth(exchange, token, JsonParser.parseString(body).getAsJsonObject());
            } else {
                answer(exchange, 404, "{}");
            }
        } catch (final RuntimeException e) {
            answer(exchange, 400, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    private void order(final HttpExchange exchange, final String token, final String orderId,
            final String body) throws IOException {
        final JsonObject order = orders.get(orderId);
        if (order == null || token == null || !token.equals(owners.get(orderId))) {
            answer(exchange, 404, "{\"error\":\"no such order\"}");
            return;
        }
        if (exchange.getRequestMethod().equals("PUT")) {
            final JsonObject location = JsonParser.parseString(body).getAsJsonObject()
                    .getAsJsonObject("user_location");
            final String status = location.get("status").getAsString();
            if (!CUSTOMER_STATUSES.contains(status)) {
                answer(exchange, 422, "{\"error\":\"unknown status " + status + "\"}");
                return;
            }
            synchronized (order) {
                final JsonObject customerStatus = status(status);
                for (final String key : Arrays.asList("lat", "long", "distance", "arrival_time",
                        "location_service", "completion_source")) {
                    if (location.has(key)) {
                        customerStatus.add(key, location.get(key));
                    }
                }
                order.add("customer_status", customerStatus);
            }
        }
        answer(exchange, 200, order.toString());
    }

    private void pusherAuth(final HttpExchange exchange, final String token,
            final JsonObject request) throws IOException {
        final String channel = request.get("channel_name").getAsString();
        final boolean own = orders.entrySet().stream().anyMatch(entry -> token != null
                && token.equals(owners.get(entry.getKey()))
                && channel.equals(entry.getValue().get("channel_name").getAsString()));
        if (!own) {
            answer(exchange, 403, "{\"error\":\"not your channel\"}");
            return;
        }
        final String signature = Utils.v(request.get("socket_id").getAsString() + ":", channel,
                secret);
        answer(exchange, 200, "{\"auth\":\"" + clientKey + ":" + signature + "\"}");
    }

    /** The host's signature: the digest of the signed path and body, the hash of the time. */
    private boolean signed(final HttpExchange exchange, final String body) {
        final String query = exchange.getRequestURI().getRawQuery();
        if (query == null || !query.startsWith("client=" + clientKey + "&timestamp=")) {
            return false;
        }
        final String timestamp = query.substring(query.indexOf("&timestamp=") + 11);
        final String signedPath = exchange.getRequestURI().getRawPath() + "?" + query;
        return Utils.v(signedPath, body, secret)
                .equals(exchange.getRequestHeaders().getFirst("x-pch-digest"))
                && Utils.h(secret + timestamp)
                .equals(exchange.getRequestHeaders().getFirst("x-pch-hash"));
    }

    private static void answer(final HttpExchange exchange, final int status, final String json)
            throws IOException {
        final byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
