/*
 * Builds injection parameter sets for DeepLinkFragment's lazy delegates. The int chosen at
 * construction picks the set, and the holder is always cast to DeepLinkFragment. Both sets call
 * requireActivity, so invoke must run while the fragment is attached. The second set also reads
 * the fragment's link handler delegate and parses the intent again on every invoke.
 */
package com.meldelia.levelup.ui.screen.deeplink;

import android.app.Activity;
import android.content.Intent;

import app.core.shared.ui.screen.deeplink.DeepLinkHandler;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies injection parameters: index 0 gives the host activity, index 1 the deep link read from its intent.
 */
public final class ArgumentProvider extends Lambda implements Function0 {
    public final int index;
    public final Object fragmentHolder;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            return InjectionExtensions.parametersOf(((DeepLinkFragment) this.fragmentHolder).requireActivity());
        }
        // Only indexes 0 and 1 are handled; any other value throws.
        if (i != 1) {
            throw null;
        }
        Object[] parameters = new Object[1];
        DeepLinkFragment fragment = (DeepLinkFragment) this.fragmentHolder;
        DeepLinkHandler handler = (DeepLinkHandler) fragment.linkHandlerDelegate.getValue();
        Activity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Intent intent = activity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "requireActivity().intent");
        parameters[0] = handler.parse(intent);
        return InjectionExtensions.parametersOf(parameters);
    }

    public ArgumentProvider(int i, Object fragmentHolder) {
        super(0);
        this.index = i;
        this.fragmentHolder = fragmentHolder;
    }
}
