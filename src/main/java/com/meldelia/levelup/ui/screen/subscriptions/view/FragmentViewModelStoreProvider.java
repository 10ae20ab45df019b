/*
 * Store producer for SubscriptionFragment's activityViewModel lazy, called on first access; it
 * delegates to OutlineSupport.requireActivityViewModelStore, and the store it returns decides
 * which view model instance the fragment gets.
 */
package com.meldelia.levelup.ui.screen.subscriptions.view;

import androidx.fragment.app.Fragment;

import app.generated.tools.outline.OutlineSupport;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelStoreProvider extends Lambda implements Function0 {
	@Override
	public Object invoke() {
		return OutlineSupport.requireActivityViewModelStore(fragment, "requireActivity()", "requireActivity().viewModelStore");
	}


	public FragmentViewModelStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
    public final Fragment fragment;

}
