/*
 * Drives the review order screen. Once the cart's lines arrive, OrderStore builds the order from
 * the stored order settings and cart through a data request, and showOrder fills the fragment's
 * cart adapter, submit button and inline error. A tip change writes the custom tip to the order
 * settings and rebuilds the order the same way. Submitting clears the cart view and runs a
 * place-order call whose result goes to OrderPlacedCallback. The latest order, the pending tip
 * change, the cart lines and the last error are shared fields, so showOrder draws nothing until
 * onCartLoaded has stored the lines.
 */
package app.client.sdk.ui.orderahead.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.orderahead.Order;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;
import com.meldelia.levelup.core.model.orderahead.ViewableOrder;
import com.meldelia.levelup.ui.fragment.orderahead.OrderAheadReviewOrderFragment;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import app.client.sdk.domain.task.BaseDataRequest;
import app.client.sdk.domain.task.DataRequest;
import app.client.sdk.domain.task.cart.repository.CartRepository;
import app.client.sdk.ui.orderahead.view.ReviewOrderView;
import levelup.mobile.sdk.data.model.DataResult;
import levelup.mobile.sdk.domain.orderahead.CancelableCall;
import levelup.mobile.sdk.domain.orderahead.ExecutableCall;
import levelup.mobile.sdk.domain.orderahead.dependency.container.OrderAheadDependencies;
import levelup.mobile.sdk.domain.orderahead.order.PlaceOrderSubscription;
import levelup.mobile.sdk.store.OrderSettings;

/**
 * The older review order screen's logic: the cart's lines and the order they make (with the
 * order settings' location, fulfillment, ready time and tip), a changed tip, and placing the order
 * ({@link PlaceOrderSubscription}).
 */
public final class ReviewOrderPresenter {

    @NonNull
    public final CartRepository cartRepository;

    @NonNull
    public final OrderAheadDependencies dependencies;

    /** Reads the order the cart makes, for the requests this screen made. */
    @NonNull
    public final OrderStore orderStore;

    /** The id under which this screen's reads of the order are made. */
    @NonNull
    public final String metaId = UUID.randomUUID().toString();

    @Nullable
    public ReviewOrderView view;

    public DataRequest<List<OrderAheadCartItem>> cartRequest;
    /**
     * Starts as a request that yields null, so the field is never null; applyTip replaces it with
     * the request that writes the tip.
     */
    public DataRequest<?> updateRequest;
    public DataRequest<User> userRequest;
    @Nullable
    public DataRequest<?> viewableOrderRequest;
    /**
     * Non-null while a place-order call is held; submit returns early while it is set, so a second
     * tap does not start a second call.
     */
    @Nullable
    public CancelableCall<DataResult<ViewableOrder>> orderCall;

    /**
     * The last error shown; showOrder shows it again after each redraw, and submit clears it.
     */
    @Nullable
    public String inlineErrorMessage;

    /** The order the cart makes, as last shown. */
    @Nullable
    public Order order;
    /**
     * Set together with order on every showOrder; applyTip and discard leave it alone.
     */
    @Nullable
    public Order loadedOrder;
    /** The order being changed (a new tip) and not shown yet. */
    @Nullable
    public Order pendingOrder;
    @Nullable
    public User user;
    @Nullable
    public List<OrderAheadCartItem> cartItems;

    /**
     * The dependencies are built from the context of the repository's data source.
     */
    public ReviewOrderPresenter(@NonNull final CartRepository cartRepository) {
        this.cartRepository = cartRepository;
        this.dependencies = new OrderAheadDependencies(cartRepository.dataSource.context);
        this.orderStore = new OrderStore(cartRepository);
        this.updateRequest = new BaseDataRequest<>(() -> null);
    }

    /** The cart's lines arrived: the order they make is shown. */
    public void onCartLoaded(@NonNull final List<OrderAheadCartItem> items) {
        cartItems = items;
        // Each load starts a new read and replaces the store's held request, so release cancels
        // only the latest one.
        orderStore.load(false, this::showOrder);
    }

