package lib.shared.base.ui.dialog.picker;

import app.levelup.sdk.ui.fragment.dialog.ExpirationDatePickerCallbacks;

/**
 * The fragment that an expiration date picker reports to, found by its tag.
 */
public interface ExpirationDateListener extends ExpirationDatePickerCallbacks {

    /**
     * The user chose an expiration date.
     *
     * @param year the four-digit year.
     * @param month the month, 1 for January.
     */
    void onExpirationDateSet(int year, int month);
}
