/*
 * Forwards the outcome of a cart data request to ReviewOrderPresenter: a list goes to
 * onCartLoaded, and a failure becomes an error message.
 */
package app.client.sdk.ui.orderahead.presenter;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;

import java.util.List;

import app.client.sdk.domain.task.DataRequest;

/** Hands the cart's lines to the review's presenter. */
public final class CartResultCallback implements DataRequest.Callback<List<OrderAheadCartItem>> {

    private final ReviewOrderPresenter presenter;

    public CartResultCallback(@NonNull final ReviewOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final List<OrderAheadCartItem> result) {
        presenter.onCartLoaded(result);
    }

    @Override
    public void onError(@NonNull final Throwable error) {
        // Only the throwable's message reaches the presenter, and that message may be null.
        presenter.showError(error.getMessage());
    }
}
