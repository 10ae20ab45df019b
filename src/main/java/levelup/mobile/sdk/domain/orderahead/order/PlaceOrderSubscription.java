/*
 * Wraps an order placement as an ExecutableCall. execute builds a BaseDataRequest whose work posts
 * the order and maps the response into a DataResult, then attaches the caller's callback. A non-OK
 * status yields a result with no data and an error message; otherwise the body is parsed into a
 * ViewableOrder.
 */
package levelup.mobile.sdk.domain.orderahead.order;

import android.content.Context;

import androidx.annotation.NonNull;

import com.client.core.net.api.ApiRequest;
import com.google.gson.JsonObject;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.meldelia.levelup.core.model.orderahead.Order;
import com.meldelia.levelup.core.model.orderahead.ViewableOrder;
import com.meldelia.levelup.core.net.HttpMethod;

import app.client.sdk.domain.task.BaseDataRequest;
import app.client.sdk.domain.task.DataRequest;
import client.util.common.base.helpers.FragmentKeyUtils;
import levelup.mobile.sdk.data.model.DataResult;
import levelup.mobile.sdk.domain.orderahead.ExecutableCall;
import com.app.sdk.core.api.JsonRequestBody;
import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * Places the order at the platform API ({@code POST v15/order_ahead/orders}); the answer is the
 * order as the platform took it, or the message of its refusal.
 */
public final class PlaceOrderSubscription implements ExecutableCall<DataResult<ViewableOrder>> {

    private final Context context;
    private final Order order;
    /**
     * Assigned by execute; a second execute replaces it, so cancel reaches only the most recent
     * request.
     */
    private BaseDataRequest<DataResult<ViewableOrder>> request;

    public PlaceOrderSubscription(@NonNull final Context context, @NonNull final Order order) {
        this.context = context;
        this.order = order;
    }

    @Override
    public void execute(@NonNull final DataRequest.Callback<DataResult<ViewableOrder>> callback) {
        request = new BaseDataRequest<>(() -> {
            final ApiResponse response = post(context, order);
            if (response.status != ResponseStatus.OK) {
                return new DataResult<ViewableOrder>(null,
                        String.valueOf(FragmentKeyUtils.getErrorMessage(context, response)));
            }
            return new DataResult<>(new JsonModelFactory<>(ViewableOrder.class)
                    .from(response.body), null);
        });
        request.observe(callback);
    }

    /** Places the order at the platform API ({@code POST v15/order_ahead/orders}); blocking. */
    public static ApiResponse post(@NonNull final Context context, @NonNull final Order order) {
        final JsonObject body = new JsonObject();
        // The request body is an object whose order field holds the order serialized by the shared
        // Gson instance.
        body.add("order", JsonModelFactory.GSON.toJsonTree(order));
        return RequestExecutor.execute(context, new ApiRequest(context, HttpMethod.POST, "v15",
                "order_ahead/orders", null, new JsonRequestBody(body)), -1);
    }

    @Override
    public void cancel() {
        // Before execute there is no request, so cancel does nothing.
        if (request != null) {
            request.cancel();
        }
    }
}
