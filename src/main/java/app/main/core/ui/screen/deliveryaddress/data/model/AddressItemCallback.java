package app.main.core.ui.screen.deliveryaddress.data.model;

import com.meldelia.levelup.core.model.UserAddress;

/**
 * Told of taps in the address list.
 */
public interface AddressItemCallback {

    /** The user tapped an address. */
    void onAddressClicked(UserAddress address);

    /** The user asked to add an address. */
    void onAddAddressClicked();
}
