/*
 * Shows the details of a PurchasableReward passed as a parcelable intent extra. onCreate sets the
 * title, loads the reward's detail image when it has a URL, and adds a
 * PurchaseRewardDetailsFragmentImpl carrying the reward into the container from getContainer().
 * getPurchasableReward reads the extra on every call and throws IllegalArgumentException when the
 * intent, its extras or the reward is missing, so onCreate fails before any fragment work.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.PurchasableReward;
import com.meldelia.levelup.ui.fragment.rewards.PurchaseRewardDetailsFragment;

import app.levelup.sdk.ui.LevelUpStringRes;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * An activity used to display an instance of {@link PurchasableReward}.
 */
public class PurchaseRewardActivity extends AbstractRewardDetailsActivity {

    /** An intent extra describing the {@link PurchasableReward} to show. */
    @NonNull
    public static final String EXTRA_PURCHASABLE_REWARD =
            FragmentKeyUtils.getExtraKey(PurchaseRewardActivity.class, "purchasableReward"); //$NON-NLS-1$

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(LevelUpStringRes.levelup_title_purchase_reward);

        // Throws here if the reward extra is absent, before any image or fragment work.
        final String detailUrl = getPurchasableReward().getDetailUrl();

        // A reward without a detail URL simply gets no image.
        if (null != detailUrl) {
            loadImage(detailUrl);
        }

        final PurchaseRewardDetailsFragment fragment = new PurchaseRewardDetailsFragmentImpl();
        // The reward is read from the intent a second time and packed into a fresh Bundle as the
        // fragment's arguments.
        fragment.setRewardArguments(new Bundle(), getPurchasableReward());
        // The fragment is tagged with the base class name, not the Impl subclass.
        getSupportFragmentManager().beginTransaction()
                .add(
                        getContainer().getId(),
                        fragment,
                        PurchaseRewardDetailsFragment.class.getName())
                .commit();
    }

    /** A fragment specifically for this instance of this class. */
    public static class PurchaseRewardDetailsFragmentImpl
            extends PurchaseRewardDetailsFragment {

    }

    /**
     * Shorthand for getting the {@link PurchasableReward} by assuming that
     * {@link PurchaseRewardActivity#EXTRA_PURCHASABLE_REWARD}
     * is set.
     *
     * @return a {@link PurchasableReward}
     */
    @NonNull
    public final PurchasableReward getPurchasableReward() {
        final Intent intent = getIntent();
        // Each level is null-checked (intent, extras, then the parcelable) so that any missing
        // link reaches the single throw below.
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                final PurchasableReward purchasableReward =
                        extras.getParcelable(EXTRA_PURCHASABLE_REWARD);

                if (null != purchasableReward) {
                    return purchasableReward;
                }
            }
        }
        // Reached whenever the reward cannot be read, including a present extra that holds null.
        throw new IllegalArgumentException(
                "Intent is missing EXTRA_PARCELABLE_PURCHASABLE_REWARD"); //$NON-NLS-1$
    }
}
