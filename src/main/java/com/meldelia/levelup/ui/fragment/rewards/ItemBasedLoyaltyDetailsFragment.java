package com.meldelia.levelup.ui.fragment.rewards;

import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.ItemBasedLoyaltyV1;
import com.meldelia.levelup.ui.R;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Show item based loyalty progress information.
 */
public class ItemBasedLoyaltyDetailsFragment extends CampaignProgressFragment {

    /**
     * The image view to display the progress drawable in.
     */
    public ImageView mProgressImage;

    /**
     * The array of progress drawables used to represent progress toward this user's item based
     * loyalty campaign goal.
     */
    public int[] mProgressDrawableIds;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levelup_rewards_item_based_loyalty, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mProgressImage = (ImageView) FragmentKeyUtils.requireViewById(view,
                R.id.levelup_rewards_progress_image);

        // In the layout editor resources may not be available, so a single placeholder drawable is
        // used.
        if (view.isInEditMode()) {
            mProgressDrawableIds = new int[] { R.drawable.levelup_rewards_progress_image_0 };
        } else {
            final TypedArray progressDrawables = getResources().obtainTypedArray(
                    R.array.levelup_item_based_loyalty_progress_level_drawables);
            try {
                mProgressDrawableIds = new int[progressDrawables.length()];

                for (int i = 0; i < mProgressDrawableIds.length; i++) {
                    // Entries that are not resources fall back to the first progress image.
                    mProgressDrawableIds[i] = progressDrawables.getResourceId(i,
                            R.drawable.levelup_rewards_progress_image_0);
                }
            } finally {
                // Discard typed array, the resource IDs have been copied.
                progressDrawables.recycle();
            }
        }
    }

    @Override
    public void onItemBasedLoyalty(final ItemBasedLoyaltyV1 loyalty, final long locationId) {
        // Set the progress image based on the user's progress item count.
        final int progressImageIndex = (int) loyalty.getProgressItemCount();
        // Clears the previous bitmap before decoding the next one.
        mProgressImage.setImageBitmap(null);
        mProgressImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                mProgressDrawableIds[progressImageIndex]));

        // Set the text to show which item is the free item reward.
        final int itemPluralResource = loyalty.getRequiredItemCount() + 1;

        final CharSequence rewardValue = new StringBuilder()
                .append(Integer.toString(itemPluralResource))
                .append(FragmentKeyUtils.getOrdinalSuffix(itemPluralResource));

        final String freeRewardText = FragmentKeyUtils.format(
                getString(R.string.levelup_rewards_item_earn_free), rewardValue,
                loyalty.getRequiredItemSingular());

        final TextView freeRewardTextView = (TextView) FragmentKeyUtils.requireViewById(
                getView(), R.id.levelup_rewards_item_earn_free);
        freeRewardTextView.setText(freeRewardText);
    }

    @Override
    public void showPotentialCredit(final MonetaryValue credit) {
        // Do nothing.
    }
}
