/*
 * Activity that hosts SubscriptionFragment and closes through its activity-scoped
 * SubscriptionViewModel. The update button posts a Close event to the view model's events, and the
 * activity finishes only when closeEvents emits, not on the click itself. On a fresh start it adds
 * the fragment with useDefaultState set to false. The view model is created on first read through
 * ViewModelLazy, using this activity's store and default factory.
 */
package com.meldelia.levelup.ui.screen.subscriptions;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.meldelia.levelup.ui.databinding.LevelupActivitySubscriptionsBinding;
import com.meldelia.levelup.ui.screen.subscriptions.view.SubscriptionFragment;

import app.ui.resources.generated.Id;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionEvents;
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Activity which contains the subscription fragment.<br>
 * This adds a button to close the activity (and the fragment).
 */
public class SubscriptionActivity extends BaseActivity {

	public LevelupActivitySubscriptionsBinding binding;

	/**
	 * Built in the constructor but resolved on first getValue, when the two providers read the
	 * activity's store and default factory.
	 */
	public final Lazy viewModel;

	public SubscriptionActivity() {
		ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
		viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SubscriptionViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
	}


	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LevelupActivitySubscriptionsBinding inflate = LevelupActivitySubscriptionsBinding.inflate(getLayoutInflater());
		Intrinsics.checkNotNullExpressionValue(inflate, "LevelupActivitySubscript\u2026g.inflate(layoutInflater)");
		binding = inflate;
		setContentView(binding.rootView);

		setTitle(Strings.levelup_subscriptions_title);

		LevelupActivitySubscriptionsBinding finalBinding = binding;
		if (finalBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		finalBinding.updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				// The click does not finish the activity; finishing waits for closeEvents,
				// observed further down.
				SubscriptionEvents.Close closeEvent = SubscriptionEvents.Close.INSTANCE;
				SubscriptionViewModel model = (SubscriptionViewModel) SubscriptionActivity.this.viewModel.getValue();
				if (model == null) {
					throw null;
				} else {
					Intrinsics.checkNotNullParameter(closeEvent, "event");
					model.events.post(closeEvent);
				}
			}
		});

		// Guarded by savedInstanceState so a recreated activity keeps the fragment the
		// FragmentManager restored instead of adding a second copy.
		if (savedInstanceState == null) {
			SubscriptionFragment fragment = new SubscriptionFragment();
			Bundle arguments = new Bundle();
			// Stored under the fragment's own key; readUseDefaultState reads it back when the view
			// state model is first resolved, so this false becomes that model's definition
			// parameter.
			arguments.putBoolean(SubscriptionFragment.useDefaultStateKey, false);
			fragment.setArguments(arguments);

			FragmentManager fragmentManager = this.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			String tag = SubscriptionFragment.class.getName();
			transaction.add(Id.levelup_fragment_content_subscriptions, (Fragment) fragment, tag);
			transaction.commit();
		}

		((SubscriptionViewModel) this.viewModel.getValue()).closeEvents.observe(this, new Observer<Unit>() {
			@Override
			public final void onChanged(Unit it) {
				// Every closeEvents emission finishes the activity, whatever its Unit value.
				SubscriptionActivity.this.finish();
			}
		});
	}

}
