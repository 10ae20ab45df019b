/*
 * Lazy initializer for SubscriptionFragment.snackbarPresenter: invoke asks the Koin instance
 * reachable from the callbacks for a DeveloperMenuViewModel under the stored qualifier. The
 * definition parameters come from a SnackbarPresenterParameters built around this provider. The
 * fragment passes activityNavigationRouterKey as the qualifier.
 */
package com.meldelia.levelup.ui.screen.subscriptions.view;

import android.content.ComponentCallbacks;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.lib.sdk.ui.feature.subscriptions.view.SnackbarPresenterParameters;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import org.koin.core.qualifier.Qualifier;

public final class SnackbarPresenterProvider extends Lambda implements Function0 {
	@Override
	public Object invoke() {
		return (DeveloperMenuViewModel) ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), qualifier, new SnackbarPresenterParameters(this));
	}

	public SnackbarPresenterProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
		super(0);
		this.callbacks = callbacks;
		this.qualifier = qualifier;
		this.parameters = parameters;
	}

	/**
	 * The component whose Koin instance is queried; SubscriptionFragment passes itself.
	 */
	public final ComponentCallbacks callbacks;
	public final Qualifier qualifier;
	public final Function0 parameters;
}
