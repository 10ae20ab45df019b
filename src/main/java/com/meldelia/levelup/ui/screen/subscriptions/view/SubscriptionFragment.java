/*
 * Fragment that shows the subscriptions screen by wiring an injected binder and a snackbar binder
 * to its view models. The constructor only creates lazies: the view state model, keyed by the
 * useDefaultState argument, the activity view model, the snackbar presenter and the subscription
 * args, with the last two built from FragmentParametersProvider parameters that read the others.
 * onCreateView resolves the args first and hands them to the binder definition. The binding
 * callback then creates the snackbar binder, attaches listeners, subscribes observers and sends
 * Load.
 */
package com.meldelia.levelup.ui.screen.subscriptions.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.di.UiModuleList;
import com.meldelia.levelup.ui.screen.subscriptions.di.SubscriptionModuleList;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import app.lib.sdk.ui.feature.subscriptions.adapter.SubscriptionArgs;
import app.lib.sdk.ui.feature.subscriptions.view.ArgsBinderListener;
import app.lib.sdk.ui.feature.subscriptions.view.BinderCallback;
import app.lib.sdk.ui.feature.subscriptions.view.BinderObserver;
import app.lib.sdk.ui.feature.subscriptions.view.EventObserver;
import app.lib.sdk.ui.feature.subscriptions.view.SnackbarBinderParameters;
import app.lib.sdk.ui.feature.subscriptions.view.SnackbarCallback;
import app.lib.sdk.ui.feature.subscriptions.view.ViewStateObserver;
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionEvents;
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionViewModel;
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionViewState;
import app.lib.sdk.ui.snackbar.SnackbarBinder;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import org.koin.core.qualifier.StringQualifier;

/**
 * Fragment which displays the subscriptions screen.
 */
@Injectable(moduleListClass = SubscriptionModuleList.class)
public final class SubscriptionFragment extends Fragment {

	/**
	 * Resolved through ViewStateProvider with this fragment as owner; its definition parameter is
	 * the useDefaultState argument.
	 */
	public final Lazy viewStateModel;

	public final Lazy activityViewModel;

	/**
	 * Null until the binding callback in onCreateView assigns it; snackbarBinderProvider throws if
	 * read before then.
	 */
	public SnackbarBinder<?> snackbarBinder;

	/**
	 * Goes into the snackbar presenter's parameters as a function rather than a value, because the
	 * snackbar binder does not exist yet when onCreateView builds those parameters.
	 */
	public final Function1<ViewBinding, SnackbarBinder<?>> snackbarBinderProvider;

	public final Lazy snackbarPresenter;

	public final Lazy subscriptionArgs;

	static {
		// Computed once at class load, before any code here or in SubscriptionActivity can read
		// useDefaultStateKey.
		String key = FragmentKeyUtils.getArgumentKey(SubscriptionFragment.class, "useDefaultState");
		Intrinsics.checkNotNullExpressionValue(key, "Key.arg(SubscriptionFrag\u2026.java, \"useDefaultState\")");
		useDefaultStateKey = key;
	}

	public SubscriptionFragment() {
		super();

		// Nothing resolves here: arguments are set after construction and the fragment's store
		// needs it attached, so every lookup waits for first use. Mode NONE leaves these lazies
		// unsynchronized, so they must stay on one thread.
		LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
		FragmentParametersProvider viewStateIndex = new FragmentParametersProvider(2, this);
		viewStateModel = FragmentKeyUtils.lazy(mode, new ViewStateProvider(this, null, viewStateIndex));

		FragmentViewModelStoreProvider storeProducer = new FragmentViewModelStoreProvider(this);
		FragmentViewModelFactoryProvider factoryProducer = new FragmentViewModelFactoryProvider(this);
		activityViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this,
				Reflection.getOrCreateKotlinClass(SubscriptionViewModel.class), storeProducer, factoryProducer);

		// Hands out the snackbar binder once onCreateView has created it.
		final class ProvideSnackbarBinder extends Lambda implements Function1 {
			ProvideSnackbarBinder() {
				super(1);
			}

			@Override
			public Object invoke(Object it) {
				Intrinsics.checkNotNullParameter((ViewBinding) it, "it");
				SnackbarBinder<?> binder = SubscriptionFragment.this.snackbarBinder;
				if (binder == null) {
					Intrinsics.throwUninitializedPropertyAccessException("snackbarBinder");
					throw null;
				}
				return binder;
			}
		}
		snackbarBinderProvider = new ProvideSnackbarBinder();

