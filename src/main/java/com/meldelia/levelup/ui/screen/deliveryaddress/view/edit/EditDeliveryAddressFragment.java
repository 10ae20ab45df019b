package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.deliveryaddress.di.DeliveryAddressModuleList;

import app.main.core.di.ViewBinderParameters;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import app.main.core.ui.screen.deliveryaddress.edit.viewmodel.EditDeliveryAddressViewModel;
import app.main.core.ui.screen.deliveryaddress.state.DeliveryAddressSelectViewModel;
import app.main.core.ui.screen.deliveryaddress.view.edit.EditNavigationObserver;
import app.main.core.ui.screen.deliveryaddress.view.edit.EditViewEventListener;
import app.main.core.ui.screen.deliveryaddress.view.edit.EditViewStateObserver;
import app.main.core.ui.screen.deliveryaddress.view.edit.StateViewBinderCallback;
import e.i.c.a.b0.x;

import f1.e_2;
import f1.f;
import f1.o;
import f1.t.b.l;
import f1.t.c.j;
import f1.t.c.k;
import f1.t.c.v;

import i1.a.c.n.b;

import o0.a.i1_2;

import y0.a.a.b.a;

@Injectable(moduleListClass = DeliveryAddressModuleList.class)
public final class EditDeliveryAddressFragment extends Fragment {
    public static final EditDeliveryAddressFragment Companion = null;
    public static final String argumentsKey;
    public final e_2 binderViewModel$delegate;
    public final e_2 stateViewModel$delegate;
    public final e_2 viewModel$delegate;

    static {
        // The key is built from this class and "arguments"; callers must store the address under
        // the same key or the state view model gets null.
        String key = x.e0(EditDeliveryAddressFragment.class, "arguments");
        j.d(key, "Key.extra(EditDeliveryAd\u2026:class.java, \"arguments\")");
        argumentsKey = key;
    }

    public EditDeliveryAddressFragment() {
        f mode = f.NONE;
        // The binder view model is resolved with the delivery address navigation router qualifier
        // and the hosting activity as its parameter source.
        this.binderViewModel$delegate = x.T1(mode, new BinderViewModelProvider(this, DeliveryAddressModuleList.navigationRouterQualifier, new FragmentSourceProvider(0, this)));
        // The state view model is unqualified and receives the parcelable from this fragment's
        // arguments.
        this.stateViewModel$delegate = x.T1(mode, new StateViewModelProvider(this, null, new FragmentSourceProvider(1, this)));
        // The select view model is scoped to the activity, so this fragment shares it with the
        // state picker dialog.
        this.viewModel$delegate = a.p(this, v.a(DeliveryAddressSelectViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    /**
     * Reading this forces the lazy state view model, so it must not run before the fragment has
     * arguments.
     */
    public static final EditDeliveryAddressViewModel stateOf(EditDeliveryAddressFragment editDeliveryAddressFragment) {
        return (EditDeliveryAddressViewModel) editDeliveryAddressFragment.stateViewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j.e(layoutInflater, "inflater");
        // Connects the edit binder to the view model and binds the nested state view binder.
        final class OnBinderCreated extends k implements l {
            @Override
            public Object N(Object value) {
                DeveloperMenuBinder binder = (DeveloperMenuBinder) value;
                stateOf(EditDeliveryAddressFragment.this).viewState
                        .l(EditDeliveryAddressFragment.this, new EditViewStateObserver(binder));
                binder.listener = new EditViewEventListener(this);
                stateOf(EditDeliveryAddressFragment.this).navigationEvents
                        .l(EditDeliveryAddressFragment.this, new EditNavigationObserver(this));
                EditDeliveryAddressFragment fragment = EditDeliveryAddressFragment.this;
                z0.e0.a binding = binder.binding;
                b stateViewBinderQualifier = DeliveryAddressModuleList.stateViewBinderQualifier;
                StateViewBinderCallback callback = new StateViewBinderCallback(fragment);
                ViewBinderParameters parameters = new ViewBinderParameters(fragment, binding, new Object[0]);
                // The state view binder is resolved against the edit binder's binding so it draws
                // into the same layout.
                callback.N(i1_2.f(fragment).a.c().a(v.a(DeveloperMenuBinder.class), stateViewBinderQualifier, parameters));
                return o.a;
            }

            public OnBinderCreated() {
                super(1);
            }
        }
        return x.v1(this, DeliveryAddressModuleList.editViewBinderQualifier, layoutInflater, viewGroup, new Object[0], new OnBinderCreated());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        j.e(view, "view");
        super.onViewCreated(view, bundle);
        x.p1(view);
    }

    public static final class ViewModelFactoryProvider extends k implements f1.t.b.a {
        public final Fragment fragment;

        public ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            // Uses the activity's factory so the view model matches the one the activity and
            // dialog see.
            return e.c.b.a.a.U(this.fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory");
        }
    }

    public static final class ViewModelStoreProvider extends k implements f1.t.b.a {
        public final Fragment fragment;

        public ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            // Uses the activity's store rather than the fragment's, so the instance outlives this
            // fragment.
            return e.c.b.a.a.V(this.fragment, "requireActivity()", "requireActivity().viewModelStore");
        }
    }
}
