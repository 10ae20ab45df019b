package com.meldelia.levelup.core.model.qr;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.meldelia.levelup.ui.R;

/**
 * A utility class to decode/encode codes to impact background color.
 */
public final class LevelUpColorUtil {

    /**
     * Returns the color for this color code, or -1 if invalid.
     *
     * @param colorCode the code for which to return a color.
     * @param res a {@link Resources} object for looking up color values.
     * @return the color that corresponds to this code.
     */
    public static int decodeColor(final int colorCode, final Resources res) {
        // Returns -1 when no entry carries this code.
        int result = -1;
        TypedArray colorsTypedArray = null;
        try {
            colorsTypedArray = res.obtainTypedArray(R.array.levelup_scanner_colors);
            final int[] valuesIntArray =
                    res.getIntArray(R.array.levelup_scanner_color_code_values);

            // The two resource arrays are paired by index: the code at position i belongs to the
            // color at position i, so the value array must be at least as long as the color array.
            // The first match wins when codes repeat.
            for (int i = 0; i < colorsTypedArray.length(); i++) {
                final int color = colorsTypedArray.getColor(i, -1);
                // Any color entry that reads as -1 is treated as a resource error and throws
                // instead of returning.
                if (-1 == color) {
                    throw new RuntimeException("Error reading color resources");
                }
                if (valuesIntArray[i] == colorCode) {
                    result = color;
                    break;
                }
            }
        } finally {
            // Recycling in finally releases the TypedArray even when a read throws; it must not be
            // used afterwards.
            if (null != colorsTypedArray) {
                colorsTypedArray.recycle();
            }
        }
        return result;
    }

    /**
     * Returns the color code for a given color.
     * @param color the color for which to return a code.
     * @param res a {@link Resources} object for looking up color values.
     * @return the code for a given color.
     */
    public static int encodeColor(final int color, final Resources res) {
        int result = -1;
        TypedArray colorsTypedArray = null;
        try {
            colorsTypedArray = res.obtainTypedArray(R.array.levelup_scanner_colors);
            final int[] valuesIntArray =
                    res.getIntArray(R.array.levelup_scanner_color_code_values);

            // Same index pairing as decodeColor; the first entry whose color equals the input
            // supplies the code, and -1 is returned if none does.
            for (int i = 0; i < colorsTypedArray.length(); i++) {
                final int arrayColor = colorsTypedArray.getColor(i, -1);
                if (-1 == arrayColor) {
                    throw new RuntimeException("Error reading color resources");
                }
                if (color == arrayColor) {
                    result = valuesIntArray[i];
                    break;
                }
            }
        } finally {
            if (null != colorsTypedArray) {
                colorsTypedArray.recycle();
            }
        }
        return result;
    }
}
