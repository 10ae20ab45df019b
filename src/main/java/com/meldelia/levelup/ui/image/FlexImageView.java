/*
 * An image view that runs drawables through a color filter built from a tint color and a
 * PorterDuff blend mode before showing them. The constructor reads the mode, the tint and
 * tintedSrc from XML attributes. The tint and mode setters re-filter whatever drawable is shown at
 * that moment, while setTintedDrawable and setTintedResource filter a new one. Drawables set
 * through the plain ImageView setters skip the filter.
 */
package com.meldelia.levelup.ui.image;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import lib.sdk.base.ui.Styleable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A view for {@link android.widget.ImageView} that allows changing the drawable, its color, and
 * the color's blend mode.
 */
public final class FlexImageView extends AppCompatImageView {

    /**
     * Null means applyTint returns drawables unchanged.
     */
    public Integer flexTint;
    public PorterDuff.Mode flexTintMode = PorterDuff.Mode.SRC_ATOP;

    public FlexImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Mutates the drawable before filtering so the filter does not reach other drawables that
     * share its state. setColorFilter replaces any earlier filter, so tinting again does not stack
     * filters.
     */
    public final Drawable applyTint(Drawable drawable) {
        Number tint = flexTint;
        if (tint != null) {
            int intValue = tint.intValue();
            Drawable mutated = drawable.mutate();
            drawable.setColorFilter(new PorterDuffColorFilter(intValue, flexTintMode));
            if (mutated != null) {
                drawable = mutated;
            }
        }
        return drawable;
    }

    public final Integer getFlexTint() {
        return flexTint;
    }

    public final PorterDuff.Mode getFlexTintMode() {
        return flexTintMode;
    }

    /**
     * Re-filters the current drawable so the new tint shows at once. With no drawable set, the
     * value is only stored for the next setTinted call.
     */
    public final void setFlexTint(Integer num) {
        flexTint = num;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            setTintedDrawable(drawable);
        }
    }

    public final void setFlexTintMode(PorterDuff.Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "value");
        flexTintMode = mode;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            setTintedDrawable(drawable);
        }
    }

    public final void setTintedDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        setImageDrawable(applyTint(drawable));
    }

    public final void setTintedResource(int i) {
        Resources resources = getResources();
        // Throws Resources.NotFoundException for an unknown id.
        Drawable drawable = resources.getDrawable(i, getContext().getTheme());
        Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
        setImageDrawable(applyTint(drawable));
    }

    public FlexImageView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.FlexImageView, 0, 0);
        // Maps the flexTintMode attribute's index to a blend mode.
        int mode = obtainStyledAttributes.getInt(Styleable.FlexImageView_flexTintMode, 3);
        // For example 0 gives ADD, 2 gives SCREEN and 5 gives SRC_OVER. The default 3 and any
        // value outside 0 to 5 give SRC_ATOP.
        setFlexTintMode(mode != 0 ? mode != 1 ? mode != 2 ? mode != 3 ? mode != 4 ? mode != 5 ? PorterDuff.Mode.SRC_ATOP : PorterDuff.Mode.SRC_OVER : PorterDuff.Mode.SRC_IN : PorterDuff.Mode.SRC_ATOP : PorterDuff.Mode.SCREEN : PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.ADD);
        // getColor falls back to 0, so flexTint is non-null from here on. Every later applyTint
        // then applies a filter unless setFlexTint(null) is called.
        setFlexTint(obtainStyledAttributes.getColor(Styleable.FlexImageView_flexTint, 0));
        Drawable drawable = obtainStyledAttributes.getDrawable(Styleable.FlexImageView_tintedSrc);
        if (drawable != null) {
            Intrinsics.checkNotNullExpressionValue(drawable, "it");
            setTintedDrawable(drawable);
        }
        obtainStyledAttributes.recycle();
    }
}
