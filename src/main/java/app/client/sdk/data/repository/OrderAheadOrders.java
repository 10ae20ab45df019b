package app.client.sdk.data.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.meldelia.levelup.core.model.orderahead.CompletedOrder;
import com.meldelia.levelup.core.model.orderahead.State;
import com.meldelia.levelup.core.net.HttpMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;
import shared.internal.common.util.date.IsoDateUtils;

/**
 * The signed-in user's order-ahead orders on the platform API: the list of orders
 * ({@code GET v15/order_ahead/orders}) and one order read from its status URL. Blocking; call it
 * off the main thread.
 */
public final class OrderAheadOrders {

    /** The API version of the order endpoints. */
    private static final String VERSION = "v15";

    /** The endpoint listing the user's orders. */
    private static final String ORDERS_ENDPOINT = "order_ahead/orders";

    /**
     * One shared factory turns each order's JSON into its details.
     */
    private static final JsonModelFactory<CompletedOrder> ORDER_FACTORY =
            new JsonModelFactory<>(CompletedOrder.class);

    /**
     * One order as the API has it: its status URL, its state, the location's time zone and its
     * details.
     */
    public static final class Entry {
        /** The URL the order's status is read from. */
        @NonNull
        public final String url;
        /** The order's state. */
        @NonNull
        public final State state;
        /** The location's time zone id, or null. */
        @Nullable
        public final String timeZone;
        /** The order's details. */
        @NonNull
        public final CompletedOrder order;

        /**
         * Only code in this package can make entries; in this file they come only from entry().
         */
        Entry(@NonNull final String url, @NonNull final State state,
                @Nullable final String timeZone, @NonNull final CompletedOrder order) {
            this.url = url;
            this.state = state;
            this.timeZone = timeZone;
            this.order = order;
        }

        /** When the order is (or was) ready, in epoch milliseconds, or null when not known. */
        @Nullable
        public Long readyTime() {
            // A missing ready time gives null rather than an error.
            final String readyAt = order.getReadyAt();
            if (readyAt == null) {
                return null;
            }
            // An unparseable date also gives null, so one bad date never fails a whole list.
            try {
                return IsoDateUtils.parseIsoDatetime(readyAt).getTime();
            } catch (final ParseException e) {
                return null;
            }
        }

        /** Whether the merchant has still to complete or reject the order. */
        public boolean isPending() {
            // Any state not listed here, including one added to State later, counts as pending.
            switch (state) {
                case COMPLETED:
                case CANCELED:
                case REJECTED:
                case INVALID:
                case UNKNOWN:
                    return false;
                default:
                    return true;
            }
        }
    }

    @NonNull
    private final Context context;

    public OrderAheadOrders(@NonNull final Context context) {
        // The application context is kept, so this object never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /** The user's orders, the newest first. */
    @NonNull
    public List<Entry> list() throws IOException {
        // fetch throws an IOException on a non-OK status or a null body, so the list is never
        // partly read.
        final String body = fetch(ORDERS_ENDPOINT);
        final List<Entry> entries = new ArrayList<>();
        try {
            // The body must be a JSON array. A malformed element fails the whole list with an
            // IOException.
            final JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                entries.add(entry(array.getJSONObject(i)));
            }
        } catch (final JSONException e) {
            throw new IOException("Bad order list", e);
        }
        return entries;
    }

    /** The order whose status URL this is. */
    @NonNull
    public Entry get(@NonNull final String orderUrl) throws IOException {
        // The prefix is this API version's base URL with an empty endpoint. What follows it in the
        // order URL becomes the endpoint that is fetched.
        final String prefix = ApiRequest.buildUrl(context, VERSION, "");
        if (!orderUrl.startsWith(prefix)) {
            throw new IOException("Not an order of this API: " + orderUrl);
        }
        try {
            return entry(new JSONObject(fetch(orderUrl.substring(prefix.length()))));
        } catch (final JSONException e) {
            throw new IOException("Bad order", e);
        }
    }

    private String fetch(final String endpoint) throws IOException {
        final ApiResponse response = RequestExecutor.execute(context,
                new ApiRequest(context, HttpMethod.GET, VERSION, endpoint, null, null), -1);
        // A null body counts as a failure even when the status is OK.
        if (response.status != ResponseStatus.OK || response.body == null) {
            throw new IOException("GET " + VERSION + "/" + endpoint + ": " + response.status + " "
                    + response.statusCode);
        }
        return response.body;
    }

    private static Entry entry(final JSONObject wrapped) throws JSONException {
        // An order may come wrapped under an "order" key or bare; both shapes are read alike.
        final JSONObject json = wrapped.has("order") ? wrapped.getJSONObject("order") : wrapped;
        State state;
        try {
            // A missing state gives "", which valueOf rejects, so it becomes UNKNOWN. Upper-casing
            // in Locale.US maps "completed" to COMPLETED whatever the device locale is.
            state = State.valueOf(json.optString("state", "").toUpperCase(Locale.US));
        } catch (final IllegalArgumentException e) {
            state = State.UNKNOWN;
        }
        // A JSON null time zone is checked first, so it gives null and not the text "null"; a
        // missing one gives null too.
        final String timeZone = json.isNull("time_zone") ? null : json.optString("time_zone", null);
        // The url is required. Without it a JSONException is thrown, which callers turn into an
        // IOException.
        return new Entry(json.getString("url"), state, timeZone, ORDER_FACTORY.from(json));
    }
}
