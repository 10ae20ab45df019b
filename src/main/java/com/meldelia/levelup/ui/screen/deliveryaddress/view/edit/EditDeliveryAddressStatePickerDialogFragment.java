package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import shared.client.sdk.ui.ArrayRes;
import app.base.sdk.ui.StringRes;
import app.main.core.ui.screen.deliveryaddress.state.DeliveryAddressSelectViewModel;
import e.i.c.a.b0.x;

import f1.e_2;
import f1.t.c.j;
import f1.t.c.k;
import f1.t.c.v;

import y0.a.a.b.a;

/**
 * Lets the user pick a state from a single-choice list and writes the choice into the
 * activity-scoped select view model.
 */
public final class EditDeliveryAddressStatePickerDialogFragment extends DialogFragment {
    public static final String stateArgumentKey;
    public String selectedState;
    public String[] stateLabels;
    public final e_2 viewModel$delegate = a.p(this, v.a(DeliveryAddressSelectViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    static {
        // Callers must put the current state label under this key for it to be preselected.
        String key = x.m(EditDeliveryAddressStatePickerDialogFragment.class, "state");
        j.d(key, "Key.arg(EditDeliveryAddr\u2026ent::class.java, \"state\")");
        stateArgumentKey = key;
    }

    /**
     * Pushes the chosen label to the shared view model; an empty string means the dialog was
     * cancelled.
     */
    public static final void selectState(EditDeliveryAddressStatePickerDialogFragment editDeliveryAddressStatePickerDialogFragment, String str) {
        DeliveryAddressSelectViewModel deliveryAddressSelectViewModel = (DeliveryAddressSelectViewModel) editDeliveryAddressStatePickerDialogFragment.viewModel$delegate.getValue();
        if (deliveryAddressSelectViewModel != null) {
            j.e(str, "stateLabel");
            deliveryAddressSelectViewModel.selectedStateLabel.i(str);
            return;
        }
        throw null;
    }

    @Override
    public Dialog G(Bundle bundle) {
        int i;
        String str = this.selectedState;
        if (str != null) {
            String[] strArr = this.stateLabels;
            if (strArr == null) {
                j.l("stateLabels");
                throw null;
            }
            // A label not found in the list gives -1, which leaves no row checked.
            i = f1.q.d.a(strArr).indexOf(str);
        } else {
            // With no current state, -1 also leaves the list unchecked.
            i = -1;
        }
        z0.b.k.e_2.a builder = new z0.b.k.e_2.a(requireActivity());
        z0.n.d.c activity = requireActivity();
        String[] strArr2 = this.stateLabels;
        if (strArr2 == null) {
            j.l("stateLabels");
            throw null;
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(activity, 17367055, strArr2);
        builder.g(StringRes.levelup_state_picker_dialog_title);
        AlertController.b params = builder.a;
        params.t = arrayAdapter;
        params.u = new StatePickerClickListener(0, this);
        // The checked row is the index found above; the list is single-choice.
        params.z = i;
        params.y = true;
        builder.c(StringRes.levelup_state_picker_dialog_negative_button, new StatePickerClickListener(1, this));
        z0.b.k.e_2 dialog = builder.a();
        j.d(dialog, "builder.create()");
        return dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        this.selectedState = arguments != null ? arguments.getString(stateArgumentKey) : null;
        // Labels come from resources in onCreate, so building the dialog before onCreate would hit
        // the null check.
        String[] stringArray = getResources().getStringArray(ArrayRes.levelup_us_states);
        j.d(stringArray, "resources.getStringArray\u2026.array.levelup_us_states)");
        this.stateLabels = stringArray;
    }

    public static final class ViewModelFactoryProvider extends k implements f1.t.b.a {
        public final Fragment fragment;

        public ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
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
            return e.c.b.a.a.V(this.fragment, "requireActivity()", "requireActivity().viewModelStore");
        }
    }
}
