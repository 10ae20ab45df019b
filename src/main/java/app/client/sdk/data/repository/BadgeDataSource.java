package app.client.sdk.data.repository;

import android.content.Context;
import android.location.Location;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.factory.json.LoyaltyJsonFactory;
import com.meldelia.levelup.core.net.HttpMethod;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * The user's loyalty at a merchant, where the reward badge counts from
 * ({@code GET v15/loyalties/merchants/{id}}, with the device's position).
 */
public final class BadgeDataSource {

    private final Context context;

    public BadgeDataSource(final Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Loads the user's loyalty at the merchant. Blocking.
     *
     * @throws IllegalStateException when the request fails.
     */
    public Loyalty load(final long merchantId, final Location location) {
        final Map<String, String> query = new HashMap<>();
        // Locale.US keeps a dot as the decimal separator on every device. %f gives six decimals:
        // 40.7128 becomes "40.712800".
        query.put("lat", String.format(Locale.US, "%f", location.getLatitude())); //$NON-NLS-1$ //$NON-NLS-2$
        query.put("lng", String.format(Locale.US, "%f", location.getLongitude())); //$NON-NLS-1$ //$NON-NLS-2$
        final ApiResponse response = RequestExecutor.execute(context,
                new ApiRequest(context, HttpMethod.GET, "v15", //$NON-NLS-1$
                        "loyalties/merchants/" + merchantId, query, null), -1); //$NON-NLS-1$
        // An OK status with a null body is also a failure. The message carries the merchant id and
        // the status.
        if (response.status != ResponseStatus.OK || response.body == null) {
            throw new IllegalStateException("Loyalty at merchant " + merchantId + ": " //$NON-NLS-1$ //$NON-NLS-2$
                    + response.status);
        }
        return new LoyaltyJsonFactory().from(response.body);
    }
}
