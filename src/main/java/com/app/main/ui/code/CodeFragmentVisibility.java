package com.app.main.ui.code;

/**
 * A fragment that shows the payment code and can hide it (while its screen is not in front).
 */
public interface CodeFragmentVisibility {

    /** Shows the code when enabled, hides it when not. */
    void setCodeEnabled(boolean enabled);
}
