/*
 * Binds the carousel layout, a RelativeLayout that must contain a ViewPagerIndicator and a
 * ViewPager. The full inflate checks the indicator first and then the pager, and builds the
 * binding only when both are present. The binding exposes just the RelativeLayout through getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.meldelia.levelup.ui.view.ViewPagerIndicator;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupViewCarouselviewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LevelupViewCarouselviewBinding(RelativeLayout relativeLayout, ViewPagerIndicator viewPagerIndicator, ViewPager viewPager) {
        this.rootView = relativeLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupViewCarouselviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * As in the other bindings, the view is added to viewGroup only when z is true, so viewGroup
     * must be non-null in that case.
     */
    public static LevelupViewCarouselviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_view_carouselview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = Id.levelup_view_carousel_indicator;
        ViewPagerIndicator viewPagerIndicator = (ViewPagerIndicator) inflate.findViewById(i);
        if (viewPagerIndicator != null) {
            i = Id.levelup_view_carousel_viewpager;
            ViewPager viewPager = (ViewPager) inflate.findViewById(i);
            if (viewPager != null) {
                return new LevelupViewCarouselviewBinding((RelativeLayout) inflate, viewPagerIndicator, viewPager);
            }
        }
        // With the indicator found and the pager missing, i holds the pager ID and the message
        // names it; a missing indicator stops at the first check.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
