package app.client.base.core.code.loader;

import android.graphics.Bitmap;

/**
 * Makes the images of codes off the main thread.
 */
public interface CodeLoader {

    /** Receives a code's image on the main thread. */
    interface Callback {
        /**
         * The code comes with the image, so one callback can tell which of several loads finished.
         */
        void onCodeLoaded(String code, Bitmap image);
    }

    /** Starts making the code's image so a later {@link #load} finds it ready. */
    void preload(String code);

    /** Makes (or finds) the code's image and hands it to the callback on the main thread. */
    void load(String code, Callback callback);
}
