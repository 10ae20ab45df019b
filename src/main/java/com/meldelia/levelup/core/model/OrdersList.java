package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meldelia.levelup.core.model.util.ParcelableArrayList;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A specialized {@link ParcelableArrayList} subclass to represent a list of orders.
 */
public final class OrdersList extends ParcelableArrayList<Order> {

    /**
     * Fixed so serialized forms stay compatible when this class changes.
     */
    public static final long serialVersionUID = -6895560135837129219L;

    /**
     * The list creator for this class.
     */
    public static final Parcelable.Creator<OrdersList> CREATOR =
            new Parcelable.Creator<OrdersList>() {

                @Override
                public OrdersList createFromParcel(final Parcel source) {
                    return new OrdersList(source);
                }

                @Override
                public OrdersList[] newArray(final int size) {
                    return new OrdersList[size];
                }
            };

    /** The next page link for paging through orders. */
    public String nextPageLink;

    /**
     * The superclass uses this creator to read each Order element back from a parcel.
     */
    @Override
    public Parcelable.Creator<Order> getCreator() {
        return Order.CREATOR;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nextPageLink);
    }

    /**
     * @return the next page link if available, otherwise {@code null}.
     */
    public String getNextPageLink() {
        return nextPageLink;
    }

    /**
     * Constructor for an empty list.
     */
    public OrdersList() {
        // These constructors leave nextPageLink null.
        super(new ArrayList<Order>());
    }

    /**
     * Constructor when creating an orders list with the given list of orders.
     * 
     * @param orders A collection of orders to initialize this list with.
     */
    public OrdersList(final Collection<Order> orders) {
        super(orders);
    }

    /**
     * Constructor when creating an orders list with the given list of orders. A {@code null} or
     * empty next page link is stored as {@code null}.
     * 
     * @param orders A collection of orders to initialize this list with.
     * @param nextPageLink the next page link.
     */
    public OrdersList(final Collection<Order> orders, final String nextPageLink) {
        super(orders);
        // TextUtils.isEmpty is true for both null and "", so either one is stored as null.
        if (!TextUtils.isEmpty(nextPageLink)) {
            this.nextPageLink = nextPageLink;

        } else {
            this.nextPageLink = null;
        }
    }

    /**
     * Constructor for Parcelable implementation.
     * 
     * @param source the source parcel.
     */
    private OrdersList(final Parcel source) {
        // nextPageLink is read after the elements, matching the order in writeToParcel.
        super(source);
        nextPageLink = source.readString();
    }
}