    /** Shows the order the cart makes. */
    public void showOrder(@Nullable final Order result) {
        loadedOrder = result;
        order = result;
        // A tip change counts as settled once any order is shown, so pendingOrder is cleared even
        // when the result is null.
        pendingOrder = null;
        // The view must be this fragment type; any other ReviewOrderView implementation throws
        // ClassCastException here.
        final OrderAheadReviewOrderFragment fragment = (OrderAheadReviewOrderFragment) view;
        // Nothing is drawn until the fragment, its adapter and the cart lines all exist, but the
        // order fields above are still updated.
        if (fragment == null || fragment.cartAdapter == null || cartItems == null) {
            return;
        }
        // A null order gives the adapter a null tip.
        final MonetaryValue tip = result == null ? null : result.getTipAmount();
        fragment.cartAdapter.setCart(cartItems, tip);
        if (fragment.submitButton != null) {
            // The total is read from the adapter after setCart, so it already includes the tip
            // just passed in.
            final long total = fragment.cartAdapter.getTotal().getAmount();
            fragment.submitButton.setText(fragment.getString(
                    client.sdk.ui.base.Strings.levelup_order_ahead_review_order_submit_button_format,
                    new MonetaryValue(total).getFormattedAmountWithCurrencySymbol(
                            fragment.requireContext())));
            // Submitting needs both an order and at least one cart line; an empty cart with an
            // order leaves the button disabled.
            fragment.submitButton.setEnabled(result != null && !cartItems.isEmpty());
        }
        if (inlineErrorMessage != null) {
            fragment.showInlineError(inlineErrorMessage);
        }
        fragment.setContentShown(true);
    }

    /** Keeps the tip the user picked in the order settings and shows the order with it. */
    public void applyTip(@NonNull final MonetaryValue tip, @Nullable final Order result) {
        // The edited order is held until discard drops that same instance or showOrder clears it
        // when the rebuilt order arrives.
        pendingOrder = result;
        // The work of the request stores the custom tip amount on the order settings and yields
        // nothing.
        final BaseDataRequest<Object> update = new BaseDataRequest<>(() -> {
            final OrderSettings settings = cartRepository.dataSource.orderAhead().orderSettings();
            settings.setCustomTipAmount(tip.getAmount());
            return null;
        });
        // Each new tip replaces the request held in updateRequest.
        updateRequest = update;
        update.observe(new DataRequest.Callback<Object>() {
            @Override
            public void onResult(final Object ignored) {
                // The order is rebuilt only after the tip is stored, so the total shown includes
                // it.
                orderStore.load(false, ReviewOrderPresenter.this::showOrder);
            }

            @Override
            public void onError(@NonNull final Throwable error) {
                // A failed write becomes the inline error, which showOrder shows again on later
                // redraws.
                showError(error.getMessage());
            }
        });
    }

    /** Drops an order that was being changed. */
    public void discard(@Nullable final Order discarded) {
        // Compared by identity, so only the exact instance that applyTip stored is dropped, not an
        // equal copy.
        if (discarded != null && discarded == pendingOrder) {
            pendingOrder = null;
        }
    }

    /** Places the order the cart makes. */
    public void submit() {
        // Nothing is placed before an order has been shown or while a place-order call is held.
        if (order == null || orderCall != null) {
            return;
        }
        // The previous message is cleared first, so only a new failure is shown.
        inlineErrorMessage = null;
        if (view != null) {
            view.clearCart();
        }
        final ExecutableCall<DataResult<ViewableOrder>> call =
                new PlaceOrderSubscription(dependencies.apiClient, order);
        // Stored before execute, so a submit made during the call stops at the guard above.
        orderCall = call;
        call.execute(new OrderPlacedCallback(this));
    }

    /** Shows why the order could not be placed. */
    public void showError(@Nullable final String message) {
        // Kept even when there is no view, so showOrder can show it once the fragment draws.
        inlineErrorMessage = message;
        if (view != null) {
            view.showInlineError(message);
        }
    }

    /**
     * Reads the order that the cart makes with the order settings, off the main thread; the reads
     * a screen made are dropped when it lets them go.
     */
    public static final class OrderStore {

        private final CartRepository cartRepository;
        private BaseDataRequest<Order> request;

        OrderStore(final CartRepository cartRepository) {
            this.cartRepository = cartRepository;
        }

        /**
         * Reads the order and hands it on (null when the order has no location yet).
         *
         * @param noCache unused: the order is always read anew from the stores.
         */
        public void load(final boolean noCache, @NonNull final Consumer<Order> then) {
            // Each load replaces the held request, so an earlier read still running can still hand
            // its order on but can no longer be cancelled.
            request = new BaseDataRequest<>(() -> {
                final OrderAheadConfiguration configuration =
                        cartRepository.dataSource.orderAhead().orderSettings().getConfiguration();
                // The order is built from the settings' configuration and the cart's current
                // items, passing true and false as the two flags.
                return configuration.getOrder(
                        cartRepository.dataSource.orderAhead().cart().getItems(), true, false);
            });
            request.observe(new DataRequest.Callback<Order>() {
                @Override
                public void onResult(final Order result) {
                    then.accept(result);
                }

                @Override
                public void onError(@NonNull final Throwable error) {
                    // A failed read is handed on as null, which showOrder draws as no order with
                    // the submit button disabled.
                    then.accept(null);
                }
            });
        }

        /** Drops the reads made for the screen. */
        public void release(@NonNull final String metaId) {
            // Before the first load there is nothing to cancel.
            if (request != null) {
                request.cancel();
            }
        }
    }
}
