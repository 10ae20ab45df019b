/*
 * Inflates the navigation settings layout and keeps its CoordinatorLayout root, which callers
 * reach through getRoot. The three-argument inflate looks up a content FrameLayout and a Toolbar
 * by ID inside a labeled block. The first lookup that returns null breaks out to a shared tail
 * that throws with that ID's resource name.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupNavigationSettingsBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public LevelupNavigationSettingsBinding(CoordinatorLayout rootView,
        FrameLayout levelupSettingsContent, Toolbar levelupSettingsToolbar) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LevelupNavigationSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupNavigationSettingsBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps root as the layout's own root, while a
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(Layout.levelup_navigation_settings, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // id is set before each lookup, so after a break it still names the view that was not
        // found.
        missingId: {
            id = Id.levelup_settings_content;
            FrameLayout levelupSettingsContent = root.findViewById(id);
            if (levelupSettingsContent == null) {
                break missingId;
            }

            id = Id.levelup_settings_toolbar;
            Toolbar levelupSettingsToolbar = root.findViewById(id);
            if (levelupSettingsToolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout; any other root type
            // throws ClassCastException.
            return new LevelupNavigationSettingsBinding((CoordinatorLayout) root,
                levelupSettingsContent, levelupSettingsToolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
