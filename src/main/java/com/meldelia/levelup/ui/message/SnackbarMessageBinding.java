package com.meldelia.levelup.ui.message;

import android.view.View;

import z0.e0.a;

/**
 * Has no view. a() always throws, so use it only where a() is never called.
 */
public final class SnackbarMessageBinding implements a {
    public static final SnackbarMessageBinding INSTANCE = new SnackbarMessageBinding();

    @Override // z0.e0.a
    public View a() {
        throw new IllegalStateException("Should not be called.".toString());
    }
}
