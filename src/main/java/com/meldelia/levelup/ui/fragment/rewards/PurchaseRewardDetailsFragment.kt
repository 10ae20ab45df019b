/*
 * Shows the details of a purchasable reward read from the fragment arguments, and checks whether
 * the user can pay before a purchase goes ahead. Each resume, while paymentEligible is false, the
 * fragment starts a loader with PaymentEligibilityCallbacks. Starting the load sets the flag and
 * removes the dialog tagged "javaClass". A load error passes the request to a worker fragment with
 * PaymentTokenRefreshCallback, which on a not-found status clears the flag and shows that same
 * dialog. PurchasableRewardOrderRequestCallback handles the purchase response and opens the
 * confirmation screen. Both callbacks are Parcelable, and each writes and reads its fields in the
 * same order.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.PurchasableReward
import com.meldelia.levelup.core.model.PurchasedReward
import com.meldelia.levelup.core.model.RewardInfo
import com.meldelia.levelup.core.model.factory.json.PurchasedRewardJsonFactory
import com.client.core.net.api.ApiRequest
import com.loyalty.app.core.net.ApiResponse
import lib.client.sdk.core.net.ResponseStatus
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.activity.AbstractRewardDetailsActivity
import com.meldelia.levelup.ui.activity.ConfirmRewardActivity
import com.meldelia.levelup.ui.activity.PurchaseRewardActivity
import com.meldelia.levelup.ui.callback.AbstractPaymentTokenRefreshCallback
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback
import com.meldelia.levelup.ui.databinding.LevelupFragmentPurchaseRewardDetailsBinding
import com.meldelia.levelup.ui.fragment.AbstractContentFragment
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment
import com.rewards.app.ui.loader.callback.AbstractLoaderCallback
import com.meldelia.levelup.ui.util.LoaderIdProvider
import client.util.common.base.helpers.FragmentKeyUtils

/**
 * Fragment that displays information about a reward and a button to purchase a reward.
 *
 * <p />This fragment requires a [PurchasableReward] passed as an argument. Use the
 * [setRewardArguments] method, passing an empty arguments bundle and the [PurchasableReward] and
 * passing it to [PurchaseRewardDetailsFragment.setArguments].
 */
public abstract class PurchaseRewardDetailsFragment : AbstractContentFragment() {

    companion object {
        /**
         * Argument key shared by setRewardArguments, which writes the reward, and the reward
         * getter, which reads it.
         */
        @JvmField
        val REWARD_KEY = FragmentKeyUtils.getArgumentKey(PurchaseRewardDetailsFragment::class.java, "reward")

        /**
         * Taken once when the companion is initialised, so every instance of this fragment uses
         * the same loader id.
         */
        @JvmField
        val LOADER_ID = LoaderIdProvider.nextId()

        /**
         * Key under which onSaveInstanceState stores paymentEligible and onCreate restores it.
         */
        @JvmField
        val PAYMENT_ELIGIBLE_KEY =
                FragmentKeyUtils.getStateKey(PurchaseRewardDetailsFragment::class.java, "isPaymentEligible")
    }

    /**
     * Assigned in onCreateView and read from onViewCreated onwards, so it must not be used before
     * the view exists.
     */
    var binding: LevelupFragmentPurchaseRewardDetailsBinding by FragmentKeyUtils.viewBinding(this)
        private set

    /**
     * Stays false until the eligibility load starts or a saved state restores it. While it is
     * false, every onResume asks for the eligibility loader again. PaymentTokenRefreshCallback
     * sets it back to false on a not-found error.
     */
    public var paymentEligible = false

    /**
     * Retrieve the purchasable reward from this fragment's arguments.
     *
     * @return the [PurchasableReward] set on this fragment
     */
    public val reward: PurchasableReward
        get() {
            // Reads the arguments on every access instead of caching them, so the reward always
            // matches the current bundle.
            val arguments = arguments
            if (arguments != null) {
                val reward = arguments.getParcelable<PurchasableReward>(REWARD_KEY)
                if (reward != null) {
                    return reward
                }
            }
            // Reached when the arguments are null or hold no reward under REWARD_KEY.
            throw IllegalArgumentException("Args is missing ARG_PARCELABLE_REWARD")
        }

