package app.core.shared.router.commands;

import android.os.Bundle;

import app.common.sdk.ui.screen.Screen;

/**
 * A command to open a screen.
 */
public final class NavigateCommand {

    /** The screen to open. */
    public final Screen destination;

    /** Extras added to the screen's intent, or null. */
    public final Bundle extras;

    /** Whether the screen replaces the whole task (the screens behind are closed). */
    public final boolean clearTask;

    /**
     * extras may be null; clearTask false opens the screen on top of the current one.
     */
    public NavigateCommand(final Screen destination, final Bundle extras, final boolean clearTask) {
        this.destination = destination;
        this.extras = extras;
        this.clearTask = clearTask;
    }
}
