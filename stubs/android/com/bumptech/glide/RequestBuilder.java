package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in (see {@link Glide}): an image request. The image is fetched on its own thread,
 * decoded, scaled down to the asked size when one is given (Integer.MIN_VALUE keeps the source
 * size), and set on the view on the main thread; a failed fetch leaves the view as it is.
 */
public final class RequestBuilder {

    private final String url;
    private int width = Integer.MIN_VALUE;
    private int height = Integer.MIN_VALUE;

    RequestBuilder(final String url) {
        this.url = url;
    }

    /** The size to load the image at; Integer.MIN_VALUE for the source size. */
    public RequestBuilder override(final int width, final int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Loads the image into the view. */
    public void into(final ImageView view) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return;
                }
                if (width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                final Bitmap result = bitmap;
                main.post(() -> view.setImageBitmap(result));
            } catch (final IOException e) {
                Log.w("Glide", "Could not load " + url, e); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }, "image-load").start(); //$NON-NLS-1$
    }
}
