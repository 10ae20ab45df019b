package app.sdk.core.barcode;

import android.content.Context;

import java.util.Collections;

/**
 * The registration card barcode images kept on the device, by the kind of their key: the sign-up
 * flow asks how many there are to know whether a registration card waits to be moved over. No
 * screen of the build keeps one (the assimilation screen is not in the tree), so none wait.
 */
public final class BarcodeImageStore {

    /** The preferences file the barcode image URLs are kept in. */
    private static final String PREFERENCES = "app.sdk.core.barcode.barcode_image_store";

    private BarcodeImageStore() {
    }

    /** How many barcode images are kept under the key. */
    public static int count(final Context context, final BarcodeImageUrl url) {
        // A missing set counts as zero through the empty default; private mode keeps the file to
        // this app.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getStringSet(url.key, Collections.emptySet()).size();
    }
}
