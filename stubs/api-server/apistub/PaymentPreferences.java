/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The users' payment preferences: pay as you go, or preload with auto reload (when the balance
 * falls below the reload threshold, the card is charged the reload amount). The payment options
 * summary offers both and carries the user's current auto reload amounts (0 while auto reload is
 * off). Kept in memory; synchronized, since the server answers on several threads.
 */
final class PaymentPreferences {

    /** A user's preference; amounts in cents. */
    static final class Preference {
        boolean preload;
        long valueAmount;
        long reloadThresholdAmount;
    }

    private final Map<Long, Preference> preferences = new HashMap<>();

    /** The user's preference (pay as you go until one is kept). */
    synchronized Preference of(final long userId) {
        return preferences.computeIfAbsent(userId, id -> new Preference());
    }

    /** {@code GET v15/payment_options_summary}: the options and the user's auto reload amounts. */
    synchronized JsonObject summary(final long userId) {
        final Preference preference = of(userId);
        final JsonObject summary = new JsonObject();
        summary.addProperty("force_two_touch_in_store", false);
        summary.add("max_credit_limit_amount", Menus.money(0));
        summary.addProperty("monthly_billing_day", "1");
        final JsonArray options = new JsonArray();
        options.add("INSTANT_BILLING");
        options.add("PRELOAD");
        summary.add("options", options);
        summary.add("preload_reload_threshold_amount",
                Menus.money(preference.preload ? preference.reloadThresholdAmount : 0));
        summary.add("preload_value_amount", Menus.money(preference.preload ? preference.valueAmount : 0));
        final JsonObject wrapped = new JsonObject();
        wrapped.add("payment_options_summary", summary);
        return wrapped;
    }

    /**
     * {@code PUT v15/apps/payment_preference}: keeps the {@code payment_preference} request
     * object. With preload on, the reload amount must be positive and at least the reload
     * threshold (a smaller reload would leave the balance under the threshold).
     *
     * @throws ApiError 422 naming the bad amount.
     */
    synchronized JsonObject keep(final long userId, final JsonObject json) throws ApiError {
        final boolean preload = json.has("preload") && !json.get("preload").isJsonNull()
                && json.get("preload").getAsBoolean();
        final long value = amount(json, "preload_value_amount");
        final long threshold = amount(json, "preload_reload_threshold_amount");
        if (preload && value <= 0) {
            throw ApiError.of(422, "payment_preference", "preload_value_amount",
                    "Reload amount must be greater than 0.");
        }
        if (preload && value < threshold) {
            throw ApiError.of(422, "payment_preference", "preload_value_amount",
                    "Reload amount must be at least the reload threshold.");
        }
        final Preference preference = of(userId);
        preference.preload = preload;
        preference.valueAmount = preload ? value : 0;
        preference.reloadThresholdAmount = preload ? threshold : 0;
        final JsonObject kept = new JsonObject();
        kept.addProperty("force_two_touch_in_store", false);
        kept.addProperty("preload", preload);
        kept.add("preload_reload_threshold_amount", Menus.money(preference.reloadThresholdAmount));
        kept.add("preload_value_amount", Menus.money(preference.valueAmount));
        final JsonObject wrapped = new JsonObject();
        wrapped.add("payment_preference", kept);
        return wrapped;
    }

    /** The cents of a money field ({@code {"amount": cents, ...}} or a bare number), else 0. */
    private static long amount(final JsonObject json, final String key) {
        final JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        if (value.isJsonObject()) {
            final JsonElement cents = value.getAsJsonObject().get("amount");
            return cents == null || cents.isJsonNull() ? 0 : cents.getAsLong();
        }
        return value.getAsLong();
    }
}
