package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.client.core.net.api.ApiRequest;
import app.sdk.base.net.api.paging.helper.PagingHelper;
import app.client.sdk.ui.worker.WorkerCallback;

/**
 * Worker callback wrapper for use with the PagingHelper.
 *
 * @param <T> The type of response that will be returned.
 */
public abstract class AbstractAutoNextPagingCallback<T extends Parcelable> extends
        PagingLevelUpWorkerWrapperCallback<T> {

    /**
     * @return the paging helper to use for this request.
     */
    public abstract PagingHelper createHelper(@NonNull final Context context);

    /**
     * Handle the request for the next page.
     */
    public abstract void handleResult(@NonNull final FragmentActivity activity,
            @NonNull final ApiRequest request);

    /**
     * Once progress is hidden, follows the next page link if the last response had one. Otherwise
     * it clears the helper's stored link.
     */
    @Override
    public void onRequestFinished(@NonNull final FragmentActivity activity) {
        super.onRequestFinished(activity);

        final PagingHelper helper = createHelper(activity);
        final Uri nextPageUrl = getNextPageUri();
        if (null != nextPageUrl) {
            // The link is stored on the helper before the request is built, so the helper's state
            // matches the page being requested.
            helper.setNextPageUri(nextPageUrl);
            final ApiRequest nextPageRequest = helper.buildRequest(nextPageUrl);
            handleResult(activity, nextPageRequest);
        } else {
            helper.setNextPageUri(null);
        }
    }

    protected AbstractAutoNextPagingCallback() {
        // No wrapped callback is passed, so this class itself handles everything the wrapper would
        // forward.
        super((WorkerCallback) null);
    }
}
