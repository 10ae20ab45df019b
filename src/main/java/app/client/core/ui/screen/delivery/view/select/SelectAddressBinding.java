/*
 * Inflates the select delivery address layout, sets up its address list and reports user input as
 * actions through the binder. A tapped address is reported as DeliveryAddressChosenAction, and the
 * add row as EditDeliveryAddressAction with null. Address lists arrive through showAddresses,
 * which BinderObserver calls, and are submitted to the item list from the module list's adapter.
 */
package app.client.core.ui.screen.delivery.view.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.ui.databinding.LevelupFragmentSelectDeliveryAddressBinding;
import com.meldelia.levelup.ui.screen.deliveryaddress.di.DeliveryAddressModuleList;

import java.util.List;

import app.lib.sdk.list.adapter.ItemList;
import app.main.core.list.adapter.ItemListAdapter;
import app.main.core.ui.screen.deliveryaddress.data.model.AddressItemCallback;
import app.main.core.ui.screen.deliveryaddress.state.action.DeliveryAddressChosenAction;
import app.main.core.ui.screen.deliveryaddress.state.action.EditDeliveryAddressAction;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import app.ui.resources.generated.Id;

/**
 * The list of the user's delivery addresses: a tap on one reports it chosen, the add row
 * reports that a new address is wanted.
 */
public final class SelectAddressBinding extends DeveloperMenuBinder implements AddressItemCallback {

    private final LevelupFragmentSelectDeliveryAddressBinding binding;
    private final ItemList<UserAddress> addressList;

    @SuppressWarnings("unchecked")
    public SelectAddressBinding(final LayoutInflater inflater, final ViewGroup container,
            final DeliveryAddressModuleList moduleList) {
        binding = LevelupFragmentSelectDeliveryAddressBinding.inflate(inflater, container, false);
        // The adapter gets this binder as its address item callback, so row taps come back to
        // onAddressClicked.
        final ItemListAdapter adapter = DeliveryAddressModuleList.createItemListAdapter(moduleList, this);
        // Unchecked cast: the item list is taken to hold UserAddress items, and it is this list
        // that becomes the recycler view's adapter below.
        addressList = (ItemList<UserAddress>) adapter.itemList;
        binding.levelupFragmentSelectDeliveryAddressAddressesList
                .setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.levelupFragmentSelectDeliveryAddressAddressesList.setAdapter(addressList);
        // The add row is found by id on the root and calls the same method as the item callback.
        binding.getRoot().findViewById(Id.levelup_fragment_select_delivery_address_add)
                .setOnClickListener(view -> onAddAddressClicked());
    }

    @Override
    public View getRoot() {
        return binding.getRoot();
    }

    /** Shows the addresses. */
    public void showAddresses(final List<UserAddress> addresses) {
        addressList.submit(addresses);
    }

    @Override
    public void onAddressClicked(final UserAddress address) {
        report(new DeliveryAddressChosenAction(address));
    }

    @Override
    public void onAddAddressClicked() {
        // A null address marks a new address being wanted, not an edit of an existing one.
        report(new EditDeliveryAddressAction(null));
    }
}
