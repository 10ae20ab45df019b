/*
 * A V2 LevelUp code that keeps the raw code string in mData. That same string decides both how
 * payment preferences are encoded and which background color is reported.
 */
package com.meldelia.levelup.core.model.qr;

import android.content.res.Resources;

import com.meldelia.levelup.core.model.tip.Tip;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * {@link LevelUpCode} implementation for handling V2 encoded values.
 */
public final class PaymentTokenV2 extends LevelUpCode {
    public PaymentTokenV2(final String value) {
        super(value);
    }

    @Override
    public String encodePaymentPreferences(final int magneticStripeData,
                                           final Tip<?> tip) {
        // The encoded preferences are appended right after mData with no separator. The encoder is
        // the preference version that PaymentPreferences.getPreferenceVersion picks from mData.
        return FragmentKeyUtils.format("%s%s",
                    mData,
                    PaymentPreferences.getPreferenceVersion(mData).encode(
                            magneticStripeData,
                            tip));
    }

    @Override
    public int getColor(final Resources res) {
        // -1 stands for "no color" and is returned when mData carries no color preference.
        int result = -1;
        final int colorEncodedPreference = PaymentPreferences.getColorPreference(mData);
        if (-1 != colorEncodedPreference) {
            result = LevelUpCode.decodeColor(colorEncodedPreference, res);
        }
        return result;
    }
}
