package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.util.ParcelableArrayList;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A specialized {@link ParcelableArrayList} subclass to represent a list of user addresses.
 */
public final class UserAddressList extends ParcelableArrayList<UserAddress> {

    /**
     * Fixed so serialized forms stay compatible when this class changes.
     */
    public static final long serialVersionUID = 3342000700404055625L;

    /**
     * The list creator for this class.
     */
    public static final Parcelable.Creator<UserAddressList> CREATOR =
            new Parcelable.Creator<UserAddressList>() {

                @Override
                public UserAddressList createFromParcel(final Parcel source) {
                    return new UserAddressList(source);
                }

                @Override
                public UserAddressList[] newArray(final int size) {
                    return new UserAddressList[size];
                }
            };

    /**
     * The superclass uses this creator to read each UserAddress element back from a parcel.
     */
    @Override
    public Parcelable.Creator<UserAddress> getCreator() {
        return UserAddress.CREATOR;
    }

    /**
     * Constructor for an empty list.
     */
    public UserAddressList() {
        super(new ArrayList<UserAddress>());
    }

    /**
     * Constructor when creating an address list with the given list of addresses.
     * 
     * @param addresses A collection of addresses to initialize this list with.
     */
    public UserAddressList(final Collection<UserAddress> addresses) {
        super(addresses);
    }

    /**
     * Constructor for Parcelable implementation.
     * 
     * @param source the source parcel.
     */
    private UserAddressList(final Parcel source) {
        super(source);
    }
}
