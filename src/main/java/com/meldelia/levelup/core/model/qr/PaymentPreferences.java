package com.meldelia.levelup.core.model.qr;

import com.meldelia.levelup.core.model.tip.PercentageTip;
import com.meldelia.levelup.core.model.tip.Tip;
import com.meldelia.levelup.core.model.tip.USCentTip;

import java.util.Locale;

/**
 * The payment preferences a code carries after its token data, and the layouts they are written
 * in. The layout follows the token's version; a V2 token is followed by:
 * <ol>
 * <li>the scanner color code, one base-36 digit;</li>
 * <li>the tip kind, "0" for a {@link PercentageTip} or "1" for a {@link USCentTip};</li>
 * <li>the tip value in base 36, zero-padded to two digits for a percentage or three for
 * cents.</li>
 * </ol>
 * For example, token data with color 3 and a 15% tip ends in "300F". Letters are upper case,
 * which QR codes store most compactly.
 */
public enum PaymentPreferences {

    /**
     * The layout after V2 tokens.
     */
    V1;

    /**
     * Length of a V2 payment token: "LU", the two-digit version and 21 characters.
     */
    private static final int TOKEN_LENGTH_V2 = 25;

    /**
     * Where the version sits in a token, and its value for V2.
     */
    private static final int VERSION_START = 2;
    /**
     * The version is the two characters at indexes 2 and 3, after "LU".
     */
    private static final int VERSION_END = 4;
    private static final int VERSION_2 = 2;

    private static final int RADIX = 36;
    private static final int PERCENT_DIGITS = 2;
    private static final int CENT_DIGITS = 3;

    /**
     * The color code written when the given one is out of range; 0 is the default color.
     */
    private static final int DEFAULT_COLOR_CODE = 0;

    /**
     * @param data the token data a code is made from.
     * @return the layout of the preferences that follow it.
     * @throws IllegalArgumentException if the token is of no known version.
     */
    public static PaymentPreferences getPreferenceVersion(final String data) {
        // Only the bare 25-character token counts; a whole code, with preferences, is rejected
        // here.
        if (isTokenV2(data, 0)) {
            return V1;
        }
        throw new IllegalArgumentException("Not a payment token of a known version: " + data);
    }

    /**
     * @param code a whole code.
     * @return the scanner color code it carries, or -1 if it carries no preferences.
     */
    public static int getColorPreference(final String code) {
        // A whole V2 code is the token plus color, kind and tip digits: 25 + 1 + 1 + 2 = 27
        // characters for a percentage, 28 for cents.
        if (isTokenV2(code, PERCENT_DIGITS + 2) || isTokenV2(code, CENT_DIGITS + 2)) {
            // The color digit follows the token, at index 25; a character that is not base 36
            // gives -1.
            return Character.digit(code.charAt(TOKEN_LENGTH_V2), RADIX);
        }
        return -1;
    }

    /**
     * @return true if the data is a V2 token followed by {@code extra} more characters.
     */
    private static boolean isTokenV2(final String data, final int extra) {
        // Null or wrong-length data gives false rather than an exception.
        return data != null
                && data.length() == TOKEN_LENGTH_V2 + extra
                && data.substring(VERSION_START, VERSION_END).matches("[0-9A-Za-z]+")
                && CodeVersionUtils.isValidCode(data, TOKEN_LENGTH_V2 + extra, VERSION_START,
                VERSION_END, VERSION_2);
    }

    /**
     * @param colorCode the scanner color code, 0 to 35; others are written as the default 0.
     * @param tip the tip.
     * @return the preferences in this layout.
     * @throws IllegalArgumentException if the tip is of an unknown kind or out of its range.
     */
    public String encode(final int colorCode, final Tip<?> tip) {
        // The range is checked before the kind, so an out-of-range tip of unknown kind reports its
        // range.
        if (tip.isAboveMaximum() || tip.isBelowMinimum()) {
            throw new IllegalArgumentException("Tip out of range: " + tip.getValue());
        }
        final String kind;
        final int digits;
        if (tip instanceof PercentageTip) {
            kind = "0";
            digits = PERCENT_DIGITS;
        } else if (tip instanceof USCentTip) {
            kind = "1";
            digits = CENT_DIGITS;
        } else {
            throw new IllegalArgumentException("Unknown kind of tip: " + tip.getClass().getName());
        }
        // A color beyond one base-36 digit is written as the default rather than widen the code;
        // 36 becomes 0.
        final int color = (colorCode >= 0 && colorCode < RADIX) ? colorCode : DEFAULT_COLOR_CODE;
        // Color 3 with PercentageTip(15) gives "3" + "0" + "0f" = "300F"; with USCentTip(200) it
        // gives "3" + "1" + "05k" = "3105K". Locale.US keeps the case change free of locale rules.
        return (Integer.toString(color, RADIX) + kind
                + CodeVersionUtils.leftPadWithZeros(Integer.toString(tip.getValue(), RADIX), digits))
                .toUpperCase(Locale.US);
    }
}
