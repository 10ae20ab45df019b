package com.app.main.data.repository;

import androidx.annotation.NonNull;

import com.loyalty.app.data.TableChanges;
import com.meldelia.levelup.core.model.PaymentToken;

import app.client.sdk.util.SchedulerProvider;
import app.sdk.base.storage.PaymentTokenStore;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import io.reactivex.Observable;

/**
 * The user's payment source: the payment token last read from the platform API, which says
 * whether the user has a way to pay.
 */
public final class PaymentSourceRepository {

    /** What is known of the payment source. */
    public abstract static class State {

        private State() {
        }

        /** The user's payment token is stored. */
        public static final class Loaded extends State {

            @NonNull
            public final PaymentToken paymentToken;

            public Loaded(@NonNull final PaymentToken paymentToken) {
                this.paymentToken = paymentToken;
            }
        }

        /** No payment token is stored (the platform API has none for the user). */
        public static final class Missing extends State {

            /**
             * Missing is a single instance, but each Loaded is new, so compare Loaded states by
             * their token.
             */
            public static final Missing INSTANCE = new Missing();

            private Missing() {
            }
        }
    }

    private final PaymentTokenStore source;

    private final SchedulerProvider schedulers;

    public PaymentSourceRepository(final PaymentTokenStore source,
            final SchedulerProvider schedulers) {
        this.source = source;
        this.schedulers = schedulers;
    }

    /**
     * Whether the user may pay, on the main thread: a user with a session may (the payment token
     * request then says whether the user has a payment method).
     */
    public Observable<Boolean> observePaymentEligibility() {
        // Checks only the access token from the service locator, not source. It is read once per
        // subscription.
        return Observable.fromCallable(() ->
                ServiceLocator.getInstance().getAccessTokenStore().get() != null)
                .observeOn(schedulers.mainThread());
    }

    /**
     * The payment source's state, on the main thread: once on subscription and again each time a
     * payment token is stored or cleared, while subscribed.
     */
    public Observable<State> observePaymentSource() {
        // The first read runs on the subscribing thread, and each later read runs on the thread
        // that reports the change. observeOn moves only the delivery to the main thread.
        return Observable.<State>create(emitter -> {
            final Runnable read = () -> {
                final PaymentToken token = source.get();
                emitter.onNext(token == null ? State.Missing.INSTANCE : new State.Loaded(token));
            };
            // Registered before the first read so that a change between the two is not missed; the
            // same state may then arrive twice.
            TableChanges.observe(PaymentTokenStore.CHANGES, read);
            // Removes the same read Runnable, so disposing stops the callbacks.
            emitter.setCancellable(() -> TableChanges.remove(PaymentTokenStore.CHANGES, read));
            read.run();
        }).observeOn(schedulers.mainThread());
    }
}
