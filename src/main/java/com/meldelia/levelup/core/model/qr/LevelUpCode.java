package com.meldelia.levelup.core.model.qr;

import android.content.res.Resources;

import com.meldelia.levelup.core.model.tip.Tip;

/**
 * A code shown at the register to pay: the payment token's data from the API followed by the
 * user's payment preferences (the scanner color and the tip), see {@link PaymentPreferences}.
 * A V2 payment token is 25 characters: "LU", the version "02" and 21 letters or digits.
 */
public abstract class LevelUpCode {

    /**
     * The token data, or a whole code when read back from one.
     */
    protected final String mData;

    /**
     * @param data the token data, or a whole code.
     */
    protected LevelUpCode(final String data) {
        // Kept as given; no length or version check is made here.
        mData = data;
    }

    /**
     * @param colorCode the scanner color code (an index of the scanner colors, 0 to 35).
     * @param tip the tip to add to the payment.
     * @return the code: the token data followed by the encoded preferences.
     */
    public abstract String encodePaymentPreferences(int colorCode, Tip<?> tip);

    /**
     * @param res resources holding the scanner colors.
     * @return the scanner color this code asks for, or -1 if it carries none.
     */
    public abstract int getColor(Resources res);

    /**
     * Encodes a payment token with the user's preferences into the text of a payment code.
     *
     * @param tokenData the payment token's data.
     * @param colorCode the scanner color code.
     * @param tip the tip to add to the payment.
     * @return the code's text.
     * @throws IllegalArgumentException if the token is of no known version or the tip is out of
     * its range.
     */
    public static String encodeLevelUpCode(final String tokenData, final int colorCode,
            final Tip<?> tip) {
        // Every token goes through PaymentTokenV2, whatever its version.
        return new PaymentTokenV2(tokenData).encodePaymentPreferences(colorCode, tip);
    }

    /**
     * @param colorCode a scanner color code.
     * @param res resources holding the scanner colors.
     * @return the color for the code, or -1 if the code names none.
     */
    public static int decodeColor(final int colorCode, final Resources res) {
        // Left to LevelUpColorUtil; this only passes the resources along.
        return LevelUpColorUtil.decodeColor(colorCode, res);
    }
}
