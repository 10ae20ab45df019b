/*
 * Supplies injection parameters for FaqFeedbackFragment's lazy lookups, chosen by an integer type
 * fixed at construction. Type 0 wraps the fragment itself. Type 1 reads the fragment's ScreenArgs
 * from its arguments and throws when they are absent.
 */
package com.meldelia.levelup.ui.screen.faq.view.feedback;

import android.os.Bundle;

import common.app.core.navigation.args.FaqFeedbackArgs;
import common.app.core.navigation.args.ScreenArgs;
import sdk.shared.app.navigation.destination.ScreenArgsHelper;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies injection parameters: type 0 passes the fragment itself, type 1 its screen arguments.
 */
public final class FeedbackArgsProvider extends Lambda implements Function0 {
    public final int type;
    /**
     * Typed as Object, but invoke casts it to FaqFeedbackFragment, so any other object throws
     * ClassCastException.
     */
    public final Object fragment;

    public FeedbackArgsProvider(int type,
            Object fragment) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        switch (type) {
            case 0:
                // Gives the service lookup the fragment instance as its single parameter.
                return InjectionExtensions.parametersOf((FaqFeedbackFragment)
                        this.fragment);
            case 1:
                Object[] os = new Object[1];
                Bundle arguments = ((FaqFeedbackFragment)
                        this.fragment).getArguments();
                // A null bundle and a missing ScreenArgs entry both end in the same
                // missing-arguments exception.
                if (arguments != null) {
                    ScreenArgs parcelable = (ScreenArgs) arguments.getParcelable
                            (ScreenArgsHelper.KEY);
                    if (parcelable != null) {
                        os[0] = parcelable;
                        return InjectionExtensions.parametersOf(os);
                    }
                }
                throw ScreenArgsHelper.missingArgumentsException(FaqFeedbackArgs.class);
        }
        // Any other type value ends here; throw null raises a NullPointerException in Java.
        throw null;
    }
}
