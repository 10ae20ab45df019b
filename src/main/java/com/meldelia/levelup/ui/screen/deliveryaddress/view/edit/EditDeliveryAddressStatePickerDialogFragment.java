/*
 * Lets the user pick a US state from a single-choice dialog and writes the choice into the
 * DeliveryAddressSelectViewModel shared through the activity. onCreate reads the current state
 * from the arguments and loads the state labels from resources. onCreateDialog then preselects the
 * matching row and routes row taps and the negative button to StatePickerClickListener, which
 * calls selectState. onCreateDialog depends on stateLabels, which is filled in onCreate; the
 * DialogFragment lifecycle runs onCreate first.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.view.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.generated.tools.outline.OutlineSupport;
import shared.client.sdk.ui.ArrayRes;
import app.base.sdk.ui.StringRes;
import app.main.core.ui.screen.deliveryaddress.state.DeliveryAddressSelectViewModel;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class EditDeliveryAddressStatePickerDialogFragment extends DialogFragment {
    /**
     * Argument key for the currently chosen state label, resolved once in the static block below.
     */
    public static final String stateArgumentKey;
    /**
     * Label passed in the arguments, or null when none was given.
     */
    public String selectedState;
    /**
     * Null until onCreate runs; reading it earlier through the checks below throws
     * UninitializedPropertyAccessException.
     */
    public String[] stateLabels;
    /**
     * Resolved through the activity store and factory, so this is the same instance
     * EditDeliveryAddressFragment uses.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeliveryAddressSelectViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    static {
        String key = FragmentKeyUtils.getArgumentKey(EditDeliveryAddressStatePickerDialogFragment.class, "state");
        Intrinsics.checkNotNullExpressionValue(key, "Key.arg(EditDeliveryAddr\u2026ent::class.java, \"state\")");
        stateArgumentKey = key;
    }

    /**
     * Writes the label into the shared view model's selectedStateLabel. StatePickerClickListener
     * passes either the tapped row's label or an empty string.
     */
    public static final void selectState(EditDeliveryAddressStatePickerDialogFragment editDeliveryAddressStatePickerDialogFragment, String str) {
        DeliveryAddressSelectViewModel deliveryAddressSelectViewModel = (DeliveryAddressSelectViewModel) editDeliveryAddressStatePickerDialogFragment.viewModelDelegate.getValue();
        if (deliveryAddressSelectViewModel != null) {
            // A null label throws here, before anything is stored.
            Intrinsics.checkNotNullParameter(str, "stateLabel");
            deliveryAddressSelectViewModel.selectedStateLabel.setValue(str);
            return;
        }
        throw null;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        int i;
        String str = this.selectedState;
        if (str != null) {
            String[] strArr = this.stateLabels;
            if (strArr == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stateLabels");
                throw null;
            }
            // Finds the row to preselect. If selectedState equals the second label the index is 1;
            // a label that is not in the array gives -1.
            i = java.util.Arrays.asList(strArr).indexOf(str);
        } else {
            // Minus one tells setSingleChoiceItems to check no row.
            i = -1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        FragmentActivity activity = requireActivity();
        String[] labels = this.stateLabels;
        if (labels == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateLabels");
            throw null;
        }
        // The single-choice row layout shows one radio button per label.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, labels);
        builder.setTitle(StringRes.levelup_state_picker_dialog_title);
        // Row taps use listener mode 0, which stores the tapped label and dismisses the dialog.
        builder.setSingleChoiceItems(arrayAdapter, i, new StatePickerClickListener(0, this));
        // The negative button uses mode 1, which stores an empty label; AlertDialog buttons close
        // the dialog themselves.
        builder.setNegativeButton(StringRes.levelup_state_picker_dialog_negative_button, new StatePickerClickListener(1, this));
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        return dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Missing arguments or a missing key leave selectedState null, so no row is preselected.
        this.selectedState = arguments != null ? arguments.getString(stateArgumentKey) : null;
        String[] stringArray = getResources().getStringArray(ArrayRes.levelup_us_states);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray\u2026.array.levelup_us_states)");
        // After the check above, stateLabels is non-null from the end of onCreate onward.
        this.stateLabels = stringArray;
    }

    /**
     * Gives the activity's default factory, matching how EditDeliveryAddressFragment builds the
     * same view model.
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
     * Gives the activity's store, so the view model outlives this dialog.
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
