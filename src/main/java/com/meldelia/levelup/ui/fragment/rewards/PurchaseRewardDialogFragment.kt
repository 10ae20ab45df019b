/*
 * Builds an alert dialog from the values newInstance packs into its arguments, and picks its kind
 * by whether a reward was packed with them. The first newInstance stores name, description, price,
 * tier and the optional reward; the second fills those from a PurchasableReward and its price
 * formatted with a currency symbol. Without a reward, onCreateDialog shows the tier and
 * description with a single OK button; with one, it shows the price and a buy button that calls
 * purchase. purchase shows a progress dialog, then queues the order request on a
 * LevelUpWorkerFragment whose callback takes the answer on from there.
 */
package com.meldelia.levelup.ui.fragment.rewards

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.client.core.net.api.ApiRequest
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.PurchasableReward
import com.meldelia.levelup.core.model.RewardInfo
import com.meldelia.levelup.core.net.ApiResponseHandler
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment
import client.util.common.base.helpers.FragmentKeyUtils

/**
 * Shows a purchasable reward's name, description, tier and price. Given the reward itself, it
 * offers to buy it: confirmed, it orders the reward (`POST v15/purchasable_rewards/{id}/orders`)
 * and the purchase's answer leads to the confirmation screen.
 */
class PurchaseRewardDialogFragment : DialogFragment() {

    /**
     * These keys both write the arguments in newInstance and read them back in onCreateDialog, so
     * a key changed here changes both sides at once.
     */
    companion object {
        private val ARG_NAME = FragmentKeyUtils.getArgumentKey(PurchaseRewardDialogFragment::class.java, "name")
        private val ARG_DESCRIPTION =
                FragmentKeyUtils.getArgumentKey(PurchaseRewardDialogFragment::class.java, "description")
        private val ARG_PRICE = FragmentKeyUtils.getArgumentKey(PurchaseRewardDialogFragment::class.java, "price")
        private val ARG_TIER = FragmentKeyUtils.getArgumentKey(PurchaseRewardDialogFragment::class.java, "tier")
        private val ARG_REWARD = FragmentKeyUtils.getArgumentKey(PurchaseRewardDialogFragment::class.java, "reward")

        /** A dialog about the reward; with the reward itself (not null) it offers to buy it. */
        @JvmStatic
        fun newInstance(
                id: Long,
                name: String,
                description: String,
                price: String?,
                tierDisplayName: String?,
                reward: PurchasableReward?
        ): PurchaseRewardDialogFragment {
            val fragment = PurchaseRewardDialogFragment()
            val args = Bundle()
            args.putString(ARG_NAME, name)
            // The Kotlin literal "\\n" is a backslash followed by n, so text that holds those two
            // characters, as in Free\nCoffee, shows on two lines.
            args.putString(ARG_DESCRIPTION, description.replace("\\n", "\n"))
            args.putString(ARG_PRICE, price)
            args.putString(ARG_TIER, tierDisplayName)
            // A null reward is stored as null, and that null is what makes onCreateDialog build
            // the info-only dialog.
            args.putParcelable(ARG_REWARD, reward)
            // Arguments are kept when the fragment is recreated, so a dialog rebuilt after
            // rotation reads the same values.
            fragment.arguments = args
            return fragment
        }

        /** A dialog that offers to buy the reward for its price. */
        @JvmStatic
        fun newInstance(context: Context, reward: PurchasableReward): PurchaseRewardDialogFragment =
                newInstance(
                        reward.id,
                        reward.name,
                        reward.description,
                        MonetaryValue(reward.priceAmount).getFormattedAmountWithCurrencySymbol(context),
                        reward.tierDisplayName,
                        reward
                )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(args.getString(ARG_NAME))
        // The reward decides the dialog's kind; the title is the name in both kinds.
        val reward = args.getParcelable<PurchasableReward>(ARG_REWARD)
        val tier = args.getString(ARG_TIER)
        val description = args.getString(ARG_DESCRIPTION)
        if (reward == null) {
            // With a tier, the tier and the description are formatted together into one message;
            // without one, the description stands alone.
            builder.setMessage(if (tier == null) description else getString(R.string.levelup_purchase_reward_tier_format, tier, description))
            // A null listener leaves the OK button only closing the dialog.
            builder.setPositiveButton(android.R.string.ok, null)
        } else {
            builder.setMessage(getString(R.string.levelup_purchase_reward_confirmation_dialog_message, args.getString(ARG_PRICE)))
            // The buy button passes the reward read from the arguments, not one held in a field,
            // so it still works after recreation.
            builder.setPositiveButton(R.string.levelup_purchase_reward_confirmation_dialog_buy_button) { _, _ -> purchase(reward) }
            builder.setNegativeButton(R.string.levelup_purchase_reward_confirmation_dialog_cancel_button, null)
        }
        return builder.create()
    }

    private fun purchase(reward: PurchasableReward) {
        val activity = requireActivity()
        // The request is built on the application context and has no query and no body; for a
        // reward with id 42 the path is purchasable_rewards/42/orders under v15.
        val request = ApiRequest(
                activity.applicationContext,
                HttpMethod.POST,
                "v15",
                String.format("purchasable_rewards/%d/orders", reward.id),
                null,
                null,
                ApiResponseHandler()
        )
        // The progress dialog is shown before the request is queued, tagged with its class name in
        // the activity's fragment manager.
        ProgressDialogFragment.newInstance(false, R.string.levelup_progress_dialog_default_text)
                .show(activity.supportFragmentManager, ProgressDialogFragment::class.java.name)
        // The worker is added to the activity's fragment manager, which stays after this dialog
        // closes on the button click; its callback gets the request, a RewardInfo of type REWARD
        // and the reward.
        LevelUpWorkerFragment.add(
                activity.supportFragmentManager,
                request,
                PurchaseRewardDetailsFragment.PurchasableRewardOrderRequestCallback(
                        request, RewardInfo(type = RewardInfo.Type.REWARD), reward
                )
        )
    }
}
