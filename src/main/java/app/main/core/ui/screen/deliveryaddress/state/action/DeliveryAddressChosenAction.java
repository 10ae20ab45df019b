package app.main.core.ui.screen.deliveryaddress.state.action;

import com.meldelia.levelup.core.model.UserAddress;

/**
 * The user chose an address: the screen ends with it as its result.
 */
public final class DeliveryAddressChosenAction {

    /**
     * The address handed back in the screen's result extra.
     */
    public final UserAddress address;

    public DeliveryAddressChosenAction(final UserAddress address) {
        this.address = address;
    }
}
