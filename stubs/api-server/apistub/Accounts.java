/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The in-memory accounts: users, their access tokens and the password reset requests.
 * All methods are synchronized, since the server answers on several threads.
 */
final class Accounts {

    /** Shortest password accepted at sign up. */
    static final int MIN_PASSWORD_LENGTH = 8;

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern GENDERS = Pattern.compile("male|female|other");
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    /**
     * A user account. Serialized with snake_case names; transient fields stay on the server.
     */
    static final class User {
        long id;
        String email;
        String firstName;
        String lastName;
        String phone;
        String bornAt;
        String gender;
        String customGender;
        Map<String, String> customAttributes = new LinkedHashMap<>();
        boolean termsAccepted;
        boolean phoneIsVerified;

        transient String password;
        transient String appName;
    }

    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<String> passwordResets = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 1;

    /** The user with this email (any case, surrounding blanks ignored), or null. */
    synchronized User byEmail(final String email) {
        return email == null ? null : usersByEmail.get(emailKey(email));
    }

    /** The user an access token was issued to, or null for an unknown or absent token. */
    synchronized User byToken(final String token) {
        return token == null ? null : usersByToken.get(token);
    }

    /**
     * Creates a user from the {@code user} object of a sign up request.
     *
     * @param json the user fields: email, first_name, last_name, password, terms_accepted and the
     *             optional phone.
     * @param appName the name of the app the user signs up through.
     * @throws ApiError 422 with one entry per bad field.
     */
    synchronized User create(final JsonObject json, final String appName) throws ApiError {
        final String email = trimmed(string(json, "email"));
        final String firstName = trimmed(string(json, "first_name"));
        final String lastName = trimmed(string(json, "last_name"));
        final String password = string(json, "password");
        final String phone = trimmed(string(json, "phone"));

        final ApiError error = new ApiError(422);
        if (email.isEmpty()) {
            error.add("user", "email", "Email can't be blank");
        } else if (!EMAIL.matcher(email).matches()) {
            error.add("user", "email", "Email is invalid");
        } else if (usersByEmail.containsKey(emailKey(email))) {
            error.add("user", "email", "Email has already been taken");
        }
        if (firstName.isEmpty()) {
            error.add("user", "first_name", "First name can't be blank");
        }
        if (lastName.isEmpty()) {
            error.add("user", "last_name", "Last name can't be blank");
        }
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            error.add("user", "password",
                    "Password is too short (minimum is " + MIN_PASSWORD_LENGTH + " characters)");
        }
        if (!"true".equals(string(json, "terms_accepted"))) {
            error.add("user", "terms_accepted", "Terms must be accepted");
        }
        if (error.hasErrors()) {
            throw error;
        }