		SubscriptionModuleList.Companion moduleListCompanion = SubscriptionModuleList.companion;
		StringQualifier activityNavigationRouterKey = SubscriptionModuleList.activityNavigationRouterKey;
		// activityNavigationRouterKey selects the presenter definition, and index 1 supplies this
		// fragment, snackbarBinderProvider and the activity view model as its parameters.
		FragmentParametersProvider presenterIndex = new FragmentParametersProvider(1, this);
		snackbarPresenter = FragmentKeyUtils.lazy(mode, new SnackbarPresenterProvider(this, activityNavigationRouterKey, presenterIndex));

		FragmentParametersProvider argsIndex = new FragmentParametersProvider(0, this);
		subscriptionArgs = FragmentKeyUtils.lazy(mode, new SubscriptionArgsProvider(this, null, argsIndex));
	}

	/**
	 * A bundle without the key yields false, Bundle.getBoolean's default; only a missing bundle
	 * throws IllegalArgumentException. SubscriptionActivity stores false, so the view state model
	 * receives false.
	 */
	public static final boolean readUseDefaultState(SubscriptionFragment fragment) {
		Bundle arguments = fragment.getArguments();
		if (arguments != null) {
			return arguments.getBoolean(useDefaultStateKey);
		} else {
			throw new IllegalArgumentException("Missing useDefaultState");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		SubscriptionModuleList.Companion moduleListCompanion = SubscriptionModuleList.companion;
		StringQualifier binderKey = SubscriptionModuleList.viewBinderKey;

		// Wires the binders to the view models once the view is inflated.
		final class BindView extends Lambda implements Function1 {
			BindView() {
				super(1);
			}

			@Override
			public Object invoke(Object binder) {
				DeveloperMenuBinder it = (DeveloperMenuBinder) binder;
				Intrinsics.checkNotNullParameter(it, "binder");
				SubscriptionFragment fragment = SubscriptionFragment.this;
				UiModuleList.Companion uiModuleListCompanion = UiModuleList.Companion;
				StringQualifier snackbarKey = UiModuleList.snackbarMessageViewBinderKey;
				SnackbarBinderParameters snackbarParameters = new SnackbarBinderParameters(it);
				// Fetched for each inflated view, with the just-inflated binder as parameter, and
				// assigned before anything below or snackbarBinderProvider reads it.
				fragment.snackbarBinder = (SnackbarBinder) ComponentCallbackExtKt.getKoin(fragment).get(
						Reflection.getOrCreateKotlinClass(SnackbarBinder.class),
						snackbarKey,
						snackbarParameters);
				DeveloperMenuBinder snackbar = SubscriptionFragment.this.snackbarBinder;
				if (snackbar == null) {
					Intrinsics.throwUninitializedPropertyAccessException("snackbarBinder");
					throw null;
				}
				snackbar.listener = new SnackbarCallback(this);
				it.listener = new BinderCallback(this);

				// Subscriptions are tied to the view lifecycle, so they end when the view is
				// destroyed and a recreated view does not stack duplicate observers.
				SubscriptionFragment.viewStateOf(SubscriptionFragment.this).state
						.subscribe(SubscriptionFragment.this.getViewLifecycleOwner(), new ViewStateObserver(it));
				SubscriptionFragment.viewStateOf(SubscriptionFragment.this).message
						.subscribe(SubscriptionFragment.this.getViewLifecycleOwner(), new EventObserver(this));
				// Load is sent only once both observers are attached, so the state and messages it
				// produces have subscribers.
				SubscriptionFragment.viewStateOf(SubscriptionFragment.this).send(SubscriptionEvents.Load.INSTANCE);

				SubscriptionArgs args = (SubscriptionArgs) subscriptionArgs.getValue();
				ArgsBinderListener argsListener = new ArgsBinderListener(it);
				if (args == null) {
					throw null;
				} else {
					Intrinsics.checkNotNullParameter(argsListener, "<set-?>");
					// The lazy returns the same args instance that was passed to the binder
					// definition, so that instance's listener now points at this binder.
					args.binderListener = argsListener;
					((SubscriptionViewModel) activityViewModel.getValue()).events
							.observe(SubscriptionFragment.this.getViewLifecycleOwner(), new BinderObserver<>(it));
					return Unit.INSTANCE;
				}
			}
		}

		// Reading the args here triggers the whole chain, presenter and activity view model
		// included, before the binder is inflated; the args are the binder definition's sole
		// parameter.
		Object[] parameters = new Object[]{(SubscriptionArgs) this.subscriptionArgs.getValue()};

		return FragmentKeyUtils.inflateBinder(this, binderKey, inflater, container, parameters, new BindView());
	}

	/**
	 * The first call resolves the view state model; later calls return the cached instance.
	 */
	public static final SubscriptionViewState viewStateOf(SubscriptionFragment fragment) {
		return (SubscriptionViewState) fragment.viewStateModel.getValue();
	}

	public static final String useDefaultStateKey;

}
