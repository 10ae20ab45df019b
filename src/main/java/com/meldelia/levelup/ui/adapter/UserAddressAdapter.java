/*
 * Fills one row per stored address, reusing a recycled row when the list offers one. Each call
 * sets the title, the business line, the street line and the city line from the address. Row ids
 * are the addresses' own ids, so a row stays tied to its address when the data changes. The edit
 * icon's click is bound again on each call so that it reports the address now shown.
 */
package com.meldelia.levelup.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadListItemDeliveryAddressBinding;

import app.ui.resources.generated.Id;

/**
 * The user's addresses as rows ({@code levelup_order_ahead_list_item_delivery_address}): the
 * nickname (or the street) as the title, the business, the street and the city; the row's edit
 * icon reports its address to the listener.
 */
public final class UserAddressAdapter extends LocationsAdapter<UserAddress> {

    /** Told when the edit icon of an address's row is tapped. */
    public interface OnAddressActionClickListener {
        void onAddressActionClicked(@NonNull UserAddress userAddress);
    }

    private final OnAddressActionClickListener listener;

    public UserAddressAdapter(@NonNull final OnAddressActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(final int position) {
        // The address's own id is used, so a row keeps its id when the list is reordered or
        // refilled; hasStableIds below relies on this.
        return getItem(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A recycled row is assumed to use this same layout, since its views are looked up by id
        // below.
        final View row = convertView != null ? convertView
                : LevelupOrderAheadListItemDeliveryAddressBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        // Its fields fill the lines below: e.g. street "1 Main St" with extended "Apt 2" gives "1
        // Main St, Apt 2", and locality Boston, region MA and postal code 02110 give "Boston, MA
        // 02110".
        final UserAddress address = getItem(position);
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank nickname falls back to
        // the street.
        final boolean named = !TextUtils.isEmpty(address.getNickname());
        ((TextView) row.findViewById(Id.levelup_order_ahead_list_item_delivery_address_title))
                .setText(named ? address.getNickname() : address.getStreetAddress());
        final TextView business = row.findViewById(Id.levelup_user_address_business_information);
        business.setText(address.getBusinessInformation());
        // Hidden rather than left blank, so an address without business details takes no space in
        // the row.
        business.setVisibility(TextUtils.isEmpty(address.getBusinessInformation()) ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(address.getExtendedAddress())
                ? address.getStreetAddress() : address.getStreetAddress() + ", " + address.getExtendedAddress());
        ((TextView) row.findViewById(android.R.id.text2)).setText(TextUtils.join(", ",
                new String[]{address.getLocality(), address.getRegion() + " " + address.getPostalCode()}));
        // Bound again on every call so that a reused row's icon reports the address it now shows.
        row.findViewById(Id.levelup_order_ahead_list_item_delivery_address_edit)
                .setOnClickListener(view -> listener.onAddressActionClicked(address));
        return row;
    }
}
