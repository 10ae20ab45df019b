package app.main.core.ui.screen.deliveryaddress.state.action;

import com.meldelia.levelup.core.model.UserAddress;

/**
 * The platform API kept the address from the form: the list shows again, with it.
 */
public final class DeliveryAddressSavedAction {

    /**
     * The address the API answered, stored in the shared view model.
     */
    public final UserAddress address;

    public DeliveryAddressSavedAction(final UserAddress address) {
        this.address = address;
    }
}
