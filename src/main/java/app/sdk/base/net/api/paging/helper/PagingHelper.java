package app.sdk.base.net.api.paging.helper;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;

/**
 * Follows a paged list of the platform API: keeps the link to the next page (the answer's
 * {@code Link} header, {@code rel="next"}) and builds the request for a page from its link.
 */
public final class PagingHelper {

    @NonNull
    private final Context context;

    /** The link to the page that is asked for next, or null when there is none. */
    @Nullable
    private Uri nextPageUri;

    public PagingHelper(@NonNull final Context context) {
        // Keeps the application context so the helper does not hold an activity past its life.
        this.context = context.getApplicationContext();
    }

    /** Keeps the link to the page that is asked for next (null when there is none). */
    public void setNextPageUri(@Nullable final Uri uri) {
        nextPageUri = uri;
    }

    /** The request for the page at the link: a GET of that full URL. */
    @NonNull
    public ApiRequest buildRequest(@NonNull final Uri pageUri) {
        // The page link is used whole, so its query parameters reach the API unchanged; a GET
        // sends no body, so the body is null.
        return new ApiRequest(context, HttpMethod.GET, pageUri, null, new ApiResponseHandler());
    }
}
