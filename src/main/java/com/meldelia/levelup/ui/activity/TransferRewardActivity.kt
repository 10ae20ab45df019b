/*
 * Shows a reward passed in the launching intent, loads its detail image and hosts a details
 * fragment built from it. The nested fragment sends a PUT that sets the reward's paused flag for
 * the activity's merchant. PausableRewardRequestCallback parses the returned reward and stores it
 * in the reward cache. RewardTransferRequestCallback handles a transfer response: on success it
 * copies any transfer URL into its RewardInfo, opens the confirmation activity and finishes this
 * one. Both callbacks implement Parcelable, and each CREATOR must read back what its writeToParcel
 * writes, in the same order.
 */
package com.meldelia.levelup.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.sdk.android.di.component.access.ComponentHolder
import com.meldelia.levelup.core.model.Reward
import com.meldelia.levelup.core.model.RewardInfo
import com.meldelia.levelup.core.model.TransferredReward
import com.meldelia.levelup.core.model.factory.json.RewardJsonFactory
import com.meldelia.levelup.core.model.factory.json.TransferredRewardJsonFactory
import com.app.sdk.core.api.JsonRequestBody
import com.client.core.net.api.ApiRequest
import lib.client.sdk.core.net.AbstractRequest
import com.loyalty.app.core.net.ApiResponse
import com.meldelia.levelup.core.net.ApiResponseHandler
import com.meldelia.levelup.core.net.HttpMethod
import lib.client.sdk.core.net.ResponseStatus
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback
import com.meldelia.levelup.ui.callback.AbstractSubmitRequestCallback
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment
import com.meldelia.levelup.ui.fragment.rewards.TransferRewardDetailsFragment
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.ui.util.RewardCacheUtil

/**
 * Displays a screen to transfer a reward.
 */
open class TransferRewardActivity : AbstractRewardDetailsActivity() {

    /**
     * Details fragment that pauses or resumes the reward on the server.
     */
    open class TransferRewardDetailsFragmentImpl internal constructor() : TransferRewardDetailsFragment() {

        /**
         * Builds a body of the form {"reward":{"paused":true}} (or false) and queues the request
         * through LevelUpWorkerFragment; this method returns nothing, and the server's reply is
         * parsed by PausableRewardRequestCallback.
         */
        override fun updatePaused(
            activity: FragmentActivity,
            rewardId: String,
            paused: Boolean
        ) {

            // The cast requires the host to be a TransferRewardActivity or a subclass; any other
            // host throws ClassCastException here, before a request is built.
            val c = activity as TransferRewardActivity

            val h = ApiResponseHandler()

            val body = JsonObject()
            val rewardJson = JsonObject()
            rewardJson.add("paused", JsonPrimitive(paused))
            body.add("reward", rewardJson)

            // For merchant 12 and reward "abc" the path becomes "merchants/12/rewards/abc"; the %d
            // conversion needs an integral merchantId, or String.format throws.
            val r = ApiRequest(
                activity.getApplicationContext(),
                HttpMethod.PUT,
                "v15",
                String.format(
                    "merchants/%d/rewards/%s",
                    c.merchantId,
                    rewardId,
                ),
                null,
                JsonRequestBody(body),
                h
            )

            LevelUpWorkerFragment.addAllowingStateLoss(
                activity.supportFragmentManager,
                r,
                PausableRewardRequestCallback()
            )
        }
    }

    /**
     * Returns the reward from the intent extra.
     *
     * @throws IllegalArgumentException if the intent or extras are not present, or if the parcelable
     * extra is missing.
     */
    private val reward: Reward
        get() {
            // Nothing is cached in this activity: each read of reward repeats the intent and
            // extras lookup.
            val i = getIntent()

            if (i != null) {
                val e = i.getExtras()

                if (e != null) {
                    val ne = e.getParcelable<Reward>(EXTRA_PARCELABLE_REWARD)

                    if (ne != null) {
                        return ne
                    }
                }
            }

            // Reached when the intent, its extras or the reward extra is null, so all three
            // failure cases end in the same exception.
            throw IllegalArgumentException("Intent is missing EXTRA_PARCELABLE_REWARD")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read first so that a missing extra throws before the title, image or fragment are set
        // up.
        val r = reward

        setTitle(R.string.levelup_title_transfer_reward)

        // With a null detailUrl no image is loaded and the rest of the screen is still built.
        val u = r.detailUrl

        if (u != null) {
            loadImage(u)
        }

        run {
            val f = TransferRewardDetailsFragmentImpl()

            val a = Bundle()
            f.putRewardArguments(a, r)

            val x = supportFragmentManager.beginTransaction()
            // replace swaps out whatever is in the container, so a repeated onCreate leaves one
            // details fragment there instead of stacking another.
            x.replace(container.id, f, TransferRewardDetailsFragmentImpl::class.java.name)
            x.commit()
        }
    }

    /**
     * Callers must put the Reward parcelable under this key, or reading reward throws
     * IllegalArgumentException.
     */
    companion object {
        /**
         * Key corresponding to the reward.
         */
        @JvmField
        val EXTRA_PARCELABLE_REWARD: String = FragmentKeyUtils.getExtraKey(TransferRewardActivity::class.java, "reward")
    }

