/*
 * Wraps the order-ahead cart store so a screen can read the cart's lines as a DataRequest
 * delivered on the main thread.
 */
package app.client.sdk.domain.task.cart.repository;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;

import java.util.List;

import app.client.sdk.data.source.DatasourceFactory;
import app.client.sdk.domain.task.BaseDataRequest;
import app.client.sdk.domain.task.DataRequest;

/**
 * The cart under review, read from its store.
 */
public final class CartRepository {

    @NonNull
    public final DatasourceFactory dataSource;

    public CartRepository(@NonNull final DatasourceFactory dataSource) {
        this.dataSource = dataSource;
    }

    /** Reads the cart's lines. */
    @NonNull
    public DataRequest<List<OrderAheadCartItem>> getCart() {
        // Each call starts a new read on the request's thread pool at once, even before anything
        // observes it.
        return new BaseDataRequest<>(() -> dataSource.orderAhead().cart().getItems());
    }
}
