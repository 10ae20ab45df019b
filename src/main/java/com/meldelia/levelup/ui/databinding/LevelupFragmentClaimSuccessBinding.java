/*
 * Inflates the claim-success screen, a ScrollView, and checks five children: an email share
 * button, a WebImageViewWithOverlay image, a sharing section and a content LinearLayout, and a
 * LinkifiedTextView for terms under the platform ID text1. Each absent ID stops inflate with a
 * NullPointerException naming it. Casts then enforce the types, and only the root is kept.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.LinkifiedTextView;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * A view binding for the {@code levelup_fragment_claim_success} layout.
 */
public final class LevelupFragmentClaimSuccessBinding implements ViewBinding {
    /**
     * The top-level view.
     */
    @NonNull
    public final ScrollView rootView;


    /**
     * Only the top-level view is kept; the other views are required to exist.
     *
     * @param rootView The top-level view.
     */
    public LevelupFragmentClaimSuccessBinding(@NonNull final ScrollView rootView,
                                              @NonNull final Button emailShareParam,
                                              @NonNull final WebImageViewWithOverlay imageParam,
                                              @NonNull final LinearLayout sharingSectionParam,
                                              @NonNull final LinearLayout contentParam,
                                              @NonNull final LinkifiedTextView termsTextParam) {
        super();
        // Only the root is stored; the five child views are checked and cast by inflate, then
        // dropped.
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored ScrollView.
        return rootView;
    }

    @NonNull
    public static LevelupFragmentClaimSuccessBinding inflate(@NonNull final LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentClaimSuccessBinding inflate(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent gives layout params only; attachToRoot stays false.
        @NonNull final View view =
                inflater.inflate(Layout.levelup_fragment_claim_success, parent, false);

        // attachToParent true requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(view);
        }

        // Lookups follow constructor-argument order; the first absent ID throws, leaving any
        // earlier attach in place.
        @Nullable final View emailShareView = view.findViewById(Id.levelup_claim_success_email_share);

        if (emailShareView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_claim_success_email_share));
        }

        @Nullable final View imageView = view.findViewById(Id.levelup_claim_success_image);

        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_claim_success_image));
        }

        // The sharing section and content are both LinearLayout and are passed by position, so
        // mixing them up would still compile.
        @Nullable final View sharingSectionView = view.findViewById(Id.levelup_claim_success_sharing_section);

        if (sharingSectionView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_claim_success_sharing_section));
        }

        @Nullable final View contentView = view.findViewById(Id.levelup_fragment_content);

        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_fragment_content));
        }

        // The terms text uses the platform ID android.R.id.text1 and must be a LinkifiedTextView
        // to pass the cast below.
        @Nullable final View termsTextView = view.findViewById(android.R.id.text1);

        if (termsTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(android.R.id.text1));
        }

        // Each view is cast to its declared widget type; a mismatch in the layout throws
        // ClassCastException here, after all checks pass.
        return new LevelupFragmentClaimSuccessBinding((ScrollView) view,
                (Button) emailShareView,
                (WebImageViewWithOverlay) imageView,
                (LinearLayout) sharingSectionView,
                (LinearLayout) contentView,
                (LinkifiedTextView) termsTextView);
    }

}
