/*
 * One Function0 class builds the Koin definition parameters for three lazies of
 * SubscriptionFragment, chosen by index. Building index 0 reads snackbarPresenter, and building
 * index 1 reads activityViewModel. So resolving the subscription args pulls in the presenter, and
 * the presenter pulls in the activity view model.
 */
package com.meldelia.levelup.ui.screen.subscriptions.view;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParametersKt;

/**
 * Builds the definition parameters for the fragment's lazily resolved dependencies:
 * 0 for the subscription args, 1 for the snackbar presenter, 2 for the view state model.
 */
public final class FragmentParametersProvider extends Lambda implements Function0 {
	@Override
	public final Object invoke() {
		Object parameters;
		// Every case casts fragment to SubscriptionFragment, so only a SubscriptionFragment may be
		// passed; an index outside 0 to 2 throws.
		switch(this.index) {
			case 0:
				parameters = DefinitionParametersKt.parametersOf((DeveloperMenuViewModel) ((SubscriptionFragment) this.fragment).snackbarPresenter.getValue());
				break;
			case 1:
				parameters = DefinitionParametersKt.parametersOf(
						this.fragment,
						((SubscriptionFragment) this.fragment).snackbarBinderProvider,
						(SubscriptionViewModel) ((SubscriptionFragment) this.fragment).activityViewModel.getValue());
				break;
			case 2:
				parameters = DefinitionParametersKt.parametersOf(SubscriptionFragment.readUseDefaultState((SubscriptionFragment) this.fragment));
				break;
			default:
				throw null;
		}

		return parameters;
	}

	public FragmentParametersProvider(int index, Object fragment) {
		super(0);
		this.index = index;
		this.fragment = fragment;
	}

	public final int index;
	public final Object fragment;
}
