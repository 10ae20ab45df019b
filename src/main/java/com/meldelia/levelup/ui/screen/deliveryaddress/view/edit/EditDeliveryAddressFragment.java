/*
 * Shows the edit step of the delivery-address flow. The constructor sets up three lazy view
 * models. The first is a Koin router model with a source that yields the host activity. The second
 * is an EditDeliveryAddressViewModel fed with the parcelable under argumentsKey. The third is a
 * DeliveryAddressSelectViewModel from the activity's store. onCreateView inflates the edit binder
 * by qualifier, then wires view state, user events and navigation between it and the edit view
 * model, and binds a second Koin binder for the state field. onViewCreated hides the keyboard.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.generated.tools.outline.OutlineSupport;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.deliveryaddress.di.DeliveryAddressModuleList;

import app.main.core.di.ViewBinderParameters;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import app.main.core.ui.screen.deliveryaddress.edit.viewmodel.EditDeliveryAddressViewModel;
import app.main.core.ui.screen.deliveryaddress.state.DeliveryAddressSelectViewModel;
import app.main.core.ui.screen.deliveryaddress.view.edit.EditAddressBinder;
import app.main.core.ui.screen.deliveryaddress.view.edit.EditNavigationObserver;
import app.main.core.ui.screen.deliveryaddress.view.edit.EditViewEventListener;
import app.main.core.ui.screen.deliveryaddress.view.edit.EditViewStateObserver;
import app.main.core.ui.screen.deliveryaddress.view.edit.StateViewBinderCallback;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import org.koin.core.qualifier.StringQualifier;



import androidx.fragment.app.FragmentViewModelLazyKt;

@Injectable(moduleListClass = DeliveryAddressModuleList.class)
public final class EditDeliveryAddressFragment extends Fragment {
    public static final EditDeliveryAddressFragment Companion = null;
    /**
     * Extra key under which the fragment's parcelable arguments are stored and read; resolved once
     * in the static block below.
     */
    public static final String argumentsKey;
    public final Lazy binderViewModelDelegate;
    public final Lazy stateViewModelDelegate;
    public final Lazy viewModelDelegate;

    static {
        String key = FragmentKeyUtils.getExtraKey(EditDeliveryAddressFragment.class, "arguments");
        // The check throws if the helper returned null, so the key is never null once the class
        // has loaded.
        Intrinsics.checkNotNullExpressionValue(key, "Key.extra(EditDeliveryAd\u2026:class.java, \"arguments\")");
        argumentsKey = key;
    }

    public EditDeliveryAddressFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Index 0 makes the source yield parametersOf(requireActivity()). The index must match
        // FragmentSourceProvider's switch, where any value other than 0 or 1 throws.
        this.binderViewModelDelegate = FragmentKeyUtils.lazy(mode, new BinderViewModelProvider(this, DeliveryAddressModuleList.navigationRouterQualifier, new FragmentSourceProvider(0, this)));
        // Index 1 reads requireArguments, so this delegate must not be read before arguments are
        // set, or requireArguments throws IllegalStateException.
        this.stateViewModelDelegate = FragmentKeyUtils.lazy(mode, new StateViewModelProvider(this, null, new FragmentSourceProvider(1, this)));
        // Uses the activity's view model store and factory, so this fragment shares one
        // DeliveryAddressSelectViewModel instance with the state picker dialog, which resolves it
        // the same way.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeliveryAddressSelectViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    /**
     * Reading the delegate creates the edit view model on first use; the binder callback below
     * goes through this accessor for each observe call.
     */
    public static final EditDeliveryAddressViewModel stateOf(EditDeliveryAddressFragment editDeliveryAddressFragment) {
        return (EditDeliveryAddressViewModel) editDeliveryAddressFragment.stateViewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null inflater throws at once with the parameter name; the container and bundle may be
        // null.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Connects the edit binder to the view model and binds the nested state view binder.
        final class OnBinderCreated extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                // The callback argument is cast to a DeveloperMenuBinder; any other type would
                // throw ClassCastException.
                DeveloperMenuBinder binder = (DeveloperMenuBinder) value;
                // Observers are tied to the view lifecycle owner, not the fragment. They end with
                // the view and are not stacked up again when the view is recreated from the back
                // stack.
                stateOf(EditDeliveryAddressFragment.this).viewState
                        .observe(EditDeliveryAddressFragment.this.getViewLifecycleOwner(), new EditViewStateObserver(binder));
                // User events from the binder go to a listener built around this callback object.
                binder.listener = new EditViewEventListener(this);
                stateOf(EditDeliveryAddressFragment.this).navigationEvents
                        .observe(EditDeliveryAddressFragment.this.getViewLifecycleOwner(), new EditNavigationObserver(EditDeliveryAddressFragment.this));
                EditDeliveryAddressFragment fragment = EditDeliveryAddressFragment.this;
                // The cast requires the edit binder to be an EditAddressBinder. Its view binding
                // is passed in the parameters for the state binder.
                androidx.viewbinding.ViewBinding binding = ((EditAddressBinder) binder).binding;
                StringQualifier stateViewBinderQualifier = DeliveryAddressModuleList.stateViewBinderQualifier;
                StateViewBinderCallback callback = new StateViewBinderCallback(fragment);
                ViewBinderParameters parameters = new ViewBinderParameters(fragment, binding, new Object[0]);
                // The state binder is fetched from Koin under stateViewBinderQualifier with the
                // fragment, the edit binding and no extra arguments, then handed to
                // StateViewBinderCallback.
                callback.invoke(ComponentCallbackExtKt.getKoin(fragment).get(Reflection.getOrCreateKotlinClass(DeveloperMenuBinder.class), stateViewBinderQualifier, parameters));
                return Unit.INSTANCE;
            }

            public OnBinderCreated() {
                super(1);
            }
        }
        // Returns the view from inflateBinder. The edit binder is resolved under
        // editViewBinderQualifier with no extra arguments, and OnBinderCreated is given as its
        // callback.
        return FragmentKeyUtils.inflateBinder(this, DeliveryAddressModuleList.editViewBinderQualifier, layoutInflater, viewGroup, new Object[0], new OnBinderCreated());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Hides the soft keyboard each time a view is created, including when it is recreated.
        FragmentKeyUtils.hideKeyboard(view);
    }

    /**
     * Supplies the host activity's default view model factory. requireActivity throws when the
     * fragment is not attached, so the lazy must only be read while it is attached.
     */
    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return OutlineSupport.requireActivityViewModelFactory(this.fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory");
        }
    }

    /**
     * Supplies the activity's ViewModelStore, which scopes the select view model to the activity
     * rather than to this fragment.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return OutlineSupport.requireActivityViewModelStore(this.fragment, "requireActivity()", "requireActivity().viewModelStore");
        }
    }
}
