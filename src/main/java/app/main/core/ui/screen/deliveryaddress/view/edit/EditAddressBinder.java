package app.main.core.ui.screen.deliveryaddress.view.edit;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.model.form.DeliveryAddressForm;
import com.meldelia.levelup.ui.databinding.LevelupFragmentEditDeliveryAddressBinding;

import app.levelup.sdk.ui.LevelUpStringRes;
import app.main.core.ui.screen.deliveryaddress.edit.viewmodel.EditDeliveryAddressViewModel;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * The delivery address form's views: its save button reports the typed form, and it shows the
 * saving state and the API's error.
 */
public final class EditAddressBinder extends DeveloperMenuBinder {

    /** The form's layout, which the state binder also draws into. */
    public final LevelupFragmentEditDeliveryAddressBinding binding;

    /** The error last shown, so that it is shown once. */
    private CharSequence shownError;

    public EditAddressBinder(final LayoutInflater inflater, final ViewGroup container) {
        binding = LevelupFragmentEditDeliveryAddressBinding.inflate(inflater, container, false);
        binding.title.setText(LevelUpStringRes.levelup_delivery_address_edit_title);
        binding.saveButton.setText(LevelUpStringRes.levelup_delivery_address_save);
        // The form only saves; there is no delete here.
        binding.deleteButton.setVisibility(View.GONE);
        // Each tap reads the fields again and reports a new form.
        binding.saveButton.setOnClickListener(view -> report(form()));
    }

    @Override
    public View getRoot() {
        return binding.getRoot();
    }

    /** What the user typed. */
    private DeliveryAddressForm form() {
        // Each field is read as text, so an empty field gives an empty string.
        return new DeliveryAddressForm(binding.city.getText().toString(),
                binding.nickname.getText().toString(), binding.businessName.getText().toString(),
                binding.deliveryInstructions.getText().toString(),
                binding.state.getText().toString(), binding.address.getText().toString(),
                binding.unit.getText().toString(), binding.zipCode.getText().toString());
    }

    /** Shows the form's state. */
    public void render(final EditDeliveryAddressViewModel.ViewState state) {
        // Disabled while saving, so a second tap cannot queue another save.
        binding.saveButton.setEnabled(!state.loading);
        binding.loadingView.getRoot().setVisibility(state.loading ? View.VISIBLE : View.GONE);
        // Compared by reference: a state delivered again with the same message object shows no
        // second dialog.
        if (state.errorMessage != null && state.errorMessage != shownError) {
            shownError = state.errorMessage;
            new AlertDialog.Builder(getRoot().getContext())
                    .setTitle(state.errorTitle)
                    .setMessage(state.errorMessage)
                    .setPositiveButton(LevelUpStringRes.levelup_generic_ok, null)
                    .show();
        }
    }
}
