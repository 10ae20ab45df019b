/*
 * Forwards each form ViewState from the view model's LiveData to the binder, which enables the
 * save button, shows the loading view and shows a new error once.
 */
package app.main.core.ui.screen.deliveryaddress.view.edit;

import androidx.lifecycle.Observer;

import app.main.core.ui.screen.deliveryaddress.edit.viewmodel.EditDeliveryAddressViewModel;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * Shows the form's state in its binder.
 */
public final class EditViewStateObserver implements Observer<EditDeliveryAddressViewModel.ViewState> {

    private final DeveloperMenuBinder binder;

    public EditViewStateObserver(final DeveloperMenuBinder binder) {
        this.binder = binder;
    }

    /**
     * The binder must be an EditAddressBinder; any other binder makes this cast throw.
     */
    @Override
    public void onChanged(final EditDeliveryAddressViewModel.ViewState state) {
        ((EditAddressBinder) binder).render(state);
    }
}
