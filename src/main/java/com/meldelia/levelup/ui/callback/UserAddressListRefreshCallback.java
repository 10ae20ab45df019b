/*
 * Refreshes the user's saved addresses. parseResponse delegates to parseAddressList, which rejects
 * a null body and parses the body into a UserAddressList. It then rewrites the address table
 * through replaceAddresses inside one transaction and returns the list. replaceAddresses is public
 * and static and takes the query object, so any holder of a UserAddressQueries can apply the same
 * delete-then-write replacement. Construction and parceling come from the retrying refresh
 * superclass.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.client.core.data.UserAddressQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.ResponseStatus;
import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.core.model.UserAddressList;
import com.meldelia.levelup.core.model.factory.json.UserAddressJsonFactory;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;

import java.util.List;

/**
 * A retrying callback to refresh the {@link com.meldelia.levelup.core.model.UserAddressList}.
 */
public class UserAddressListRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable creator.
     */
    @NonNull
    public static final Creator<UserAddressListRefreshCallback> CREATOR = AbstractParcelableLevelUpWorkerCallback
            .creatorFor(UserAddressListRefreshCallback.class);

    /**
     * Construct a new {@link UserAddressListRefreshCallback}.
     *
     * @param request    the request
     * @param resumeFrom the fragment to resume proceeding from.
     */
    public UserAddressListRefreshCallback(@NonNull final ApiRequest request,
            @NonNull final String resumeFrom) {
        // resumeFrom becomes the superclass's refresh fragment tag.
        super(request, resumeFrom);
    }

    public UserAddressListRefreshCallback(@NonNull final Parcel in) {
        super(in);
    }

    /**
     * Parse the response as a {@link com.meldelia.levelup.core.model.UserAddressList}.
     *
     * @param context the context.
     * @param response the response.
     * @return the parsed {@link com.meldelia.levelup.core.model.UserAddressList}.
     * @throws LevelUpWorkerFragment.ResponseException if the response has no body.
     */
    @NonNull
    @Override
    public Parcelable parseResponse(
            @NonNull final Context context, @NonNull final ApiResponse response)
            throws LevelUpWorkerFragment.ResponseException {
        return parseAddressList(response);
    }

    public static Unit replaceAddresses(@NonNull final UserAddressQueries db,
            @NonNull final List<UserAddress> addressList, final TransactionWithoutReturn transaction) {
        // Clearing the table first removes any address missing from the response; with an empty
        // list, the table ends up empty.
        db.deleteAll();
        for (final UserAddress address : addressList) {
            // The columns are passed by position, so their order must match the parameter order of
            // the replace query, from id through street address.
            db.replace(address.getId(), address.getAddressType(),
                    address.getBusinessInformation(), address.getDeliveryInstructions(),
                    address.getExtendedAddress(), address.getLatitude(), address.getLocality(),
                    address.getLongitude(), address.getNickname(), address.getPostalCode(),
                    address.getRegion(), address.getStreetAddress());
        }
        return Unit.INSTANCE;
    }

    @NonNull
    public UserAddressList parseAddressList(@NonNull final ApiResponse response)
            throws LevelUpWorkerFragment.ResponseException {
        final String body = response.body;
        if (body == null) {
            // The thrown error wraps a new ApiResponse with ERROR_PARSING status built from the
            // original response. The throw comes before any database work, so the cached addresses
            // are untouched.
            throw new LevelUpWorkerFragment.ResponseException(
                    new ApiResponse(ResponseStatus.ERROR_PARSING, response), null);
        }

        final UserAddressList addresses = new UserAddressList(new UserAddressJsonFactory()
                .fromList(body));

        // The list is held in a final local so the transaction lambda can capture it as the rows
        // to write.
        final List<UserAddress> addressesForReplace = addresses;

        final UserAddressQueries db = DatabaseProvider.get()
                                               .userAddressQueries();
        // The lambda forwards to replaceAddresses, whose Unit result becomes the transaction
        // body's result, so the delete and all the rewrites commit as one unit.
        db.transaction(false, transaction -> UserAddressListRefreshCallback.replaceAddresses(
                db, addressesForReplace, transaction));

        // The returned list is the same object whose entries were just written to the table.
        return addresses;
    }
}
