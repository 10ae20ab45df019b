package app.client.base.ui.screen.qrcode.request;

/**
 * The request codes of the screens the QR code screen opens.
 */
public final class QRCodeRequestCodes {

    public static final QRCodeRequestCodes INSTANCE = new QRCodeRequestCodes();

    /** A screen that may change the user's payment method; the code is refreshed after it. */
    public static final int REQUEST_CODE = 4301;

    /**
     * Private, so INSTANCE is the only instance.
     */
    private QRCodeRequestCodes() {
    }
}
