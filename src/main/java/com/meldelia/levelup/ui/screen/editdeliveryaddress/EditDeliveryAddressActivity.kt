/*
 * Runs a screen for creating, editing or deleting one delivery address, starting from an optional
 * UserAddress passed in the launching intent. The view model is built lazily with that address
 * wrapped in UserAddressHolder, and DeliveryAddressView renders each state it publishes. Taps
 * dispatch Create or Update actions carrying a snapshot of the form, or open a delete confirmation
 * or a state picker. A picked state travels from the picker fragment to the activity and then,
 * through stateListener, to the view's region field. A Finished event returns both address extras
 * as the activity result and closes the screen.
 */
package com.meldelia.levelup.ui.screen.editdeliveryaddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.meldelia.levelup.core.model.UserAddress
import com.meldelia.levelup.injection.UserAddressHolder
import com.meldelia.levelup.model.form.DeliveryAddressForm
import com.meldelia.levelup.ui.R
import app.client.sdk.ui.activity.BaseActivity as BaseLevelUpActivity
import com.meldelia.levelup.ui.databinding.LevelupActivityDeliveryAddressBinding
import com.meldelia.levelup.ui.fragment.dialog.AbstractStatePickerDialogFragment
import app.main.core.ui.widget.binder.TypedViewBinder as DeveloperMenuBinder
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.ui.screen.editdeliveryaddress.ViewModelResolver

/**
 * Implementing StateListener is what lets StatePickerDialogFragmentImpl reach this activity by
 * casting its host.
 */
class EditDeliveryAddressActivity : BaseLevelUpActivity(), StateListener {
    companion object {
        /**
         * The same key reads the incoming address from the launching intent and writes the
         * resulting address into the result intent.
         */
        @JvmField
        val EXTRA_USER_ADDRESS =
            FragmentKeyUtils.getExtraKey(EditDeliveryAddressActivity::class.java, "userAddress")

        @JvmField
        val EXTRA_DELETED_ADDRESS =
            FragmentKeyUtils.getExtraKey(EditDeliveryAddressActivity::class.java, "deletedAddress")

        /**
         * Returns null without hiding anything when no view has focus.
         */
        fun hideKeyboard(activity: EditDeliveryAddressActivity): Unit? {
            return activity.currentFocus?.let { FragmentKeyUtils.hideKeyboard(it) }
        }

        fun showErrorDialog(
            activity: EditDeliveryAddressActivity,
            event: DeliveryAddressEvent.ShowError
        ) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(event.title)
            builder.setMessage(event.message)
            builder.setPositiveButton(R.string.levelup_generic_ok, DismissListener.INSTANCE)
            builder.show()
        }

        /**
         * Null when the intent has no extras or no address under EXTRA_USER_ADDRESS; that null is
         * passed to the view model inside UserAddressHolder, and the Loaded branch then leaves the
         * fields blank.
         */
        fun getUserAddressExtra(activity: EditDeliveryAddressActivity): UserAddress? {
            return activity.intent.extras?.getParcelable(EXTRA_USER_ADDRESS)
        }

