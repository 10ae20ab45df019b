/*
 * Shows a confirmation screen for a reward or a gift card, built from three arguments written by
 * putRewardArguments: a RewardInfo parcelable, the share button text and the header text. The view
 * binding lives in a Kotlin ReadWriteProperty delegate keyed by propertyReferences[0];
 * onCreateView stores it, and getBinding, getBackButton and getShareButton read it back, so those
 * getters are meant for use once the view has been inflated. onViewCreated requires both strings
 * and the reward info, throwing IllegalArgumentException when any is absent. It then picks which
 * button is visible and what message is shown from the reward's type.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meldelia.levelup.core.model.RewardInfo;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.component.rewards.ShareClickListener;
import com.meldelia.levelup.ui.databinding.LevelupFragmentConfirmRewardBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * This fragment contains views to confirm a reward.
 */
public class ConfirmRewardFragment extends AbstractContentFragment {

    /**
     * Keys are built by FragmentKeyUtils.getArgumentKey from this class and a short name;
     * putRewardArguments writes under these keys and getRewardInfo and onViewCreated read them.
     */
    public static final String ARG_PARCELABLE_REWARD_INFO = FragmentKeyUtils.getArgumentKey(ConfirmRewardFragment.class, "rewardInfo");

    public static final String ARG_STRING_SHARE_BUTTON_TEXT = FragmentKeyUtils.getArgumentKey(ConfirmRewardFragment.class, "buttonText");

    public static final String ARG_STRING_HEADER_TEXT = FragmentKeyUtils.getArgumentKey(ConfirmRewardFragment.class, "headerText");

    public final ReadWriteProperty bindingDelegate = FragmentKeyUtils.viewBinding(this);

    public ConfirmRewardFragment() {}

    /**
     * Never returns null: a missing arguments bundle or a missing parcelable both end in the same
     * IllegalArgumentException.
     */
    public final RewardInfo getRewardInfo() {
        Bundle args = getArguments();
        if (args != null) {
            RewardInfo rewardInfo = args.getParcelable(ARG_PARCELABLE_REWARD_INFO);
            if (rewardInfo != null) {
                return rewardInfo;
            }
        }
        throw new IllegalArgumentException(
                "Args is missing ARG_PARCELABLE_REWARD_INFO");
    }

    /**
     * Pass arguments to the fragment.
     *
     * @param args The bundle to set as arguments.
     * @param info The {@link RewardInfo}.
     * @param shareButtonText The text to show on the share button.
     * @param headerText The text to show as the header.
     */
    public final void putRewardArguments(final Bundle args, final RewardInfo info,
            final String shareButtonText, final String headerText) {
        // args is attached first and then filled, so it must not be null; every put below writes
        // into this same bundle.
        super.setArguments(args);
        args.putParcelable(ConfirmRewardFragment.ARG_PARCELABLE_REWARD_INFO, info);
        args.putString(ConfirmRewardFragment.ARG_STRING_SHARE_BUTTON_TEXT, shareButtonText);
        args.putString(ConfirmRewardFragment.ARG_STRING_HEADER_TEXT, headerText);
    }
    /**
     * One-element array whose only entry is the key passed to the delegate's setValue and getValue
     * for the binding property.
     */
    public static final KProperty[] propertyReferences = {Reflection.mutableProperty1(
            new MutablePropertyReference1Impl(ConfirmRewardFragment.class, "binding",
                    "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentConfirmRewardBinding;",
                    0))};
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // Inflated with attachToParent false because the root is returned and attached by the
        // framework, not added to container here.
        bindingDelegate.setValue(this, propertyReferences[0],
                LevelupFragmentConfirmRewardBinding.inflate(inflater, container, false));
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Button shareButton = getShareButton();
        final Bundle args = getArguments();
        final String buttonText;
        // The assignment inside the condition runs only when args is non-null; a bundle without
        // the key fails the same way as no bundle.
        if ((args == null) || ((buttonText = args.getString(ARG_STRING_SHARE_BUTTON_TEXT)) == null)) {
            throw new IllegalArgumentException(
                    "Args is missing ARG_STRING_SHARE_BUTTON_TEXT");
        } else {
            shareButton.setText(buttonText);
            final TextView headerView = getBinding().levelupConfirmRewardDetailsTitle;
            final String headerText;
            // The header check reads the arguments again and throws its own message, so each
            // missing string is reported separately.
            final Bundle headerArgs = getArguments();
            if ((headerArgs == null) || ((headerText = headerArgs
                    .getString(ConfirmRewardFragment.ARG_STRING_HEADER_TEXT)) == null)) {
                throw new IllegalArgumentException(
                        "Args is missing ARG_STRING_HEADER_TEXT");
            } else {
                headerView.setText(headerText);
                // The back button only closes the host activity; it carries no result.
                getBackButton().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(final View view) {
                        requireActivity().finish();
                    }
                });
                // A null type, or any value other than GIFTCARD and REWARD, leaves both buttons at
                // their layout visibility and the share button without a listener.
                final RewardInfo.Type type = getRewardInfo().getType();
                if (type != null) {
                    switch (type) {
                        // Gift card: only the back button shows. The message names the recipient,
                        // falling back to the email when the name is null; for example, a null
                        // name and a set email put the email into the message format.
                        case GIFTCARD:
                            getBackButton().setVisibility(View.VISIBLE);
                            getShareButton().setVisibility(View.GONE);
                            getBackButton().setText(
                                    getString(
                                            R.string.levelup_confirm_reward_gift_card_back_button));
                            final String name = (getRewardInfo().getName() != null) ? getRewardInfo().getName()
                                    : getRewardInfo().getEmail();
                            final TextView messageView = getBinding().levelupConfirmRewardDetailsDescription;
                            messageView.setText(
                                    getString(R.string.levelup_confirm_reward_gift_card_message_format,
                                            name));
                            break;
                        // Reward: only the share button shows, wired to ShareClickListener with
                        // this fragment, and the description uses the fixed confirmation message.
                        case REWARD:
                            getShareButton().setVisibility(View.VISIBLE);
                            getShareButton().setOnClickListener(
                                    new ShareClickListener(ConfirmRewardFragment.this));
                            getBackButton().setVisibility(View.GONE);
                            final TextView descriptionView = getBinding().levelupConfirmRewardDetailsDescription;
                            descriptionView.setText(R.string.levelup_confirm_reward_message);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public final Button getBackButton() {
        return getBinding().levelupConfirmRewardDetailsButtonBack;
    }

    public final Button getShareButton() {
        return getBinding().levelupConfirmRewardDetailsButtonShare;
    }

    /**
     * Every view accessor goes through this cast of the delegate's stored value, so all of them
     * depend on onCreateView having run first.
     */
    public final LevelupFragmentConfirmRewardBinding getBinding() {
        return (LevelupFragmentConfirmRewardBinding)bindingDelegate.getValue(this, propertyReferences[0]);
    }
}