        final User user = new User();
        user.id = nextUserId++;
        user.email = email;
        user.firstName = firstName;
        user.lastName = lastName;
        user.phone = phone.isEmpty() ? null : phone;
        user.password = password;
        user.termsAccepted = true;
        user.appName = appName;
        usersByEmail.put(emailKey(email), user);
        return user;
    }

    /**
     * Changes the user's profile from the {@code user} object of an update request. Only the
     * fields present change; a JSON null clears a field that may be empty.
     *
     * @param json the fields: born_at (yyyy-MM-dd), email, first_name, last_name, gender (male,
     *             female or other), custom_gender, phone, custom_attributes (an object whose
     *             entries are set, a null value removing one) and new_password.
     * @throws ApiError 422 with one entry per bad field; nothing changes then.
     */
    synchronized User update(final User user, final JsonObject json) throws ApiError {
        final ApiError error = new ApiError(422);
        final String email = json.has("email") ? trimmed(string(json, "email")) : user.email;
        if (email.isEmpty()) {
            error.add("user", "email", "Email can't be blank");
        } else if (!EMAIL.matcher(email).matches()) {
            error.add("user", "email", "Email is invalid");
        } else {
            final User owner = usersByEmail.get(emailKey(email));
            if (owner != null && owner != user) {
                error.add("user", "email", "Email has already been taken");
            }
        }
        final String firstName = json.has("first_name")
                ? trimmed(string(json, "first_name")) : user.firstName;
        if (firstName.isEmpty()) {
            error.add("user", "first_name", "First name can't be blank");
        }
        final String lastName = json.has("last_name")
                ? trimmed(string(json, "last_name")) : user.lastName;
        if (lastName.isEmpty()) {
            error.add("user", "last_name", "Last name can't be blank");
        }
        final String gender = json.has("gender") ? string(json, "gender") : user.gender;
        if (gender != null && !GENDERS.matcher(gender).matches()) {
            error.add("user", "gender", "Gender is not one of male, female, other");
        }
        final String bornAt = json.has("born_at") ? string(json, "born_at") : user.bornAt;
        if (bornAt != null && !DATE.matcher(bornAt).matches()) {
            error.add("user", "born_at", "Born at is not a date (yyyy-MM-dd)");
        }
        final String newPassword = string(json, "new_password");
        if (newPassword != null && newPassword.length() < MIN_PASSWORD_LENGTH) {
            error.add("user", "new_password",
                    "Password is too short (minimum is " + MIN_PASSWORD_LENGTH + " characters)");
        }
        final JsonElement attributes = json.get("custom_attributes");
        if (attributes != null && !attributes.isJsonNull() && !attributes.isJsonObject()) {
            error.add("user", "custom_attributes", "Custom attributes must be an object");
        }
        if (error.hasErrors()) {
            throw error;
        }

        if (!email.equals(user.email)) {
            usersByEmail.remove(emailKey(user.email));
            usersByEmail.put(emailKey(email), user);
            user.email = email;
        }
        user.firstName = firstName;
        user.lastName = lastName;
        user.gender = gender;
        user.bornAt = bornAt;
        if (json.has("custom_gender")) {
            user.customGender = string(json, "custom_gender");
        }
        if (json.has("phone")) {
            final String phone = trimmed(string(json, "phone"));
            if (!phone.equals(user.phone == null ? "" : user.phone)) {
                user.phone = phone.isEmpty() ? null : phone;
                user.phoneIsVerified = false;
            }
        }
        if (newPassword != null) {
            user.password = newPassword;
        }
        if (attributes != null && attributes.isJsonObject()) {
            for (final Map.Entry<String, JsonElement> entry : attributes.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonNull()) {
                    user.customAttributes.remove(entry.getKey());
                } else {
                    user.customAttributes.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        return user;
    }

    /**
     * Issues a new access token for a right email and password.
     *
     * @return the token string; the user is found again with {@link #byToken(String)}.
     * @throws ApiError 401 when the email is unknown or the password wrong.
     */
    synchronized String logIn(final String username, final String password) throws ApiError {
        final User user = byEmail(username);
        if (user == null || password == null || !password.equals(user.password)) {
            throw ApiError.of(401, "access_token", null, "Invalid email or password.");
        }
        final byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        final StringBuilder token = new StringBuilder(user.id + "-");
        for (final byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        usersByToken.put(token.toString(), user);
        return token.toString();
    }

    /**
     * Records a password reset request for the user with this email.
     *
     * @throws ApiError 404 when no user has that email.
     */
    synchronized void requestPasswordReset(final String email) throws ApiError {
        final User user = byEmail(email);
        if (user == null) {
            throw ApiError.of(404, "user", "email", "No user was found with that email.");
        }
        passwordResets.add(user.email);
    }

    /** The emails of the password reset requests so far, oldest first. */
    synchronized List<String> passwordResets() {
        return new ArrayList<>(passwordResets);
    }

    private static String emailKey(final String email) {
        return email.trim().toLowerCase(Locale.US);
    }

    /** A member as a string (numbers and booleans in their JSON text), or null when absent. */
    static String string(final JsonObject json, final String key) {
        final JsonElement value = json == null ? null : json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static String trimmed(final String value) {
        return value == null ? "" : value.trim();
    }
}
