/*
 * Inflates the loading view layout into a FrameLayout root and exposes its Lottie animation and
 * two progress bars as public fields. The three child lookups run in order (animation, small bar,
 * large bar), and the first one that returns null aborts inflation with a NullPointerException
 * naming that ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupLoadingViewBinding implements ViewBinding {
    public final LottieAnimationView lottieAnimation;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarLarge;
    public final FrameLayout root;

    /**
     * Stores the root and the three child views exactly as inflate found them; the root is the
     * inflated layout cast to FrameLayout.
     */
    public LevelupLoadingViewBinding(FrameLayout frameLayout, LottieAnimationView lottieAnimationView, ProgressBar progressBar2, ProgressBar progressBar3) {
        this.root = frameLayout;
        this.lottieAnimation = lottieAnimationView;
        this.progressBar = progressBar2;
        this.progressBarLarge = progressBar3;
    }

    public static LevelupLoadingViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupLoadingViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_loading_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i is set only on a failing branch, each else choosing the ID whose lookup just returned
        // null. For example, with the animation and small bar found but the large bar missing, i
        // becomes the large bar ID.
        int i;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(Id.levelup_loading_view_lottie_animation);
        if (lottieAnimationView != null) {
            ProgressBar progressBar2 = (ProgressBar) inflate.findViewById(Id.levelup_loading_view_progress_bar);
            if (progressBar2 != null) {
                ProgressBar progressBar3 = (ProgressBar) inflate.findViewById(Id.levelup_loading_view_progress_bar_large);
                if (progressBar3 != null) {
                    return new LevelupLoadingViewBinding((FrameLayout) inflate, lottieAnimationView, progressBar2, progressBar3);
                }
                i = Id.levelup_loading_view_progress_bar_large;
            } else {
                i = Id.levelup_loading_view_progress_bar;
            }
        } else {
            i = Id.levelup_loading_view_lottie_animation;
        }
        // Reached only after one of the branches above has set i, so the message names exactly one
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
