/*
 * Inflates the button overlay layout and wraps its ConstraintLayout root. inflate checks, in
 * order, for the primary button, secondary button and shadow image, and constructs the binding
 * only when all three exist. Otherwise it throws a NullPointerException naming the missing one.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.design.shared.res.ViewIds;
import app.design.shared.res.LayoutIds;

import androidx.viewbinding.ViewBinding;

/** @see app.design.shared.res.LayoutIds#levelup_view_button_overlay */
public final class LevelupViewButtonOverlayBinding implements ViewBinding {
    /** Root of the layout. */
    @NonNull public final ConstraintLayout root;

    /**
     * Only root is kept; the two buttons and the shadow are verified by inflate but not stored as
     * fields.
     */
    public LevelupViewButtonOverlayBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final AppCompatButton primaryButton,
            @NonNull final AppCompatButton secondaryButton,
            @NonNull final ImageView shadow) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** LayoutInflater variant. */
    @NonNull
    public static LevelupViewButtonOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater variant.
     *
     * @param attachToParent whether the inflated view is added to parent.
     */
    @NonNull
    public static LevelupViewButtonOverlayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters here. Attachment is done by addView, so
        // attachToParent true needs a non-null parent.
        @NonNull View view = inflater.inflate(LayoutIds.levelup_view_button_overlay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // id is set before each lookup; if the shadow is missing, for example, id ends as shadow.
        int id = ViewIds.primaryButton;
        @Nullable AppCompatButton primaryButton = view.findViewById(id);
        if (primaryButton != null) {
            id = ViewIds.secondaryButton;
            @Nullable AppCompatButton secondaryButton = view.findViewById(id);
            if (secondaryButton != null) {
                id = ViewIds.shadow;
                @Nullable ImageView shadow = view.findViewById(id);
                if (shadow != null) {
                    // The root cast throws ClassCastException for a non-ConstraintLayout root.
                    return new LevelupViewButtonOverlayBinding(
                            (ConstraintLayout) view,
                            primaryButton,
                            secondaryButton,
                            shadow);
                }
            }
        }
        // Reached only after a lookup returned null; id names that view.
        @NonNull String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
