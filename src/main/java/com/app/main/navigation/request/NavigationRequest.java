package com.app.main.navigation.request;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.common.sdk.ui.screen.Screen;

/**
 * A request to open a screen over the current one ({@code NavigationHost.navigate}).
 */
public final class NavigationRequest {

    /** The screen to open. */
    public final Screen destination;

    /** The activity options of the opening, or null. */
    @Nullable
    public final Bundle options;

    /** Whether the current screen closes once the other one is open. */
    public final boolean closeCurrent;

    /**
     * Keeps the values as given. options may be null, and destination is not checked.
     */
    public NavigationRequest(final Screen destination, @Nullable final Bundle options,
            final boolean closeCurrent) {
        this.destination = destination;
        this.options = options;
        this.closeCurrent = closeCurrent;
    }
}
