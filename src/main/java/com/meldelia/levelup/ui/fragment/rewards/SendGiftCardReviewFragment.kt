/*
 * Shows the gift that is about to be sent and, on confirm, posts a gift card value order for it.
 * The form passes the recipient's RewardInfo, the GiftCard and the merchant id through
 * initArguments, and onViewCreated reads them back to fill in the message, name and confirm text.
 * The confirm button shows a progress dialog and hands the POST to a worker fragment with
 * GiftCardOrderRequestCallback. That callback dismisses the dialog when the request finishes, then
 * either opens the confirm-reward screen and finishes the activity, or shows an error dialog. The
 * callback parcels its own copy of the RewardInfo along with the request.
 */
package com.meldelia.levelup.ui.fragment.rewards

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.meldelia.levelup.core.model.GiftCard
import com.meldelia.levelup.core.model.GiftCardValueOrder
import com.meldelia.levelup.core.model.RewardInfo
import com.meldelia.levelup.core.model.factory.json.GiftCardValueOrderJsonFactory
import com.meldelia.levelup.core.net.ApiResponseHandler
import com.meldelia.levelup.core.net.HttpMethod
import com.client.core.net.api.ApiRequest
import com.loyalty.app.core.net.ApiResponse
import lib.client.sdk.core.net.ResponseStatus
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.activity.ConfirmRewardActivity
import com.meldelia.levelup.ui.activity.SendGiftCardActivity
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback
import com.meldelia.levelup.ui.databinding.LevelupFragmentSendGiftCardReviewBinding
import com.meldelia.levelup.ui.fragment.AbstractContentFragment
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment
import client.util.common.base.helpers.FragmentKeyUtils

/**
 * Base implementation for the Send Gift Card Review fragment
 */
abstract class SendGiftCardReviewFragment : AbstractContentFragment() {

    var binding: LevelupFragmentSendGiftCardReviewBinding by FragmentKeyUtils.viewBinding(this)
        private set

    /**
     * Same pattern as the form: the bundle is attached first and filled afterwards. The merchant
     * id is stored as a long and is read back only in the confirm listener.
     */
    fun initArguments(bundle: Bundle, rewardInfo: RewardInfo, giftCard: GiftCard, merchantId: Long) {
        super.setArguments(bundle)
        bundle.putParcelable(ARG_PARCELABLE_GIFT_CARD, giftCard)
        bundle.putLong(ARG_MERCHANT_ID, merchantId)
        bundle.putParcelable(ARG_PARCELABLE_REWARD_INFO, rewardInfo)
    }

    val giftCard: GiftCard
        get() = requireNotNull(arguments?.getParcelable<GiftCard>(ARG_PARCELABLE_GIFT_CARD)) {
            "Args are missing ARG_PARCELABLE_GIFT_CARD"
        }

