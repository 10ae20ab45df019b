package com.meldelia.levelup.core.model.tip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tip given as a fixed amount in US cents, as in 200 for $2.00.
 */
public final class USCentTip extends Tip<USCentTip> {

    /**
     * A payment code carries an amount in three base-36 digits, so at most "ZZZ" = 46655 cents.
     */
    public static final int MAXIMUM_VALUE = 36 * 36 * 36 - 1;

    /**
     * Reads back through the private constructor, which takes the one int Tip writes.
     */
    public static final Parcelable.Creator<USCentTip> CREATOR =
            new Parcelable.Creator<USCentTip>() {
                @Override
                public USCentTip createFromParcel(final Parcel source) {
                    return new USCentTip(source);
                }

                @Override
                public USCentTip[] newArray(final int size) {
                    return new USCentTip[size];
                }
            };

    /**
     * @param cents the tip in US cents.
     */
    public USCentTip(final int cents) {
        super(cents);
    }

    private USCentTip(final Parcel in) {
        super(in);
    }

    @Override
    public USCentTip withValue(final int newValue) {
        // A new tip is made each time; the value is not range-checked here.
        return new USCentTip(newValue);
    }

    @Override
    protected int getMaximumValue() {
        // Three base-36 digits: 36 * 36 * 36 - 1 = 46655 cents.
        return MAXIMUM_VALUE;
    }
}
