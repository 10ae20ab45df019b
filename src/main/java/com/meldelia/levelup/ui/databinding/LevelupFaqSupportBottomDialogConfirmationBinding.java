/*
 * Inflates the FAQ support bottom-dialog confirmation layout, a LinearLayout root holding one
 * confirmation Button. The three-argument inflate returns a binding only when that button is found
 * and otherwise throws a NullPointerException naming its id. Both fields are therefore non-null on
 * every returned binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFaqSupportBottomDialogConfirmationBinding implements ViewBinding {

    public final LinearLayout root;

    /**
     * The only child exposed, looked up by levelup_faq_confirmation_button.
     */
    public final Button confirmationButton;

    public LevelupFaqSupportBottomDialogConfirmationBinding(LinearLayout rootView,
            Button confirmationButton) {
        this.root = rootView;
        this.confirmationButton = confirmationButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupFaqSupportBottomDialogConfirmationBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the view is built without container layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static LevelupFaqSupportBottomDialogConfirmationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only, with attach forced off. The addView below
        // runs when attachToParent is true and requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_faq_support_bottom_dialog_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = Id.levelup_faq_confirmation_button;
        Button confirmationButton = (Button) root.findViewById(id);
        if (confirmationButton != null) {
            // The root cast assumes the layout's top element is a LinearLayout; any other type
            // throws ClassCastException here.
            return new LevelupFaqSupportBottomDialogConfirmationBinding((LinearLayout) root, confirmationButton);
        }
        // Only the button id can be missing here, so the message always names it in full resource
        // form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
