package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.util.ParcelableArrayList;

import java.util.Collection;

/**
 * A specialized {@link ParcelableArrayList} subclass to represent a list of {@link WebLink web links}.
 */
public final class WebLinkList extends ParcelableArrayList<WebLink> {

    /**
     * Fixed so serialized forms stay compatible when this class changes.
     */
    public static final long serialVersionUID = 8413279761360446965L;

    /**
     * The list creator for this class.
     */
    public static final Parcelable.Creator<WebLinkList> CREATOR =
            new Parcelable.Creator<WebLinkList>() {

                @Override
                public WebLinkList createFromParcel(final Parcel source) {
                    return new WebLinkList(source);
                }

                @Override
                public WebLinkList[] newArray(final int size) {
                    return new WebLinkList[size];
                }
            };

    /**
     * The superclass uses this creator to read each WebLink element back from a parcel.
     */
    @Override
    public Parcelable.Creator<WebLink> getCreator() {
        return WebLink.CREATOR;
    }

    /**
     * Constructor when creating a web link list with the given list of web links.
     * 
     * @param mWebLinks A collection of web links to initialize this list with.
     */
    public WebLinkList(final Collection<WebLink> mWebLinks) {
        // There is no empty constructor here, so callers must always supply a collection.
        super(mWebLinks);
    }

    /**
     * Constructor for Parcelable implementation.
     * 
     * @param source the source parcel.
     */
    private WebLinkList(final Parcel source) {
        super(source);
    }
}
