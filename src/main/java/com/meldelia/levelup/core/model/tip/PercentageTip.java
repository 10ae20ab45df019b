package com.meldelia.levelup.core.model.tip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tip given as a whole percentage of the bill, as in 15 for 15%.
 */
public final class PercentageTip extends Tip<PercentageTip> {

    /**
     * A payment code carries a percentage in two base-36 digits, so at most "ZZ" = 1295.
     */
    public static final int MAXIMUM_VALUE = 36 * 36 - 1;

    /**
     * Reads back through the private constructor, which takes the one int Tip writes.
     */
    public static final Parcelable.Creator<PercentageTip> CREATOR =
            new Parcelable.Creator<PercentageTip>() {
                @Override
                public PercentageTip createFromParcel(final Parcel source) {
                    return new PercentageTip(source);
                }

                @Override
                public PercentageTip[] newArray(final int size) {
                    return new PercentageTip[size];
                }
            };

    /**
     * @param percent the tip in whole percent of the bill.
     */
    public PercentageTip(final int percent) {
        super(percent);
    }

    private PercentageTip(final Parcel in) {
        super(in);
    }

    @Override
    public PercentageTip withValue(final int newValue) {
        // A new tip is made each time; the value is not range-checked here.
        return new PercentageTip(newValue);
    }

    @Override
    protected int getMaximumValue() {
        // Two base-36 digits: 36 * 36 - 1 = 1295.
        return MAXIMUM_VALUE;
    }
}
