/*
 * Supplies the activity's default ViewModelProvider.Factory; SubscriptionActivity hands it to
 * ViewModelLazy, which calls it only on the first read of the view model, by which point the
 * activity can provide its factory.
 */
package com.meldelia.levelup.ui.screen.subscriptions;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
	@Override
	public Object invoke() {
		ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
		Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
		return factory;
	}

	public ViewModelFactoryProvider(ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}
	public final ComponentActivity activity;
}
