/*
 * Inflates the cafeteria-mode locations list, a LinearLayout, and checks seven child views: an
 * empty-state text, a no-orders FrameLayout, a list container FrameLayout, a content LinearLayout,
 * a no-order button and text, and the list itself, a HorizontalScrollFriendlyListView. Each lookup
 * throws a NullPointerException naming the first absent ID, and the casts in the final constructor
 * call enforce each type. Only the root is stored.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.HorizontalScrollFriendlyListView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * A view binding for the {@code levelup_fragment_cafeteria_mode_locations_list} layout.
 */
public final class LevelupFragmentCafeteriaModeLocationsListBinding implements ViewBinding {
    /**
     * The top-level view.
     */
    @NonNull
    public final LinearLayout rootView;


    /**
     * Only the top-level view is kept; the other views are required to exist.
     *
     * @param rootView The top-level view.
     */
    public LevelupFragmentCafeteriaModeLocationsListBinding(@NonNull final LinearLayout rootView,
                                                            @NonNull final TextView empty,
                                                            @NonNull final FrameLayout noOrdersParam,
                                                            @NonNull final FrameLayout listViewParam,
                                                            @NonNull final LinearLayout contentParam,
                                                            @NonNull final Button noOrderButton,
                                                            @NonNull final TextView noOrderTextParam,
                                                            @NonNull final HorizontalScrollFriendlyListView listParam) {
        super();
        // Only the root is kept; the seven child arguments serve just to pass inflate's casts.
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored LinearLayout.
        return rootView;
    }

    @NonNull
    public static LevelupFragmentCafeteriaModeLocationsListBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates detached, with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentCafeteriaModeLocationsListBinding inflate(@NonNull final LayoutInflater inflater,
                                                                           @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent is used only for layout params; attaching is separate.
        @NonNull final View view =
                inflater.inflate(Layout.levelup_fragment_cafeteria_mode_locations_list, parent, false);

        // addView on a null parent throws NullPointerException, so attachToParent true needs a
        // parent.
        if (attachToParent) {
            parent.addView(view);
        }

        // The empty view and the list use the platform IDs android.R.id.empty and
        // android.R.id.list, so the layout must declare those exact IDs.
        @Nullable final View emptyView = view.findViewById(android.R.id.empty);

        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(android.R.id.empty));
        }

        @Nullable final View noOrdersView = view.findViewById(Id.levelup_cafeteria_mode_locations_list_no_orders);

        if (noOrdersView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cafeteria_mode_locations_list_no_orders));
        }

        // listViewView is the FrameLayout whose app ID ends in list_view. It is separate from
        // listView below, which holds the android.R.id.list view.
        @Nullable final View listViewView = view.findViewById(Id.levelup_cafeteria_mode_locations_list_view);

        if (listViewView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_cafeteria_mode_locations_list_view));
        }

        @Nullable final View contentView = view.findViewById(Id.levelup_fragment_content);

        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_fragment_content));
        }

        // The no-order button and text use IDs with the prefix levelup_locations_list, not
        // levelup_cafeteria_mode_locations_list like the two FrameLayouts above.
        @Nullable final View noOrderButtonView = view.findViewById(Id.levelup_locations_list_no_order_button);

        if (noOrderButtonView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_locations_list_no_order_button));
        }

        @Nullable final View noOrderTextView = view.findViewById(Id.levelup_locations_list_no_order_text);

        if (noOrderTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_locations_list_no_order_text));
        }

        @Nullable final View listView = view.findViewById(android.R.id.list);

        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(android.R.id.list));
        }

        // The android.R.id.list view must be a HorizontalScrollFriendlyListView or a subclass of
        // it, or this cast throws ClassCastException after every lookup has already passed.
        return new LevelupFragmentCafeteriaModeLocationsListBinding((LinearLayout) view,
                (TextView) emptyView,
                (FrameLayout) noOrdersView,
                (FrameLayout) listViewView,
                (LinearLayout) contentView,
                (Button) noOrderButtonView,
                (TextView) noOrderTextView,
                (HorizontalScrollFriendlyListView) listView);
    }

}
