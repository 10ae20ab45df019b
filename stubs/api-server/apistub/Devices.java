/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices registered for push messages ({@code POST v15/gcm_devices}: a device identifier
 * with its push registration id, the latest registration of a device replacing the one before)
 * and the beacon check-ins devices sent ({@code POST v15/beacon_checkins}: the major and minor id
 * of a beacon a device came near). Synchronized, since the server answers on several threads.
 */
final class Devices {

    private final Map<String, String> registrationIds = new HashMap<>();
    private final Map<String, Long> users = new HashMap<>();
    private final Map<String, List<String>> checkins = new HashMap<>();

    /**
     * Registers the device of {@code gcm_device}; answers it with the user it belongs to, if the
     * call came from a logged-in user.
     *
     * @throws ApiError 422 when the device identifier or the registration id is blank.
     */
    synchronized JsonObject register(final Accounts.User user, final JsonObject body)
            throws ApiError {
        final JsonObject device = member(body, "gcm_device");
        final String deviceIdentifier = Accounts.string(device, "device_identifier");
        final String registrationId = Accounts.string(device, "registration_id");
        ApiError error = null;
        if (blank(deviceIdentifier)) {
            error = new ApiError(422).add("gcm_device", "device_identifier", "Device identifier can't be blank");
        }
        if (blank(registrationId)) {
            error = (error == null ? new ApiError(422) : error)
                    .add("gcm_device", "registration_id", "Registration can't be blank");
        }
        if (error != null) {
            throw error;
        }
        registrationIds.put(deviceIdentifier, registrationId);
        if (user != null) {
            users.put(deviceIdentifier, user.id);
        }
        final JsonObject answer = new JsonObject();
        answer.addProperty("device_identifier", deviceIdentifier);
        answer.addProperty("registration_id", registrationId);
        answer.addProperty("user_id", users.get(deviceIdentifier));
        final JsonObject wrapped = new JsonObject();
        wrapped.add("gcm_device", answer);
        return wrapped;
    }

    /**
     * Keeps a check-in at the beacon of {@code beacon} (ids from 0 to 65535) by the device that
     * {@code device_identifier} names (or an unnamed one).
     *
     * @throws ApiError 422 when an id is missing or out of range.
     */
    synchronized JsonObject checkIn(final Accounts.User user, final JsonObject body)
            throws ApiError {
        final JsonObject beacon = member(body, "beacon");
        final Integer major = beaconId(Accounts.string(beacon, "major_id"));
        final Integer minor = beaconId(Accounts.string(beacon, "minor_id"));
        if (major == null || minor == null) {
            throw ApiError.of(422, "beacon", major == null ? "major_id" : "minor_id",
                    "Beacon ids are numbers from 0 to 65535");
        }
        final String deviceIdentifier = Accounts.string(body, "device_identifier");
        checkins.computeIfAbsent(String.valueOf(deviceIdentifier), key -> new ArrayList<>())
                .add(major + ":" + minor);
        final JsonObject answer = new JsonObject();
        answer.addProperty("major_id", major);
        answer.addProperty("minor_id", minor);
        answer.addProperty("device_identifier", deviceIdentifier);
        answer.addProperty("user_id", user == null ? null : user.id);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("beacon_checkin", answer);
        return wrapped;
    }

    synchronized String registrationIdOf(final String deviceIdentifier) {
        return registrationIds.get(deviceIdentifier);
    }

    synchronized List<String> checkinsOf(final String deviceIdentifier) {
        return new ArrayList<>(checkins.getOrDefault(deviceIdentifier, new ArrayList<>()));
    }

    private static JsonObject member(final JsonObject body, final String key) {
        final JsonElement member = body.get(key);
        return member != null && member.isJsonObject() ? member.getAsJsonObject() : new JsonObject();
    }

    private static boolean blank(final String value) {
        return value == null || value.trim().isEmpty();
    }

    private static Integer beaconId(final String value) {
        if (value == null || !value.matches("\\d{1,5}")) {
            return null;
        }
        final int id = Integer.parseInt(value);
        return id <= 0xffff ? id : null;
    }
}
