package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.util.ParcelableArrayList;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A specialized {@link ParcelableArrayList} subclass to represent a list of rewards.
 */
public final class RewardList extends ParcelableArrayList<Reward> {
	/**
	 * Fixed so serialized forms stay compatible when this class changes.
	 */
	public static final long serialVersionUID = 6677992936399525958L;

	/**
	 * The list creator for this class.
	 */
	public static final Parcelable.Creator<RewardList> CREATOR =
			new Parcelable.Creator<RewardList>() {
				@Override
				public RewardList createFromParcel(final Parcel source) {
					return new RewardList(source);
				}

				@Override
				public RewardList[] newArray(final int size) {
					return new RewardList[size];
				}
			};

	/**
	 * The superclass uses this creator to read each Reward element back from a parcel.
	 */
	@Override
	public Parcelable.Creator<Reward> getCreator() {
		return Reward.CREATOR;
	}

	/**
	 * Constructor for an empty list.
	 */
	public RewardList() {
		super(new ArrayList<Reward>());
	}

	/**
	 * Constructor when creating a rewards list with the given list of rewards.
	 * 
	 * @param rewards A collection of rewards to initialize this list with.
	 */
	public RewardList(final Collection<Reward> rewards) {
		super(rewards);
	}

	/**
	 * Constructor for Parcelable implementation.
	 * 
	 * @param source the source parcel.
	 */
	private RewardList(final Parcel source) {
		super(source);
	}
}
