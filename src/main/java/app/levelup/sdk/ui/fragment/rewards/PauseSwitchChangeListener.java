package app.levelup.sdk.ui.fragment.rewards;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.ui.fragment.rewards.TransferRewardDetailsFragment;

/**
 * Pauses or resumes the reward when its switch is turned, unless the switch only shows the state
 * the reward already has.
 */
public final class PauseSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    @NonNull
    private final TransferRewardDetailsFragment fragment;

    public PauseSwitchChangeListener(@NonNull final TransferRewardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        // Checked means active, so the switch and the model disagree when checked equals paused.
        final Reward reward = fragment.getReward();
        // Only a disagreement sends an update, so setting the switch from the model sends no
        // second request. For example, a paused reward switched on has checked equal to paused, so
        // a resume is asked for.
        if (reward.isPaused() == isChecked) {
            fragment.updatePaused(fragment.requireActivity(), reward.getId(), !reward.isPaused());
        }
    }
}
