/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Connected apps and their permissions requests: an app the user connects asks for permissions on
 * the account; the user's app finds the oldest pending request ({@code GET v15/permissions_requests},
 * 204 without one) or the one a push message names ({@code GET v15/permissions_requests/{id}}),
 * shows the asking app ({@code GET v15/apps/{id}}) and accepts or rejects it
 * ({@code PUT v15/permissions_requests/{id}} with {@code {"event": "accept"|"reject"}}; a request
 * already answered is a 409 conflict). Synchronized, since the server answers on several threads.
 */
final class PermissionsRequests {

    /** What each permission the platform knows lets an app do, as the prompt lists it. */
    private static final Map<String, String> DESCRIPTIONS = new LinkedHashMap<>();

    static {
        DESCRIPTIONS.put("create_orders", "Place orders for you");
        DESCRIPTIONS.put("manage_user_addresses", "Manage your addresses");
        DESCRIPTIONS.put("manage_user_campaigns", "Manage your campaigns");
        DESCRIPTIONS.put("manage_user_payment_methods", "Manage your payment methods");
        DESCRIPTIONS.put("read_user_basic_info", "See your name and email");
        DESCRIPTIONS.put("read_user_orders", "See your orders");
    }

    /** A request: whose, which app, the permissions asked for and its state. */
    private static final class Request {
        long id;
        long userId;
        long appId;
        List<String> keynames;
        String state = "pending";
    }

    private final Map<Long, JsonObject> apps = new HashMap<>();
    private final Map<Long, Request> requests = new LinkedHashMap<>();
    private long nextAppId = 100;
    private long nextRequestId = 1;

    /** The connected app {@code appName} (registered on its first request) asks the user for permissions. */
    synchronized long request(final long userId, final String appName, final String appDescription,
            final List<String> keynames) {
        long appId = 0;
        for (final Map.Entry<Long, JsonObject> app : apps.entrySet()) {
            if (appName.equals(Accounts.string(app.getValue(), "name"))) {
                appId = app.getKey();
            }
        }
        if (appId == 0) {
            appId = nextAppId++;
            final JsonObject app = new JsonObject();
            app.addProperty("id", appId);
            app.addProperty("name", appName);
            app.addProperty("description", appDescription);
            apps.put(appId, app);
        }
        for (final String keyname : keynames) {
            if (!DESCRIPTIONS.containsKey(keyname)) {
                throw new IllegalArgumentException("Unknown permission: " + keyname);
            }
        }
        final Request request = new Request();
        request.id = nextRequestId++;
        request.userId = userId;
        request.appId = appId;
        request.keynames = new ArrayList<>(keynames);
        requests.put(request.id, request);
        return request.id;
    }

    /** The user's oldest pending request, or null (answered as 204). */
    synchronized JsonObject pending(final long userId) {
        for (final Request request : requests.values()) {
            if (request.userId == userId && "pending".equals(request.state)) {
                return toJson(request);
            }
        }
        return null;
    }

    /** The user's request {@code id}, as a push message names it. */
    synchronized JsonObject get(final long userId, final long id) throws ApiError {
        return toJson(own(userId, id));
    }

    /** Accepts or rejects the user's pending request by the body's {@code event}. */
    synchronized JsonObject answer(final long userId, final long id, final JsonObject body)
            throws ApiError {
        final Request request = own(userId, id);
        final String event = Accounts.string(body, "event");
        if (!"accept".equals(event) && !"reject".equals(event)) {
            throw ApiError.of(422, "permissions_request", "event", "Event must be accept or reject");
        }
        if (!"pending".equals(request.state)) {
            throw ApiError.of(409, "permissions_request", "state",
                    "This permissions request was already " + request.state + ".");
        }
        request.state = "accept".equals(event) ? "accepted" : "rejected";
        return toJson(request);
    }

    private Request own(final long userId, final long id) throws ApiError {
        final Request request = requests.get(id);
        if (request == null || request.userId != userId) {
            throw ApiError.of(404, "permissions_request", null, "Permissions request not found.");
        }
        return request;
    }

    /** A connected app under "app". */
    synchronized JsonObject app(final long id) throws ApiError {
        final JsonObject app = apps.get(id);
        if (app == null) {
            throw ApiError.of(404, "app", null, "App not found.");
        }
        final JsonObject wrapped = new JsonObject();
        wrapped.add("app", app);
        return wrapped;
    }

    /** A request's state (pending, accepted or rejected), or null. */
    synchronized String stateOf(final long id) {
        final Request request = requests.get(id);
        return request == null ? null : request.state;
    }

    private JsonObject toJson(final Request request) {
        final JsonObject json = new JsonObject();
        json.addProperty("id", request.id);
        json.addProperty("app_id", request.appId);
        json.addProperty("state", request.state);
        json.addProperty("description", Accounts.string(apps.get(request.appId), "name"));
        json.addProperty("accept_text", "Allow");
        json.addProperty("reject_text", "Don't allow");
        final JsonArray permissions = new JsonArray();
        for (final String keyname : request.keynames) {
            final JsonObject permission = new JsonObject();
            permission.addProperty("description", DESCRIPTIONS.get(keyname));
            permission.addProperty("keyname", keyname);
            permissions.add(permission);
        }
        json.add("permissions", permissions);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("permissions_request", json);
        return wrapped;
    }
}
