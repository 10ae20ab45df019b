package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.util.ParcelableArrayList;

import java.util.Collection;

/**
 * A specialized {@link ParcelableArrayList} subclass to represent a list of {@link Location} objects.
 */
public final class LocationList extends ParcelableArrayList<Location> {

	/**
	 * Fixed so serialized forms stay compatible when this class changes.
	 */
	public static final long serialVersionUID = 3475771534815493208L;

	/**
	 * The list creator for this class.
	 */
	public static final Parcelable.Creator<LocationList> CREATOR =
			new Parcelable.Creator<LocationList>() {
				@Override
				public LocationList createFromParcel(final Parcel parcel) {
					return new LocationList(parcel);
				}

				@Override
				public LocationList[] newArray(final int size) {
					return new LocationList[size];
				}
			};

	/** The next page link for paging through locations. */
	public final String nextPageLink;

	/**
	 * The superclass uses this creator to read each Location element back from a parcel.
	 */
	@Override
	public Parcelable.Creator<Location> getCreator() {
		return Location.CREATOR;
	}

	/**
	 * @return the next page link if available, otherwise {@code null}.
	 */
	public String getNextPageLink() {
		return nextPageLink;
	}

	/**
	 * @return {@code true} if {@link #nextPageLink next page link} is available, {@code false}
	 *         otherwise.
	 */
	public boolean hasNextPage() {
		return (nextPageLink != null);
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		// The list is written first and the link after it, and the parcel constructor reads them
		// back in that same order.
		super.writeToParcel(out, flags);
		out.writeString(nextPageLink);
	}

	/**
	 * Constructor without a next page link.
	 *
	 * @param locations a list of locations of interest.
	 */
	public LocationList(final Collection<Location> locations) {
		this(locations, null);
	}

	/**
	 * Constructor. A {@code null} or empty next page link is stored as {@code null}.
	 * 
	 * @param locations a list of locations of interest.
	 * @param nextPageLink the next page link.
	 */
	public LocationList(final Collection<Location> locations, final String nextPageLink) {
		super(locations);

		// An empty string is stored as null, so hasNextPage() is false for both null and "".
		if ((nextPageLink != null) && (!nextPageLink.isEmpty())) {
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
	private LocationList(final Parcel source) {
		super(source);

		// Must come after super(source) so it reads the string that writeToParcel wrote after the
		// list.
		nextPageLink = source.readString();
	}
}
