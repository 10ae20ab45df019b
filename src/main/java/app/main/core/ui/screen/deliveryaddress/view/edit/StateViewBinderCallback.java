/*
 * Runs once the form's StateViewBinder exists. It points the binder's events at the state picker
 * dialog and fills the field from the label the picker leaves in the activity's shared
 * DeliveryAddressSelectViewModel.
 */
package app.main.core.ui.screen.deliveryaddress.view.edit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.meldelia.levelup.ui.screen.deliveryaddress.view.edit.EditDeliveryAddressFragment;
import com.meldelia.levelup.ui.screen.deliveryaddress.view.edit.EditDeliveryAddressStatePickerDialogFragment;

import app.main.core.ui.screen.deliveryaddress.state.DeliveryAddressSelectViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Joins the form's state field to the state picker: a tap opens the picker with the current
 * state, and the state it picks (shared in the activity's view model) fills the field.
 */
public final class StateViewBinderCallback implements Function1<Object, Unit> {

    private final EditDeliveryAddressFragment fragment;

    public StateViewBinderCallback(final EditDeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(final Object value) {
        final StateViewBinder binder = (StateViewBinder) value;
        // This replaces the binder's listener, so every event it reports opens the picker, with
        // the field's current text passed as the starting state.
        binder.listener = (source, event) -> {
            final Bundle arguments = new Bundle();
            arguments.putString(EditDeliveryAddressStatePickerDialogFragment.stateArgumentKey,
                    binder.getState());
            final EditDeliveryAddressStatePickerDialogFragment dialog =
                    new EditDeliveryAddressStatePickerDialogFragment();
            dialog.setArguments(arguments);
            dialog.show(fragment.getParentFragmentManager(),
                    EditDeliveryAddressStatePickerDialogFragment.class.getName());
        };
        final DeliveryAddressSelectViewModel shared =
                new ViewModelProvider(fragment.requireActivity()).get(DeliveryAddressSelectViewModel.class);
        // Clearing the label first stops a label picked for an earlier form from filling this one,
        // because LiveData gives a new observer its last value.
        shared.selectedStateLabel.setValue(null);
        // Tied to the view's lifecycle, the observer is removed when the view is destroyed; a null
        // or empty label, such as a cancelled pick, leaves the field unchanged.
        shared.selectedStateLabel.observe(fragment.getViewLifecycleOwner(), label -> {
            if (label != null && !label.isEmpty()) {
                binder.showState(label);
            }
        });
        return Unit.INSTANCE;
    }
}
