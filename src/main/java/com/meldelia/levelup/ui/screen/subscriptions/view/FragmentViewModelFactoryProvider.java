/*
 * Factory producer for SubscriptionFragment's activityViewModel lazy; it is called only when that
 * lazy is first read, and delegates to OutlineSupport.requireActivityViewModelFactory with the
 * fragment and two label strings.
 */
package com.meldelia.levelup.ui.screen.subscriptions.view;

import androidx.fragment.app.Fragment;

import app.generated.tools.outline.OutlineSupport;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactoryProvider extends Lambda implements Function0 {
	@Override
	public Object invoke() {
		return OutlineSupport.requireActivityViewModelFactory(fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory");
	}


	public FragmentViewModelFactoryProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
	public final Fragment fragment;
}
