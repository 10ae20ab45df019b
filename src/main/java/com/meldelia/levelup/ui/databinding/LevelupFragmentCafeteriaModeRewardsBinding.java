/*
 * Inflates the cafeteria-mode rewards screen, a ScrollView, and checks five child views: a
 * no-orders FrameLayout, a rewards FrameLayout, a content LinearLayout, and a no-order button and
 * text. The first ID not found raises a NullPointerException carrying its resource name. Otherwise
 * the views are cast and passed to the constructor, which keeps only the root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * A view binding for the {@code levelup_fragment_cafeteria_mode_rewards} layout.
 */
public final class LevelupFragmentCafeteriaModeRewardsBinding implements ViewBinding {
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
    public LevelupFragmentCafeteriaModeRewardsBinding(@NonNull final ScrollView rootView,
                                                      @NonNull final FrameLayout noOrdersParam,
                                                      @NonNull final FrameLayout rewardsViewParam,
                                                      @NonNull final LinearLayout contentParam,
                                                      @NonNull final Button noOrderButton,
                                                      @NonNull final TextView noOrderTextParam) {
        super();
        // Only rootView is assigned; the five child arguments are discarded.
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored ScrollView.
        return rootView;
    }

    @NonNull
    public static LevelupFragmentCafeteriaModeRewardsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentCafeteriaModeRewardsBinding inflate(@NonNull final LayoutInflater inflater,
                                                                     @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is fixed at false; parent only supplies layout params.
        @NonNull final View view =
                inflater.inflate(Layout.levelup_fragment_cafeteria_mode_rewards, parent, false);

        // Needs a non-null parent when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // The checks run in constructor-argument order. A throw after the attach above leaves the
        // root in parent.
        @Nullable final View noOrdersView = view.findViewById(Id.levelup_cafeteria_mode_rewards_no_orders);

        if (noOrdersView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cafeteria_mode_rewards_no_orders));
        }

        @Nullable final View rewardsViewView = view.findViewById(Id.levelup_cafeteria_mode_rewards_view);

        if (rewardsViewView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cafeteria_mode_rewards_view));
        }

        // levelup_fragment_content is the same ID that the credit-card, assimilation,
        // locations-list, claim-success and code bindings also require.
        @Nullable final View contentView = view.findViewById(Id.levelup_fragment_content);

        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_fragment_content));
        }

        // These two IDs use the prefix levelup_rewards, not levelup_cafeteria_mode_rewards like
        // the FrameLayouts above.
        @Nullable final View noOrderButtonView = view.findViewById(Id.levelup_rewards_no_order_button);

        if (noOrderButtonView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_rewards_no_order_button));
        }

        @Nullable final View noOrderTextView = view.findViewById(Id.levelup_rewards_no_order_text);

        if (noOrderTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_rewards_no_order_text));
        }

        // Both no-orders and rewards views are FrameLayout and are passed by position, so swapping
        // them would compile unnoticed; a wrong widget type in the layout throws
        // ClassCastException here.
        return new LevelupFragmentCafeteriaModeRewardsBinding((ScrollView) view,
                (FrameLayout) noOrdersView,
                (FrameLayout) rewardsViewView,
                (LinearLayout) contentView,
                (Button) noOrderButtonView,
                (TextView) noOrderTextView);
    }

}
