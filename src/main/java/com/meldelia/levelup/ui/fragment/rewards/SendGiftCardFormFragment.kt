/*
 * Collects a gift card recipient's email, name and message, then passes them to the review screen
 * while checking that the user can pay. paymentEligible is the shared state. onResume restarts the
 * payment-token loader whenever the flag is false, RefreshLoaderCallback sets it true once loading
 * starts, and PaymentTokenRefreshCallback sets it back to false and shows the not-eligible dialog
 * when the token lookup answers not found. The flag is saved in onSaveInstanceState and restored
 * in onCreate, so a recreated fragment does not query again once eligibility was seen. The
 * prefilled fields and the title come from the RewardInfo and GiftCard stored by initArguments.
 */
package com.meldelia.levelup.ui.fragment.rewards

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import com.meldelia.levelup.core.model.GiftCard
import com.meldelia.levelup.core.model.RewardInfo
import com.client.core.net.api.ApiRequest
import com.loyalty.app.core.net.ApiResponse
import lib.client.sdk.core.net.ResponseStatus
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.activity.AbstractRewardDetailsActivity
import com.meldelia.levelup.ui.activity.SendGiftCardActivity
import com.meldelia.levelup.ui.callback.AbstractPaymentTokenRefreshCallback
import com.meldelia.levelup.ui.databinding.LevelupFragmentSendGiftCardFormBinding
import com.meldelia.levelup.ui.fragment.AbstractContentFragment
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import com.rewards.app.ui.loader.callback.AbstractLoaderCallback
import com.app.sdk.ui.validation.EditTextValidator
import com.meldelia.levelup.ui.util.LoaderIdProvider
import client.util.common.base.helpers.FragmentKeyUtils

/**
 * Base implementation for the Send Gift Card form fragment.
 */
abstract class SendGiftCardFormFragment : AbstractContentFragment() {

    var binding: LevelupFragmentSendGiftCardFormBinding by FragmentKeyUtils.viewBinding(this)
        private set

    /**
     * Starts false, so the first onResume always queries. Besides the restore in onCreate, it is
     * set only in onLoadStarted (true) and in handleErrorResponse on not found (false).
     */
    var paymentEligible = false

    val emailView: EditText get() = binding.levelupSendGiftCardFormEmail

