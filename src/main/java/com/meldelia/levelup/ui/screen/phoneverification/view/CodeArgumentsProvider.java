/*
 * Builds Koin definition parameters for the two lazily resolved view models of
 * VerifyPhoneCodeFragment, picking the branch by the kind fixed at construction. Both branches
 * read the VerifyCodeFragmentKey parcelled under FragmentKeys.ARGUMENT_KEY in the fragment's
 * arguments, so the fragment must carry that key before either lazy value is first read.
 */
package com.meldelia.levelup.ui.screen.phoneverification.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.navigation.fragment.FragmentKey;
import com.meldelia.levelup.navigation.fragment.FragmentKeys;
import com.meldelia.levelup.navigation.fragment.VerifyCodeFragmentKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;

/**
 * Provides the parameters for [VerifyPhoneCodeFragment]'s view models: kind 0 for the
 * [DeveloperMenuViewModel], kind 1 for the [VerifyCodeViewModel].
 */
public final class CodeArgumentsProvider extends Lambda implements Function0 {

    /**
     * Branch selector: VerifyPhoneCodeFragment passes 0 to HostViewModelProvider for the router
     * parameters and 1 to CodeViewModelProvider for the code view model parameters.
     */
    public final int kind;
    /**
     * Kept as Object and cast to VerifyPhoneCodeFragment in each branch, so any other type fails
     * with ClassCastException when invoked.
     */
    public final Object fragment;

    public CodeArgumentsProvider(int kind, Object fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Taken before the key check, so a detached fragment fails here with
                // IllegalStateException even if the key is present.
                FragmentActivity activity = ((VerifyPhoneCodeFragment) fragment).requireActivity();
                Bundle arguments = ((VerifyPhoneCodeFragment) fragment).getArguments();
                if (arguments != null) {
                    FragmentKey key = (FragmentKey) arguments.getParcelable(FragmentKeys.ARGUMENT_KEY);
                    if (key != null) {
                        return DefinitionParametersKt.parametersOf(
                                activity,
                                ((VerifyCodeFragmentKey) key).routerParameter
                        );
                    }
                }
                throw FragmentKeys.missingKeyException(VerifyCodeFragmentKey.class);
            }
            case 1: {
                Bundle arguments = ((VerifyPhoneCodeFragment) fragment).getArguments();
                if (arguments != null) {
                    FragmentKey key = (FragmentKey) arguments.getParcelable(FragmentKeys.ARGUMENT_KEY);
                    if (key != null) {
                        // Only the key's viewModelParameter is passed; unlike kind 0, no activity
                        // is needed.
                        return DefinitionParametersKt.parametersOf(
                                ((VerifyCodeFragmentKey) key).viewModelParameter
                        );
                    }
                }
                throw FragmentKeys.missingKeyException(VerifyCodeFragmentKey.class);
            }
            default:
                throw null;
        }
    }
}
