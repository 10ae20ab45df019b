package app.client.base.core.code.loader;

import android.graphics.Bitmap;

/**
 * Draws the image of a code's text.
 */
public interface CodeGenerator {

    /** The image of the code; slow, so called off the main thread. */
    Bitmap generate(String code);
}
