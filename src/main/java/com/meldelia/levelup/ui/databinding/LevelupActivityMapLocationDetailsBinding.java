/*
 * Inflates the map location details layout, a FrameLayout that holds three address lines, call,
 * directions and order-ahead buttons, a distance label, a favorite checkbox, a name, an open-hours
 * view and a progress bar. inflate finds eleven child views in a fixed order and treats the root
 * itself as the details container. It passes the root twice, once as the root and once as the
 * container, together with the eleven children to the constructor. The first missing child stops
 * the search and is reported by resource name in a NullPointerException; getRoot returns the
 * FrameLayout root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.OpenHoursView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityMapLocationDetailsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public LevelupActivityMapLocationDetailsBinding(@NonNull FrameLayout rootView,
            @NonNull TextView levelupMapDetailsAddress1, @NonNull TextView levelupMapDetailsAddress2,
            @NonNull TextView levelupMapDetailsAddress3, @NonNull Button levelupMapDetailsCall,
            @NonNull FrameLayout levelupMapDetailsContainer, @NonNull Button levelupMapDetailsDirections,
            @NonNull TextView levelupMapDetailsDistance, @NonNull CheckBox levelupMapDetailsFavorite,
            @NonNull TextView levelupMapDetailsName, @NonNull OpenHoursView levelupMapDetailsOpenHours,
            @NonNull Button levelupMapDetailsOrderAhead,
            @NonNull ContentLoadingProgressBar levelupMapDetailsProgress) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivityMapLocationDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivityMapLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here means a non-null parent only supplies layout params; attachment, if
        // asked for, happens by hand below.
        View rootView = inflater.inflate(Layout.levelup_activity_map_location_details, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(rootView);
        }
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Each failed lookup jumps past the return with id still set to the view being searched,
        // so the error names exactly the first absent view.
        missingId: {
            id = Id.levelup_map_details_address1;
            TextView levelupMapDetailsAddress1 = rootView.findViewById(id);
            if (levelupMapDetailsAddress1 == null) {
                break missingId;
            }

            id = Id.levelup_map_details_address2;
            TextView levelupMapDetailsAddress2 = rootView.findViewById(id);
            if (levelupMapDetailsAddress2 == null) {
                break missingId;
            }

            id = Id.levelup_map_details_address3;
            TextView levelupMapDetailsAddress3 = rootView.findViewById(id);
            if (levelupMapDetailsAddress3 == null) {
                break missingId;
            }

            id = Id.levelup_map_details_call;
            Button levelupMapDetailsCall = rootView.findViewById(id);
            if (levelupMapDetailsCall == null) {
                break missingId;
            }

            // The container is the root itself, not a child, so it needs no lookup and cannot be
            // reported missing; the cast throws ClassCastException if the root is not a
            // FrameLayout.
            FrameLayout levelupMapDetailsContainer = (FrameLayout) rootView;

            id = Id.levelup_map_details_directions;
            Button levelupMapDetailsDirections = rootView.findViewById(id);
            if (levelupMapDetailsDirections == null) {
                break missingId;
            }

            id = Id.levelup_map_details_distance;
            TextView levelupMapDetailsDistance = rootView.findViewById(id);
            if (levelupMapDetailsDistance == null) {
                break missingId;
            }

            id = Id.levelup_map_details_favorite;
            CheckBox levelupMapDetailsFavorite = rootView.findViewById(id);
            if (levelupMapDetailsFavorite == null) {
                break missingId;
            }

            id = Id.levelup_map_details_name;
            TextView levelupMapDetailsName = rootView.findViewById(id);
            if (levelupMapDetailsName == null) {
                break missingId;
            }

            id = Id.levelup_map_details_open_hours;
            OpenHoursView levelupMapDetailsOpenHours = rootView.findViewById(id);
            if (levelupMapDetailsOpenHours == null) {
                break missingId;
            }

            id = Id.levelup_map_details_order_ahead;
            Button levelupMapDetailsOrderAhead = rootView.findViewById(id);
            if (levelupMapDetailsOrderAhead == null) {
                break missingId;
            }

            // The progress bar is found under the platform id android.R.id.progress rather than an
            // app id, so if it is missing the reported resource name comes from the android
            // package.
            id = android.R.id.progress;
            ContentLoadingProgressBar levelupMapDetailsProgress = rootView.findViewById(id);
            if (levelupMapDetailsProgress == null) {
                break missingId;
            }

            // levelupMapDetailsContainer appears twice, as the root and as the container, because
            // both refer to the same FrameLayout.
            return new LevelupActivityMapLocationDetailsBinding(levelupMapDetailsContainer, levelupMapDetailsAddress1, levelupMapDetailsAddress2, levelupMapDetailsAddress3, levelupMapDetailsCall, levelupMapDetailsContainer, levelupMapDetailsDirections, levelupMapDetailsDistance, levelupMapDetailsFavorite, levelupMapDetailsName, levelupMapDetailsOpenHours, levelupMapDetailsOrderAhead, levelupMapDetailsProgress);
        }
        // Resolves the failed id to its resource name. For example, a layout without the favorite
        // checkbox fails with the name for Id.levelup_map_details_favorite after six earlier
        // lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
