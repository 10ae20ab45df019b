/*
 * Shows the confirmation of a reward. Callers fill an intent with putRewardExtras, and onCreate
 * reads those same five extras back. The title and the optional confirmation image come straight
 * from the intent. The reward info, share button text and header text go to a
 * ConfirmRewardFragment, which is added under its class name to the inherited container. The
 * fragment is added only on first creation, because after recreation the fragment manager already
 * holds it.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.RewardInfo;
import com.meldelia.levelup.ui.fragment.rewards.ConfirmRewardFragment;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Confirms a reward that was bought, transferred or sent: its confirmation image over
 * {@link ConfirmRewardFragment}.
 */
public class ConfirmRewardActivity extends AbstractRewardDetailsActivity {

    /**
     * Each key comes from FragmentKeyUtils.getExtraKey with this class and a short name, so
     * putRewardExtras and onCreate must go through these same constants for the values to be
     * found.
     */
    public static final String EXTRA_PARCELABLE_REWARD_INFO =
            FragmentKeyUtils.getExtraKey(ConfirmRewardActivity.class, "rewardInfo");

    public static final String EXTRA_STRING_CONFIRMATION_URL =
            FragmentKeyUtils.getExtraKey(ConfirmRewardActivity.class, "confirmationUrl");

    public static final String EXTRA_STRING_TITLE =
            FragmentKeyUtils.getExtraKey(ConfirmRewardActivity.class, "title");

    public static final String EXTRA_STRING_SHARE_BUTTON_TEXT =
            FragmentKeyUtils.getExtraKey(ConfirmRewardActivity.class, "shareButtonText");

    public static final String EXTRA_STRING_HEADER_TEXT =
            FragmentKeyUtils.getExtraKey(ConfirmRewardActivity.class, "headerText");

    /**
     * Puts what the confirmation shows into the intent.
     */
    public static void putRewardExtras(@NonNull final Intent intent, @NonNull final RewardInfo info,
            @Nullable final String confirmationUrl, @NonNull final String title,
            @NonNull final String shareButtonText, @NonNull final String headerText) {
        intent.putExtra(EXTRA_PARCELABLE_REWARD_INFO, info);
        intent.putExtra(EXTRA_STRING_CONFIRMATION_URL, confirmationUrl);
        intent.putExtra(EXTRA_STRING_TITLE, title);
        intent.putExtra(EXTRA_STRING_SHARE_BUTTON_TEXT, shareButtonText);
        intent.putExtra(EXTRA_STRING_HEADER_TEXT, headerText);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        setTitle(intent.getStringExtra(EXTRA_STRING_TITLE));

        final String confirmationUrl = intent.getStringExtra(EXTRA_STRING_CONFIRMATION_URL);
        // The URL may be null, since putRewardExtras accepts null for it, and in that case no
        // image is loaded.
        if (confirmationUrl != null) {
            loadImage(confirmationUrl);
        }

        if (savedInstanceState == null) {
            final ConfirmRewardFragment fragment = new ConfirmRewardFragment();
            // The reward info is read back as a RewardInfo parcelable, and the fragment receives
            // it together with the two texts through putRewardArguments on a new Bundle.
            fragment.putRewardArguments(new Bundle(),
                    intent.<RewardInfo>getParcelableExtra(EXTRA_PARCELABLE_REWARD_INFO),
                    intent.getStringExtra(EXTRA_STRING_SHARE_BUTTON_TEXT),
                    intent.getStringExtra(EXTRA_STRING_HEADER_TEXT));
            getSupportFragmentManager().beginTransaction()
                    .add(getContainer().getId(), fragment, ConfirmRewardFragment.class.getName())
                    .commit();
        }
    }
}
