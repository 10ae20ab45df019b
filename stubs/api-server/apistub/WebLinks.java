/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The locations' web links ({@code GET v15/locations/{id}/web_links}): each of the app's
 * locations links to its page on the merchant's web site (type 1) and to its menu there (type 2),
 * addressed by the location's id and name.
 */
final class WebLinks {

    /** The type of a link to a location's web page. */
    static final long TYPE_WEBSITE = 1;

    /** The type of a link to a location's menu. */
    static final long TYPE_MENU = 2;

    private final Locations locations;

    WebLinks(final Locations locations) {
        this.locations = locations;
    }

    /**
     * The location's links, each wrapped in {@code web_link}: its web page, then its menu.
     *
     * @throws ApiError 404 when the app has no such location.
     */
    JsonArray of(final long locationId) throws ApiError {
        final Locations.Location location = locations.byId(locationId);
        if (location == null) {
            throw ApiError.of(404, "location", null, "Location not found.");
        }
        final String page = "https://www." + slug(location.merchantName) + ".example/locations/"
                + location.id + "-" + slug(location.name);
        final JsonArray list = new JsonArray();
        list.add(wrap(link(location.name + " on the web", TYPE_WEBSITE, page)));
        list.add(wrap(link("Menu", TYPE_MENU, page + "/menu")));
        return list;
    }

    private static JsonObject link(final String title, final long typeId, final String url) {
        final JsonObject link = new JsonObject();
        link.addProperty("title", title);
        link.addProperty("web_link_type_id", typeId);
        link.addProperty("web_url", url);
        return link;
    }

    private static JsonObject wrap(final JsonObject link) {
        final JsonObject wrapped = new JsonObject();
        wrapped.add("web_link", link);
        return wrapped;
    }

    /** The name in lower case, its runs of other characters than letters and digits as '-'. */
    private static String slug(final String name) {
        return name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }
}
