package app.client.sdk.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.ui.activity.ProcessOrderActivity;

import app.client.sdk.ui.orderahead.presenter.OrderAheadController;

/**
 * Keeps the order processing screen's presenter in a loader, so it outlives configuration
 * changes, and hands it to the screen.
 */
public final class ProcessOrderLoaderCallbacks
        implements LoaderManager.LoaderCallbacks<OrderAheadController> {

    @NonNull
    private final Context context;

    @NonNull
    private final ProcessOrderActivity activity;

    public ProcessOrderLoaderCallbacks(@NonNull final Context context,
            @NonNull final ProcessOrderActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Loader<OrderAheadController> onCreateLoader(final int id, @Nullable final Bundle args) {
        return new PresenterLoader(context, activity);
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<OrderAheadController> loader,
            final OrderAheadController presenter) {
        activity.mPresenter = presenter;
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<OrderAheadController> loader) {
        activity.mPresenter = null;
    }

    /** Makes the presenter once and delivers it on each start. */
    private static final class PresenterLoader extends Loader<OrderAheadController> {

        @NonNull
        private final ProcessOrderActivity activity;

        @Nullable
        private OrderAheadController presenter;

        PresenterLoader(@NonNull final Context context, @NonNull final ProcessOrderActivity activity) {
            super(context);
            this.activity = activity;
        }

        @Override
        protected void onStartLoading() {
            if (presenter == null) {
                presenter = ProcessOrderActivity.createPresenter(activity);
            }
            deliverResult(presenter);
        }
    }
}
