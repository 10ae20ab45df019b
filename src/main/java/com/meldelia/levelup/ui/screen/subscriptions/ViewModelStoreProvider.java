/*
 * Supplies the activity's ViewModelStore; as the store producer of SubscriptionActivity's
 * ViewModelLazy it decides where the view model is kept, so the model survives configuration
 * changes along with that store.
 */
package com.meldelia.levelup.ui.screen.subscriptions;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
	@Override
	public Object invoke() {
		ViewModelStore store = this.activity.getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
		return store;
	}

	public ViewModelStoreProvider(ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}
	public final ComponentActivity activity;
}
