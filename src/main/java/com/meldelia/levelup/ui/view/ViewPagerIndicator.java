package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import lib.sdk.base.ui.Attr;
import lib.sdk.base.ui.DrawableRes;
import lib.sdk.base.ui.Styleable;

/**
 * Shows a row of dots that corresponds to the current page. Requires a {@link
 * androidx.viewpager.widget.ViewPager ViewPager} to be set.
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /** The resource holding the dot marking the current page. */
    public int mSelectedIndicatorResId;

    /** The resource holding the dot marking pages other than the current one. */
    public int mUnselectedIndicatorResId;

    /** The current pager, if any. */
    @Nullable public ViewPager mViewPager;

    /**
     * Create a new instance.
     *
     * @param context the current {@link Context}
     * @param attrs the XML attributes
     */
    public ViewPagerIndicator(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a =
                context.obtainStyledAttributes(attrs, Styleable.ViewPagerIndicator);
        mSelectedIndicatorResId =
                a.getResourceId(
                        Styleable.ViewPagerIndicator_pageIndicatorSelected,
                        DrawableRes.levelup_page_indicator_selected);
        mUnselectedIndicatorResId =
                a.getResourceId(
                        Styleable.ViewPagerIndicator_pageIndicatorUnselected,
                        DrawableRes.levelup_page_indicator_unselected);
        // Recycling here is done without a finally block, so an exception while reading the
        // attributes would skip it.
        a.recycle();
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // no-op
    }

    @Override
    public void onPageScrolled(
            final int position, final float positionOffset, final int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageSelected(final int position) {
        final ViewPager vp = mViewPager;
        // Before a pager with an adapter has been set there are no dots, so the selection is
        // ignored.
        if (null == vp || vp.getAdapter() == null) {
            return;
        }

        // This assumes the child count still matches the adapter count from setViewPager. If the
        // adapter has grown, getChildAt returns null and the cast call throws.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            if (i != position) {
                ((ImageView) getChildAt(i)).setImageResource(mUnselectedIndicatorResId);
            }
        }

        ((ImageView) getChildAt(position)).setImageResource(mSelectedIndicatorResId);
    }

    /**
     * Set the {@link ViewPager} to use when setting which page is "current."
     *
     * @param viewPager the pager to use
     */
    public void setViewPager(@NonNull final ViewPager viewPager) {
        // A pager without an adapter leaves both the existing dots and mViewPager unchanged.
        if (viewPager.getAdapter() == null) {
            return;
        }

        // The old dots are cleared so that calling this again does not add duplicates.
        removeAllViews();

        mViewPager = viewPager;

        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final ImageView imageView =
                    new ImageView(getContext(), null, Attr.pageIndicatorDotStyle);
            imageView.setImageResource(mUnselectedIndicatorResId);
            // Equal weights of 1 spread the dots evenly across the width.
            final LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
            params.gravity = Gravity.CENTER;
            addView(imageView, params);
        }

        if (getChildCount() > 0) {
            ((ImageView) getChildAt(0)).setImageResource(mSelectedIndicatorResId);
        }
    }
}
