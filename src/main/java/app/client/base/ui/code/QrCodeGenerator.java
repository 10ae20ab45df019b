/*
 * Encodes the text into a QR bit matrix, then copies it pixel by pixel into an ARGB bitmap, a set
 * module becoming black and a clear one white.
 */
package app.client.base.ui.code;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import app.client.base.core.code.loader.CodeGenerator;

/**
 * Draws a code's text as a black on white QR code.
 */
public final class QrCodeGenerator implements CodeGenerator {

    /** The width and height of the image in pixels. */
    private static final int SIZE = 512;

    @Override
    public Bitmap generate(final String code) {
        final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // A quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        final BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (final WriterException e) {
            // The checked encoding failure becomes unchecked, since generate declares no
            // exceptions.
            throw new IllegalArgumentException("Cannot draw the code " + code, e);
        }
        // Sizes come from the matrix, not SIZE, so the bitmap matches whatever QRCodeWriter
        // returned.
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        final int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major: with width 512, pixel (3, 2) lands at 2 × 512 + 3 = 1027, the layout
                // setPixels reads with stride width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        final Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        return image;
    }
}
