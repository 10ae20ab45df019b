package com.meldelia.levelup.ui.screen.phoneverification.view;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * Hands what the user does in {@link VerifyPhoneFragment}'s views to its view model.
 */
public final class PhoneBinderCallback implements DeveloperMenuBinder.BinderListener {

    public final VerifyPhoneFragment fragment;

    public PhoneBinderCallback(final VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(final DeveloperMenuBinder source, final Object event) {
        // Every binder event goes unfiltered to the number step's relay, which ignores the types
        // it doesn't handle.
        VerifyPhoneFragment.viewModelOf(fragment).eventRelay.accept(event);
    }
}
