/*
 * Inflates the claim-success screen and wraps its ScrollView root in a view binding. inflate
 * requires five children in this order: an email share button, an image view with overlay, a
 * sharing section, a content layout, and a linkified text view under the framework id text1. It
 * throws a NullPointerException naming the first one missing. The one-argument form delegates with
 * no parent, and only the root is kept.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.ui.view.LinkifiedTextView;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

public final class LevelupFragmentClaimSuccessBinding implements ViewBinding {
    public final ScrollView root;

    /**
     * The child views arrive as arguments only because every lookup succeeded; the binding holds
     * the root alone.
     */
    public LevelupFragmentClaimSuccessBinding(ScrollView scrollView, Button button, WebImageViewWithOverlay webImageViewWithOverlay, LinearLayout linearLayout, LinearLayout linearLayout2, LinkifiedTextView linkifiedTextView) {
        this.root = scrollView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupFragmentClaimSuccessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentClaimSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, if any, provides layout params without the view being attached; the explicit
        // addView attaches it when z is true, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.levelup_fragment_claim_success, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        Button button = (Button) inflate.findViewById(R.id.levelup_claim_success_email_share);
        if (button != null) {
            // The image view and the text view are types from the levelup ui.view package; a view
            // under these ids that is not of the cast type throws a ClassCastException instead of
            // the missing-view NullPointerException.
            WebImageViewWithOverlay webImageViewWithOverlay = (WebImageViewWithOverlay) inflate.findViewById(R.id.levelup_claim_success_image);
            if (webImageViewWithOverlay != null) {
                // Two LinearLayouts are required here, the sharing section and then the content
                // layout, and each is checked separately so the message names whichever is absent
                // first.
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.levelup_claim_success_sharing_section);
                if (linearLayout != null) {
                    LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.levelup_fragment_content);
                    if (linearLayout2 != null) {
                        // text1 is a framework id, so a miss is reported as "android:id/text1".
                        LinkifiedTextView linkifiedTextView = (LinkifiedTextView) inflate.findViewById(android.R.id.text1);
                        if (linkifiedTextView != null) {
                            return new LevelupFragmentClaimSuccessBinding((ScrollView) inflate, button, webImageViewWithOverlay, linearLayout, linearLayout2, linkifiedTextView);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(android.R.id.text1)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_fragment_content)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_claim_success_sharing_section)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_claim_success_image)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_claim_success_email_share)));
    }
}
