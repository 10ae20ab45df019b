/*
 * Handles the outcome of the place-order call that the presenter keeps in orderCall. Either
 * outcome first drops that call, and a failure goes to the presenter's showError. On success a
 * second DataRequest runs one order-ahead state transaction that empties the cart, marks the order
 * submitted and clears its last-updated time. Only when that request reports back does the
 * fragment's activity open order processing, given the phone of the user that UserResultCallback
 * kept.
 */
package app.client.sdk.ui.orderahead.presenter;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.ViewableOrder;
import com.meldelia.levelup.ui.fragment.orderahead.OrderAheadReviewOrderFragment;

import app.client.sdk.domain.task.BaseDataRequest;
import app.client.sdk.domain.task.DataRequest;
import levelup.mobile.sdk.data.model.DataResult;
import levelup.mobile.sdk.store.OrderAheadState;
import levelup.mobile.sdk.ui.orderahead.navigation.OrderAheadNavigator;

/**
 * What became of placing the order: a taken order empties the cart and its processing follows
 * it; a refused one shows the platform's message on the review.
 */
public final class OrderPlacedCallback implements DataRequest.Callback<DataResult<ViewableOrder>> {

    private final ReviewOrderPresenter presenter;

    public OrderPlacedCallback(@NonNull final ReviewOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final DataResult<ViewableOrder> result) {
        // Cleared on every outcome, a refused order included, so the presenter no longer holds
        // this call.
        presenter.orderCall = null;
        if (!result.isSuccess()) {
            presenter.showError(result.errorMessage);
            return;
        }
        final OrderAheadState state = presenter.cartRepository.dataSource.orderAhead();
        // Navigation waits for this request's result, so processing opens only after the cart
        // state is written.
        new BaseDataRequest<>(() -> {
            state.transaction(false, transaction -> {
                state.cart().clearItems();
                state.orderSettings().setOrderSubmitted(true);
                state.orderSettings().setLastUpdated(null);
                return kotlin.Unit.INSTANCE;
            });
            return null;
        }).observe(new DataRequest.Callback<Object>() {
            @Override
            public void onResult(final Object ignored) {
                // With no attached view nothing opens, though the cart is already cleared; a user
                // that never loaded gives a null phone.
                final OrderAheadReviewOrderFragment fragment =
                        (OrderAheadReviewOrderFragment) presenter.view;
                if (fragment != null) {
                    ((OrderAheadNavigator) fragment.requireActivity()).startProcessOrder(
                            presenter.user == null ? null : presenter.user.getPhone());
                }
            }

            @Override
            public void onError(@NonNull final Throwable error) {
                presenter.showError(error.getMessage());
            }
        });
    }

    @Override
    public void onError(@NonNull final Throwable error) {
        presenter.orderCall = null;
        presenter.showError(error.getMessage());
    }
}
