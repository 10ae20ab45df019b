package com.meldelia.levelup.ui.fragment.tip;

import androidx.fragment.app.Fragment;

/**
 * Base class for fragments used to tip.
 */
@Deprecated
public abstract class AbstractTipSelectorFragment extends Fragment {

    /**
     * @return true if users have the option of entering their own, custom tip amounts.
     *         false otherwise.
     */
    public boolean isCustomTipEnabled() {
        // Custom entry is off unless a subclass turns it on.
        return false;
    }

    /**
     * Handles Back for its screen.
     *
     * @return true when the selector used it: while a custom tip is being entered.
     */
    public boolean handleBackPressed() {
        return isCustomTipEnabled();
    }

    /**
     * Select no tip. Does nothing by default.
     */
    public void selectNoTip() { }
}
