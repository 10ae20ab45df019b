package app.client.sdk.net.api.paging.requests;

import android.content.Context;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;

import java.util.Map;

/**
 * The request for the first page of a paged list of the platform API; each answer's
 * {@code Link} header names the next page.
 */
public abstract class AbstractPagingRequest extends ApiRequest {

    public AbstractPagingRequest(final Context context, final String version,
            final String endpoint, final Map<String, String> query,
            final ApiResponseHandler responseHandler) {
        // Always GET; the version, endpoint and query are all a subclass chooses.
        super(context, HttpMethod.GET, version, endpoint, query, null, responseHandler);
    }
}
