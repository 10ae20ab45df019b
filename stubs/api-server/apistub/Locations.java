/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The locations of the app's merchant ({@link Catalog#MERCHANT_ID}), kept in memory, served a
 * page at a time: {@code GET v15/apps/{id}/locations?page=N[&lat=..&lng=..]}, nearest first when
 * the caller's position is given. A page with locations names the next one in its {@code Link}
 * header; a page past the last has no content (204).
 */
final class Locations {

    /** Locations per page. */
    static final int PAGE_SIZE = 2;

    /** The mean radius of the earth, in metres. */
    private static final double EARTH_RADIUS_METERS = 6_371_000;

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    /** One location; serialized with snake_case names. */
    static final class Location {
        long id;
        long merchantId;
        String merchantName;
        String name;
        String streetAddress;
        String extendedAddress;
        String locality;
        String region;
        String postalCode;
        String phone;
        String hours;
        double latitude;
        double longitude;
        String timeZone = "America/Los_Angeles";
        boolean shown = true;
    }

    private final Catalog catalog;
    private final List<Location> locations = new ArrayList<>();

    Locations(final Catalog catalog) {
        this.catalog = catalog;
        add("Downtown", "100 Main St", null, "Portland", "OR", "97204", "503-555-0101",
                45.5190, -122.6790);
        add("Riverside", "2400 River Rd", "Suite 5", "Vancouver", "WA", "98660", "360-555-0102",
                45.6300, -122.6700);
        add("Eastside", "8800 Stark St", null, "Portland", "OR", "97216", null,
                45.5190, -122.5700);
    }

    private void add(final String name, final String street, final String extended,
            final String locality, final String region, final String postalCode,
            final String phone, final double latitude, final double longitude) {
        final Location location = new Location();
        location.id = locations.size() + 1;
        location.merchantId = Catalog.MERCHANT_ID;
        location.merchantName = Catalog.APP_NAME;
        location.name = name;
        location.streetAddress = street;
        location.extendedAddress = extended;
        location.locality = locality;
        location.region = region;
        location.postalCode = postalCode;
        location.phone = phone;
        location.hours = "Mon-Sun 7am-10pm";
        location.latitude = latitude;
        location.longitude = longitude;
        locations.add(location);
    }

    /**
     * A page of the app's locations, each wrapped in {@code location}; null (no content) past the
     * last page.
     *
     * @param url the endpoint's URL without a query, for the next page's link.
     * @param headers receives the {@code Link} header naming the next page.
     */
    JsonArray page(final long appId, final Map<String, String> query, final String url,
            final Map<String, String> headers) throws ApiError {
        if (appId != catalog.app.id) {
            throw ApiError.of(404, "app", null, "App not found.");
        }
        final int page = number(query.get("page"));
        final List<Location> sorted = new ArrayList<>(locations);
        final Double lat = coordinate(query.get("lat"));
        final Double lng = coordinate(query.get("lng"));
        if (lat != null && lng != null) {
            sorted.sort(Comparator.comparingDouble(l -> distance(lat, lng, l.latitude, l.longitude)));
        }
        final int from = (page - 1) * PAGE_SIZE;
        if (from >= sorted.size()) {
            return null;
        }
        final JsonArray answer = new JsonArray();
        for (final Location location : sorted.subList(from, Math.min(from + PAGE_SIZE, sorted.size()))) {
            final JsonObject wrapped = new JsonObject();
            // Asked for the locations of a fulfillment type, each comes as order ahead shows it.
            final String baseUrl = url.substring(0, url.indexOf("v15/"));
            wrapped.add("location", query.containsKey("fulfillment_types")
                    ? orderAheadJson(location, baseUrl) : withMenus(location, baseUrl));
            answer.add(wrapped);
        }
        final Map<String, String> next = new TreeMap<>(query);
        next.put("page", String.valueOf(page + 1));
        final StringBuilder link = new StringBuilder(url);
        char separator = '?';
        for (final Map.Entry<String, String> parameter : next.entrySet()) {
            link.append(separator).append(encode(parameter.getKey())).append('=')
                    .append(encode(parameter.getValue()));
            separator = '&';
        }
        headers.put("Link", "<" + link + ">; rel=\"next\"");
        return answer;
    }

    /**
     * The app's locations that take order-ahead orders, each wrapped in {@code location}: every
     * one offers pickup (its {@code pickup_menu_url}), those in Oregon deliver too
     * ({@code delivery_menu_url}); each names its open hours by day and how soon an order is
     * ready.
     */
    synchronized JsonArray orderAhead(final long appId, final String baseUrl) throws ApiError {
        if (appId != catalog.app.id) {
            throw ApiError.of(404, "app", null, "App not found.");
        }
        final JsonArray answer = new JsonArray();
        for (final Location location : locations) {
            final JsonObject wrapped = new JsonObject();
            wrapped.add("location", orderAheadJson(location, baseUrl));
            answer.add(wrapped);
        }
        return answer;
    }

    /** The location as order ahead shows it: with its menu URLs, open hours and ready time. */
    JsonObject orderAheadJson(final Location location, final String baseUrl) {
        final JsonObject json = withMenus(location, baseUrl);
        json.addProperty("ready_time_estimate_in_minutes", OrderAhead.PICKUP_MINUTES);
        json.add("open_hours", OrderAhead.openHours());
        return json;
    }

    /** The location as JSON with its menu URLs: every one offers pickup, those in Oregon deliver too. */
    private JsonObject withMenus(final Location location, final String baseUrl) {
        final JsonObject json = GSON.toJsonTree(location).getAsJsonObject();
        json.addProperty("pickup_menu_url", baseUrl + "v15/order_ahead/locations/" + location.id + "/menu");
        if (delivers(location)) {
            json.addProperty("delivery_menu_url", baseUrl + "v15/order_ahead/locations/" + location.id + "/menu");
        }
        return json;
    }

    /** The location with this id, or null. */
    synchronized Location byId(final long id) {
        for (final Location location : locations) {
            if (location.id == id) {
                return location;
            }
        }
        return null;
    }

    /** The location with this name, or null. */
    synchronized Location byName(final String name) {
        for (final Location location : locations) {
            if (location.name.equals(name)) {
                return location;
            }
        }
        return null;
    }

    /** Whether the location delivers: those in Oregon do. */
    static boolean delivers(final Location location) {
        return "OR".equals(location.region);
    }

    /** A page number, 1 when missing or not a positive number. */
    private static int number(final String page) {
        try {
            return page == null ? 1 : Math.max(1, Integer.parseInt(page));
        } catch (final NumberFormatException e) {
            return 1;
        }
    }

    private static Double coordinate(final String value) throws ApiError {
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (final NumberFormatException e) {
            throw ApiError.of(422, "location", null, "Bad coordinate: " + value);
        }
    }

    /** The great-circle distance between two points, in metres (haversine). */
    private static double distance(final double lat1, final double lng1, final double lat2,
            final double lng2) {
        final double dLat = Math.toRadians(lat2 - lat1);
        final double dLng = Math.toRadians(lng2 - lng1);
        final double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
    }

    private static String encode(final String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
