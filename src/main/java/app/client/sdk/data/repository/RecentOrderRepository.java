package app.client.sdk.data.repository;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.CompletedOrder;
import com.meldelia.levelup.core.model.orderahead.RecentlyCompletedOrder;
import com.meldelia.levelup.core.model.orderahead.State;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's recently completed order-ahead order, read from the platform API: the newest
 * completed order that is still recent (see {@link RecentlyCompletedOrder#isRecent()}).
 */
public final class RecentOrderRepository {

    /** The outcome of a look-up. */
    public abstract static class Result {

        /**
         * The private constructor keeps Available and None the only outcomes.
         */
        private Result() {
        }

        /** A recently completed order is there. */
        public static final class Available extends Result {
            /** The order. */
            @NonNull
            public final RecentlyCompletedOrder order;

            public Available(@NonNull final RecentlyCompletedOrder order) {
                this.order = order;
            }
        }

        /** No order was completed recently, or the API could not be read. */
        public static final class None extends Result {
        }
    }

    @NonNull
    private final OrderAheadOrders orders;

    public RecentOrderRepository(@NonNull final OrderAheadOrders orders) {
        this.orders = orders;
    }

    /** Looks the recent order up once, on an I/O thread. */
    @NonNull
    public Observable<Result> observeRecentOrder() {
        // Each subscription does one blocking look-up on an I/O thread, emits one Result and
        // completes.
        return Observable.fromCallable(this::recentOrder).subscribeOn(Schedulers.io());
    }

    private Result recentOrder() {
        try {
            // The list is newest first, so the first completed order that passes the checks below
            // is the one returned.
            for (final OrderAheadOrders.Entry entry : orders.list()) {
                final Long readyTime = entry.readyTime();
                // Orders not completed, or with no readable ready time, cannot be judged recent
                // and are skipped.
                if (entry.state != State.COMPLETED || readyTime == null) {
                    continue;
                }
                final CompletedOrder order = entry.order;
                final RecentlyCompletedOrder recent = new RecentlyCompletedOrder(
                        order.getOrderNumber(), entry.url, readyTime, order.getMerchantName(),
                        order.getLocationTitle(), order.getLocationSubtitle(), null, null, null,
                        false, false, null, order.getConveyance().getFulfillmentType(),
                        entry.timeZone);
                // An order that is no longer recent is passed over, and older entries are still
                // checked.
                if (recent.isRecent()) {
                    return new Result.Available(recent);
                }
            }
        } catch (final IOException e) {
            // Unknown: no recent order is shown.
        }
        // This is reached when no order qualifies or when the list could not be read.
        return new Result.None();
    }
}
