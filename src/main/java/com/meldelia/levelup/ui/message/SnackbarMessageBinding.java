package com.meldelia.levelup.ui.message;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Has no view. getRoot() always throws, so use it only where getRoot() is never called.
 */
public final class SnackbarMessageBinding implements ViewBinding {
    public static final SnackbarMessageBinding INSTANCE = new SnackbarMessageBinding();

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        throw new IllegalStateException("Should not be called.".toString());
    }
}
