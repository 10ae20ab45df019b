package com.app.main.ui.code;

/**
 * A fragment that is told when the user touches its screen.
 */
public interface UserInteractionAware {

    /** The user touched the screen. */
    void notifyUserInteraction();
}
