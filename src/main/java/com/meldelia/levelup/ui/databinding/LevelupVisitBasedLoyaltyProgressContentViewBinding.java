/*
 * Inflates the loyalty progress content layout, whose top-level view is a
 * VisitBasedLoyaltyProgressImgView, and wraps it as a ViewBinding that getRoot exposes.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;
import com.meldelia.levelup.ui.view.VisitBasedLoyaltyProgressImgView;

public final class LevelupVisitBasedLoyaltyProgressContentViewBinding implements ViewBinding {

    public final VisitBasedLoyaltyProgressImgView rootView;

    public LevelupVisitBasedLoyaltyProgressContentViewBinding(VisitBasedLoyaltyProgressImgView rootView, VisitBasedLoyaltyProgressImgView progressView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() { return rootView; }

    public static LevelupVisitBasedLoyaltyProgressContentViewBinding inflate( LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    public static LevelupVisitBasedLoyaltyProgressContentViewBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated view itself, not the parent; the
        // parent, if given, only shapes layout params until the addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(Layout.levelup_visit_based_loyalty_progress_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout's top level is any other view type; the
        // same object then fills both constructor arguments.
        VisitBasedLoyaltyProgressImgView view = (VisitBasedLoyaltyProgressImgView) root;
        return new LevelupVisitBasedLoyaltyProgressContentViewBinding((VisitBasedLoyaltyProgressImgView) root, view);
    }
}
