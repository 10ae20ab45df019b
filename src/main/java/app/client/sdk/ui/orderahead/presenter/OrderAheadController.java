package app.client.sdk.ui.orderahead.presenter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.sdk.scheduler.DefaultSchedulerProvider;
import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;

import java.util.concurrent.TimeUnit;

import app.client.sdk.data.repository.OrderAheadOrders;
import app.client.sdk.repository.orderahead.routing.router.OrderAheadRouter;
import app.client.sdk.repository.orderahead.state.store.OrderAheadStateStore;
import app.client.sdk.ui.orderahead.view.OrderAheadView;
import app.sdk.base.ui.StringResources;
import levelup.mobile.sdk.data.source.RepositoryFactory;
import levelup.mobile.sdk.domain.orderahead.OrderAheadRepository;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import shared.client.sdk.ui.ArrayRes;

/**
 * Follows the order in progress while its screen shows: given the order-ahead configuration, it
 * reads the order's status from its completion URL every few seconds into the session's
 * {@link OrderAheadStateStore}, and leads to the completed order when the merchant completes it,
 * or shows the failure when the merchant rejects it.
 */
public final class OrderAheadController {

    /** Seconds between two readings of the order's status. */
    public static final long POLL_INTERVAL_SECONDS = 3;

    /** Leads to the next screen. */
    @NonNull
    public final OrderAheadRouter router;

    /** The session's state of the order. */
    @NonNull
    public final OrderAheadStateStore stateStore;

    /** Whether ordering ahead is on; when off nothing is processed. */
    public final boolean isFeatureEnabled;

    /** Reads the configuration of the order in progress. */
    @NonNull
    public final OrderAheadRepository configurationInteractor;

    /** The screen, the activity of {@link #view}. */
    @NonNull
    public final Activity host;

    /** The screen while it is resumed; set by the screen. */
    @Nullable
    public OrderAheadView view;

    /** The configuration subscription of the resumed screen; the screen ends it. */
    @Nullable
    public Subscription configurationSubscription;

    /** The readings of the order's status; the screen ends them when it pauses. */
    @NonNull
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /** The observation of the session's state; the screen ends it when it pauses. */
    @NonNull
    public CompositeSubscription stateSubscriptions = new CompositeSubscription();

    /** Whether the processing messages are already shown. */
    private boolean processingShown;

    /** Whether the order failed. */
    private boolean failed;

    public OrderAheadController(@NonNull final OrderAheadRouter router,
            @Nullable final String receiptPhoneNumber,
            @Nullable final OrderAheadLaunchSource launchSource,
            @NonNull final OrderAheadStateStore stateStore, final boolean isFeatureEnabled) {
        this.router = router;
        this.stateStore = stateStore;
        this.isFeatureEnabled = isFeatureEnabled;
        // The screen is the router's activity, so the controller works only while the router's
        // navigator holds it.
        host = router.navigator.activity;
        configurationInteractor = new OrderAheadRepository(new RepositoryFactory(host));
    }

    /**
     * Starts following the order of the configuration; without an order in progress the screen
     * closes.
     */
    public void onConfiguration(@Nullable final OrderAheadConfiguration configuration) {
        // Without the feature or a completion URL nothing is shown or polled; the router handles
        // there being no order.
        final String orderUrl = configuration == null ? null : configuration.getOrderCompletionUrl();
        if (!isFeatureEnabled || orderUrl == null) {
            router.onNoOrder();
            return;
        }
        // The processing messages show only once per controller, even when the configuration comes
        // again. They wait for a later configuration when no view is attached yet.
        if (!processingShown && view != null) {
            processingShown = true;
            view.showProcessingOrderFragment(ArrayRes.levelup_order_ahead_processing_order_messages,
                    ArrayRes.levelup_order_ahead_processing_order_message_durations);
        }
        // A CompositeSubscription that was unsubscribed ends anything added to it at once. A fresh
        // one is made after the screen paused or an order stopped the polling.
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        if (stateSubscriptions.isUnsubscribed()) {
            stateSubscriptions = new CompositeSubscription();
        }
        // Readings are handled on the main thread, because onOrder touches the view and the
        // router.
        stateSubscriptions.add(stateStore.observe()
                .observeOn(DefaultSchedulerProvider.INSTANCE.mainScheduler())
                .subscribe(this::onOrder));
        final OrderAheadOrders orders = new OrderAheadOrders(host);
        // The first reading is at once, then one every 3 seconds, on the background scheduler.
        // concatMap runs one read at a time, in order. A failed read is dropped so the polling
        // goes on, and each reading goes into the store, which the observation above then sees.
        subscriptions.add(Observable.interval(0, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS,
                DefaultSchedulerProvider.INSTANCE.backgroundScheduler())
                .concatMap(tick -> Observable.fromCallable(() -> orders.get(orderUrl))
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(stateStore::update));
    }

    /** A new reading of the order. */
    private void onOrder(@NonNull final OrderAheadOrders.Entry entry) {
        switch (entry.state) {
            case COMPLETED:
                // Polling stops before the next screen opens; the state observation stays until
                // the screen ends it.
                subscriptions.unsubscribe();
                router.onOrderCompleted(entry);
                break;
            case REJECTED:
            case CANCELED:
            case INVALID:
                // A failure ends the polling as well. The message shows only once, and the failed
                // flag makes the button lead to changing the order.
                subscriptions.unsubscribe();
                if (!failed && view != null) {
                    failed = true;
                    view.showOrderFailed(host.getString(
                            StringResources.levelup_order_ahead_processing_order_failed_message));
                }
                break;
            // Any other state keeps the polling going.
            default:
                break;
        }
    }

    /**
     * Carries out an action of the processing screen's button: after a failure, the user changes
     * the order.
     *
     * @param action what the button stands for (after a failure, the failure's message).
     */
    public void handleAction(@Nullable final String action) {
        // Before a failure the button does nothing.
        if (failed) {
            router.onModifyOrder();
        }
    }
}
