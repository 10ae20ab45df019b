/*
 * Inflates the code screen tutorial overlay and wraps its ConstraintLayout root in a view binding.
 * The three-argument inflate builds the tree, attaches it to the parent only when asked, and
 * checks that the cancel button and the text view exist before constructing the binding. The
 * one-argument form delegates with no parent.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupCodeScreenOverlayTutorialBinding implements ViewBinding {
    public final ConstraintLayout root;

    public LevelupCodeScreenOverlayTutorialBinding(ConstraintLayout constraintLayout, ImageButton imageButton, TextView textView) {
        this.root = constraintLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupCodeScreenOverlayTutorialBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupCodeScreenOverlayTutorialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, when given, supplies layout params only; attaching is done by the explicit
        // addView when z is true.
        View inflate = layoutInflater.inflate(R.layout.levelup_code_screen_overlay_tutorial, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The cancel ImageButton is checked first, so if both views are missing the exception
        // names the cancel button's id; the text view is checked only after it.
        ImageButton imageButton = (ImageButton) inflate.findViewById(R.id.levelup_code_screen_overlay_tutorial_prompt_cancel);
        if (imageButton != null) {
            TextView textView = (TextView) inflate.findViewById(R.id.levelup_code_screen_overlay_tutorial_text);
            if (textView != null) {
                // The root cast throws a ClassCastException if the layout's root is not a
                // ConstraintLayout.
                return new LevelupCodeScreenOverlayTutorialBinding((ConstraintLayout) inflate, imageButton, textView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_code_screen_overlay_tutorial_text)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_code_screen_overlay_tutorial_prompt_cancel)));
    }
}
