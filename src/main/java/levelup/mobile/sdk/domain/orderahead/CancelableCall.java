package levelup.mobile.sdk.domain.orderahead;

/** A call to the platform API that can be stopped before its answer is handed on. */
public interface CancelableCall<T> {
    /**
     * In PlaceOrderSubscription, calling this before execute does nothing.
     */
    void cancel();
}
