package app.client.sdk.ui.screen.order;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.fragment.orderahead.OrderAheadCompletedOrderFragment;

import org.koin.java.KoinJavaComponent;

import app.client.sdk.data.repository.OrderAheadOrders;
import app.client.sdk.ui.async.loader.ObjectLoaderCallbacks;
import app.client.sdk.ui.orderahead.presenter.CompletedOrderPresenter;

/**
 * Keeps the older completed order screen's presenter in a loader, so that it outlives
 * configuration changes, and hands it to the screen before it resumes.
 */
public final class CompletedOrderLoaderCallbacks extends ObjectLoaderCallbacks {

    private final OrderAheadCompletedOrderFragment fragment;

    public CompletedOrderLoaderCallbacks(@NonNull final OrderAheadCompletedOrderFragment fragment,
            @NonNull final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Object create() {
        // Made once per loader from the Koin orders repository and the fragment's completion URL
        // at that moment; the URL is not read again.
        return new CompletedOrderPresenter(KoinJavaComponent.get(OrderAheadOrders.class),
                fragment.completedOrderUrl);
    }

    @Override
    public void onLoaded(final Object result) {
        // The loader hands back the object made in create, so the cast holds. The screen gets the
        // same presenter again after a configuration change.
        fragment.presenter = (CompletedOrderPresenter) result;
    }
}
