/*
 * Sends this device's identifier and push token, together with the app's API key, to the platform
 * API as one JSON POST, and emits whether it succeeded. A single shared Gson instance builds the
 * request body. Only the application context is stored, so the service does not hold on to an
 * activity.
 */
package e.a.a.i.b;

import android.content.Context;

import com.app.sdk.core.api.ApiHeaders;
import com.app.sdk.core.api.JsonRequestBody;
import com.client.core.net.api.ApiRequest;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.api.GcmDevice;
import com.meldelia.levelup.core.net.api.NotificationRegisterRequest;

import io.reactivex.Single;
import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * The platform API's push notification service: it registers this device and its push token
 * for the app's notifications.
 */
public final class NotificationService {

    /**
     * JSON field names become lower case with underscores; for example, a field named
     * registrationId would be written as registration_id.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private final Context context;

    public NotificationService(final Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Registers the device with the push token ({@code POST v15/gcm_devices}); emits whether the
     * platform kept it.
     */
    public Single<Boolean> register(final String registrationId) {
        // Nothing runs until subscription. The blocking request then runs on the subscriber's
        // thread, and any exception it throws becomes the Single's error.
        return Single.fromCallable(() -> {
            final NotificationRegisterRequest body = new NotificationRegisterRequest(
                    new GcmDevice(ApiHeaders.getDeviceIdentifier(context), registrationId),
                    ApiHeaders.getApiKey(context));
            // The body is converted to a JSON tree and sent as a JSON object, with the path built
            // from the version segment and the resource name.
            final ApiResponse response = RequestExecutor.execute(context,
                    new ApiRequest(context, HttpMethod.POST, "v15", "gcm_devices", null,
                            new JsonRequestBody(GSON.toJsonTree(body).getAsJsonObject())), -1);
            // Any status other than OK emits false rather than an error.
            return ResponseStatus.OK == response.status;
        });
    }
}
