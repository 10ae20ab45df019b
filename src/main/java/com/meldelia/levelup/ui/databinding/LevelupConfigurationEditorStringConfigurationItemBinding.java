/*
 * Inflates the string configuration-item layout and binds its root LinearLayout, an editable
 * TextInputEditText, its TextInputLayout wrapper and a divider. Callers without a container use
 * the one-argument inflate. The three-argument inflate runs a nested chain of findViewById checks,
 * each only after the previous one succeeded. It yields a fully populated binding or throws on the
 * first id that has no view.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupConfigurationEditorStringConfigurationItemBinding implements ViewBinding {

    /**
     * The root LinearLayout of the item, returned by getRoot and used when adding the item to a
     * parent.
     */
    public final LinearLayout name;

    public final TextInputEditText editText;

    public final TextInputLayout editTextLayout;

    public final View divider;

    public LevelupConfigurationEditorStringConfigurationItemBinding(LinearLayout rootView,
            TextInputEditText editText, TextInputLayout editTextLayout, View divider) {
        this.name = rootView;
        this.editText = editText;
        this.editTextLayout = editTextLayout;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return name;
    }

    public static LevelupConfigurationEditorStringConfigurationItemBinding inflate(LayoutInflater inflater) {
        // Null parent and false: the view is created standalone, neither parameterised by nor
        // added to a container.
        return inflate(inflater, null, false);
    }

    public static LevelupConfigurationEditorStringConfigurationItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives correct layout params while leaving
        // the decision to attach to attachToParent. That flag requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_configuration_editor_string_configuration_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The order of these lookups decides which id is reported when several views are missing;
        // only the first failure is named.
        int id = Id.levelup_configuration_editor_string_configuration_item_edit_text;
        TextInputEditText editText = (TextInputEditText) root.findViewById(id);
        if (editText != null) {
            id = Id.levelup_configuration_editor_string_configuration_item_edit_text_layout;
            TextInputLayout editTextLayout = (TextInputLayout) root.findViewById(id);
            if (editTextLayout != null) {
                // The divider id is common to all four configuration-item layouts, so every one of
                // those layouts must contain a view with this id.
                id = Id.levelup_item_developer_menu_option_divider;
                View divider = root.findViewById(id);
                if (divider != null) {
                    return new LevelupConfigurationEditorStringConfigurationItemBinding((LinearLayout) root, editText,
                            editTextLayout, divider);
                }
            }
        }
        // For example, a layout lacking the edit-text layout leaves id set to that id, and its
        // full resource name ends up in the thrown message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
