package com.meldelia.levelup.core.model.tip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tip the user adds to a payment, carried in the payment code. Each kind of tip says what its
 * value counts ({@link PercentageTip}: percent of the bill, {@link USCentTip}: US cents) and how
 * large it may be.
 *
 * @param <T> the kind of tip, returned by {@link #withValue(int)}.
 */
public abstract class Tip<T extends Tip<T>> implements Parcelable {

    /**
     * The tip's value, in the unit of its kind.
     */
    private final int value;

    /**
     * @param value the tip's value, in the unit of its kind.
     */
    protected Tip(final int value) {
        // Not checked here; PaymentPreferences.encode refuses a value out of range.
        this.value = value;
    }

    /**
     * Constructor for Parcelable implementations; reads what {@link #writeToParcel} wrote.
     *
     * @param in the source parcel.
     */
    protected Tip(final Parcel in) {
        // Reads the single int writeToParcel writes; a new field must go in both, in the same
        // order.
        this(in.readInt());
    }

    /**
     * @return the tip's value, in the unit of its kind.
     */
    public final int getValue() {
        return value;
    }

    /**
     * @param newValue the value of the new tip.
     * @return a tip of the same kind with the given value.
     */
    public abstract T withValue(int newValue);

    /**
     * @return the largest value a tip of this kind can carry in a payment code.
     */
    protected abstract int getMaximumValue();

    /**
     * @return true if the value is more than a payment code can carry.
     */
    public final boolean isAboveMaximum() {
        // With isBelowMinimum this bounds what a code can carry: 0 to getMaximumValue(), both
        // inclusive.
        return value > getMaximumValue();
    }

    /**
     * @return true if the value is negative.
     */
    public final boolean isBelowMinimum() {
        return value < 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Only the value is written; the kind comes from which CREATOR reads it back.
        dest.writeInt(value);
    }
}
