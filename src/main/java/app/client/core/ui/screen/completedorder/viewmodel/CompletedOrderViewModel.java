package app.client.core.ui.screen.completedorder.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meldelia.levelup.core.model.orderahead.CompletedOrder;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.client.core.ui.screen.completedorder.model.CompletedOrderArgument;
import app.client.sdk.data.repository.OrderAheadOrders;

/**
 * The completed order screen's state: the order given, or the order read from its status URL.
 */
public final class CompletedOrderViewModel extends ViewModel {

    /** What the screen shows. */
    public static final class ViewState {
        /** The order, or null while it is read or when it could not be read. */
        @Nullable
        public final CompletedOrder order;
        /** When the order was ready, in epoch milliseconds, or null. */
        @Nullable
        public final Long readyTime;
        /** Whether the order could not be read. */
        public final boolean failed;

        ViewState(@Nullable final CompletedOrder order, @Nullable final Long readyTime,
                final boolean failed) {
            this.order = order;
            this.readyTime = readyTime;
            this.failed = failed;
        }
    }

    /** The screen's state. */
    @NonNull
    public final MutableLiveData<ViewState> viewState = new MutableLiveData<>();

    /**
     * One background thread runs the read. It is shut down when the model is cleared.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CompletedOrderViewModel(@NonNull final CompletedOrderArgument argument,
            @NonNull final OrderAheadOrders orders) {
        // The argument has only two subclasses, so anything that is not an Order is a Fulfillment.
        if (argument instanceof CompletedOrderArgument.Order) {
            final CompletedOrder order = ((CompletedOrderArgument.Order) argument).order;
            viewState.setValue(new ViewState(order, null, false));
        } else {
            final String orderUrl = ((CompletedOrderArgument.Fulfillment) argument).orderUrl;
            // The loading state is set before the read starts, so observers see loading first.
            viewState.setValue(new ViewState(null, null, false));
            executor.execute(() -> {
                try {
                    final OrderAheadOrders.Entry entry = orders.get(orderUrl);
                    // postValue is needed here because this runs on the worker thread. Only
                    // IOException turns into the failed state.
                    viewState.postValue(new ViewState(entry.order, entry.readyTime(), false));
                } catch (final IOException e) {
                    viewState.postValue(new ViewState(null, null, true));
                }
            });
        }
    }

    @Override
    protected void onCleared() {
        // This interrupts a read still running, and no later task starts.
        executor.shutdownNow();
    }
}
