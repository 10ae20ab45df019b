package app.main.core.ui.screen.deliveryaddress.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meldelia.levelup.core.model.UserAddress;

/**
 * What the delivery address screens share, scoped to their activity: the address last saved
 * (the list reloads when it changes) and the state the picker dialog chose for the form.
 */
public final class DeliveryAddressSelectViewModel extends ViewModel {

    /** The address the form last saved, or null. */
    public final MutableLiveData<UserAddress> state = new MutableLiveData<>();

    /** The state label picked in the state picker; empty when the picker was cancelled. */
    public final MutableLiveData<String> selectedStateLabel = new MutableLiveData<>();
}
