/*
 * Builds one Volley ImageLoader and hands the same one to every caller. get creates it on first
 * use under the class lock from the application context, and create simply forwards to get.
 * newLoader wires a started request queue, with a disk cache and an HTTP network, to an in-memory
 * cache of recent bitmaps.
 */
package com.rewards.app.ui.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/**
 * Makes the image loader that web image views load their pictures with.
 */
public final class ImageLoaderFactory {

    /** How many pictures the loader keeps in memory. */
    private static final int CACHED_IMAGES = 20;

    /**
     * Guarded by the class lock that get holds; set once and never cleared.
     */
    private static ImageLoader sLoader;

    private ImageLoaderFactory() {
    }

    /** The shared image loader: made once, as {@link #newLoader} makes it, and reused after. */
    public static synchronized ImageLoader get(final Context context) {
        if (sLoader == null) {
            // The application context is used so the loader never holds an activity.
            sLoader = newLoader(context.getApplicationContext());
        }
        return sLoader;
    }

    /** The shared image loader too, as {@link #get} gives it: a queue's threads are never stopped. */
    public static ImageLoader create(final Context context) {
        return get(context);
    }

    /** A loader on a request queue of its own (over HTTP, cached on disk), keeping recent pictures in memory. */
    private static ImageLoader newLoader(final Context context) {
        // The cache size counts entries, since sizeOf is not overridden: 20 bitmaps whatever their
        // size.
        final LruCache<String, Bitmap> cache = new LruCache<>(CACHED_IMAGES);
        // Responses are cached on disk in an images folder inside the app's cache directory.
        final RequestQueue queue = new RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "images")),
                new BasicNetwork(new HurlStack()));
        // The queue is started so requests are dispatched; it happens once, because the loader is
        // made once.
        queue.start();
        return new ImageLoader(queue,
                new ImageLoader.ImageCache() {
                    @Override
                    public Bitmap getBitmap(final String url) {
                        // A miss returns null, which makes the loader fetch the image.
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(final String url, final Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }
}
