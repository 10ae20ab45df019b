/*
 * Passes each state the phone number step's view model publishes to the binder given at
 * construction, which updates its views from that state.
 */
package com.meldelia.levelup.ui.screen.phoneverification.view;

import androidx.lifecycle.Observer;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;

import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.PhoneVerificationViewState;

/**
 * Shows each state of the step's view model in its binder.
 */
public final class PhoneViewStateObserver implements Observer<PhoneVerificationViewState> {

    public final DeveloperMenuBinder binder;

    public PhoneViewStateObserver(final DeveloperMenuBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onChanged(final PhoneVerificationViewState state) {
        // render takes Any; the binders in this package cast it back to
        // PhoneVerificationViewState.
        binder.render(state);
    }
}
