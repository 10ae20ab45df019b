package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.ResponseStatus;
import com.client.core.net.header.LinkHeaderParser;
import app.client.sdk.ui.worker.WorkerCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import java.util.Locale;

/**
 * A wrapper LevelUpWorkerFragment callback that adds parsing of paging URI elements to the
 * contained callback.
 *
 * @param <T> the Parcelable type returned by the wrapped callback.
 */
public abstract class PagingLevelUpWorkerWrapperCallback<T extends Parcelable> extends
        AbstractParcelableLevelUpWorkerCallback<T> {

    /**
     * The wrapped callback to run parseResponse and the listeners on.
     */
    @NonNull
    public final WorkerCallback<T> wrappedCallback;

    /**
     * The next page URI parsed from the last response.
     */
    @Nullable
    public volatile Uri nextPageUri;

    /**
     * True if we reached the last page of available results, false otherwise.
     */
    public volatile boolean endOfPages;

    /**
     * Create a new {@link PagingLevelUpWorkerWrapperCallback}.
     *
     * @param givenWrappedCallback the callback to delegate to.
     */
    public PagingLevelUpWorkerWrapperCallback(@NonNull final WorkerCallback<T> givenWrappedCallback) {
        super();
        // The paging state starts with no next page URI and endOfPages false until a response has
        // been processed.
        wrappedCallback = givenWrappedCallback;
    }

    @Override
    public void onResult(@NonNull final FragmentActivity context,
            @NonNull final ApiResponse response, @Nullable final T result, final boolean isCached) {
        wrappedCallback.onResult(context, response, result, isCached);
    }

    @Nullable
    @Override
    public T processResponse(@NonNull final Context context, @NonNull final ApiResponse response)
            throws LevelUpWorkerFragment.ResponseException {

        // If it's a successful response, parse the next URL
        if (response.status == ResponseStatus.OK) {

            // If it's an empty page, don't even bother trying to retrieve the next one
            if (204 == response.statusCode) {
                // A 204 response carries no content, so paging stops here and any earlier next
                // page URI is dropped.
                nextPageUri = null;
                endOfPages = true;

                // The response contains data, so parse the next page URI, if present
            } else {

                // Get the Link header from the response
                LinkHeaderParser.LinkInfo linkInfo = null;
                // Paging relies on a Link header; without one, nextPageUri is cleared.
                final String linkHeader = response.getHeader("Link");

                if (linkHeader != null) {

                    // Parse the Link header string
                    try {
                        linkInfo = LinkHeaderParser.parse(linkHeader);

                        // Warn in case the Link header is unparsable, but otherwise continue
                    } catch (final LinkHeaderParser.ParseException e) {
                        // The formatted message is built but never logged or used, so an
                        // unparsable header behaves like a missing one.
                        String.format(Locale.US, "Could not parse Link header: %s", linkHeader);
                    }
                }

                // Only a link whose rel parameter is exactly "next" moves paging forward; any
                // other rel clears nextPageUri.
                if (linkInfo != null && "next".equals(linkInfo.parameters.get("rel"))) {

                    // Store the next page URI in our member variable, overwriting any previous value
                    nextPageUri = linkInfo.uri;
                } else {
                    nextPageUri = null;
                }

                // A page with content never marks the end of the pages
                endOfPages = false;
            }

            // Otherwise we don't have a next page URI or end of pages
        } else {
            // Any non-OK status clears both fields, so a caller cannot tell a failed page from one
            // that was never fetched.
            nextPageUri = null;
            endOfPages = false;
        }

        // Delegate the parsing to the wrapped callback
        return wrappedCallback.processResponse(context, response);
    }

    @Override
    public void onRequestFinished(@NonNull final FragmentActivity context) {
        wrappedCallback.onRequestFinished(context);
    }

    /**
     * @return the URI of the next page, if there are more pages remaining; otherwise, null.
     */
    @SuppressWarnings("unused")
    @Nullable
    public final Uri getNextPageUri() {
        return nextPageUri;
    }

    /**
     * @return true if all pages have already been parsed, false otherwise
     */
    @SuppressWarnings("WeakerAccess")
    public final boolean isEndOfPages() {
        return endOfPages;
    }

    @Override
    public int describeContents() {
        int contents = 0;
        // Reports the wrapped callback's content flags, since that callback is the only nested
        // parcelable written.
        contents |= wrappedCallback.describeContents();
        return contents;
    }

    @Override
    public void onRequestStarted(@NonNull final FragmentActivity context) {
        wrappedCallback.onRequestStarted(context);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // The field order here must match the parcel constructor: wrapped callback, next URI, then
        // the end flag as 1 or 0.
        dest.writeParcelable(wrappedCallback, flags);
        dest.writeParcelable(nextPageUri, flags);
        dest.writeInt(endOfPages ? 1 : 0);
    }

    /**
     * @param in the parcel to initialize from.
     */
    public PagingLevelUpWorkerWrapperCallback(@NonNull final Parcel in) {
        // Reads the fields in the same order writeToParcel writes them; changing one side without
        // the other corrupts the state.
        super(in);
        wrappedCallback = in.readParcelable(WorkerCallback.class.getClassLoader());
        nextPageUri = in.readParcelable(Uri.class.getClassLoader());
        endOfPages = in.readInt() == 1;
    }
}
