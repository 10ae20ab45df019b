/*
 * Shows one reward's title and description, a pause switch for pausable rewards, and a transfer
 * button with an info row for transferable rewards. The reward is placed in the arguments by
 * putRewardArguments and read in onCreate, which throws if it is missing. onCreateView stores the
 * view binding in a delegated-property holder that every view getter reads. onViewCreated wires
 * the transfer confirmation dialog and the pause switch, whose changes go to the subclass's
 * updatePaused. onStart starts a reward-list loader whose callbacks replace the held reward with
 * the loaded copy and resync the switch.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.ui.databinding.LevelupFragmentTransferRewardDetailsBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.levelup.sdk.ui.fragment.rewards.PauseSwitchChangeListener;
import app.levelup.sdk.ui.fragment.rewards.RewardInfoClickListener;
import app.levelup.sdk.ui.fragment.rewards.TransferConfirmClickListener;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.levelup.sdk.ui.support.RewardListLoader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Shows the details of a {@link Reward}.
 * <p/>
 * Allows the user to transfer a transferable reward and to pause/unpause a pausable one.
 */
public abstract class TransferRewardDetailsFragment extends AbstractContentFragment {

    /**
     * Property reference for "binding"; entry 0 is the key bindingHolder is read and written with.
     */
    public static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(TransferRewardDetailsFragment.class,
            "binding", "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentTransferRewardDetailsBinding;", 0))};

    /**
     * Argument key that putRewardArguments writes and onCreate reads, so both always use the same
     * key.
     */
    public static final String sRewardArgKey;

    /**
     * One loader id shared by every instance of this class, taken once when the class is
     * initialized.
     */
    public static final int sLoaderId;

    /**
     * Holds the view binding. getBinding and every view getter read it, so they only work after
     * onCreateView has stored a binding.
     */
    public final ReadWriteProperty bindingHolder = FragmentKeyUtils.viewBinding(this);
    /**
     * Set from the arguments in onCreate and replaced by the matching reward each time the loader
     * delivers.
     */
    @NonNull
    public Reward reward;

    static {
        sRewardArgKey = FragmentKeyUtils.getArgumentKey(TransferRewardDetailsFragment.class, "reward");
        sLoaderId = LoaderIdProvider.nextId();
    }

    /**
     * Sets the bundle as this fragment's arguments and places the reward into it.
     *
     * @param bundle The bundle to place parcelables into.
     * @param newReward The reward which we are displaying details about.
     */
    public final void putRewardArguments(@NonNull final Bundle bundle,
            @NonNull final Reward newReward) {
        // setArguments keeps a reference to this bundle, so the reward put into it afterwards is
        // still part of the arguments. The arguments must be set before the fragment's state is
        // saved.
        super.setArguments(bundle);
        bundle.putParcelable(sRewardArgKey, newReward);
    }

    @NonNull
    public final LinearLayout getInfoLayout() {
        return getBinding().rewardInfo;
    }

    @NonNull
    public final SwitchCompat getPauseSwitch() {
        return getBinding().pauseSwitch;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has set the reward.
     */
    @NonNull
    public final Reward getReward() {
        Reward reward = this.reward;
        if (reward != null) {
            return reward;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reward");
        throw null;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();

        // A missing bundle and a bundle without the reward both fail with the same exception.
        if (null == arguments) {
            throw new IllegalArgumentException("Missing ARG_PARCELABLE_REWARD");
        }

        final Reward selectedReward = arguments.getParcelable(sRewardArgKey);
        if (null == selectedReward) {
            throw new IllegalArgumentException("Missing ARG_PARCELABLE_REWARD");
        }

        reward = selectedReward;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LevelupFragmentTransferRewardDetailsBinding binding = LevelupFragmentTransferRewardDetailsBinding
                .inflate(inflater, container, false);
        // The binding is stored before getBinding is called on the next line, which reads it back
        // from the holder.
        bindingHolder.setValue(this, delegatedProperties[0], binding);
        return getBinding().getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. If a loader already exists for this id, LoaderManager reuses it,
        // and RewardLoaderCallbacks receives its latest result.
        LoaderManager.getInstance(this).initLoader(sLoaderId, new Bundle(), new RewardLoaderCallbacks());
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The transfer only starts from the dialog's positive button. The negative button has no
        // listener, so it only closes the dialog.
        getActionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(LevelUpStringRes.levelup_transfer_reward_confirmation_dialog_title);
                builder.setMessage(LevelUpStringRes.levelup_transfer_reward_confirmation_dialog_message);
                final TransferConfirmClickListener listener =
                        new TransferConfirmClickListener(TransferRewardDetailsFragment.this);
                builder.setPositiveButton(LevelUpStringRes.levelup_transfer_reward_confirmation_dialog_confirm_button,
                        listener);
                builder.setNegativeButton(LevelUpStringRes.levelup_purchase_reward_confirmation_dialog_cancel_button,
                        null);
                builder.create().show();
            }
        });
        // The listener is detached before setChecked so that setting the switch from code does not
        // trigger updatePaused. A checked switch means the reward is not paused.
        getPauseSwitch().setOnCheckedChangeListener(null);
        getPauseSwitch().setChecked(!reward.isPaused());
        getPauseSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Only a switch value that disagrees with the reward triggers an update. For
                // example, if the reward is not paused and the user turns the switch off,
                // isChecked false equals isPaused false, so updatePaused is called with true.
                if (getReward().isPaused() == isChecked) {
                    FragmentActivity activity = requireActivity();
                    updatePaused(activity, getReward().getId(), !getReward().isPaused());
                }
            }
        });
        // Turns literal backslash-n sequences in the description into real line breaks.
        String description = StringsKt.replace(reward.getDescription(), "\\n", "\n", false);
        TextView descriptionView = getBinding().description;
        descriptionView.setText(description);
        LinearLayout pauseContainer = getBinding().pauseContainer;
        pauseContainer.setVisibility(reward.isPausable() ? View.VISIBLE : View.GONE);
        TextView titleView = getBinding().title;
        titleView.setText(reward.getTitle());
        // For a transferable reward, the button and info row are shown and the method returns
        // early; otherwise both are hidden.
        if (reward.isTransferable()) {
            getActionButton().setVisibility(View.VISIBLE);
            getInfoLayout().setVisibility(View.VISIBLE);
            getInfoLayout().setOnClickListener(new RewardInfoClickListener(this));
            return;
        }
        getInfoLayout().setVisibility(View.GONE);
        getActionButton().setVisibility(View.GONE);
    }

    /**
     * Get the button that starts the reward transfer.
     *
     * @return The button that starts the reward transfer.
     */
    @NonNull
    public final Button getActionButton() {
        return getBinding().detailsButton;
    }

    @NonNull
    public final LevelupFragmentTransferRewardDetailsBinding getBinding() {
        return (LevelupFragmentTransferRewardDetailsBinding) bindingHolder.getValue(this,
                delegatedProperties[0]);
    }

    /**
     * Called with the reward id and the requested paused state when the user flips the pause
     * switch.
     */
    public abstract void updatePaused(@NonNull FragmentActivity activity, @NonNull String rewardId, boolean paused);

    public final class RewardLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Reward>> {

        @NonNull
        @Override
        public Loader<List<Reward>> onCreateLoader(int id, @Nullable Bundle args) {
            Context context = requireContext();
            return new RewardListLoader(context);
        }

        /**
         * Finds the loaded reward with the same id and keeps it, even if nothing changed. The
         * switch is only reset when the paused state differs, and its listener is detached
         * meanwhile. Afterwards a PauseSwitchChangeListener is attached in place of the listener
         * set in onViewCreated.
         */
        @Override
        public void onLoadFinished(@NonNull Loader<List<Reward>> loader, List<Reward> rewardList) {
            for (Reward loadedReward : rewardList) {
                if (Intrinsics.areEqual(loadedReward.getId(), getReward().getId())) {
                    final boolean pausedChanged = loadedReward.isPaused() != getReward().isPaused();
                    reward = loadedReward;
                    if (pausedChanged) {
                        getPauseSwitch().setOnCheckedChangeListener(null);
                        getPauseSwitch().setChecked(!getReward().isPaused());
                        getPauseSwitch().setOnCheckedChangeListener(new PauseSwitchChangeListener(TransferRewardDetailsFragment.this));
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<List<Reward>> loader) {
            // Nothing to release.
        }
    }
}
