/*
 * Observes the address that the edit form saved and wraps each non-null value in a saved-address
 * action. The action goes to the navigate method of the fragment's view model.
 */
package app.main.core.ui.screen.deliveryaddress.view.edit;

import androidx.lifecycle.Observer;

import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import com.meldelia.levelup.ui.screen.deliveryaddress.view.edit.EditDeliveryAddressFragment;

import app.main.core.ui.screen.deliveryaddress.state.action.DeliveryAddressSavedAction;

/**
 * Once the form's address is saved, tells the screens' navigation router.
 */
public final class EditNavigationObserver implements Observer<UserAddress> {

    private final EditDeliveryAddressFragment fragment;

    public EditNavigationObserver(final EditDeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(final UserAddress address) {
        // A null value leads to no navigation.
        if (address != null) {
            ((DeveloperMenuViewModel<Object>) fragment.binderViewModelDelegate.getValue())
                    .navigate(new DeliveryAddressSavedAction(address));
        }
    }
}
