package app.client.sdk.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.activity.ProcessOrderActivity;

import app.client.sdk.ui.async.loader.ObjectLoaderCallbacks;
import app.client.sdk.ui.orderahead.presenter.OrderAheadController;

/**
 * Keeps the order processing screen's presenter in a loader, so it outlives configuration
 * changes, and hands it to the screen.
 */
public final class ProcessOrderLoaderCallbacks extends ObjectLoaderCallbacks {

    @NonNull
    private final ProcessOrderActivity activity;

    public ProcessOrderLoaderCallbacks(@NonNull final Context context,
            @NonNull final ProcessOrderActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object create() {
        // Called only when the loader holds no presenter yet.
        return ProcessOrderActivity.createPresenter(activity);
    }

    @Override
    public void onLoaded(final Object result) {
        // The result is what create returned, cast back to the presenter type.
        activity.mPresenter = (OrderAheadController) result;
    }
}