    /**
     * A [AbstractSubmitRequestCallback] implementation used for the pausable reward request.
     */
    class PausableRewardRequestCallback : AbstractSubmitRequestCallback<Reward>() {
        /**
         * A missing body raises ResponseException. Otherwise the body is turned into a Reward, and
         * the cache is updated before the reward is returned.
         */
        @Throws(LevelUpWorkerFragment.ResponseException::class)
        override fun parseResponse(context: Context, response: ApiResponse): Reward {
            val h = response.body

            if (h == null) {
                throw LevelUpWorkerFragment.ResponseException(response, null)
            }

            // The cast throws ClassCastException if the factory returns anything other than a
            // Reward.
            val r = RewardJsonFactory().from(h) as Reward

            // Store the updated reward.
            val s = ComponentHolder.get().rewardCache()
            RewardCacheUtil.updateReward(s, r)

            return r
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PausableRewardRequestCallback?> =
                object : Parcelable.Creator<PausableRewardRequestCallback?> {

                    // The callback has no fields, so the parcel holds only a marker int.
                    // writeToParcel always writes 1, which yields a new instance; a 0 yields null.
                    override fun createFromParcel(input: Parcel): PausableRewardRequestCallback? {
                        return if (0 != input.readInt()) PausableRewardRequestCallback() else null
                    }

                    override fun newArray(size: Int): Array<PausableRewardRequestCallback?> {
                        return arrayOfNulls<PausableRewardRequestCallback>(size)
                    }
                }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * A [AbstractRetryingRefreshCallback] used to submit a transfer reward request.
     *
     * @param request Passed to the superclass constructor.
     * @param refreshFragmentTag Passed to the superclass constructor.
     * @param reward Used to start the confirmation activity.
     * @param rewardInfo Passed to the confirmation activity; updated with the transfer URL on success.
     */
    class RewardTransferRequestCallback internal constructor(
        private val request: AbstractRequest,
        private val refreshFragmentTag: String,
        private val reward: Reward,
        private var rewardInfo: RewardInfo
    ) : AbstractRetryingRefreshCallback<Parcelable>(
        request, refreshFragmentTag, false) {

        /**
         * Dismisses the progress dialog shown while the transfer request runs.
         */
        override fun onRequestFinished(activity: FragmentActivity) {
            ProgressDialogFragment.dismissProgress(activity.supportFragmentManager)
        }

        override fun handleErrorResponse(
            activity: FragmentActivity,
            errorResponse: ApiResponse,
            isRefresh: Boolean
        ) {
            // Only ERROR_SERVER gets a local dialog, with its title and message taken from the
            // response. Every other status falls through to the superclass handling.
            when  {
                errorResponse.status ==
                        ResponseStatus.ERROR_SERVER -> {
                    val t = BasicDialogFragment()
                    val a = Bundle()
                    val m = FragmentKeyUtils.getErrorTitle(activity, errorResponse)
                    val b = FragmentKeyUtils.getErrorMessage(activity, errorResponse)
                    t.putArguments(a, m, b, false)
                    t.show(activity.supportFragmentManager, BasicDialogFragment::class.java.name)
                }
                else                                   -> super.handleErrorResponse(
                    activity,
                    errorResponse,
                    isRefresh
                )
            }
        }

        override fun onSuccess(activity: FragmentActivity, result: Parcelable, isRefresh: Boolean) {
            run {
                // The result is null when parseResponse found no body. rewardInfo then stays
                // unchanged, and the confirmation screen still opens.
                val transferredReward = result as TransferredReward?

                if (transferredReward != null && transferredReward.transferUrl != null) {
                    // copy keeps every other RewardInfo field. Because rewardInfo is a var that
                    // writeToParcel writes, a later parcel carries the new transfer URL.
                    rewardInfo = rewardInfo.copy(transferUrl = transferredReward.transferUrl)
                }

                // Start confirmation screen
                val a = activity as TransferRewardActivity
                // The cast requires the callback's host activity to be a TransferRewardActivity.
                val intent = FragmentKeyUtils.createIntent(
                    a, a.getString(R.string.levelup_activity_confirm_reward))
                ConfirmRewardActivity.putRewardExtras(
                    intent, rewardInfo, reward.confirmationUrl,
                    a.getString(R.string.levelup_title_transfer_reward_confirmation),
                    a.getString(R.string.levelup_transfer_reward_confirmation_button),
                    a.getString(R.string.levelup_transfer_reward_confirmation_header))
                a.startActivity(intent)
                // Finishing after starting the confirmation activity removes this screen from the
                // back stack, so Back does not return to it.
                a.finish()
            }
        }

        /**
         * An empty body yields null here instead of an exception, unlike
         * PausableRewardRequestCallback.parseResponse.
         */
        override fun parseResponse(context: Context, response: ApiResponse): Parcelable? {
            val j = response.body

            return if (j != null) {
                TransferredRewardJsonFactory().from(j) as TransferredReward
            } else {
                null
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order is request, tag, reward, rewardInfo; createFromParcel reads the same order, so
         * both must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(request, flags)
            dest.writeString(refreshFragmentTag)
            dest.writeParcelable(reward, flags)
            dest.writeParcelable(rewardInfo, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RewardTransferRequestCallback> =
                object : Parcelable.Creator<RewardTransferRequestCallback> {

                    // Each value read is cast to a non-null type, so a parcel written with a null
                    // field throws here.
                    override fun createFromParcel(input: Parcel): RewardTransferRequestCallback {
                        return RewardTransferRequestCallback(
                            request = input.readParcelable<AbstractRequest>(
                                RewardTransferRequestCallback::class.java.getClassLoader()
                            ) as AbstractRequest,

                            refreshFragmentTag = input.readString() as String,

                            reward = input.readParcelable<Reward>(
                                RewardTransferRequestCallback::class.java.getClassLoader()
                            ) as Reward,

                            rewardInfo = input.readParcelable<RewardInfo>(
                                RewardTransferRequestCallback::class.java.getClassLoader()
                            ) as RewardInfo
                        )
                    }

                    override fun newArray(size: Int): Array<RewardTransferRequestCallback?> {
                        return arrayOfNulls<RewardTransferRequestCallback>(size)
                    }
                }
        }
    }
}