        fun finishWithAddress(
            activity: EditDeliveryAddressActivity,
            event: DeliveryAddressEvent.Finished
        ) {
            // The caller reads both values back by EXTRA_USER_ADDRESS and EXTRA_DELETED_ADDRESS.
            activity.setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra(EXTRA_USER_ADDRESS, event.userAddress)
                    .putExtra(EXTRA_DELETED_ADDRESS, event.deletedAddress))
            activity.finish()
        }

        fun getViewModel(activity: EditDeliveryAddressActivity): EditDeliveryAddressViewModel {
            return activity.viewModel
        }

        /** Puts the address to edit into the intent that starts this screen. */
        fun putUserAddressExtra(intent: Intent, userAddress: UserAddress) {
            intent.putExtra(EXTRA_USER_ADDRESS, userAddress)
        }
    }

    /**
     * The first read happens in onCreate through viewModel.state, and the parameters lambda reads
     * the intent extra at that moment; LazyThreadSafetyMode.NONE assumes every access comes from
     * one thread.
     */
    val viewModel: EditDeliveryAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.getViewModel(this, EditDeliveryAddressViewModel::class, null) {
            ViewModelResolver.parametersOf(UserAddressHolder(getUserAddressExtra(this@EditDeliveryAddressActivity)))
        }
    }

    /**
     * Assigned in onCreate; calling onStateSelected before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stateListener: StateListener

    /** Forward state selected events into the view's state listener. */
    override fun onStateSelected(stateLabel: String) {
        stateListener.onStateSelected(stateLabel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = DeliveryAddressView(layoutInflater)
        stateListener = view
        // render runs for each state the view model publishes while this activity is the lifecycle
        // owner.
        viewModel.state.observe(this, view::render)
        setContentView(view.root)
    }

    /** Displays the delivery address form. */
    inner class DeliveryAddressView(
        inflater: LayoutInflater,
        parent: ViewGroup? = null
    ) : DeveloperMenuBinder<DeliveryAddressState, DeliveryAddressAction, LevelupActivityDeliveryAddressBinding>(
        FragmentKeyUtils
            .bindTo(inflater, null, LevelupActivityDeliveryAddressBinding::class)
    ),
            StateListener {
        init {
            // Actions emitted through the binder go to the same view model the activity observes.
            actionListener = { getViewModel(this@EditDeliveryAddressActivity).dispatch(it) }

            // Each index selects a branch in ButtonClickListener.onClick: 0 creates, 1 asks to
            // confirm a delete, 2 opens the state picker and 3 updates.
            binding.create.setOnClickListener(ButtonClickListener(0))
            binding.delete.setOnClickListener(ButtonClickListener(1))
            regionField.setOnClickListener(ButtonClickListener(2))
            binding.update.setOnClickListener(ButtonClickListener(3))
        }

        /**
         * A new form is built from the current text on every read, so Create and Update send what
         * is on screen at the moment of the tap. The arguments are positional and must keep this
         * order: locality, nickname, business, instructions, region, street address, extended
         * address, postal code.
         */
        val addressForm: DeliveryAddressForm
            get() = DeliveryAddressForm(
                localityField.text.toString(), binding.nickname.text.toString(),
                binding.business.text.toString(), binding.instructions.text.toString(),
                regionField.text.toString(), streetAddressField.text.toString(),
                binding.extendedAddress.text.toString(),
                postalCodeField.text.toString()
            )

        override fun onStateSelected(stateLabel: String) {
            regionField.setText(stateLabel)
        }

        override fun render(state: DeliveryAddressState) {
            // While loading, the form is hidden and only the progress bar shows.
            val loading = state.event is DeliveryAddressEvent.Loading
            binding.innerFrame.visibility = if (loading) View.GONE else View.VISIBLE
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            // A new address shows only the create button; an existing one shows delete and update
            // instead.
            binding.create.visibility = if (state.isNew) View.VISIBLE else View.GONE
            binding.delete.visibility = if (state.isNew) View.GONE else View.VISIBLE
            binding.update.visibility = if (state.isNew) View.GONE else View.VISIBLE

            val event = state.event

            when (event) {
                is DeliveryAddressEvent.ShowError -> {
                    showErrorDialog(this@EditDeliveryAddressActivity, event)
                }
                is DeliveryAddressEvent.Finished -> {
                    finishWithAddress(this@EditDeliveryAddressActivity, event)
                }
                is DeliveryAddressEvent.ValidationFailed -> {
                    val errors = state.errors
                    // Every flagged field gets the same "cannot be blank" message; fields that are
                    // not flagged are left unchanged.
                    val message = getString(R.string.levelup_global_error_field_cannot_be_blank)
                    if (errors.locality) {
                        localityField.error = message
                    }
                    if (errors.postalCode) {
                        postalCodeField.error = message
                    }
                    if (errors.region) {
                        regionField.error = message
                    }
                    if (errors.streetAddress) {
                        streetAddressField.error = message
                    }
                }
                is DeliveryAddressEvent.Loading -> {
                    hideKeyboard(this@EditDeliveryAddressActivity)
                }

                is DeliveryAddressEvent.Loaded -> {
                    // The fields are filled from the intent extra, not from the state. Nullable
                    // optional parts become empty strings, so a null nickname clears the field
                    // instead of showing "null".
                    val address = getUserAddressExtra(this@EditDeliveryAddressActivity)
                    if (address != null) {
                        binding.nickname.setText(address.nickname ?: "")
                        binding.business.setText(address.businessInformation ?: "")
                        binding.instructions.setText(address.deliveryInstructions ?: "")
                        streetAddressField.setText(address.streetAddress)
                        binding.extendedAddress.setText(address.extendedAddress ?: "")
                        localityField.setText(address.locality)
                        regionField.setText(address.region)
                        postalCodeField.setText(address.postalCode)
                    }
                    // The title comes from the event, so it is set even when there is no address
                    // to prefill.
                    this@EditDeliveryAddressActivity.setTitle(event.title)
                }
            }
        }

        private inner class ButtonClickListener(private val index: Int) : View.OnClickListener {
            /** Handles the button click events. */
            override fun onClick(view: View) {
                // For example, the delete button was created with index 1, so a tap on it lands in
                // the second branch.
                when (index) {
                    0 -> {
                        getViewModel(this@EditDeliveryAddressActivity)
                            .dispatch(DeliveryAddressAction.Create(addressForm))
                    }
                    1 -> {
                        // Nothing is dispatched here. The positive button hands this view to
                        // DeleteConfirmationListener, and the negative button uses
                        // CancelDeleteListener.
                        AlertDialog.Builder(context).run {
                            setTitle(R.string.levelup_delivery_address_delete_confirmation_title)
                            setMessage(R.string.levelup_delivery_address_delete_confirmation_text)
                            setNegativeButton(R.string.levelup_generic_cancel, CancelDeleteListener.INSTANCE)
                            setPositiveButton(
                                R.string.levelup_delivery_address_delete_confirmation_button,
                                DeleteConfirmationListener(this@DeliveryAddressView)
                            )
                        }
                            .show()
                    }
                    2 -> {
                        // Passes the region text currently on screen to the new picker, which is
                        // shown under its class name as the fragment tag.
                        StatePickerDialogFragmentImpl().apply {
                            putStateArgument(Bundle(), regionField.text.toString())
                        }.show(
                            supportFragmentManager,
                            StatePickerDialogFragmentImpl::class.java.name
                        )
                    }
                    3 -> {
                        getViewModel(this@EditDeliveryAddressActivity)
                            .dispatch(DeliveryAddressAction.Update(addressForm))
                    }
                }
            }
        }

        /**
         * These getters read the binding on every access. The form snapshot, validation errors,
         * prefill and state picker all go through them.
         */
        val localityField: EditText get() = binding.locality
        val postalCodeField: EditText get() = binding.postalCode
        val regionField: EditText get() = binding.region
        val streetAddressField: EditText get() = binding.streetAddress
    }

    /** State picker dialog that forwards the picked state to the hosting activity. */
    class StatePickerDialogFragmentImpl : AbstractStatePickerDialogFragment() {
        /**
         * The cast throws ClassCastException if the hosting activity does not implement
         * StateListener. Here the activity forwards the label to DeliveryAddressView, which puts
         * it in the region field.
         */
        override fun onStatePicked(stateLabel: String) {
            (activity as StateListener).onStateSelected(stateLabel)
        }
    }
}
