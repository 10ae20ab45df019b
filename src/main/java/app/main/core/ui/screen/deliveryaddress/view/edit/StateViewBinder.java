package app.main.core.ui.screen.deliveryaddress.view.edit;

import android.view.View;

import com.meldelia.levelup.ui.databinding.LevelupFragmentEditDeliveryAddressBinding;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * The form's state field: it is picked from a list, so a tap reports that the picker is wanted.
 */
public final class StateViewBinder extends DeveloperMenuBinder {

    /** The event of a tap on the state field. */
    public static final Object PICK_STATE = new Object();

    private final LevelupFragmentEditDeliveryAddressBinding binding;

    public StateViewBinder(final LevelupFragmentEditDeliveryAddressBinding binding) {
        this.binding = binding;
        // Not focusable, so a tap opens the picker rather than the keyboard, and the state comes
        // only from the picker.
        binding.state.setFocusable(false);
        binding.state.setOnClickListener(view -> report(PICK_STATE));
    }

    @Override
    public View getRoot() {
        return binding.getRoot();
    }

    /** The state the field shows. */
    public String getState() {
        // Empty when no state was picked yet.
        return binding.state.getText().toString();
    }

    /** Shows the picked state. */
    public void showState(final String state) {
        binding.state.setText(state);
    }
}