    val rewardInfo: RewardInfo
        get() = requireNotNull(arguments?.getParcelable<RewardInfo>(ARG_PARCELABLE_REWARD_INFO)) {
            "Args are missing ARG_PARCELABLE_REWARD_INFO"
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LevelupFragmentSendGiftCardReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the host is an AppCompatActivity.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setTitle(R.string.levelup_title_send_gift_card_review)

        // A null message hides the view entirely, while an empty string is still shown as empty
        // text.
        if (rewardInfo.message != null) {
            binding.levelupSendGiftCardReviewMessage.text = rewardInfo.message
        } else {
            binding.levelupSendGiftCardReviewMessage.visibility = View.GONE
        }

        // Name and email go into one formatted line, whichever of them is present.
        binding.levelupSendGiftCardReviewName.text = getString(
            R.string.levelup_send_gift_card_review_name_format,
            rewardInfo.name,
            rewardInfo.email
        )

        // Uses the name, or the email when no name was given. For example, with name null the
        // confirm text shows the email.
        val display = rewardInfo.name ?: rewardInfo.email
        binding.levelupSendGiftCardReviewConfirm.text = getString(
            R.string.levelup_send_gift_card_confirm_message,
            display
        )

        // set OnClick listener for the Confirm button: it orders the gift card for the recipient.
        binding.levelupSendGiftCardReviewConfirmButton.setOnClickListener {
            // getLong returns 0 if the merchant id key is absent. The order carries the
            // recipient's email, message and name, plus the card's value.
            val order = GiftCardValueOrder(requireArguments().getLong(ARG_MERCHANT_ID), rewardInfo.email,
                rewardInfo.message, rewardInfo.name, giftCard.value)
            // A POST to the users/gift_card_value_orders path under v15, with the order serialized
            // as the request body.
            val request = ApiRequest(requireContext().applicationContext, HttpMethod.POST, "v15",
                "users/gift_card_value_orders", null,
                GiftCardValueOrderJsonFactory().toRequestSerializer(order), ApiResponseHandler())
            // The progress dialog is shown before the request is queued, so it is already up when
            // the callback's onRequestFinished dismisses it.
            ProgressDialogFragment.newInstance(false, R.string.levelup_progress_dialog_default_text)
                .show(parentFragmentManager, ProgressDialogFragment::class.java.name)
            // The callback receives rewardInfo directly, so it can build the confirm screen
            // without reading this fragment's arguments.
            LevelUpWorkerFragment.add(parentFragmentManager, request, GiftCardOrderRequestCallback(
                request, GiftCardOrderRequestCallback::class.java.name, rewardInfo))
        }

        // OnClick listener on the edit button, this will allow the user to go back and
        // edit the form if they make a typo or the like.
        binding.levelupSendGiftCardReviewEditButton.setOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * Callback for the gift card order request.
     */
    class GiftCardOrderRequestCallback(
        private val request: ApiRequest,
        private val refreshFragmentTag: String,
        private val rewardInfo: RewardInfo
    ) : AbstractRetryingRefreshCallback<Parcelable>(request, refreshFragmentTag, false) {

        override fun onRequestFinished(activity: FragmentActivity) {
            // Dismiss progress dialog.
            ProgressDialogFragment.dismissProgress(activity.supportFragmentManager)
        }

        // The order's answer is not read: success hands on the gift's info.
        override fun parseResponse(context: Context, httpResponse: ApiResponse): Parcelable = rewardInfo

        /**
         * Finds the review fragment by the tag the form used in replace. Both casts throw if the
         * fragment is missing or is not the Impl subclass.
         */
        override fun onSuccess(activity: FragmentActivity, result: Parcelable, isCached: Boolean) {
            val sendGiftCardReviewFragment = activity.supportFragmentManager.findFragmentByTag(
                SendGiftCardReviewFragment::class.java.name
            ) as SendGiftCardReviewFragment

            ((sendGiftCardReviewFragment as SendGiftCardActivity.SendGiftCardReviewFragmentImpl)
                .activity as SendGiftCardActivity).apply {
                val intent = FragmentKeyUtils.createIntent(this, getString(R.string.levelup_activity_confirm_reward))

                // The extras carry the callback's own RewardInfo plus three string resources, with
                // null passed in the second position.
                ConfirmRewardActivity.putRewardExtras(
                    intent,
                    rewardInfo,
                    null,
                    resources.getString(R.string.levelup_confirm_reward_gift_card_title),
                    resources.getString(R.string.levelup_confirm_reward_share_button_text),
                    resources.getString(R.string.levelup_confirm_reward_gift_card_subtitle)
                )

                // finish() after starting the confirm screen closes the send flow, so going back
                // does not return to the review or the form.
                startActivity(intent)
                finish()
            }
        }

        override fun handleErrorResponse(
            activity: FragmentActivity,
            errorResponse: ApiResponse,
            showAsDialog: Boolean
        ) {

            // Server errors show a dialog built from the response's title and message; every other
            // status goes to the base handling.
            when (errorResponse.status) {
                ResponseStatus.ERROR_SERVER -> {
                    val title = FragmentKeyUtils.getErrorTitle(activity, errorResponse)

                    val message = FragmentKeyUtils.getErrorMessage(activity, errorResponse)

                    BasicDialogFragment().apply {
                        putArguments(
                            Bundle(),
                            title,
                            message,
                            false
                        )
                        show(
                            activity.supportFragmentManager,
                            BasicDialogFragment::class.java.name
                        )
                    }
                }
                else -> {
                    super.handleErrorResponse(activity, errorResponse, showAsDialog)
                }
            }
        }

        override fun describeContents(): Int = 0

        /**
         * The write order, request, then tag, then rewardInfo, must match the read order in
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(request, flags)
            parcel.writeString(refreshFragmentTag)
            parcel.writeParcelable(rewardInfo, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GiftCardOrderRequestCallback> = object : Parcelable.Creator<GiftCardOrderRequestCallback> {
                override fun createFromParcel(parcel: Parcel): GiftCardOrderRequestCallback {
                    // Reads the fields in write order. requireNotNull throws
                    // IllegalArgumentException if any of them is missing.
                    return GiftCardOrderRequestCallback(
                        requireNotNull(parcel.readParcelable<ApiRequest>(GiftCardOrderRequestCallback::class.java.classLoader)),
                        requireNotNull(parcel.readString()),
                        requireNotNull(parcel.readParcelable<RewardInfo>(GiftCardOrderRequestCallback::class.java.classLoader))
                    )
                }

                override fun newArray(size: Int): Array<GiftCardOrderRequestCallback?> = arrayOfNulls(size)
            }
        }
    }

    companion object {

        /**
         * These keys are used only by initArguments, the getters and the confirm listener of this
         * class.
         */
        private val ARG_PARCELABLE_GIFT_CARD =
            FragmentKeyUtils.getArgumentKey(SendGiftCardReviewFragment::class.java, "giftCard")
        private val ARG_MERCHANT_ID =
            FragmentKeyUtils.getArgumentKey(SendGiftCardReviewFragment::class.java, "merchantId")
        private val ARG_PARCELABLE_REWARD_INFO =
            FragmentKeyUtils.getArgumentKey(SendGiftCardReviewFragment::class.java, "rewardInfo")
    }
}
