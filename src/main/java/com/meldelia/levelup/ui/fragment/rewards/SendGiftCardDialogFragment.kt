/*
 * Confirms a gift card send and then swaps the send form into the activity. newInstance formats
 * the price as display text without cents and also puts that amount as the value of a copy of the
 * gift card; both go into the arguments with the optional reward info and the back-stack flag. The
 * buy button calls showForm, which needs the host activity to be a SendGiftCardActivity and
 * replaces its fragment container with the form.
 */
package com.meldelia.levelup.ui.fragment.rewards

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.meldelia.levelup.core.model.BillablePrice
import com.meldelia.levelup.core.model.GiftCard
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.RewardInfo
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.activity.SendGiftCardActivity
import client.util.common.base.helpers.FragmentKeyUtils

/**
 * Asks whether to send a gift card of the chosen value; confirmed, the send form
 * ([SendGiftCardFormFragment]) takes the details screen's place, prefilled from the reward info
 * given (none for a new gift card).
 */
class SendGiftCardDialogFragment : DialogFragment() {

    companion object {
        private val ARG_VALUE = FragmentKeyUtils.getArgumentKey(SendGiftCardDialogFragment::class.java, "value")
        private val ARG_GIFT_CARD = FragmentKeyUtils.getArgumentKey(SendGiftCardDialogFragment::class.java, "giftCard")
        private val ARG_REWARD_INFO = FragmentKeyUtils.getArgumentKey(SendGiftCardDialogFragment::class.java, "rewardInfo")
        private val ARG_BACK_STACK = FragmentKeyUtils.getArgumentKey(SendGiftCardDialogFragment::class.java, "backStack")

        /**
         * @param price the gift card's value.
         * @param rewardInfo the recipient to prefill the form with, or null.
         * @param addToBackStack whether back leads from the form to the details again.
         */
        @JvmStatic
        fun newInstance(
                context: Context,
                price: BillablePrice,
                giftCard: GiftCard,
                rewardInfo: RewardInfo?,
                addToBackStack: Boolean
        ): SendGiftCardDialogFragment {
            val fragment = SendGiftCardDialogFragment()
            val args = Bundle()
            // The amount is converted to Long, then formatted with its currency symbol and without
            // cents for the message.
            args.putString(ARG_VALUE, MonetaryValue(price.amount.toLong())
                    .getFormattedCentStrippedAmountWithCurrencySymbol(context))
            // copy leaves the caller's gift card untouched; only the value in the stored copy
            // becomes the price amount.
            args.putParcelable(ARG_GIFT_CARD, giftCard.copy(value = MonetaryValue(price.amount.toLong())))
            args.putParcelable(ARG_REWARD_INFO, rewardInfo)
            args.putBoolean(ARG_BACK_STACK, addToBackStack)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.levelup_send_gift_card_dialog_title)
                .setMessage(getString(R.string.levelup_send_gift_card_dialog_message, args.getString(ARG_VALUE)))
                .setPositiveButton(R.string.levelup_send_gift_card_dialog_button) { _, _ -> showForm(args) }
                .setNegativeButton(R.string.levelup_purchase_reward_confirmation_dialog_cancel_button, null)
                .create()
    }

    private fun showForm(args: Bundle) {
        // The cast throws ClassCastException if this dialog is shown from any other activity.
        val activity = requireActivity() as SendGiftCardActivity
        val form = SendGiftCardActivity.SendGiftCardFormFragmentImpl()
        // The form gets a fresh Bundle, the stored reward info or a new one of type GIFTCARD when
        // none was given, and the gift card, which newInstance always stores, so the !! holds.
        form.initArguments(
                Bundle(),
                args.getParcelable(ARG_REWARD_INFO) ?: RewardInfo(type = RewardInfo.Type.GIFTCARD),
                args.getParcelable<GiftCard>(ARG_GIFT_CARD)!!
        )
        val transaction = activity.supportFragmentManager.beginTransaction()
        // replace removes whatever the container held; the tag is the form base class's name, so
        // lookups by that name find this subclass.
        transaction.replace(activity.fragmentContainer.id, form, SendGiftCardFormFragment::class.java.name)
        // Without the back-stack entry, back does not bring the replaced screen back.
        if (args.getBoolean(ARG_BACK_STACK)) {
            transaction.addToBackStack(SendGiftCardFormFragment::class.java.name)
        }
        transaction.commit()
    }
}
