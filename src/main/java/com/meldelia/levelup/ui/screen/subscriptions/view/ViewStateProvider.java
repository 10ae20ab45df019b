/*
 * Lazy initializer for SubscriptionFragment.viewStateModel: invoke gets the SubscriptionViewState
 * from Koin in the owner's ViewModelStore, with the stored qualifier and parameters. The fragment
 * passes a null qualifier and FragmentParametersProvider index 2, so the model is given the
 * useDefaultState argument.
 */
package com.meldelia.levelup.ui.screen.subscriptions.view;

import androidx.lifecycle.ViewModelStoreOwner;

import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import org.koin.core.qualifier.Qualifier;

public final class ViewStateProvider extends Lambda implements Function0 {
	@Override
	public Object invoke() {
		return ViewModelStoreOwnerExtKt.getViewModel(owner, qualifier, null, Reflection.getOrCreateKotlinClass(SubscriptionViewState.class), parameters);
	}

	public ViewStateProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
		super(0);
		this.owner = owner;
		this.qualifier = qualifier;
		this.parameters = parameters;

	}

	public final ViewModelStoreOwner owner;
	public final Qualifier qualifier;
	public final Function0 parameters;
}
