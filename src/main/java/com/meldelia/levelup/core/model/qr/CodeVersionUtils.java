package com.meldelia.levelup.core.model.qr;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.math.BigInteger;

/**
 * Utility methods for handling the different code versions in account shares and payment tokens.
 */
public final class CodeVersionUtils {
    /**
     * Check if a string is a valid share or token by checking a section of it contains a specific
     * number.
     *
     * @param encodedString The {@link String} for if it's a share or payment token.
     * @param lengthParam The length of the {@code encodedString}.
     * @param startParam The position to start pulling out the string for checking.
     * @param endParam The position to end the string at.
     * @param valueInSection Number that we want for this string.
     * @return If the {@code encodedString} contains the value {@code valueInSection}.
     */
    public static boolean isValidCode(final String encodedString,
                                      final int lengthParam,
                                      final int startParam,
                                      final int endParam,
                                      final int valueInSection) {
        // Checking length first means substring only sees strings of the expected size, but
        // endParam must still be at most lengthParam and startParam at most endParam, or substring
        // throws.
        final int length = encodedString.length();
        if (length != lengthParam) {
            return false;
        }
        final String hexNumber = encodedString.substring(startParam, endParam);
        // The section is parsed in base 36, so digits and letters are accepted; "1a" gives 46. An
        // empty section or any other character throws NumberFormatException, and intValue keeps
        // only the low 32 bits.
        final int intVersion = new BigInteger(hexNumber, 36).intValue();
        return intVersion == valueInSection;
    }

    /**
     * Format the string with leading zeros to at least the specified string length.
     *
     * @param string the string to be formatted.
     * @param stringLength the minimum length of the string.
     * @return the formatted string.
     */
    public static String leftPadWithZeros(final String string, final int stringLength) {
        final StringBuilder formattedString = new StringBuilder();

        if (null != string) {
            formattedString.append(string);
        }

        // Pads only up to stringLength, so longer input comes back unchanged and null becomes all
        // zeros; ("7", 3) gives "007".
        while (stringLength > formattedString.length()) {
            formattedString.insert(0, '0');
        }

        return formattedString.toString();
    }

    /**
     * Constructor - prevent instance instantiation
     */
    public CodeVersionUtils() {
        // Always throws, so this class is used only through its static methods.
        throw FragmentKeyUtils.nonInstantiable(CodeVersionUtils.class);
    }
}
