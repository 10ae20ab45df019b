package com.meldelia.levelup.ui.screen.phoneverification.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the router's parameters from {@link HostViewModelProvider}'s only when Koin creates the router.
 */
public final class HostViewModelParameters extends Lambda implements Function0 {

    public final HostViewModelProvider provider;

    public HostViewModelParameters(final HostViewModelProvider provider) {
        // An arity of 0 matches Function0's invoke, which takes no arguments.
        super(0);
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        // Nothing is cached: every call defers to the provider's parameters.
        return provider.parameters.invoke();
    }
}
