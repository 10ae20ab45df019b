package lib.app.core.domain.usecase;

import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;

import io.reactivex.Single;

/**
 * Puts the items of an earlier order into a new cart. Ordering brings its implementation.
 */
public interface RecreateOrderUseCase {
    /**
     * Rebuilds from a suggested order's items, location and conveyance.
     */
    Single<?> execute(SuggestedOrder suggestedOrder);

    /** Puts the items of the user's order with this id into a new cart. */
    Single<?> get(String orderGuid);
}
