/*
 * Inflates the modular rewards layout and wraps its root CoordinatorLayout in a view binding. The
 * three-argument inflate builds the view tree and attaches it to a parent only when asked. It then
 * requires the tab layout and the view pager to be present before it constructs the binding. The
 * one-argument form delegates with no parent, and getRoot hands back the only view the binding
 * keeps.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnonex.burgerville.R;

public final class LevelupActivityModularRewardsBinding implements ViewBinding {
    public final CoordinatorLayout root;

    /**
     * The tab layout and view pager are accepted as arguments but not stored; passing them only
     * shows that both lookups succeeded.
     */
    public LevelupActivityModularRewardsBinding(CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ViewPager viewPager) {
        this.root = coordinatorLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupActivityModularRewardsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupActivityModularRewardsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // that parent without adding the view, so attaching happens below only when z is true; z
        // true with a null parent throws at addView.
        View inflate = layoutInflater.inflate(R.layout.levelup_activity_modular_rewards, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Each required child is looked up in turn, and the first one missing throws a
        // NullPointerException naming its resource; a missing tab layout yields a message ending
        // in the full "package:id/levelup_modular_rewards_tab_layout" name from getResourceName.
        TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.levelup_modular_rewards_tab_layout);
        if (tabLayout != null) {
            ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.levelup_modular_rewards_viewpager);
            if (viewPager != null) {
                return new LevelupActivityModularRewardsBinding((CoordinatorLayout) inflate, tabLayout, viewPager);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_modular_rewards_viewpager)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_modular_rewards_tab_layout)));
    }
}
