package app.client.sdk.data.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.OrdersList;
import com.meldelia.levelup.core.model.factory.json.OrderJsonFactory;
import com.meldelia.levelup.core.net.HttpMethod;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * The signed-in user's transaction history on the platform API, a page at a time
 * ({@code GET v15/apps/orders?page=N}, the newest first; a page past the last one is empty).
 * Blocking; call it off the main thread.
 */
public final class TransactionHistoryRepository {

    @NonNull
    private final Context context;

    public TransactionHistoryRepository(@NonNull final Context context) {
        // The application context is kept, so a repository never holds an activity.
        this.context = context.getApplicationContext();
    }

    /** The orders of the page, counted from 1. */
    @NonNull
    public OrdersList page(final int page) throws IOException {
        // The page number is sent as a query parameter; for example, page 2 becomes page=2.
        final Map<String, String> query = new HashMap<>();
        query.put("page", Integer.toString(page));
        final ApiResponse response = RequestExecutor.execute(context,
                new ApiRequest(context, HttpMethod.GET, "v15", "apps/orders", query, null), -1);
        // Only the status is checked here; the body's content is dealt with below.
        if (response.status != ResponseStatus.OK) {
            throw new IOException("GET v15/apps/orders: " + response.status + " " + response.statusCode);
        }
        // A null or blank body reads as an empty page, not a failure, the same as a page past the
        // last one.
        if (response.body == null || response.body.trim().isEmpty()) {
            return new OrdersList();
        }
        try {
            // The body must be a JSON array, and a malformed one fails with an IOException.
            return new OrdersList(new OrderJsonFactory().fromList(new JSONArray(response.body)));
        } catch (final JSONException e) {
            throw new IOException("Bad order list", e);
        }
    }
}
