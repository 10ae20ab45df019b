/*
 * Inflates the second map layout, rooted in a CoordinatorLayout, and exposes its sliding bottom
 * sheet, center-on-user floating action button and search-this-area button as fields. inflate
 * looks up five required views in turn: the sheet, its content frame, the floating button, a logo
 * image and the search button. It builds the binding only if all five are found. The first one
 * missing ends the lookups and is named in a NullPointerException.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meldelia.levelup.ui.view.LocationsMapSlidingSheet;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityMap2Binding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LocationsMapSlidingSheet bottomSheet;

    @NonNull
    public final FloatingActionButton centerOnUserFab;

    @NonNull
    public final Button searchThisArea;

    public LevelupActivityMap2Binding(@NonNull CoordinatorLayout rootView,
            @NonNull LocationsMapSlidingSheet bottomSheet, @NonNull FrameLayout bottomSheetContent,
            @NonNull FloatingActionButton centerOnUserFab, @NonNull ImageView googleLogo,
            @NonNull Button searchThisArea) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.centerOnUserFab = centerOnUserFab;
        this.searchThisArea = searchThisArea;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivityMap2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivityMap2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here limits the parent, if any, to supplying layout params; adding the
        // view is done explicitly next.
        View rootView = inflater.inflate(Layout.levelup_activity_map_2, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException.
            parent.addView(rootView);
        }
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Breaking out skips the return, so control reaches the throw with id set to the lookup
        // that failed. For example, a layout lacking the logo leaves id as Id.google_logo, after
        // the sheet, content and floating button were found.
        missingId: {
            id = Id.bottom_sheet;
            LocationsMapSlidingSheet bottomSheet = rootView.findViewById(id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = Id.bottom_sheet_content;
            FrameLayout bottomSheetContent = rootView.findViewById(id);
            if (bottomSheetContent == null) {
                break missingId;
            }

            id = Id.center_on_user_fab;
            FloatingActionButton centerOnUserFab = rootView.findViewById(id);
            if (centerOnUserFab == null) {
                break missingId;
            }

            id = Id.google_logo;
            ImageView googleLogo = rootView.findViewById(id);
            if (googleLogo == null) {
                break missingId;
            }

            id = Id.search_this_area;
            Button searchThisArea = rootView.findViewById(id);
            if (searchThisArea == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
            return new LevelupActivityMap2Binding((CoordinatorLayout) rootView, bottomSheet, bottomSheetContent, centerOnUserFab, googleLogo, searchThisArea);
        }
        // The numeric id becomes its full resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
