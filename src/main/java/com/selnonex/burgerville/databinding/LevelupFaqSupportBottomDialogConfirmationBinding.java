/*
 * Inflates the FAQ support confirmation dialog content and wraps its LinearLayout root in a view
 * binding, requiring one confirmation button to be present. The one-argument inflate delegates
 * with no parent and no attaching.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupFaqSupportBottomDialogConfirmationBinding implements ViewBinding {
    public final LinearLayout root;

    public LevelupFaqSupportBottomDialogConfirmationBinding(LinearLayout linearLayout, Button button) {
        this.root = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupFaqSupportBottomDialogConfirmationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFaqSupportBottomDialogConfirmationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching, so a non-null parent only shapes layout params; z true adds
        // the view afterwards and needs a parent.
        View inflate = layoutInflater.inflate(R.layout.levelup_faq_support_bottom_dialog_confirmation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // If the button is absent, the NullPointerException message carries the full resource name
        // of levelup_faq_confirmation_button.
        Button button = (Button) inflate.findViewById(R.id.levelup_faq_confirmation_button);
        if (button != null) {
            return new LevelupFaqSupportBottomDialogConfirmationBinding((LinearLayout) inflate, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_faq_confirmation_button)));
    }
}
