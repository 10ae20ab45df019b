/*
 * Base screen for picking a delivery address from a list, where subclasses decide what happens on
 * item, action and add-address clicks. On a fresh start onCreate sends a GET request for
 * user_addresses through a LevelUpWorkerFragment, while onActivityCreated starts a loader that
 * reads delivery addresses. onViewCreated builds the adapter and hides the content, and the loader
 * callbacks fill the adapter and show the content when results arrive. The list therefore stays
 * hidden until the first load finishes.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.UserAddress;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.adapter.LocationsAdapter;
import com.meldelia.levelup.ui.adapter.UserAddressAdapter;
import com.meldelia.levelup.ui.callback.UserAddressListRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.loader.UserAddressListLoader;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.List;

/**
 * Fragment that lets users choose or add a delivery address.
 */
@Deprecated
public abstract class AbstractDeliveryAddressPickerFragment extends AbstractContentFragment {

    /**
     * The loader id for retrieving the user's addresses.
     */
    public static final int USER_ADDRESS_LOADER_ID = LoaderIdProvider.nextId();

    /**
     * The address adapter.
     */
    public LocationsAdapter<UserAddress> mAddressAdapter;

    /**
     * Called when the add address button is pressed.
     */
    public abstract void onAddAddressClicked();

    /**
     * Called when the action of an address in the list is chosen.
     *
     * @param userAddress user's address
     */
    public abstract void onAddressActionClicked(@NonNull final UserAddress userAddress);

    /**
     * Called when the user chooses an address.
     *
     * @param userAddress user's address
     */
    public abstract void onAddressItemClicked(@NonNull final UserAddress userAddress);


    /**
     * Starts the process of loading the user's addresses.
     */
    public void loadUserAddresses() {
        // The request carries the application context, the "v15" and "user_addresses" strings and
        // null for the two following values, with the handler passed last.
        final ApiResponseHandler handler = new ApiResponseHandler();
        final Context context = requireContext();
        final ApiRequest request = new ApiRequest(context.getApplicationContext(),
                HttpMethod.GET,
                "v15",
                "user_addresses",
                null,
                null,
                handler);
        final FragmentManager fm = getParentFragmentManager();
        // The request is handed to a worker fragment added to the parent fragment manager, paired
        // with a UserAddressListRefreshCallback keyed by that callback's class name.
        LevelUpWorkerFragment.add(fm,
                request,
                new UserAddressListRefreshCallback(request, UserAddressListRefreshCallback.class.getName()));
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requireActivity().setTitle(R.string.levelup_delivery_address_picker_title);

        LoaderManager lm = LoaderManager.getInstance(this);
        // initLoader reuses an existing loader with this id after a configuration change instead
        // of creating a new one, so results already loaded are delivered again rather than read
        // anew.
        lm.initLoader(USER_ADDRESS_LOADER_ID, null, new UserAddressLoaderCallbacks());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh creation sends the network request; after a restore the list comes from the
        // loader started in onActivityCreated.
        if (null == savedInstanceState) {
            loadUserAddresses();
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_fragment_delivery_address_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // The adapter's action callback forwards straight to onAddressActionClicked, so subclasses
        // handle per-row actions.
        mAddressAdapter = new UserAddressAdapter(this::onAddressActionClicked);

        final ListView listView = FragmentKeyUtils.findView(view, android.R.id.list);

        listView.setAdapter(mAddressAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
                // The clicked row's item is read from the adapter view, which returns the
                // adapter's item at that position.
                UserAddress userAddress = (UserAddress) parent.getItemAtPosition(pos);
                AbstractDeliveryAddressPickerFragment.this.onAddressItemClicked(userAddress);
            }
        });

        final View addAddress = FragmentKeyUtils.findView(view, android.R.id.button1);
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull final View v) {
                AbstractDeliveryAddressPickerFragment.this.onAddAddressClicked();
            }
        });

        // Content starts hidden and is shown only by onLoadFinished.
        setContentShown(false);
    }

    /**
     * Loader callbacks for the loader that retrieves the user's addresses.
     *
     */
    public final class UserAddressLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<UserAddress>> {

        @Override
        public Loader<List<UserAddress>> onCreateLoader(final int id, final Bundle args) {
            return new UserAddressListLoader(requireContext(), UserAddress.AddressType.DELIVERY);
        }

        @Override
        public void onLoadFinished(final Loader<List<UserAddress>> loader, final List<UserAddress> data) {
            // Skipped when the view has not been created yet, because the adapter exists only
            // after onViewCreated; in that case the content is not shown either.
            if (null != mAddressAdapter) {
                mAddressAdapter.setItems(data);
                setContentShown(true);
            }
        }

        /**
         * Nothing is released here, so the adapter keeps the items it last received.
         */
        @Override
        public void onLoaderReset(final Loader<List<UserAddress>> loader) {
        }
    }
}
