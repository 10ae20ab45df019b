package com.meldelia.levelup.ui.screen.phoneverification.view;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * Hands what the user does in {@link VerifyPhoneCodeFragment}'s views to its view model.
 */
public final class CodeBinderCallback implements DeveloperMenuBinder.BinderListener {

    public final VerifyPhoneCodeFragment fragment;

    public CodeBinderCallback(final VerifyPhoneCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(final DeveloperMenuBinder source, final Object event) {
        // Every binder event goes unfiltered to the code step's relay, which ignores the types it
        // doesn't handle.
        VerifyPhoneCodeFragment.codeViewModelOf(fragment).eventRelay.accept(event);
    }
}
