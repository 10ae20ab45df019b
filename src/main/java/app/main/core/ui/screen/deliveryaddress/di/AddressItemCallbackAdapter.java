package app.main.core.ui.screen.deliveryaddress.di;

import com.meldelia.levelup.core.model.UserAddress;

import app.main.core.ui.screen.deliveryaddress.data.model.AddressItemCallback;

/**
 * Passes the list items' taps on to the screen's callback.
 */
public final class AddressItemCallbackAdapter {

    private final AddressItemCallback callback;

    public AddressItemCallbackAdapter(final AddressItemCallback callback) {
        this.callback = callback;
    }

    /** An address item was tapped. */
    public void onItemClicked(final UserAddress address) {
        // Each row's tap arrives here with that row's address and goes to the screen's callback
        // unchanged.
        callback.onAddressClicked(address);
    }
}
