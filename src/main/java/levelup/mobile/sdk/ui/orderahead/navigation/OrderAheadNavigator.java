package levelup.mobile.sdk.ui.orderahead.navigation;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;

import app.client.sdk.ui.orderahead.host.CartEventListener;

/**
 * Where the older order-ahead flow's screens lead: the processing of a placed order, adding a
 * card, the menu item of a cart line, back, and the cart and menu of the flow.
 */
public interface OrderAheadNavigator extends CartEventListener {

    /** Follows the placed order's processing; the phone number is the one the order gave. */
    void startProcessOrder(String phoneNumber);

    /** Opens the screen that adds a payment card. */
    void startAddCardScreen();

    /** Goes back to the screen before. */
    void popBackStack();

    /** Loads the menu of the order's location again. */
    void reloadMenu();

    /** Empties the cart. */
    void clearCart();

    /** Opens the menu item of a cart line, to change it. */
    void onItemSelected(@NonNull OrderAheadCartItem item);

    /** Makes the location the order's pickup location. */
    void selectLocation(@NonNull Location location);

    /** The user picked a pickup location in the location picker. */
    default void onPickupLocationSelected(@NonNull final Location location) {
        // A pick in the location picker does the same as selecting the location directly.
        selectLocation(location);
    }

    @Override
    default void onEditCartItem(@NonNull final OrderAheadCartItem item) {
        // Editing a cart line opens that line's menu item.
        onItemSelected(item);
    }

    @Override
    default void onClearCart() {
        // The cart is emptied first, then the screen goes back.
        clearCart();
        popBackStack();
    }
}
