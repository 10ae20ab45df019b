/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Downgraded access tokens ({@code POST v15/access_tokens/downgrades}): a signed-in user trades
 * their token for a new one that carries only the permissions asked for, such as the merchant's
 * online ordering page is given. A permission must be one the platform knows and one the app may
 * grant; an app's grantable permissions can be withdrawn. Synchronized, since the server answers
 * on several threads.
 */
final class TokenDowngrades {

    /** The permissions the platform knows, by keyname. */
    static final Set<String> KNOWN_PERMISSIONS = new LinkedHashSet<>(Arrays.asList(
            "create_orders", "manage_user_addresses", "manage_user_campaigns",
            "manage_user_payment_methods", "read_user_basic_info", "read_user_orders"));

    private final Set<String> grantable = new LinkedHashSet<>(KNOWN_PERMISSIONS);
    private final Map<String, List<String>> permissionsByToken = new HashMap<>();
    private final Map<Long, String> latestByUser = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * Issues the user a token with the permissions that {@code access_token.permission_keynames}
     * names, answered as {@code {"access_token": {"token", "user_id", "permission_keynames"}}}.
     *
     * @throws ApiError 422 when no permission is named, or one is unknown or not grantable.
     */
    synchronized JsonObject downgrade(final Accounts.User user, final JsonObject request)
            throws ApiError {
        final JsonElement keynames = request.get("permission_keynames");
        if (keynames == null || !keynames.isJsonArray() || keynames.getAsJsonArray().size() == 0) {
            throw ApiError.of(422, "access_token", "permission_keynames",
                    "Permission keynames can't be blank");
        }
        final List<String> permissions = new ArrayList<>();
        ApiError error = null;
        for (final JsonElement keyname : keynames.getAsJsonArray()) {
            final String name = keyname.isJsonPrimitive() ? keyname.getAsString() : null;
            final String problem = !KNOWN_PERMISSIONS.contains(name)
                    ? "Unknown permission: " + name
                    : !grantable.contains(name)
                            ? "This app may not grant the permission " + name + "." : null;
            if (problem != null) {
                error = (error == null ? new ApiError(422) : error)
                        .add("access_token", "permission_keynames", problem);
            } else if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        if (error != null) {
            throw error;
        }
        final byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        final StringBuilder token = new StringBuilder(user.id + "-d-");
        for (final byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        permissionsByToken.put(token.toString(), permissions);
        latestByUser.put(user.id, token.toString());

        final JsonObject accessToken = new JsonObject();
        accessToken.addProperty("token", token.toString());
        accessToken.addProperty("user_id", user.id);
        final JsonArray granted = new JsonArray();
        permissions.forEach(granted::add);
        accessToken.add("permission_keynames", granted);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("access_token", accessToken);
        return wrapped;
    }

    /** Lets the app grant the permission again, or not ({@code allowed} false). */
    synchronized void setGrantable(final String keyname, final boolean allowed) {
        if (allowed) {
            grantable.add(keyname);
        } else {
            grantable.remove(keyname);
        }
    }

    /** The last downgraded token issued to the user, or null. */
    synchronized String latestOf(final long userId) {
        return latestByUser.get(userId);
    }

    /** The permissions a downgraded token carries, or null for a token not issued here. */
    synchronized List<String> permissionsOf(final String token) {
        final List<String> permissions = permissionsByToken.get(token);
        return permissions == null ? null : new ArrayList<>(permissions);
    }
}
