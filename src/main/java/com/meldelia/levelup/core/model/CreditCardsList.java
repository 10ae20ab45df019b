package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.util.ParcelableArrayList;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A specialized {@link ParcelableArrayList} subclass to represent a list of credit cards.
 */
public final class CreditCardsList extends ParcelableArrayList<CreditCard> {

	/**
	 * Fixed so serialized forms stay compatible when this class changes.
	 */
	public static final long serialVersionUID = 4477481794055009378L;

	/**
	 * The list creator for this class.
	 */
	public static final Parcelable.Creator<CreditCardsList> CREATOR =
			new Parcelable.Creator<CreditCardsList>() {
				@Override
				public CreditCardsList createFromParcel(final Parcel source) {
					return new CreditCardsList(source);
				}

				@Override
				public CreditCardsList[] newArray(final int size) {
					return new CreditCardsList[size];
				}
			};

	/**
	 * The superclass uses this creator to read each CreditCard element back from a parcel.
	 */
	@Override
	public Parcelable.Creator<CreditCard> getCreator() {
		return CreditCard.CREATOR;
	}

	/**
	 * Constructor for an empty list.
	 */
	public CreditCardsList() {
		super(new ArrayList<CreditCard>());
	}

	/**
	 * Constructor when creating a credit cards list with the given list of credit cards.
	 * 
	 * @param creditCards A collection of credit cards to initialize this list with.
	 */
	public CreditCardsList(final Collection<CreditCard> creditCards) {
		super(creditCards);
	}

	/**
	 * Constructor for Parcelable implementation.
	 * 
	 * @param source the source parcel.
	 */
	private CreditCardsList(final Parcel source) {
		super(source);
	}
}
