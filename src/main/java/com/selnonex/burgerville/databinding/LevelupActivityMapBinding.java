/*
 * View binding for levelup_activity_map: inflates a CoordinatorLayout root and checks eight
 * children by id, among them a floating action button, a search area button, a
 * LocationsMapSlidingSheet, a footer, a recycler list, a logo image and a view switcher. The
 * details container is not kept as a View but handed to LevelupMapLocationDetailsBinding.bind,
 * giving a nested binding for that section. The first absent id stops the checks and is reported
 * by resource name in a NullPointerException.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selnonex.burgerville.R;
import com.meldelia.levelup.ui.databinding.LevelupMapLocationDetailsBinding;
import com.meldelia.levelup.ui.view.LocationsMapSlidingSheet;

public final class LevelupActivityMapBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public LevelupActivityMapBinding(CoordinatorLayout rootView,
      FloatingActionButton levelupLocationsMapFab, Button levelupMapLocationResearch,
      LocationsMapSlidingSheet levelupLocationsBottomSheet,
      LevelupMapLocationDetailsBinding levelupMapDetails,
      TextView levelupLocationsMapFooter, RecyclerView levelupLocationsMapRecycler,
      ImageView levelupLocationsMapLatLongMarker, ViewSwitcher levelupMapViewSwitcher) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; addView below joins it to parent only on request, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.levelup_activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.levelup_locations_map_fab;
      FloatingActionButton levelupLocationsMapFab = root.findViewById(id);
      if (levelupLocationsMapFab == null) {
        break missingId;
      }

      // Parameter and id names differ here and at levelup_map_logo; the id is what the layout must
      // define.
      id = R.id.levelup_locations_map_search_area;
      Button levelupMapLocationResearch = root.findViewById(id);
      if (levelupMapLocationResearch == null) {
        break missingId;
      }

      id = R.id.levelup_map_bottom_sheet;
      LocationsMapSlidingSheet levelupLocationsBottomSheet = root.findViewById(id);
      if (levelupLocationsBottomSheet == null) {
        break missingId;
      }

      id = R.id.levelup_map_details_container;
      // Typed as plain View because only the nested binding is kept; the null check runs first, so
      // bind never receives null.
      View levelupMapDetails = root.findViewById(id);
      if (levelupMapDetails == null) {
        break missingId;
      }
      LevelupMapLocationDetailsBinding levelupMapDetailsBinding =
          LevelupMapLocationDetailsBinding.bind(levelupMapDetails);

      id = R.id.levelup_map_footer;
      TextView levelupLocationsMapFooter = root.findViewById(id);
      if (levelupLocationsMapFooter == null) {
        break missingId;
      }

      id = R.id.levelup_map_list;
      RecyclerView levelupLocationsMapRecycler = root.findViewById(id);
      if (levelupLocationsMapRecycler == null) {
        break missingId;
      }

      id = R.id.levelup_map_logo;
      ImageView levelupLocationsMapLatLongMarker = root.findViewById(id);
      if (levelupLocationsMapLatLongMarker == null) {
        break missingId;
      }

      id = R.id.levelup_map_view_switcher;
      ViewSwitcher levelupMapViewSwitcher = root.findViewById(id);
      if (levelupMapViewSwitcher == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; the nested details binding is passed in place of the
      // raw container view.
      return new LevelupActivityMapBinding((CoordinatorLayout) root, levelupLocationsMapFab,
          levelupMapLocationResearch, levelupLocationsBottomSheet, levelupMapDetailsBinding,
          levelupLocationsMapFooter, levelupLocationsMapRecycler, levelupLocationsMapLatLongMarker,
          levelupMapViewSwitcher);
    }
    // Example: if the footer is absent after the first four lookups succeed, id is
    // R.id.levelup_map_footer and the list, logo and switcher are never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
