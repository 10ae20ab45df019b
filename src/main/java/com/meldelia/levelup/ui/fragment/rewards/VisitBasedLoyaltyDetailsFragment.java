/*
 * Shows visit-based loyalty progress. onCreateView reads the list of progress drawable ids from an
 * array resource, or uses a single default in the layout preview. onVisitBasedLoyalty chooses a
 * drawable by visit count, decodes it into a bitmap that replaces and recycles the previous one,
 * and sets the remaining-visits, required-visits and earn-amount texts. showPotentialCredit shows
 * the credit amount in a money text style.
 */
package com.meldelia.levelup.ui.fragment.rewards;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.VisitBasedLoyaltyV1;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpArrayRes;
import app.levelup.sdk.ui.LevelUpDrawableRes;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.levelup.sdk.ui.LevelUpStyleRes;

/**
 * Fragment representing the progress of a visit-based loyalty campaign.
 */
public class VisitBasedLoyaltyDetailsFragment extends CampaignProgressFragment {

    /**
     * Progress image resource ids, one per visit count; filled in onCreateView.
     */
    public int[] progressDrawables;
    public ImageView progressImage;
    /**
     * Bitmap currently shown, kept so it can be recycled when the next one is decoded.
     */
    public Bitmap currentBitmap;

    @Override
    public void showPotentialCredit(@NonNull final MonetaryValue credit) {
        final TextView loyaltyAvailableCredit = (TextView) getView().findViewById(Id.loyalty_available_credit);
        if (loyaltyAvailableCredit != null) {
            loyaltyAvailableCredit.setText(
                    FragmentKeyUtils.formatWithAppearances(
                            requireContext(),
                            LevelUpStringRes.levelup_rewards_credit_format,
                            new String[]{credit.getFormattedCentStrippedAmountWithCurrencySymbol(requireContext())},
                            new int[]{LevelUpStyleRes.levelup_rewards_text_appearance_money}));
        }
    }

    @Override
    public void onVisitBasedLoyalty(
            @NonNull final VisitBasedLoyaltyV1 loyalty,
            final long count) {

        // Negative visit counts are treated as zero.
        final int visits = Math.max(0, (int) loyalty.getProgressVisitCount());

        /*
         * Make sure we don't try to load images that don't exist by using the last one
         * once we run out.
         */
        final int drawableIndex = Math.min(visits, progressDrawables.length - 1);

        // Visit counts past the last drawable reuse the last one. For example, with 5 drawables
        // and 7 visits the index is min(7, 4) = 4.
        final int drawable = progressDrawables[drawableIndex];

        if (progressImage != null) {
            progressImage.setImageBitmap(null);
        }

        // The image view is cleared before the old bitmap is recycled, so the view never draws a
        // recycled bitmap.
        if (currentBitmap != null) {
            currentBitmap.recycle();
        }

        currentBitmap = null;

        currentBitmap = BitmapFactory.decodeResource(
                this.getResources(),
                drawable);

        progressImage.setImageBitmap(currentBitmap);
        // The tag records which drawable id is shown.
        progressImage.setTag(drawable);
        // Uses the raw progress count rather than the clamped visits. For example, 10 required
        // visits and 3 visits made gives 7 remaining.
        final long remainingSteps = loyalty.getRequiredVisitCount() - loyalty.getProgressVisitCount();

        // These text views are looked up in the activity, not in this fragment's view.
        final TextView remainingStepsText = requireActivity().findViewById(Id.levelup_rewards_remaining_steps);
        remainingStepsText.setText(getString(LevelUpStringRes.levelup_rewards_remaining_steps,
                remainingSteps));

        ((TextView) requireActivity().findViewById(Id.levelup_rewards_progress_visit))
                .setText(getString(LevelUpStringRes.rewards_progress_visit_format, loyalty.getRequiredVisitCount()));

        final String amount = loyalty.getEarnAmount()
                .getFormattedCentStrippedAmountWithCurrencySymbol(this.requireContext());

        ((TextView) requireActivity().findViewById(Id.levelup_rewards_progress_earn))
                .setText(getString(LevelUpStringRes.rewards_progress_earn_format, amount));
    }

    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        final View root = inflater.inflate(
                Layout.levelup_rewards_visit_based_loyalty, container, false);

        progressImage = (ImageView) root.findViewById(Id.levelup_rewards_progress_image);

        // In the layout editor, only the first default progress image is used.
        if (!root.isInEditMode()) {
            final TypedArray imageResources = getResources().obtainTypedArray(
                    LevelUpArrayRes.levelup_visit_based_loyalty_progress_level_drawables);

            progressDrawables = new int[imageResources.length()];

            for (int i = 0; i < progressDrawables.length; i++) {
                // An entry that is not a resource falls back to the first progress image.
                progressDrawables[i] =
                        imageResources.getResourceId(i, LevelUpDrawableRes.levelup_rewards_progress_image_0);
            }

            // The TypedArray is recycled once the ids have been copied into progressDrawables.
            imageResources.recycle();
        } else {
            progressDrawables = new int[] {LevelUpDrawableRes.levelup_rewards_progress_image_0};
        }

        return root;
    }
}
