package app.client.base.core.code.loader;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * The images of the codes made last, by code text.
 */
public final class CodeBitmapCache {

    /** How many code images are kept: one per tip option and a few more. */
    private static final int SIZE = 16;

    /**
     * Built with a count, so it keeps 16 images whatever their size; the least recently used one
     * goes first.
     */
    private final LruCache<String, Bitmap> images = new LruCache<>(SIZE);

    /** The code's image, or null when it is not kept. */
    public Bitmap get(final String code) {
        return images.get(code);
    }

    /** Keeps the code's image. */
    public void put(final String code, final Bitmap image) {
        images.put(code, image);
    }
}
