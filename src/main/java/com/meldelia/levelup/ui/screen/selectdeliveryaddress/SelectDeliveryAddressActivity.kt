/*
 * Lets the user choose a delivery address and returns it to the caller as an OK result under one
 * fixed extra key. onCreate adds a picker fragment. Tapping an address finishes the activity with
 * that address. The add action opens a screen whose OK result is forwarded in the same way.
 * Editing is started by the fragment, which reloads its list when the edit returns OK. Both
 * request codes are shared between the activity and the nested fragment so each result can be
 * routed.
 */
package com.meldelia.levelup.ui.screen.selectdeliveryaddress

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commitNow
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.core.model.UserAddress
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.activity.LevelUpSupportActivity
import app.client.sdk.ui.activity.BaseActivity as BaseSupportActivity
import com.meldelia.levelup.ui.databinding.LevelupActivitySelectDeliveryAddressBinding
import com.meldelia.levelup.ui.fragment.orderahead.AbstractDeliveryAddressPickerFragment
import com.meldelia.levelup.ui.screen.editdeliveryaddress.EditDeliveryAddressActivity
import com.meldelia.levelup.ui.util.LoaderIdProvider

open class SelectDeliveryAddressActivity : BaseSupportActivity() {

    companion object {
        // The extra key is resolved here but its value is not used.
        init {
            FragmentKeyUtils.getExtraKey(
                LevelUpSupportActivity::class.java,
                "deliveryAddress"
            )
        }

        /**
         * Both codes are taken once, when the companion initialises, and are compared by the
         * activity and the fragment respectively.
         */
        private val ADD_ADDRESS_REQUEST_CODE = LoaderIdProvider.nextId()
        private val EDIT_ADDRESS_REQUEST_CODE = LoaderIdProvider.nextId()

        /**
         * Started from the activity rather than the fragment, so the result arrives in the
         * activity's onActivityResult, which handles ADD_ADDRESS_REQUEST_CODE.
         */
        private fun launchAddAddress(activity: SelectDeliveryAddressActivity) {
            activity.startActivityForResult(
                FragmentKeyUtils.createIntent(
                    activity,
                    activity.getString(R.string.levelup_activity_add_delivery_address)
                ),
                ADD_ADDRESS_REQUEST_CODE
            )
        }

        /**
         * Uses the same extra key as the add-address path in onActivityResult, so callers read a
         * single key whichever way the address was chosen.
         */
        private fun finishWithAddress(
            activity: SelectDeliveryAddressActivity,
            address: UserAddress
        ) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("com.meldelia.levelup.menulanding.extra.ADDRESS", address)
            )
            activity.finish()
        }
    }

    /**
     * Set in onCreate before setContentView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LevelupActivitySelectDeliveryAddressBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ADD_ADDRESS_REQUEST_CODE) {
            // A cancelled result, missing data or a null address leaves the activity open on the
            // picker.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val addedAddress = data.getParcelableExtra<UserAddress>(
                    EditDeliveryAddressActivity.EXTRA_USER_ADDRESS
                )

                if (null != addedAddress) {
                    val intent = Intent().putExtra(
                        "com.meldelia.levelup.menulanding.extra.ADDRESS",
                        addedAddress
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        } else {
            // Passing other codes to super lets results started by the fragment, such as edits,
            // reach the fragment's own onActivityResult.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // Finishing after the default handling closes the activity even when the default only
        // popped a fragment back-stack entry.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LevelupActivitySelectDeliveryAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // picker and adding it again would duplicate it. commitNow attaches the fragment before
        // onCreate returns.
        if (savedInstanceState == null) supportFragmentManager.commitNow {
            add(
                binding.levelupActivityContent.id,
                OrderAheadDeliveryAddressPickerFragmentImpl(),
                OrderAheadDeliveryAddressPickerFragmentImpl::class.java.name
            )
        }
    }

    /**
     * Tapping an address ends the selection, the item action opens editing, and the add action is
     * handed to the activity.
     */
    class OrderAheadDeliveryAddressPickerFragmentImpl : AbstractDeliveryAddressPickerFragment() {

        override fun onAddressItemClicked(userAddress: UserAddress) {
            parentFragmentManager.popBackStack()

            // The cast requires a SelectDeliveryAddressActivity host. Any other host throws
            // ClassCastException.
            finishWithAddress(requireActivity() as SelectDeliveryAddressActivity, userAddress)
        }

        override fun onAddressActionClicked(userAddress: UserAddress) {
            // Started from the fragment, so the EDIT_ADDRESS_REQUEST_CODE result returns here. The
            // address being edited travels under EditDeliveryAddressActivity.EXTRA_USER_ADDRESS.
            startActivityForResult(
                FragmentKeyUtils.getActivityIntent(
                    requireContext(),
                    R.string.levelup_activity_add_delivery_address
                ).putExtra(
                    EditDeliveryAddressActivity.EXTRA_USER_ADDRESS, userAddress
                ),
                EDIT_ADDRESS_REQUEST_CODE
            )
        }

        override fun onAddAddressClicked() {
            // The same host cast applies here.
            launchAddAddress(requireActivity() as SelectDeliveryAddressActivity)
        }

        @Suppress("DEPRECATION")
        @SuppressLint("MissingSuperCall")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == EDIT_ADDRESS_REQUEST_CODE) {
                // Only an OK edit hides the content and reloads the addresses. A cancelled edit
                // leaves the current list shown.
                if (resultCode == Activity.RESULT_OK) {
                    setContentShown(false)
                    loadUserAddresses()
                }
            } else {
                // Other request codes fall through to the default fragment handling.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
