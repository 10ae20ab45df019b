/*
 * Inflates the content feed order screen and wraps its ConstraintLayout root in a view binding.
 * inflate requires a fragment container and a toolbar. The toolbar is found as a plain View and
 * passed to LevelupSimpleToolbarBinding.bind to get its own nested binding, and only then is the
 * outer binding built. The one-argument form delegates with no parent.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.design.databinding.LevelupSimpleToolbarBinding;

public final class LevelupFragmentContentFeedOrderBinding implements ViewBinding {
    public final ConstraintLayout root;

    public LevelupFragmentContentFeedOrderBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView, LevelupSimpleToolbarBinding levelupSimpleToolbarBinding) {
        this.root = constraintLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupFragmentContentFeedOrderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentContentFeedOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false means the parent only supplies layout params; addView attaches the
        // view when z is true.
        View inflate = layoutInflater.inflate(R.layout.levelup_fragment_content_feed_order, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The container is checked first, so if both views are missing the exception names
        // levelup_content_feed_menu_landing.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) inflate.findViewById(R.id.levelup_content_feed_menu_landing);
        if (fragmentContainerView != null) {
            // Found untyped because it is handed to the nested binding's bind method rather than
            // cast here; any exception thrown inside bind propagates out of this inflate.
            View findViewById = inflate.findViewById(R.id.levelup_simple_toolbar);
            if (findViewById != null) {
                return new LevelupFragmentContentFeedOrderBinding((ConstraintLayout) inflate, fragmentContainerView, LevelupSimpleToolbarBinding.bind(findViewById));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_simple_toolbar)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_content_feed_menu_landing)));
    }
}
