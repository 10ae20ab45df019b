package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.MonetaryValue;

import app.sdk.core.model.LoyaltyProgressItem;
import lib.sdk.base.loyalty.VisitProgressItem;
import shared.client.sdk.ui.ArrayRes;
import lib.sdk.base.ui.DrawableRes;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import lib.sdk.base.ui.feature.loyalty.VisitBasedLoyaltyProgressView;
import app.levelup.sdk.progress.LoyaltyLevelsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A visit-based loyalty progress view that shows one of an ordered list of Drawables, given as a
 * TypedArray resource, according to the current progress.
 *
 * @see VisitBasedLoyaltyProgressView
 */
@Deprecated
public class VisitBasedLoyaltyProgressImgView extends LinearLayout
        implements VisitBasedLoyaltyProgressView,
        app.levelup.sdk.ui.widget.loyalty.VisitBasedLoyaltyProgressView {

    /** The current bitmap being shown, if any. */
    @Nullable public Bitmap mCurrentBitmap;

    /** The image view that shows the current progress. */
    public ImageView mProgressImage;

    /**
     * The array of progress drawable IDs, in the order that they should be shown, read from the
     * levelup_visit_based_loyalty_progress_level_drawables array resource.
     */
    @NonNull public int[] mLevelDrawableIds;

    /**
     * Create a new instance.
     *
     * @param context the current context
     * @param attrs the XML attributes
     */
    public VisitBasedLoyaltyProgressImgView(
            @NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(Layout.levelup_visit_based_loyalty_progress_img_view, this, true);

        mProgressImage =
                ((ImageView) findViewById(Id.levelup_rewards_progress_image));

        // The layout editor cannot read the array resource reliably, so edit mode uses a single
        // placeholder image.
        if (!isInEditMode()) {
            final TypedArray drawableIds =
                    getResources().obtainTypedArray(
                            ArrayRes.levelup_visit_based_loyalty_progress_level_drawables);

            mLevelDrawableIds = new int[drawableIds.length()];

            for (int i = 0; i < mLevelDrawableIds.length; i += 1) {
                // An entry that is not a resource falls back to image 0.
                mLevelDrawableIds[i] = drawableIds.getResourceId(i,
                        DrawableRes.levelup_rewards_progress_image_0);
            }

            drawableIds.recycle();
        } else {
            // In edit mode, only the first progress image is shown.
            mLevelDrawableIds = new int[]{DrawableRes.levelup_rewards_progress_image_0};
        }
    }

    /**
     * Set the text showing the user's current balance.
     *
     * @param creditAvailableText the formatted available credit
     */
    private void setAvailableCredit(@NonNull final String creditAvailableText) {
        ((TextView) findViewById(Id.levelup_rewards_available_credit))
                .setText(getResources().getString(Strings.levelup_rewards_available_credit_format,
                        creditAvailableText));
    }

    /**
     * Set the description of the reward whose visit number matches the next reward's visit
     * number, or of the first reward if none matches.
     *
     * @param item the item to use
     */
    private void setCurrentStepDescription(@NonNull final VisitProgressItem item) {
        final TextView stepDescriptionTextView =
                (TextView) findViewById(Id.levelup_rewards_step_description);

        int currentReward = 0;
        final JSONArray rewards = item.rewards;
        final int currentVisit = item.visitStatus.getVisitNumberOfNextReward();

        // If no reward's visit_number matches, index 0 is kept and the first reward's description
        // is shown.
        for (int i = 0, n = item.rewards.length(); i < n; i++) {

            final JSONObject reward;
            try {
                reward = item.rewards.getJSONObject(i);
            } catch (final JSONException e) {
                throw new RuntimeException(e);
            }

            if (reward.optInt("visit_number") == currentVisit) {
                currentReward = i;
                break;
            }
        }

        // If the rewards array is empty, optJSONObject returns null and no description is shown.
        final JSONObject reward = rewards.optJSONObject(currentReward);
        final String stepDescription =
                null != reward ? reward.optString("reward_description") : "";

        stepDescriptionTextView.setText(stepDescription);
    }

    /**
     * Show the supplied image resource
     *
     * @param imageId the resource to show
     */
    private void setImage(final int imageId) {
        // Release the previous bitmap before decoding the next one.
        if (null != mProgressImage) {
            // The image is detached from the view before recycling, so the view is never left
            // drawing a recycled bitmap.
            mProgressImage.setImageBitmap(null);
        }
        if (null != mCurrentBitmap) {
            mCurrentBitmap.recycle();
        }

        mCurrentBitmap = null;

        mCurrentBitmap = BitmapFactory.decodeResource(getResources(), imageId);

        mProgressImage.setImageBitmap(mCurrentBitmap);
        mProgressImage.setTag(imageId);
    }

    /**
     * Set the image we show for the current progress.
     *
     * @param item the item to use
     * @see #mLevelDrawableIds
     */
    private void setProgress(@NonNull final VisitProgressItem item) {
        final double progress = item.progress;
        // Progress is truncated to an index. For example 0.6 with 5 images gives index 3. A
        // progress of 1.0 or more shows the last image.
        setImage(mLevelDrawableIds[Math.min((int) (progress * mLevelDrawableIds.length),
                mLevelDrawableIds.length - 1)]);
    }

    /**
     * Set the text showing how many more visits are needed to receive the next reward.
     *
     * @param item the item to use
     */
    private void setRemainingVisitsText(@NonNull final VisitProgressItem item) {
        // The text containing the number of visits remaining.
        final TextView remainingStepsText =
                (TextView) findViewById(Id.levelup_rewards_remaining_steps);
        final String text =
                getResources().getString(Strings.levelup_rewards_remaining_steps,
                        item.visitStatus.getNumVisitsFromNextReward());
        remainingStepsText.setText(text);
    }

    @Override
    public void bindCredit(@NonNull final LoyaltyProgressItem item) {
        final String text =
                MonetaryValue.getFormattedMoney(item.context, item.currencyCode, item.availableCredit);
        setAvailableCredit(text);
    }

    @Override
    public void bindVisitProgress(@NonNull final VisitProgressItem item) {
        setProgress(item);
        setRemainingVisitsText(item);
        setCurrentStepDescription(item);
    }

    /** The older view's levels: {@link #bindVisitProgress} of the same visits and reward. */
    @Override
    public void setLevels(@NonNull final LoyaltyLevelsItem levels) {
        bindVisitProgress(new VisitProgressItem(levels.userState, levels.rewards, levels.progress));
    }

    /** The older view's progress: {@link #bindCredit}. */
    @Override
    public void setProgress(@NonNull final LoyaltyProgressItem progress) {
        bindCredit(progress);
    }

    @Override
    public void onDetachedFromWindow() {
        // After detaching the view holds no bitmap, so binding again is needed to show an image.
        super.onDetachedFromWindow();

        // Release the bitmap once the view is detached.
        if (null != mProgressImage) {
            mProgressImage.setImageBitmap(null);
        }
        if (null != mCurrentBitmap) {
            mCurrentBitmap.recycle();
        }

        mCurrentBitmap = null;
    }
}