    /**
     * Set an arguments bundle with the provided Reward.
     *
     * @param arguments an arguments [Bundle] to augment with the reward
     * @param reward the reward to include in the arguments bundle
     */
    public fun setRewardArguments(arguments: Bundle, reward: PurchasableReward) {
        // The bundle is handed over first and the reward is put into that same object afterwards,
        // so the reward shows up only because the bundle is not copied.
        super.setArguments(arguments)
        arguments.putParcelable(REWARD_KEY, reward)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a fresh creation there is no saved state, so the flag stays false and the first
        // onResume starts the eligibility check.
        if (null != savedInstanceState) {
            paymentEligible = savedInstanceState.getBoolean(PAYMENT_ELIGIBLE_KEY)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = LevelupFragmentPurchaseRewardDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Check payment eligibility.
        if (!paymentEligible) {
            // LoaderManager reuses a loader that already exists under LOADER_ID instead of
            // creating a second one. No arguments bundle is passed.
            LoaderManager.getInstance(this).initLoader(LOADER_ID, null, PaymentEligibilityCallbacks())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps an eligible result across recreation, so the restored fragment does not run the
        // check again.
        outState.putBoolean(PAYMENT_ELIGIBLE_KEY, paymentEligible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires an AppCompatActivity host; any other host fails this cast with a
        // ClassCastException.
        val activity = activity as AppCompatActivity
        val actionBar = activity.getSupportActionBar()
        if (actionBar != null) {
            actionBar.setTitle(R.string.levelup_title_purchase_reward_details)
        }

        // The info button builds a PurchaseRewardDialogFragment from the reward's fields, with two
        // arguments left null. It shows the dialog through the activity's fragment manager.
        binding.info.setOnClickListener(
                View.OnClickListener {
                    val reward = reward
                    val fm = activity.supportFragmentManager
                    PurchaseRewardDialogFragment.newInstance(
                                    reward.id,
                                    reward.name,
                                    reward.description,
                                    null,
                                    reward.tierDisplayName,
                                    null
                            )
                            .show(fm, PurchaseRewardDialogFragment::class.java.name)
                }
        )

        // The purchase button builds its dialog from the activity and the whole reward. It shows
        // the dialog through parentFragmentManager, under the same class-name tag as the info
        // dialog.
        binding.button.setOnClickListener(
                View.OnClickListener {
                    val purchaseRewardDialogFragment =
                            PurchaseRewardDialogFragment.newInstance(activity, reward)
                    val fm = parentFragmentManager
                    purchaseRewardDialogFragment.show(fm, PurchaseRewardDialogFragment::class.java.name)
                }
        )

        // The price amount is wrapped in MonetaryValue, which formats it with a currency symbol
        // for the current context.
        val purchaseValue = MonetaryValue(reward.priceAmount)
        binding.cost.text =
                purchaseValue.getFormattedAmountWithCurrencySymbol(requireContext())

        // Turns each two-character backslash-n sequence in the text into a real line break. For
        // example, "Buy one\nGet one" with a literal backslash becomes two lines.
        val description = reward.description.replace("\\n", "\n")
        binding.description.text = description
        binding.title.text = reward.name
    }

    /** [LoaderCallbacks] for a payment eligibility request. */
    inner class PaymentEligibilityCallbacks : AbstractLoaderCallback(requireActivity()) {

        /**
         * Results are only wanted while the host activity is not finishing. requireActivity throws
         * if the fragment is detached.
         */
        override fun isActive(): Boolean {
            val activity = requireActivity()

            return !activity.isFinishing
        }

        /**
         * Marks the fragment eligible as soon as the load starts. It also dismisses any dialog
         * tagged "javaClass", which is the tag PaymentTokenRefreshCallback uses for the
         * not-eligible dialog.
         */
        override fun onLoadStarted() {
            paymentEligible = true

            val fm = parentFragmentManager
            val dialogFragment =
                    fm.findFragmentByTag("javaClass") as DialogFragment?
            dialogFragment?.dismiss()
        }

        /**
         * Hands the failed request to a LevelUpWorkerFragment, with the refresh callback's own
         * class name as its tag. State loss is allowed, so this also works after the state has
         * been saved.
         */
        override fun onError(response: Boolean?, paymentTokensRequest: ApiRequest) {
            val callback =
                    PaymentTokenRefreshCallback(
                            paymentTokensRequest,
                            PaymentTokenRefreshCallback::class.java.getName()
                    )
            LevelUpWorkerFragment.addAllowingStateLoss(
                    parentFragmentManager,
                    paymentTokensRequest,
                    callback
            )
        }
    }

    /** Callback to handle the response to a reward purchase. */
    class PurchasableRewardOrderRequestCallback(
            private val request: ApiRequest,
            private var rewardInfo: RewardInfo,
            private val reward: PurchasableReward
    ) :
            AbstractRetryingRefreshCallback<Parcelable>(
                    request,
                    PurchasableRewardOrderRequestCallback::class.java.getName(),
                    false
            ) {

        /**
         * Runs once the purchase request finishes, whatever the outcome, and removes the progress
         * dialog.
         */
        override fun onRequestFinished(activity: FragmentActivity) {
            // Dismiss the progress dialog.
            ProgressDialogFragment.dismissProgress(activity.supportFragmentManager)
        }

        override fun handleErrorResponse(
                activity: FragmentActivity,
                errorResponse: ApiResponse,
                isTokenRefreshOnly: Boolean
        ) {
            // Only server errors get a dialog here, built from the response's title and message.
            // Every other status falls through to the retrying base class.
            when (errorResponse.status) {
                ResponseStatus.ERROR_SERVER -> {
                    val title = FragmentKeyUtils.getErrorTitle(activity, errorResponse)
                    val message = FragmentKeyUtils.getErrorMessage(activity, errorResponse)

                    val dialogFragment = BasicDialogFragment()
                    dialogFragment.putArguments(Bundle(), title, message, false)
                    val fragmentManager = activity.getSupportFragmentManager()
                    dialogFragment.show(fragmentManager, BasicDialogFragment::class.java.getName())
                }
                else -> super.handleErrorResponse(activity, errorResponse, isTokenRefreshOnly)
            }
        }

        /**
         * A null result, or a purchased reward with no transfer URL, leaves rewardInfo unchanged.
         * Otherwise the URL is copied into rewardInfo before the confirmation is launched.
         */
        override fun onSuccess(activity: FragmentActivity, parsedData: Parcelable, wasCached: Boolean) {
            val purchasedReward = parsedData as PurchasedReward?
            if (null != purchasedReward) {
                val transferUrl = purchasedReward.transferUrl
                if (null != transferUrl) {
                    rewardInfo = rewardInfo.copy(transferUrl = transferUrl)
                }
            }

            // Launch Confirm Reward Activity
            val fm = activity.supportFragmentManager
            // Needs the details fragment to be registered under this class's name and to be the
            // PurchaseRewardActivity implementation hosted by a PurchaseRewardActivity. If either
            // cast fails, an exception is thrown.
            val fragment =
                    fm.findFragmentByTag(PurchaseRewardDetailsFragment::class.java.getName())
                            as PurchaseRewardActivity.PurchaseRewardDetailsFragmentImpl
            val rewardInfo = rewardInfo
            val reward = reward
            val ctx = fragment.activity as PurchaseRewardActivity

            // The confirmation intent is built from an action string held in resources.
            val intent =
                    FragmentKeyUtils.createIntent(
                            ctx,
                            ctx.getString(R.string.levelup_activity_confirm_reward)
                    )
            // Passes the possibly updated rewardInfo and the reward's confirmation URL to the
            // confirmation screen, together with its title, button and header strings.
            ConfirmRewardActivity.putRewardExtras(
                    intent, rewardInfo, reward.confirmationUrl, ctx.getString(
                    R.string.levelup_title_purchase_reward_confirmation
            ), ctx.getString(
                    R.string.levelup_purchase_reward_confirmation_button
            ), ctx.getString(R.string.levelup_purchase_reward_confirmation_header)

            )
            ctx.startActivity(intent)
            // Finishing the purchase activity means going back from the confirmation screen skips
            // it.
            ctx.finish()
        }

        /**
         * An empty body yields null, which onSuccess treats as "no transfer URL". Otherwise the
         * JSON is parsed into a PurchasedReward.
         */
        override fun parseResponse(applicationContext: Context, response: ApiResponse): Parcelable? {
            val json = response.body
            return json?.let { PurchasedRewardJsonFactory().from(it) }
        }

        /**
         * Field order must match createFromParcel: request, then rewardInfo, then reward. Because
         * rewardInfo is a var, any transfer URL already copied into it is written too.
         */
        override fun writeToParcel(output: Parcel, flags: Int) {
            output.writeParcelable(request, flags)
            output.writeParcelable(rewardInfo, flags)
            output.writeParcelable(reward, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Android finds the creator through this static field, which is why it is a JvmField.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<PurchasableRewardOrderRequestCallback> =
                    PurchasableRewardOrderRequestCallbackCreator()
        }

        class PurchasableRewardOrderRequestCallbackCreator :
                Parcelable.Creator<PurchasableRewardOrderRequestCallback> {
            override fun createFromParcel(source: Parcel): PurchasableRewardOrderRequestCallback {
                // Reads the three values in write order using this class's loader. The !! throws
                // if any entry was written as null.
                return PurchasableRewardOrderRequestCallback(
                        source.readParcelable<ApiRequest>(PurchasableRewardOrderRequestCallback::class.java.classLoader)!!,
                        source.readParcelable<RewardInfo>(
                                PurchasableRewardOrderRequestCallback::class.java.classLoader
                        )!!,
                        source.readParcelable<PurchasableReward>(
                                PurchasableRewardOrderRequestCallback::class.java.classLoader
                        )!!
                )
            }

            override fun newArray(size: Int): Array<PurchasableRewardOrderRequestCallback?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** The callback to handle the API response. */
    class PaymentTokenRefreshCallback
        constructor(
                private val request: ApiRequest,
                private val refreshFragmentTag: String
        ) :
            AbstractPaymentTokenRefreshCallback(request, refreshFragmentTag) {

        // A not-found status means the user cannot pay. The flag is cleared so the next onResume
        // checks again, and the not-eligible dialog is shown unless one is already attached under
        // "javaClass".
        override fun handleErrorResponse(
                activity: FragmentActivity,
                errorResponse: ApiResponse,
                isTokenRefreshOnly: Boolean
        ) {
            when (errorResponse.status) {
                ResponseStatus.ERROR_NOT_FOUND -> {
                    val fragmentManager = activity.getSupportFragmentManager()
                    // This non-null cast throws if no fragment is registered under this class's
                    // name.
                    val fragment =
                            fragmentManager.findFragmentByTag(
                                    PurchaseRewardDetailsFragment::class.java.getName()
                            ) as PurchaseRewardDetailsFragment

                    fragment.paymentEligible = false
                    val paymentDialog =
                            fragment.parentFragmentManager.findFragmentByTag("javaClass")
                    if (paymentDialog == null) {
                        AbstractRewardDetailsActivity.NotPaymentEligibleDialogFragment().show(
                                fragment.parentFragmentManager,
                                "javaClass"
                        )
                    }
                }
                else -> super.handleErrorResponse(activity, errorResponse, isTokenRefreshOnly)
            }
        }

        // Writes the request, then the tag string, which is the order createFromParcel reads them
        // back in.
        override fun writeToParcel(output: Parcel, flags: Int) {
            output.writeParcelable(request, flags)
            output.writeString(refreshFragmentTag)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PaymentTokenRefreshCallback> =
                    PaymentTokenRefreshCallbackCreator()
        }

        class PaymentTokenRefreshCallbackCreator : Parcelable.Creator<PaymentTokenRefreshCallback> {
            override fun createFromParcel(source: Parcel): PaymentTokenRefreshCallback {
                // The !! on readString throws if the tag was written as null.
                return PaymentTokenRefreshCallback(
                        source.readParcelable<ApiRequest>(PaymentTokenRefreshCallback::class.java.classLoader)!!,
                        source.readString()!!
                )
            }

            /**
             * Returns an array of nulls, as the Parcelable.Creator contract requires.
             */
            override fun newArray(size: Int): Array<PaymentTokenRefreshCallback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
