/*
 * Inflates the long-value configuration-item layout and binds its root LinearLayout, a
 * TextInputEditText, its enclosing TextInputLayout and a divider. The one-argument inflate passes
 * a null parent and no attach to the full version. The full version looks the children up one
 * after another and returns a binding only if every lookup succeeds. A missing view ends in a
 * NullPointerException carrying that view's resource name.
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

public final class LevelupConfigurationEditorLongConfigurationItemBinding implements ViewBinding {

    /**
     * Holds the root LinearLayout, not a label; getRoot returns this field.
     */
    public final LinearLayout name;

    public final TextInputEditText editText;

    public final TextInputLayout editTextLayout;

    public final View divider;

    public LevelupConfigurationEditorLongConfigurationItemBinding(LinearLayout rootView,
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

    public static LevelupConfigurationEditorLongConfigurationItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static LevelupConfigurationEditorLongConfigurationItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attach set to false lets the inflater size the root for that
        // parent. The explicit addView below then runs only on request and needs a non-null
        // parent.
        View root = inflater.inflate(Layout.levelup_configuration_editor_long_configuration_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the lookup in progress. If the edit text is missing, control jumps to the
        // throw with this id still set, and later ids are never tried.
        int id = Id.levelup_configuration_editor_long_configuration_item_edit_text;
        TextInputEditText editText = (TextInputEditText) root.findViewById(id);
        if (editText != null) {
            id = Id.levelup_configuration_editor_long_configuration_item_edit_text_layout;
            TextInputLayout editTextLayout = (TextInputLayout) root.findViewById(id);
            if (editTextLayout != null) {
                // Same divider id as the dropdown, float and string item layouts.
                id = Id.levelup_item_developer_menu_option_divider;
                View divider = root.findViewById(id);
                if (divider != null) {
                    return new LevelupConfigurationEditorLongConfigurationItemBinding((LinearLayout) root, editText,
                            editTextLayout, divider);
                }
            }
        }
        // The resource name of whichever id was left set identifies the absent view in the
        // exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
