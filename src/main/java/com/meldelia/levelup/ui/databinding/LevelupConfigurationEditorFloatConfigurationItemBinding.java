/*
 * Inflates the float configuration-item layout and binds its root LinearLayout, a Material
 * TextInputEditText, the TextInputLayout around it and a divider. The short inflate overload
 * delegates to the long one with no parent. The long one inflates, optionally attaches, then
 * resolves the three children in sequence. It builds the binding only when all three exist and
 * otherwise throws an exception naming the first absent id.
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

public final class LevelupConfigurationEditorFloatConfigurationItemBinding implements ViewBinding {

    /**
     * Despite its name, this holds the root LinearLayout and is what getRoot returns.
     */
    public final LinearLayout name;

    public final TextInputEditText editText;

    public final TextInputLayout editTextLayout;

    public final View divider;

    public LevelupConfigurationEditorFloatConfigurationItemBinding(LinearLayout rootView,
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

    public static LevelupConfigurationEditorFloatConfigurationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupConfigurationEditorFloatConfigurationItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the parent only supplies layout params. Attaching, when
        // requested, follows and requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_configuration_editor_float_configuration_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each later assignment overwrites id only after the previous view was found, so the
        // failure path below reports exactly the view that broke the chain.
        int id = Id.levelup_configuration_editor_float_configuration_item_edit_text;
        TextInputEditText editText = (TextInputEditText) root.findViewById(id);
        if (editText != null) {
            id = Id.levelup_configuration_editor_float_configuration_item_edit_text_layout;
            TextInputLayout editTextLayout = (TextInputLayout) root.findViewById(id);
            if (editTextLayout != null) {
                id = Id.levelup_item_developer_menu_option_divider;
                View divider = root.findViewById(id);
                if (divider != null) {
                    // The cast assumes the layout's root element is a LinearLayout; any other root
                    // type would throw ClassCastException here.
                    return new LevelupConfigurationEditorFloatConfigurationItemBinding((LinearLayout) root, editText,
                            editTextLayout, divider);
                }
            }
        }
        // getResourceName turns the integer id into its full package:type/entry name, giving a
        // readable error message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
