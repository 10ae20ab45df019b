package app.levelup.sdk.ui.fragment.dialog;

/**
 * Told when the expiration date picker has gone, whether a date was chosen or not.
 */
public interface ExpirationDatePickerCallbacks {

    /** The picker has closed. */
    void onExpirationPickerDone();
}
