/*
 * Inflates the custom attributes layout straight into a required parent and binds to that parent
 * instead of to a new root view.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupUserProfileCustomAttributesBinding implements ViewBinding {
    public final View rootView;

    public LevelupUserProfileCustomAttributesBinding(View view) {
        this.rootView = view;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the inflated views to viewGroup, so getRoot
     * returns viewGroup itself. A null parent throws NullPointerException with message parent
     * before anything is inflated.
     */
    public static LevelupUserProfileCustomAttributesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(Layout.levelup_user_profile_custom_attributes, viewGroup);
            return new LevelupUserProfileCustomAttributesBinding(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
