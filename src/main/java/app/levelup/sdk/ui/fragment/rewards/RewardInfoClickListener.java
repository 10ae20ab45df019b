/*
 * Shows an alert, titled with the fragment's reward, that explains what transferring a reward
 * does, with an OK button that only closes it.
 */
package app.levelup.sdk.ui.fragment.rewards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.meldelia.levelup.ui.fragment.rewards.TransferRewardDetailsFragment;

import app.levelup.sdk.ui.LevelUpStringRes;

/**
 * Tells the user what transferring the reward does.
 */
public final class RewardInfoClickListener implements View.OnClickListener {

    @NonNull
    private final TransferRewardDetailsFragment fragment;

    public RewardInfoClickListener(@NonNull final TransferRewardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The reward is read when the tap happens, so the title follows the fragment's current
        // reward; requireActivity throws if the fragment is no longer attached.
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(fragment.getReward().getTitle())
                .setMessage(LevelUpStringRes.levelup_transfer_reward_info_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
