package app.client.sdk.ui.orderahead.presenter;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.orderahead.CompletedOrder;
import com.meldelia.levelup.ui.fragment.orderahead.OrderAheadCompletedOrderFragment;

import java.io.IOException;

import app.client.sdk.data.repository.OrderAheadOrders;
import app.client.sdk.domain.task.BaseDataRequest;
import app.client.sdk.domain.task.DataRequest;
import app.client.sdk.ui.orderahead.view.CompletedOrderView;
import client.sdk.ui.base.Strings;
import levelup.mobile.sdk.data.model.DataResult;

/**
 * The older completed order screen's logic: the order it was given, or the order read anew from
 * its status URL ({@link OrderAheadOrders#get}), shown in the screen's list.
 */
public final class CompletedOrderPresenter {

    @NonNull
    public final OrderAheadOrders orders;

    /** The order's status URL, or null when the screen was given the order alone. */
    @Nullable
    public final String completedOrderUrl;

    @Nullable
    public CompletedOrderView view;

    /** The read of the order in flight, or null. */
    @Nullable
    public DataRequest<DataResult<CompletedOrder>> request;

    /** The order as last had. */
    @Nullable
    public CompletedOrder completedOrder;

    public CompletedOrderPresenter(@NonNull final OrderAheadOrders orders,
            @Nullable final String completedOrderUrl) {
        this.orders = orders;
        this.completedOrderUrl = completedOrderUrl;
    }

    /** Shows the order had so far and, when the screen has its URL, reads it from there. */
    public void load() {
        // An empty URL counts as none: only the given order is shown, with no read.
        if (completedOrderUrl != null && !completedOrderUrl.isEmpty()) {
            final String url = completedOrderUrl;
            // The request is set before show, so the progress view appears while the read runs.
            request = new BaseDataRequest<>(() -> {
                try {
                    return new DataResult<>(orders.get(url).order, null);
                } catch (final IOException e) {
                    // A null message becomes the text "null".
                    return new DataResult<>(null, String.valueOf(e.getMessage()));
                }
            });
        }
        // Shows what is had so far before the read is observed.
        show();
        if (request != null) {
            request.observe(new CompletedOrderResultCallback(this));
        }
    }

    /** The read came back: its order is shown, or the screen says it could not be read. */
    public void onLoaded(@NonNull final DataResult<CompletedOrder> result) {
        // Cleared before show so the progress view hides.
        request = null;
        if (result.isSuccess()) {
            // On failure completedOrder keeps the last order, and that is shown again.
            completedOrder = result.data;
        } else if (view != null) {
            // The view must be this fragment, or the cast throws.
            final OrderAheadCompletedOrderFragment fragment = (OrderAheadCompletedOrderFragment) view;
            Toast.makeText(fragment.requireContext(), Strings.levelup_completed_order_error,
                    Toast.LENGTH_LONG).show();
        }
        show();
    }

    private void show() {
        final OrderAheadCompletedOrderFragment fragment = (OrderAheadCompletedOrderFragment) view;
        // Without a view or adapter, nothing is shown; a later call shows it.
        if (fragment == null || fragment.itemAdapter == null) {
            return;
        }
        fragment.itemAdapter.setCompletedOrder(completedOrder);
        // The progress view is visible exactly while a read is in flight.
        fragment.progressView.setVisibility(request == null ? View.GONE : View.VISIBLE);
    }
}
