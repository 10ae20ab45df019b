/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Receipt scans, with which a user claims points a visit did not earn. {@code GET
 * v15/receipt_scans/image_upload} hands the signed-in user an upload place for the receipt's photo
 * ({@code receipt_images/{token}}: PUT the image there, GET reads it back); {@code POST
 * v15/receipt_scans} keeps the scan: the location (one of the app's), the check's identifier,
 * the visit's date, the subtotal in cents, the reason and the campaigns it is for; its image must
 * be one the user uploaded (else 422, one entry per bad field). Synchronized, since the server
 * answers on several threads.
 */
final class ReceiptScans {

    private final Locations locations;
    /** Upload token to the user it was handed to. */
    private final Map<String, Long> uploadOwners = new HashMap<>();
    /** Upload token to the image put there. */
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> scansByUser = new HashMap<>();
    private long nextScanId = 1;

    ReceiptScans(final Locations locations) {
        this.locations = locations;
    }

    /** A new upload place for the user's receipt photo, under "receipt_scan_image_upload". */
    synchronized JsonObject imageUpload(final long userId, final String baseUrl) {
        final String token = UUID.randomUUID().toString();
        uploadOwners.put(token, userId);
        final JsonObject upload = new JsonObject();
        upload.addProperty("image_url", baseUrl + "receipt_images/" + token);
        upload.addProperty("put_image_url", baseUrl + "receipt_images/" + token);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("receipt_scan_image_upload", upload);
        return wrapped;
    }

    /** Keeps the user's scan and answers it with its id and "pending" state under "receipt_scan". */
    synchronized JsonObject submit(final long userId, final String baseUrl, final JsonObject request)
            throws ApiError {
        final ApiError error = new ApiError(422);
        final String imageUrl = Accounts.string(request, "image_url");
        final String prefix = baseUrl + "receipt_images/";
        final String token = imageUrl != null && imageUrl.startsWith(prefix)
                ? imageUrl.substring(prefix.length()) : null;
        if (token == null || !Long.valueOf(userId).equals(uploadOwners.get(token)) || !images.containsKey(token)) {
            error.add("receipt_scan", "image_url", "Image must be uploaded");
        }
        final JsonElement location = request.get("location_id");
        if (location == null || !location.isJsonPrimitive() || locations.byId(location.getAsLong()) == null) {
            error.add("receipt_scan", "location_id", "Location is unknown");
        }
        final String check = Accounts.string(request, "check_identifier");
        if (check == null || check.trim().isEmpty()) {
            error.add("receipt_scan", "check_identifier", "Check identifier can't be blank");
        }
        final JsonElement subtotal = request.get("subtotal_amount");
        if (subtotal == null || !subtotal.isJsonPrimitive() || subtotal.getAsLong() <= 0) {
            error.add("receipt_scan", "subtotal_amount", "Subtotal amount must be greater than 0");
        }
        if (error.hasErrors()) {
            throw error;
        }
        final JsonObject scan = new JsonObject();
        scan.addProperty("id", nextScanId++);
        scan.addProperty("location_id", location.getAsLong());
        scan.addProperty("check_identifier", check.trim());
        scan.addProperty("receipt_date", Accounts.string(request, "receipt_date"));
        scan.addProperty("subtotal_amount", subtotal.getAsLong());
        scan.addProperty("scan_reason", Accounts.string(request, "scan_reason"));
        scan.add("campaign_ids", request.has("campaign_ids") && request.get("campaign_ids").isJsonArray()
                ? request.getAsJsonArray("campaign_ids") : new JsonArray());
        scan.addProperty("image_url", imageUrl);
        scan.addProperty("state", "pending");
        scansByUser.computeIfAbsent(userId, id -> new ArrayList<>()).add(scan);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("receipt_scan", scan);
        return wrapped;
    }

    /** The user's scans, oldest first, as "location: check, subtotal cents, reason, campaigns". */
    synchronized List<String> scansOf(final long userId) {
        final List<String> scans = new ArrayList<>();
        for (final JsonObject scan : scansByUser.getOrDefault(userId, new ArrayList<>())) {
            scans.add(locations.byId(scan.get("location_id").getAsLong()).name + ": "
                    + Accounts.string(scan, "check_identifier") + ", " + scan.get("subtotal_amount").getAsLong()
                    + ", " + Accounts.string(scan, "scan_reason") + ", " + scan.get("campaign_ids"));
        }
        return scans;
    }

    /** The images the user uploaded, oldest first. */
    synchronized List<byte[]> imagesOf(final long userId) {
        final List<byte[]> mine = new ArrayList<>();
        for (final Map.Entry<String, byte[]> image : images.entrySet()) {
            if (Long.valueOf(userId).equals(uploadOwners.get(image.getKey()))) {
                mine.add(image.getValue());
            }
        }
        return mine;
    }

    private synchronized boolean put(final String token, final byte[] image) {
        if (!uploadOwners.containsKey(token)) {
            return false;
        }
        images.put(token, image);
        return true;
    }

    private synchronized byte[] get(final String token) {
        return images.get(token);
    }

    /** {@code receipt_images/{token}}: PUT keeps the image of a handed-out token, GET serves it. */
    void handle(final HttpExchange exchange) throws IOException {
        try {
            final String token = exchange.getRequestURI().getPath().substring("/receipt_images/".length());
            if ("PUT".equals(exchange.getRequestMethod())) {
                final byte[] image;
                try (InputStream in = exchange.getRequestBody()) {
                    image = in.readAllBytes();
                }
                exchange.sendResponseHeaders(image.length > 0 && put(token, image) ? 200 : 404, -1);
                return;
            }
            final byte[] image = "GET".equals(exchange.getRequestMethod()) ? get(token) : null;
            if (image == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        } finally {
            exchange.close();
        }
    }
}
