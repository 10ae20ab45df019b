package com.meldelia.levelup.ui.loader;

import android.content.Context;

import com.client.core.data.UserAddressQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.UserAddress;

import java.util.Collections;
import java.util.List;

import app.core.sdk.ui.loader.StoredDataLoader;
import levelup.mobile.sdk.ui.base.MostRecentAddressComparator;

/**
 * Loads the user's addresses of one type as the platform API last listed them (stored by
 * {@code UserAddressListRefreshCallback}), most recent first; loads again whenever they are
 * stored anew.
 */
public final class UserAddressListLoader extends StoredDataLoader<List<UserAddress>> {

    private final UserAddress.AddressType addressType;

    public UserAddressListLoader(final Context context, final UserAddress.AddressType addressType) {
        // Watching this table makes the loader load again whenever the addresses are stored anew.
        super(context, UserAddressQueries.TABLE);
        this.addressType = addressType;
    }

    @Override
    public List<UserAddress> loadInBackground() {
        final List<UserAddress> addresses =
                DatabaseProvider.get().userAddressQueries().selectByType(addressType);
        // The list is sorted in place, so selectByType must return a list that can be changed.
        Collections.sort(addresses, new MostRecentAddressComparator());
        return addresses;
    }
}