    /**
     * Must run before the fragment is shown. The bundle is attached first and filled afterwards.
     * This works because the fragment holds the same Bundle object, so the later puts end up in
     * its arguments.
     */
    fun initArguments(
        bundle: Bundle,
        rewardInfo: RewardInfo,
        giftCard: GiftCard
    ) {
        super.setArguments(bundle)

        bundle.putParcelable(ARG_PARCELABLE_GIFT_CARD, giftCard)
        bundle.putParcelable(ARG_PARCELABLE_REWARD_INFO, rewardInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here.
        val actionBar = (activity as AppCompatActivity).supportActionBar

        actionBar?.setTitle(R.string.levelup_title_send_gift_card_form)

        // On first creation there is no saved state, so the flag stays false and onResume will
        // query.
        savedInstanceState?.apply {
            paymentEligible = getBoolean(STATE_IS_PAYMENT_ELIGIBLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LevelupFragmentSendGiftCardFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // restartLoader drops any loader already under LOADER_ID and starts a fresh one, so each
        // resume while not eligible asks again instead of reusing an old result.
        if (!paymentEligible) {
            LoaderManager.getInstance(this).restartLoader(
                LOADER_ID,
                null,
                RefreshLoaderCallback()
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Paired with the read in onCreate. Without it, a rotation would reset the flag to false
        // and start another token query.
        outState.putBoolean(STATE_IS_PAYMENT_ELIGIBLE, paymentEligible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.levelupSendGiftCardFormButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // only continue if the email is valid
                if (EditTextValidator.isValidEmail(emailView)) {

                    // Name and message are taken as typed, even when empty; only the email is
                    // checked before this point.
                    val rewardInfo = RewardInfo(
                        emailView.text.toString(),
                        binding.levelupSendGiftCardFormMessage.text.toString(),
                        binding.levelupSendGiftCardFormName.text.toString(),
                        type = RewardInfo.Type.GIFTCARD
                    )

                    // The listener assumes this fragment is SendGiftCardFormFragmentImpl hosted in
                    // a SendGiftCardActivity; either cast throws ClassCastException otherwise.
                    val formFragment =
                        this@SendGiftCardFormFragment as SendGiftCardActivity.SendGiftCardFormFragmentImpl
                    val activity = formFragment.activity as SendGiftCardActivity
                    val sendGiftCardReviewFragment: SendGiftCardReviewFragment =
                        SendGiftCardActivity.SendGiftCardReviewFragmentImpl()

                    // Each click builds a new review fragment with a fresh Bundle. The merchant id
                    // comes from the host activity and the gift card from this form's arguments.
                    sendGiftCardReviewFragment.initArguments(
                        Bundle(),
                        rewardInfo,
                        formFragment.giftCard,
                        activity.merchantId
                    )

                    // The keyboard is hidden before the swap so it does not stay open over the
                    // review screen.
                    activity.currentFocus?.let { FragmentKeyUtils.hideKeyboard(it) }

                    // Show the review fragment in place of the form, keeping the form on the back stack.
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.addToBackStack(SendGiftCardActivity.SendGiftCardReviewFragmentImpl::class.java.name)
                    // The tag must stay SendGiftCardReviewFragment's class name, because
                    // GiftCardOrderRequestCallback.onSuccess looks the review fragment up by
                    // exactly that tag.
                    transaction.replace(
                        activity.fragmentContainer.id,
                        sendGiftCardReviewFragment,
                        SendGiftCardReviewFragment::class.java.name
                    )
                    transaction.setCustomAnimations(R.anim.levelup_window_slide_up, R.anim.levelup_window_slide_down)
                    transaction.commit()
                }

            }
        })

        // Populate the Form with all the Gift Card information.
        binding.levelupSendGiftCardFormMessage.setText(rewardInfo.message)
        binding.levelupSendGiftCardFormName.setText(rewardInfo.name)
        emailView.setText(rewardInfo.email)

        // The title shows the gift card's value, formatted with its currency symbol.
        binding.levelupSendGiftCardFormTitle.text =
            giftCard.value.getFormattedAmountWithCurrencySymbol(requireContext())
    }

    /**
     * Gets the reward info from the arguments.
     */
    val rewardInfo: RewardInfo
        get() = requireNotNull(arguments?.getParcelable<RewardInfo>(ARG_PARCELABLE_REWARD_INFO)) {
            "Args are missing ARG_PARCELABLE_REWARD_INFO"
        }

    /**
     * Gets the Gift Card Item from the arguments.
     */
    val giftCard: GiftCard
        get() = requireNotNull(arguments?.getParcelable<GiftCard>(ARG_PARCELABLE_GIFT_CARD)) {
            "Args are missing ARG_PARCELABLE_GIFT_CARD"
        }

    /**
     * Inner callback class which handles the success or error of the [PaymentToken] refresh.
     */
    inner class RefreshLoaderCallback :
        AbstractLoaderCallback(requireActivity()) {

        /**
         * The failed request is handed to a worker fragment together with
         * PaymentTokenRefreshCallback, which is tagged with its own class name.
         */
        override fun onError(result: Boolean?, request: ApiRequest) {
            LevelUpWorkerFragment.addAllowingStateLoss(
                parentFragmentManager,
                request,
                PaymentTokenRefreshCallback(
                    request,
                    PaymentTokenRefreshCallback::class.java.name
                )
            )
        }

        /**
         * Reports itself inactive once the host activity is finishing.
         */
        override fun isActive(): Boolean = requireActivity().isFinishing.not()

        override fun onLoadStarted() {
            // The start of loading counts as eligible. A later not-found answer resets the flag
            // through PaymentTokenRefreshCallback.
            paymentEligible = true

            // Dismisses a not-eligible dialog left over from an earlier attempt. The cast assumes
            // that whatever holds this tag is a DialogFragment.
            parentFragmentManager.findFragmentByTag("javaClass")
                ?.let { (it as DialogFragment).dismiss() }
        }
    }

    /**
     * Callback for the payment token refresh, which shows the not payment eligible dialog when
     * no payment token is found.
     */
    class PaymentTokenRefreshCallback(
        private val request: ApiRequest,
        private val refreshFragmentTag: String
    ) : AbstractPaymentTokenRefreshCallback(request, refreshFragmentTag) {

        override fun handleErrorResponse(
            activity: FragmentActivity,
            errorResponse: ApiResponse,
            showAsDialog: Boolean
        ) {
            // Only a not-found status is treated as "no payment token"; every other status goes to
            // the base handling.
            if (errorResponse.status == ResponseStatus.ERROR_NOT_FOUND) {
                // Finds the form by its class-name tag. The cast throws if no fragment holds that
                // tag.
                val fragment = activity.supportFragmentManager.findFragmentByTag(
                    SendGiftCardFormFragment::class.java.name
                ) as SendGiftCardFormFragment

                fragment.paymentEligible = false

                // If fragment is already attached for some reason, leave it attached and
                // showing.
                if (fragment.parentFragmentManager.findFragmentByTag("javaClass") == null) {
                    AbstractRewardDetailsActivity.NotPaymentEligibleDialogFragment()
                        .show(
                            fragment.parentFragmentManager,
                            "javaClass"
                        )
                }
            } else {
                super.handleErrorResponse(activity, errorResponse, showAsDialog)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * The write order here, request first and then tag, must match the read order in
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(request, flags)
            parcel.writeString(refreshFragmentTag)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PaymentTokenRefreshCallback> =
                object : Parcelable.Creator<PaymentTokenRefreshCallback> {
                    override fun createFromParcel(parcel: Parcel): PaymentTokenRefreshCallback {
                        // requireNotNull throws IllegalArgumentException if either field is
                        // missing from the parcel.
                        return PaymentTokenRefreshCallback(
                            requireNotNull(parcel.readParcelable<ApiRequest>(PaymentTokenRefreshCallback::class.java.classLoader)),
                            requireNotNull(parcel.readString())
                        )
                    }

                    override fun newArray(size: Int): Array<PaymentTokenRefreshCallback?> = arrayOfNulls(size)
                }
        }
    }

    companion object {

        /**
         * Rewards InfoKey
         */
        private val ARG_PARCELABLE_REWARD_INFO =
            FragmentKeyUtils.getArgumentKey(SendGiftCardFormFragment::class.java, "rewardInfo")

        /**
         * Gift Card Key.
         */
        private val ARG_PARCELABLE_GIFT_CARD =
            FragmentKeyUtils.getArgumentKey(SendGiftCardFormFragment::class.java, "giftcard")

        /**
         * Whether or not the user is payment eligible. We use this flag to ensure that a record
         * of user eligibility survives lifecycle changes on an instance level. We always require
         * that a user be payment eligible for this flow, so we will re-query if [paymentEligible]
         * is false.
         *
         */
        private val STATE_IS_PAYMENT_ELIGIBLE =
            FragmentKeyUtils.getStateKey(SendGiftCardFormFragment::class.java, "isPaymentEligible")

        /**
         * Evaluated once for the class, so every instance shares this loader id, and restartLoader
         * replaces the loader under it instead of adding another.
         */
        private val LOADER_ID = LoaderIdProvider.nextId()
    }
}
