package app.sdk.core.barcode;

/**
 * The key under which {@link BarcodeImageStore} keeps the image URLs of the user's registration
 * card barcodes.
 */
public final class BarcodeImageUrl {

    /** The store's key of these URLs. */
    final String key = "barcode_image_url";
}
