/*
 * When the user confirms in the dialog, this listener reads the reward held by the details
 * fragment and builds a POST request for that reward's transfers. It then adds a worker fragment
 * to the activity that carries the request together with a callback. The callback receives the
 * same request, a tag, the reward and a reward-type RewardInfo.
 */
package app.levelup.sdk.ui.fragment.rewards

import android.content.DialogInterface
import com.client.core.net.api.ApiRequest
import com.meldelia.levelup.core.model.RewardInfo
import com.meldelia.levelup.core.net.ApiResponseHandler
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.ui.activity.TransferRewardActivity
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import com.meldelia.levelup.ui.fragment.rewards.TransferRewardDetailsFragment

/**
 * Confirms the transfer: asks the API to transfer the reward (`POST v15/rewards/{id}/transfers`);
 * the answer's transfer URL goes on to the confirmation screen.
 */
class TransferConfirmClickListener(
    private val fragment: TransferRewardDetailsFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        val activity = fragment.requireActivity()
        val reward = fragment.reward
        // The reward id is formatted into the path, so reward 42 gives rewards/42/transfers; no
        // query and no body are sent.
        val request = ApiRequest(
            activity.applicationContext,
            HttpMethod.POST,
            "v15",
            String.format("rewards/%s/transfers", reward.id),
            null,
            null,
            ApiResponseHandler()
        )
        // The tag is the callback class's name, and it is handed to the callback itself.
        val tag = TransferRewardActivity.RewardTransferRequestCallback::class.java.name
        // The worker and the callback hold the same request instance.
        LevelUpWorkerFragment.add(
            activity.supportFragmentManager,
            request,
            TransferRewardActivity.RewardTransferRequestCallback(
                request, tag, reward, RewardInfo(type = RewardInfo.Type.REWARD)
            )
        )
    }
}
