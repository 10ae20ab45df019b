/*
 * Lazy initializer for SubscriptionFragment.subscriptionArgs: invoke resolves SubscriptionArgs
 * from the Koin instance reachable through the callbacks and passes the stored parameters
 * function. In the fragment that function is FragmentParametersProvider index 0, whose parameters
 * carry the snackbar presenter, so resolving the args also resolves the presenter.
 */
package com.meldelia.levelup.ui.screen.subscriptions.view;

import android.content.ComponentCallbacks;

import app.lib.sdk.ui.feature.subscriptions.adapter.SubscriptionArgs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import org.koin.core.qualifier.Qualifier;

public final class SubscriptionArgsProvider extends Lambda implements Function0 {
	@Override
	public final Object invoke() {
		return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(SubscriptionArgs.class), qualifier, parameters);
	}

	public SubscriptionArgsProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
		super(0);
		this.callbacks = callbacks;
		this.qualifier = null;
		this.parameters = parameters;
	}

	public final ComponentCallbacks callbacks;
	public final Qualifier qualifier;
	public final Function0 parameters;
}
