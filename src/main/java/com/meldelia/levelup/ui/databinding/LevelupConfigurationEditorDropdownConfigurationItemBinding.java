/*
 * Inflates the dropdown configuration-item layout and holds its root LinearLayout, a label
 * TextView, a Spinner and a divider as final public fields. Both inflate overloads end in the
 * three-argument one. That method looks up each child by id in a fixed order and throws as soon as
 * one is absent, so any binding it returns has all four fields set.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupConfigurationEditorDropdownConfigurationItemBinding implements ViewBinding {

    /**
     * The layout's root, the same object getRoot returns to callers that add this item to a
     * container.
     */
    public final LinearLayout name1;

    public final TextView name;

    public final Spinner spinner;

    public final View divider;

    public LevelupConfigurationEditorDropdownConfigurationItemBinding(LinearLayout rootView,
            TextView name, Spinner spinner, View divider) {
        this.name1 = rootView;
        this.name = name;
        this.spinner = spinner;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return name1;
    }

    public static LevelupConfigurationEditorDropdownConfigurationItemBinding inflate(
            LayoutInflater inflater) {
        // A null parent with false inflates the view detached and without layout params taken from
        // a container.
        return inflate(inflater, null, false);
    }

    public static LevelupConfigurationEditorDropdownConfigurationItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it, with attach
        // forced off. Adding to the parent happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(Layout.levelup_configuration_editor_dropdown_configuration_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before every lookup, so after a failed check it still names the first
        // missing view. For example, if the spinner is absent, id keeps the spinner id for the
        // message below.
        int id = Id.levelup_configuration_editor_dropdown_configuration_item_name;
        TextView name = (TextView) root.findViewById(id);
        if (name != null) {
            id = Id.levelup_configuration_editor_dropdown_configuration_item_spinner;
            Spinner spinner = (Spinner) root.findViewById(id);
            if (spinner != null) {
                // The divider id is shared with the other configuration-item layouts.
                id = Id.levelup_item_developer_menu_option_divider;
                View divider = root.findViewById(id);
                if (divider != null) {
                    return new LevelupConfigurationEditorDropdownConfigurationItemBinding((LinearLayout) root, name,
                            spinner, divider);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
