package app.client.sdk.ui.orderahead.host;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;

/**
 * The screen that hosts the cart's review: it edits a tapped cart line and empties the cart.
 */
public interface CartEventListener {

    /** The user tapped a line of the cart to change it. */
    void onEditCartItem(@NonNull OrderAheadCartItem item);

    /** The user chose to empty the cart. */
    void onClearCart();
}
