/*
 * Inflates a merged loyalty section into this layout. setLoyaltyData either builds a progress item
 * and passes it to the child progress view, showing the section, or hides the whole section when
 * loyalty is off.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.Loyalty;

import app.sdk.core.model.LoyaltyProgressItem;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.sdk.core.ui.feature.loyalty.LoyaltyProgressView2;

public class LoyaltySectionView extends LinearLayout {

    /**
     * Constructs an instance of {@link LoyaltySectionView}.
     *
     * @param context the context to use.
     * @param attrs attributes for the view.
     */
    public LoyaltySectionView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context)
                .inflate(Layout.levelup_merge_loyalty_section, this, true);
    }

    /**
     * Set the loyalty data.
     *
     * @param loyalty the loyalty data.
     */
    public void setLoyaltyData(@NonNull final Loyalty loyalty) {
        if (loyalty.isLoyaltyEnabled()) {
            // The child with this id must implement LoyaltyProgressView2, which both of the
            // loyalty progress views here implement.
            final LoyaltyProgressView2 loyaltyProgressView =
                    findViewById(Id.levelup_loyalty_view_progress_bar);
            final LoyaltyProgressItem progressItem =
                    new LoyaltyProgressItem(getContext(), loyalty, null);

            loyaltyProgressView.updateProgress(progressItem);
            setVisibility(VISIBLE);
        } else {
            // Using GONE rather than INVISIBLE frees the section's space in the parent layout.
            setVisibility(GONE);
        }
    }
}
