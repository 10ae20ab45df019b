package app.client.core.ui.screen.delivery.view.select;

import androidx.lifecycle.Observer;

import com.meldelia.levelup.ui.screen.deliveryaddress.view.select.SelectDeliveryAddressFragment;

/**
 * Loads the addresses afresh once the form saved one, so the list shows it.
 *
 * @param <T> the saved address.
 */
public final class StateObserver<T> implements Observer<T> {

    private final SelectDeliveryAddressFragment fragment;
    private final SelectAddressBinding binding;

    public StateObserver(final SelectDeliveryAddressFragment fragment,
            final SelectAddressBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onChanged(final T savedAddress) {
        // A null value means nothing was saved. Only a saved address reloads the list from the
        // API, through the fragment's delivery model.
        if (savedAddress != null) {
            SelectDeliveryAddressFragment.getDeliveryModel(fragment).refresh();
        }
    }
}
