/*
 * A list of SuggestedOrder items that Android can write to and rebuild from a Parcel. CREATOR
 * rebuilds the list through the private Parcel constructor. getCreator hands the
 * ParcelableArrayList base the creator for its element type.
 */
package com.meldelia.levelup.core.model.orderahead;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.util.ParcelableArrayList;

import java.util.Collection;

/**
 * Specifies suggested orders from a {@link com.meldelia.levelup.core.model.venue.Venue}.
 */
public final class SuggestedOrderList extends ParcelableArrayList<SuggestedOrder> {

    /**
     * Android requires this field for Parcelable types. newArray returns an array of the requested
     * size whose slots are all null.
     */
    public static final Parcelable.Creator<SuggestedOrderList> CREATOR =
            new Parcelable.Creator<SuggestedOrderList>() {
                @Override
                public SuggestedOrderList createFromParcel(final Parcel source) {
                    return new SuggestedOrderList(source);
                }

                @Override
                public SuggestedOrderList[] newArray(final int size) {
                    return new SuggestedOrderList[size];
                }
            };

    /**
     * Version for Java serialization.
     */
    public static final long serialVersionUID = 2972359937577710599L;

    public SuggestedOrderList(final Collection<SuggestedOrder> items) {
        super(items);
    }

    private SuggestedOrderList(final Parcel in) {
        super(in);
    }

    /**
     * Returns the creator for the SuggestedOrder elements, not for the list itself.
     */
    @Override
    public Parcelable.Creator<SuggestedOrder> getCreator() {
        return SuggestedOrder.CREATOR;
    }
}
