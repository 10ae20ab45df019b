/*
 * Inflates the first input field layout and wraps its ConstraintLayout root. inflate requires four
 * children, looked up in order as character counter, edit text, label and support text. It builds
 * the binding only when all are present, and reports the first one missing by resource name in a
 * NullPointerException.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.design.shared.res.ViewIds;
import app.design.shared.res.LayoutIds;

import androidx.viewbinding.ViewBinding;

/** @see app.design.shared.res.LayoutIds#levelup_view_input_field_1 */
public final class LevelupViewInputField1Binding implements ViewBinding {
    /** Root of the layout. */
    @NonNull public final ConstraintLayout root;

    /**
     * Only root is stored; the four child arguments are checked by inflate but not kept as fields.
     */
    public LevelupViewInputField1Binding(
            @NonNull final ConstraintLayout root,
            @NonNull final TextView charCounter,
            @NonNull final EditText inputFieldDefault,
            @NonNull final TextView labelText,
            @NonNull final TextView supportText) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** LayoutInflater variant. */
    @NonNull
    public static LevelupViewInputField1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater variant.
     *
     * @param attachToParent whether the inflated view is added to parent.
     */
    @NonNull
    public static LevelupViewInputField1Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the optional parent only provides layout
        // parameters. The addView below attaches it and needs a non-null parent.
        @NonNull View view = inflater.inflate(LayoutIds.levelup_view_input_field_1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // Each lookup records its ID in id first, so if labelText is absent the chain stops with
        // id equal to labelText, and the message names that view.
        int id = ViewIds.charCounter;
        @Nullable TextView charCounter = view.findViewById(id);
        if (charCounter != null) {
            id = ViewIds.inputFieldDefault;
            @Nullable EditText inputFieldDefault = view.findViewById(id);
            if (inputFieldDefault != null) {
                id = ViewIds.labelText;
                @Nullable TextView labelText = view.findViewById(id);
                if (labelText != null) {
                    id = ViewIds.supportText;
                    @Nullable TextView supportText = view.findViewById(id);
                    if (supportText != null) {
                        // A root that is not a ConstraintLayout throws ClassCastException at this
                        // cast.
                        return new LevelupViewInputField1Binding(
                                (ConstraintLayout) view,
                                charCounter,
                                inputFieldDefault,
                                labelText,
                                supportText);
                    }
                }
            }
        }
        // getResourceName turns the ID left in id into a readable name.
        @NonNull String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
