/*
 * Inflates the custom attributes layout directly into a caller-supplied parent, so the binding's
 * root is that parent rather than a view of its own.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupOptionalUserInfoCustomAttributesBinding implements ViewBinding {
    public final View rootView;

    public LevelupOptionalUserInfoCustomAttributesBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LevelupOptionalUserInfoCustomAttributesBinding inflate(
        LayoutInflater inflater, ViewGroup parent) {
        // The parent is required because the content is inflated into it; a null parent fails at
        // once with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so its return value is not
        // kept.
        inflater.inflate(Layout.levelup_optional_user_info_custom_attributes, parent);
        return new LevelupOptionalUserInfoCustomAttributesBinding(parent);
    }
}
