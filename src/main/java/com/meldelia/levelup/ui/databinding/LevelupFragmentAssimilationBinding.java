/*
 * Inflates the assimilation screen, a ConstraintLayout, and requires nine children: two platform
 * buttons, a content FrameLayout, a loyalty EditText, a skip ConstraintLayout, a spacer, a
 * white-label logo and two platform text views. Lookups run one after another, and each throws a
 * NullPointerException naming the first ID not found. The logo view is also wrapped in its own
 * LevelupWhitelabelLogoBinding before the remaining lookups. Only the root survives into the
 * binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * A view binding for the {@code levelup_fragment_assimilation} layout.
 */
public final class LevelupFragmentAssimilationBinding implements ViewBinding {
    /**
     * The top-level view.
     */
    @NonNull
    public final ConstraintLayout rootView;


    /**
     * Only the top-level view is kept; the other views are required to exist.
     *
     * @param rootView The top-level view.
     */
    public LevelupFragmentAssimilationBinding(@NonNull final ConstraintLayout rootView,
                                              @NonNull final Button firstButtonParam,
                                              @NonNull final Button secondButtonParam,
                                              @NonNull final FrameLayout contentParam,
                                              @NonNull final EditText loyaltyParam,
                                              @NonNull final ConstraintLayout skipParam,
                                              @NonNull final View spacerParam,
                                              @NonNull final LevelupWhitelabelLogoBinding whitelabelLogoBindingParam,
                                              @NonNull final TextView primaryParam,
                                              @NonNull final TextView secondaryParam) {
        super();
        // Only rootView is assigned; the nested logo binding and the other views passed in are not
        // kept.
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static LevelupFragmentAssimilationBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent; the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentAssimilationBinding inflate(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent feeds layout params only; attachToRoot is always false, and any attaching is done
        // by the next step.
        @NonNull final View view =
                inflater.inflate(Layout.levelup_fragment_assimilation, parent, false);

        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // The two buttons are told apart only by the platform IDs android.R.id.button1 and
        // android.R.id.button2.
        @Nullable final View firstButtonView = view.findViewById(android.R.id.button1);

        if (firstButtonView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(android.R.id.button1));
        }

        @Nullable final View secondButtonView = view.findViewById(android.R.id.button2);

        if (secondButtonView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(android.R.id.button2));
        }

        @Nullable final View contentView = view.findViewById(Id.levelup_fragment_content);

        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_fragment_content));
        }

        @Nullable final View loyaltyView = view.findViewById(Id.levelup_registration_loyalty);

        if (loyaltyView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_registration_loyalty));
        }

        @Nullable final View skipView = view.findViewById(Id.levelup_registration_skip);

        if (skipView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_registration_skip));
        }

        // The spacer is passed on as a plain View with no cast, so any widget type satisfies it.
        @Nullable final View spacerView = view.findViewById(Id.levelup_registration_spacer);

        if (spacerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_registration_spacer));
        }

        @Nullable final View whitelabelLogoView = view.findViewById(Id.levelup_registration_whitelabel_logo);

        if (whitelabelLogoView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_registration_whitelabel_logo));
        }

        // The logo is cast to TextView here, before the text1 and text2 lookups. A logo of another
        // type therefore throws ClassCastException even when every later view is present.
        @NonNull final LevelupWhitelabelLogoBinding whitelabelLogoBinding =
                new LevelupWhitelabelLogoBinding((TextView) whitelabelLogoView);

        @Nullable final View primaryView = view.findViewById(android.R.id.text1);

        if (primaryView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(android.R.id.text1));
        }

        @Nullable final View secondaryView = view.findViewById(android.R.id.text2);

        if (secondaryView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(android.R.id.text2));
        }

        // Every cast except the spacer and the logo runs here, after all nine lookups have passed.
        return new LevelupFragmentAssimilationBinding((ConstraintLayout) view,
                (Button) firstButtonView,
                (Button) secondButtonView,
                (FrameLayout) contentView,
                (EditText) loyaltyView,
                (ConstraintLayout) skipView,
                spacerView,
                whitelabelLogoBinding,
                (TextView) primaryView,
                (TextView) secondaryView);
    }

}
