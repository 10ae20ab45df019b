package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * {@link ImageView} which can be "wiped in" to show the underlying layer based on percentage.
 */
@Deprecated
public final class LoyaltyProgressWipeImageView extends ImageView {

    /**
     * The rect in the image view to clip when rendering. This allows for the percent wipe in
     * behavior.
     */
    @NonNull
    public final Rect mClipRect = new Rect();

    /**
     * The property name to use for animations.
     */
    @Nullable
    public String mPropertyName;

    /**
     * Constructs an instance of {@link LoyaltyProgressWipeImageView}.
     *
     * @param context the context to use.
     * @param attributeSet attributes for the view.
     */
    public LoyaltyProgressWipeImageView(@NonNull final Context context,
            @Nullable final AttributeSet attributeSet) {
        super(context, attributeSet);

        // With no attributes the property name stays null and getPropertyName falls back to
        // "fillFromBottom".
        if (attributeSet != null) {
            mPropertyName = attributeSet.getAttributeValue(
                    "http://schemas.android.com/apk/res/android", "propertyName");
        }
    }

    /**
     * Get the property name to use when animating.
     *
     * @return the property name.
     */
    @NonNull
    public String getPropertyName() {
        return mPropertyName == null ? "fillFromBottom" : mPropertyName;
    }

    @Override
    public void onDraw(@NonNull final Canvas canvas) {
        // Only the part inside mClipRect is drawn; before any fill setter runs the rect is empty,
        // so nothing shows.
        canvas.clipRect(mClipRect);
        super.onDraw(canvas);
    }

    /**
     * Animation property method for wiping from bottom.
     *
     * @param fractionDecimal the percent to fill.
     */
    public void setFillFromBottom(final float fractionDecimal) {
        int measureWidth = getWidth();
        int measureHeight = getHeight();

        int leftEdge = 0;
        int rightEdge = measureWidth;

        // Fraction 0.25 on a 200 px view gives top 150, showing the bottom 50 px.
        int topEdge = (int) ((1.0f - fractionDecimal) * measureHeight);
        int bottomEdge = measureHeight;

        mClipRect.set(leftEdge, topEdge, rightEdge, bottomEdge);
        invalidate();
    }

    /**
     * Animation property method for wiping from left.
     *
     * @param fractionDecimal the percent to fill.
     */
    public void setFillFromLeft(final float fractionDecimal) {
        int measureWidth = getWidth();
        int measureHeight = getHeight();

        int bottomEdge = measureHeight;
        int topEdge = 0;

        int leftEdge = 0;
        // Fraction 0.25 on a 200 px width gives right 50, showing the left 50 px.
        int rightEdge = measureWidth - (int) ((1.0f - fractionDecimal) * measureWidth);

        mClipRect.set(leftEdge, topEdge, rightEdge, bottomEdge);
        invalidate();
    }

    /**
     * Animation property method for wiping from right.
     *
     * @param fractionDecimal the percent to fill.
     */
    public void setFillFromRight(final float fractionDecimal) {
        int measureWidth = getWidth();
        int measureHeight = getHeight();

        int bottomEdge = measureHeight;
        int topEdge = 0;

        // Fraction 0.25 on a 200 px width gives left 150, showing the right 50 px.
        int leftEdge = (int) ((1.0f - fractionDecimal) * measureWidth);
        int rightEdge = measureWidth;

        mClipRect.set(leftEdge, topEdge, rightEdge, bottomEdge);
        invalidate();
    }

    /**
     * Animation property method for wiping from top.
     *
     * @param fractionDecimal the percent to fill.
     */
    public void setFillFromTop(final float fractionDecimal) {
        int measureWidth = getWidth();
        int measureHeight = getHeight();

        int topEdge = 0;
        // Fraction 0.25 on a 200 px view gives bottom 50, showing the top 50 px.
        int bottomEdge = measureHeight - (int) ((1.0f - fractionDecimal) * measureHeight);

        int leftEdge = 0;
        int rightEdge = measureWidth;

        mClipRect.set(leftEdge, topEdge, rightEdge, bottomEdge);
        invalidate();
    }
}
