/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Verifying a user's phone number: initiating sends (here: keeps) a new six-digit code for the
 * number, one pending code per user; completing with that number and code makes it the user's
 * verified phone number. Synchronized, since the server answers on several threads.
 */
final class PhoneVerifications {

    /** A code sent to a number and not used yet. */
    private static final class Pending {
        final String phoneNumber;
        final String code;

        Pending(final String phoneNumber, final String code) {
            this.phoneNumber = phoneNumber;
            this.code = code;
        }
    }

    private final Map<Long, Pending> pending = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * Sends a new code to the {@code phone_number_verification} request's number.
     *
     * @throws ApiError 422 when the number has fewer than ten digits.
     */
    synchronized JsonObject initiate(final Accounts.User user, final JsonObject json) throws ApiError {
        final String phoneNumber = digits(Accounts.string(json, "phone_number"));
        if (phoneNumber.length() < 10) {
            throw ApiError.of(422, "phone_number_verification", "phone_number",
                    "Phone number is not valid");
        }
        pending.put(user.id, new Pending(phoneNumber, String.format("%06d", random.nextInt(1000000))));
        final JsonObject answer = new JsonObject();
        answer.addProperty("phone_number", phoneNumber);
        return answer;
    }

    /**
     * Verifies the request's number with its code: the user's phone becomes that number, verified.
     *
     * @throws ApiError 422 when no code was sent to that number or the code is not the one sent.
     */
    synchronized JsonObject complete(final Accounts.User user, final JsonObject json) throws ApiError {
        final String phoneNumber = digits(Accounts.string(json, "phone_number"));
        final String code = Accounts.string(json, "verification_code");
        final Pending sent = pending.get(user.id);
        if (sent == null || !sent.phoneNumber.equals(phoneNumber)
                || !sent.code.equals(code == null ? null : code.trim())) {
            throw ApiError.of(422, "phone_number_verification", "verification_code",
                    "Verification code is not valid");
        }
        pending.remove(user.id);
        user.phone = phoneNumber;
        user.phoneIsVerified = true;
        final JsonObject answer = new JsonObject();
        answer.addProperty("phone_number", phoneNumber);
        return answer;
    }

    /** The code last sent to the user and not used yet, or null. */
    synchronized String codeOf(final long userId) {
        final Pending sent = pending.get(userId);
        return sent == null ? null : sent.code;
    }

    private static String digits(final String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
