/*
 * Inflates the map layout, a CoordinatorLayout holding a floating action button, a search-area
 * button, a sliding bottom sheet, a details container, a footer, a list, a logo image and a view
 * switcher. inflate checks these eight views in a fixed order and builds the binding only when all
 * are present. The details container is not kept as a plain view: once found, it is handed to
 * LevelupMapLocationDetailsBinding.bind, and the resulting nested binding goes to the constructor
 * alongside the other views. The fields expose six of the views plus the root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meldelia.levelup.ui.view.LocationsMapSlidingSheet;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityMapBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton locationsMapFab;

    @NonNull
    public final Button locationsMapSearchArea;

    @NonNull
    public final LocationsMapSlidingSheet mapBottomSheet;

    @NonNull
    public final TextView mapFooter;

    @NonNull
    public final RecyclerView mapList;

    @NonNull
    public final ViewSwitcher mapViewSwitcher;

    public LevelupActivityMapBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton locationsMapFab, @NonNull Button locationsMapSearchArea,
            @NonNull LocationsMapSlidingSheet mapBottomSheet,
            @NonNull LevelupMapLocationDetailsBinding mapDetailsContainer,
            @NonNull TextView mapFooter, @NonNull RecyclerView mapList,
            @NonNull ImageView googleLogo, @NonNull ViewSwitcher mapViewSwitcher) {
        this.rootView = rootView;
        this.locationsMapFab = locationsMapFab;
        this.locationsMapSearchArea = locationsMapSearchArea;
        this.mapBottomSheet = mapBottomSheet;
        this.mapFooter = mapFooter;
        this.mapList = mapList;
        this.mapViewSwitcher = mapViewSwitcher;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivityMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the parent only supplies layout params until
        // the explicit add below.
        View rootView = inflater.inflate(Layout.levelup_activity_map, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(rootView);
        }
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Any break skips the return and leaves id naming the view that was not found, which the
        // code after the block reports.
        missingId: {
            id = Id.levelup_locations_map_fab;
            FloatingActionButton locationsMapFab = rootView.findViewById(id);
            if (locationsMapFab == null) {
                break missingId;
            }

            id = Id.levelup_locations_map_search_area;
            Button locationsMapSearchArea = rootView.findViewById(id);
            if (locationsMapSearchArea == null) {
                break missingId;
            }

            id = Id.levelup_map_bottom_sheet;
            LocationsMapSlidingSheet mapBottomSheet = rootView.findViewById(id);
            if (mapBottomSheet == null) {
                break missingId;
            }

            id = Id.levelup_map_details_container;
            View mapDetailsContainer = rootView.findViewById(id);
            if (mapDetailsContainer == null) {
                break missingId;
            }
            // bind runs as soon as the container is found and before the remaining four lookups,
            // so it runs even if a later view turns out to be missing.
            LevelupMapLocationDetailsBinding binding =
                    LevelupMapLocationDetailsBinding.bind(mapDetailsContainer);

            id = Id.levelup_map_footer;
            TextView mapFooter = rootView.findViewById(id);
            if (mapFooter == null) {
                break missingId;
            }

            id = Id.levelup_map_list;
            RecyclerView mapList = rootView.findViewById(id);
            if (mapList == null) {
                break missingId;
            }

            // A missing logo fails inflation like any other required view.
            id = Id.levelup_map_logo;
            ImageView googleLogo = rootView.findViewById(id);
            if (googleLogo == null) {
                break missingId;
            }

            id = Id.levelup_map_view_switcher;
            ViewSwitcher mapViewSwitcher = rootView.findViewById(id);
            if (mapViewSwitcher == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CoordinatorLayout; the nested binding
            // takes the details container's place in the argument list.
            return new LevelupActivityMapBinding((CoordinatorLayout) rootView, locationsMapFab, locationsMapSearchArea, mapBottomSheet, binding, mapFooter, mapList, googleLogo, mapViewSwitcher);
        }
        // getResourceName turns the failed id into a full resource name; for example, if the
        // footer is missing, the message ends with the resource name of Id.levelup_map_footer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
