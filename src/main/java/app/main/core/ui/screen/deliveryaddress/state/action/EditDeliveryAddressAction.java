package app.main.core.ui.screen.deliveryaddress.state.action;

import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.UserAddress;

/**
 * Shows the delivery address form: for a new address when the address is null.
 */
public final class EditDeliveryAddressAction {

    /**
     * Put into the form's arguments as it is, null included.
     */
    @Nullable
    public final UserAddress address;

    public EditDeliveryAddressAction(@Nullable final UserAddress address) {
        this.address = address;
    }
}
