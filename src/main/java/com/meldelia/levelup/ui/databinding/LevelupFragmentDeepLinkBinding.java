/*
 * Inflates the deep-link layout, whose only bound view is its FrameLayout root, and returns a
 * binding around it. No children are looked up, so inflate needs no ID tracking.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupFragmentDeepLinkBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LevelupFragmentDeepLinkBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static LevelupFragmentDeepLinkBinding inflate(LayoutInflater layoutInflater) {
        // Returns a detached root.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentDeepLinkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; addView attaches when z is true.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_deep_link, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // With no child to check, the only guard is on the inflated root; a null root throws with
        // the message rootView.
        if (inflate != null) {
            return new LevelupFragmentDeepLinkBinding((FrameLayout) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
