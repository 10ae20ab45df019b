package app.client.sdk.ui.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import app.client.sdk.net.api.paging.requests.AbstractPagingRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen that shows a paged list of the platform API: its list asks it for the request of the
 * first page, and follows the answers' next page links.
 */
public abstract class PagingRequestActivity extends BaseActivity {

    /** Further query parameters of the first page's request; none unless a subclass adds some. */
    public final Map<String, String> requestOptions = new HashMap<>();

    /**
     * @return the request for the first page.
     */
    @NonNull
    public abstract AbstractPagingRequest createRequest(@NonNull Context context);
}
