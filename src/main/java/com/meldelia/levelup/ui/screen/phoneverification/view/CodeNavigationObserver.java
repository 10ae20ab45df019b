/*
 * Acts as a LiveData observer: each navigation the code step's view model sends goes on to the
 * router held in the fragment's hostViewModel.
 */
package com.meldelia.levelup.ui.screen.phoneverification.view;

import androidx.lifecycle.Observer;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import com.meldelia.levelup.ui.screen.phoneverification.navigation.action.VerifyPhoneNavigation;

/**
 * Hands where {@link VerifyPhoneCodeFragment}'s view model goes on to the flow's navigation router.
 */
public final class CodeNavigationObserver implements Observer<VerifyPhoneNavigation> {

    public final VerifyPhoneCodeFragment fragment;

    public CodeNavigationObserver(final VerifyPhoneCodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The router is read from hostViewModel at each change rather than kept in a field, and is
     * cast so that it takes the navigation as Object.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(final VerifyPhoneNavigation navigation) {
        ((DeveloperMenuViewModel<Object>) fragment.hostViewModel.getValue()).navigate(navigation);
    }
}
