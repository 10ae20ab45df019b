/*
 * Builds and fills the rows of the delivery address list for an ItemList. create inflates one row
 * into a Holder, which keeps the binding so bind never looks views up again. bind writes one
 * address into that row and wires its tap, which goes through the given AddressItemCallbackAdapter
 * to the screen's AddressItemCallback.
 */
package app.main.core.ui.screen.deliveryaddress.di;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.ui.databinding.LevelupSelectDeliveryAddressItemBinding;

import app.lib.sdk.list.adapter.ItemList;

/**
 * Makes the address list's rows: the nickname (or street) as the title, the street and city
 * under it; a tap on a row reports its address.
 */
public final class AddressItemConfigBuilder implements ItemList.ItemFactory<UserAddress> {

    private final AddressItemCallbackAdapter callbackAdapter;

    public AddressItemConfigBuilder(final AddressItemCallbackAdapter callbackAdapter) {
        this.callbackAdapter = callbackAdapter;
    }

    @Override
    public RecyclerView.ViewHolder create(final ViewGroup parent) {
        final LevelupSelectDeliveryAddressItemBinding binding = LevelupSelectDeliveryAddressItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void bind(final RecyclerView.ViewHolder holder, final UserAddress address) {
        // The cast holds for holders made by create.
        final LevelupSelectDeliveryAddressItemBinding binding = ((Holder) holder).binding;
        // A null nickname and an empty one both count as unnamed, since TextUtils.isEmpty treats
        // both as empty.
        final boolean named = !TextUtils.isEmpty(address.getNickname());
        binding.levelupSelectDeliveryAddressTitle.setText(
                named ? address.getNickname() : address.getStreetAddress());
        // Visibility is set on every bind because a recycled row may have shown a named address
        // before; an unnamed row already shows the street as its title.
        binding.levelupSelectDeliveryAddressSubtitle.setVisibility(named ? View.VISIBLE : View.GONE);
        binding.levelupSelectDeliveryAddressSubtitle.setText(address.getStreetAddress());
        // For example, locality "Springfield", region "IL" and postal code "62701" give
        // "Springfield, IL 62701".
        binding.levelupSelectDeliveryAddressTitleSecondary.setText(TextUtils.join(", ",
                new String[]{address.getLocality(), address.getRegion() + " " + address.getPostalCode()}));
        // The listener is set again on each bind so that a recycled row reports the address it
        // shows now.
        binding.getRoot().setOnClickListener(view -> callbackAdapter.onItemClicked(address));
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final LevelupSelectDeliveryAddressItemBinding binding;

        Holder(@NonNull final LevelupSelectDeliveryAddressItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
