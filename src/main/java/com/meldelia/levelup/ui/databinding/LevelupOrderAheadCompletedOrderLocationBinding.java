/*
 * Inflates the completed order location layout and exposes its CoordinatorLayout root with a map,
 * a button row, a divider, directions and phone ImageButtons, and title and subtitle TextViews.
 * The three-argument inflate resolves all seven views by ID in a fixed order inside a labeled
 * block. The first null result jumps to a shared tail that throws with that ID's resource name, so
 * a returned binding holds no null views.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadCompletedOrderLocationBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    /**
     * Directions button; any click handling is attached by the caller, not here.
     */
    public final ImageButton levelupOrderAheadCompletedOrderLocationDirections;

    /**
     * The binding only locates this MapView; it makes none of the lifecycle calls that the Maps
     * SDK expects a MapView's owner to forward.
     */
    public final MapView levelupOrderAheadCompletedOrderLocationMap;

    /**
     * Container for the map buttons, typed as LinearLayout; the buttons are stored in their own
     * fields and are not reached through this one.
     */
    public final LinearLayout levelupOrderAheadCompletedOrderLocationMapButtons;

    /**
     * Typed as a plain View, so any view class under this ID passes the lookup without a cast
     * failure.
     */
    public final View levelupOrderAheadCompletedOrderLocationMapDivider;

    /**
     * Phone button, found by its own ID.
     */
    public final ImageButton levelupOrderAheadCompletedOrderLocationPhone;

    public final TextView levelupOrderAheadCompletedOrderLocationSubtitle;

    public final TextView levelupOrderAheadCompletedOrderLocationTitle;

    /**
     * Takes the views in the same order inflate finds them; a caller building the binding directly
     * must supply non-null views itself.
     */
    public LevelupOrderAheadCompletedOrderLocationBinding(CoordinatorLayout rootView,
        ImageButton levelupOrderAheadCompletedOrderLocationDirections,
        MapView levelupOrderAheadCompletedOrderLocationMap,
        LinearLayout levelupOrderAheadCompletedOrderLocationMapButtons,
        View levelupOrderAheadCompletedOrderLocationMapDivider,
        ImageButton levelupOrderAheadCompletedOrderLocationPhone,
        TextView levelupOrderAheadCompletedOrderLocationSubtitle,
        TextView levelupOrderAheadCompletedOrderLocationTitle) {
        this.rootView = rootView;
        this.levelupOrderAheadCompletedOrderLocationDirections = levelupOrderAheadCompletedOrderLocationDirections;
        this.levelupOrderAheadCompletedOrderLocationMap = levelupOrderAheadCompletedOrderLocationMap;
        this.levelupOrderAheadCompletedOrderLocationMapButtons = levelupOrderAheadCompletedOrderLocationMapButtons;
        this.levelupOrderAheadCompletedOrderLocationMapDivider = levelupOrderAheadCompletedOrderLocationMapDivider;
        this.levelupOrderAheadCompletedOrderLocationPhone = levelupOrderAheadCompletedOrderLocationPhone;
        this.levelupOrderAheadCompletedOrderLocationSubtitle = levelupOrderAheadCompletedOrderLocationSubtitle;
        this.levelupOrderAheadCompletedOrderLocationTitle = levelupOrderAheadCompletedOrderLocationTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate with a null parent and no attaching, for callers that place the root
     * themselves.
     */
    public static LevelupOrderAheadCompletedOrderLocationBinding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupOrderAheadCompletedOrderLocationBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned root is the CoordinatorLayout; attaching, if asked
        // for, is done by addView below.
        View root = inflater.inflate(Layout.levelup_order_ahead_completed_order_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Lookup order is directions, map, map buttons, divider, phone, subtitle, title. With both
        // the map and the title absent, the break at the map lookup reports only the map's ID.
        missingId: {
            id = Id.levelup_order_ahead_completed_order_location_directions;
            ImageButton levelupOrderAheadCompletedOrderLocationDirections = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderLocationDirections == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_location_map;
            MapView levelupOrderAheadCompletedOrderLocationMap = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderLocationMap == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_location_map_buttons;
            LinearLayout levelupOrderAheadCompletedOrderLocationMapButtons = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderLocationMapButtons == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_location_map_divider;
            // No cast failure is possible at this step because the target type is View; only a
            // null result can break out.
            View levelupOrderAheadCompletedOrderLocationMapDivider = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderLocationMapDivider == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_location_phone;
            ImageButton levelupOrderAheadCompletedOrderLocationPhone = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderLocationPhone == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_location_subtitle;
            TextView levelupOrderAheadCompletedOrderLocationSubtitle = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderLocationSubtitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_location_title;
            TextView levelupOrderAheadCompletedOrderLocationTitle = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderLocationTitle == null) {
                break missingId;
            }

            // The root cast runs only after all seven lookups succeed, so a wrong root type shows
            // up as ClassCastException rather than as a missing view.
            return new LevelupOrderAheadCompletedOrderLocationBinding((CoordinatorLayout) root, levelupOrderAheadCompletedOrderLocationDirections, levelupOrderAheadCompletedOrderLocationMap, levelupOrderAheadCompletedOrderLocationMapButtons, levelupOrderAheadCompletedOrderLocationMapDivider, levelupOrderAheadCompletedOrderLocationPhone, levelupOrderAheadCompletedOrderLocationSubtitle, levelupOrderAheadCompletedOrderLocationTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
