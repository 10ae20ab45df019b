/*
 * Passes the result of a completed-order read to CompletedOrderPresenter.onLoaded. It turns a
 * thrown error into a failed result, so the presenter handles both outcomes in one method.
 */
package app.client.sdk.ui.orderahead.presenter;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.CompletedOrder;

import app.client.sdk.domain.task.DataRequest;
import levelup.mobile.sdk.data.model.DataResult;

/** Hands the order read from its status URL to the completed order's presenter. */
public final class CompletedOrderResultCallback
        implements DataRequest.Callback<DataResult<CompletedOrder>> {

    private final CompletedOrderPresenter presenter;

    public CompletedOrderResultCallback(@NonNull final CompletedOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final DataResult<CompletedOrder> result) {
        presenter.onLoaded(result);
    }

    @Override
    public void onError(@NonNull final Throwable error) {
        // The order data is null. String.valueOf turns a null message into the text null, so the
        // failed result always carries a message.
        presenter.onLoaded(new DataResult<>(null, String.valueOf(error.getMessage())));
    }
}
