/*
 * Inflates the map location details screen, or binds an existing view tree, and checks that
 * fourteen views are present: a NestedScrollView, address, distance, name and phone TextViews,
 * call, directions and menu Buttons, a CheckedTextView, an OpenHoursView and a
 * ContentLoadingProgressBar. The inflate methods only create the view and optionally attach it,
 * then hand off to bind, which does all the lookups. Because bind accepts any View, it can also
 * wrap a hierarchy inflated elsewhere, as long as that hierarchy's root is a LinearLayout.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.OpenHoursView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupMapLocationDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Takes the root and fifteen further views, one of which is the root again as appBar; only the
   * root is kept as a field.
   */
  public LevelupMapLocationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout appBar,
      @NonNull TextView levelupMapItemLocationAddress1,
      @NonNull TextView levelupMapItemLocationAddress2,
      @NonNull TextView levelupMapItemLocationAddress3,
      @NonNull Button levelupMapItemLocationCallButton,
      @NonNull Button levelupMapItemLocationDirectionsButton,
      @NonNull TextView levelupMapItemLocationDistance,
      @NonNull CheckedTextView levelupMapItemLocationFavoriteButton,
      @NonNull Button levelupMapItemLocationMenuButton, @NonNull TextView levelupMapItemLocationName,
      @NonNull OpenHoursView levelupMapItemLocationOpenHours,
      @NonNull TextView levelupMapItemLocationPhone,
      @NonNull TextView levelupMapItemLocationProximateDistance,
      @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupMapLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the details view detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupMapLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation means attachment depends only on attachToParent and the
    // explicit addView.
    View root = inflater.inflate(Layout.levelup_map_location_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups are done by bind, so creating a binding for a fresh view and for an existing tree
    // shares one code path.
    return bind(root);
  }

  @NonNull
  public static LevelupMapLocationDetailsBinding bind(@NonNull View rootView) {
    // Each break leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // The scroll container is found by the levelup_fragment_content id, not by an id named after
      // the scroll view.
      id = Id.levelup_fragment_content;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // appBar is not looked up by id: it is the root itself, cast to LinearLayout, so it always
      // refers to the same object as rootView.
      LinearLayout appBar = (LinearLayout) rootView;

      id = Id.levelup_map_item_location_address1;
      TextView levelupMapItemLocationAddress1 = rootView.findViewById(id);
      if (levelupMapItemLocationAddress1 == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_address2;
      TextView levelupMapItemLocationAddress2 = rootView.findViewById(id);
      if (levelupMapItemLocationAddress2 == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_address3;
      TextView levelupMapItemLocationAddress3 = rootView.findViewById(id);
      if (levelupMapItemLocationAddress3 == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_call_button;
      Button levelupMapItemLocationCallButton = rootView.findViewById(id);
      if (levelupMapItemLocationCallButton == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_directions_button;
      Button levelupMapItemLocationDirectionsButton = rootView.findViewById(id);
      if (levelupMapItemLocationDirectionsButton == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_distance;
      TextView levelupMapItemLocationDistance = rootView.findViewById(id);
      if (levelupMapItemLocationDistance == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_favorite_button;
      CheckedTextView levelupMapItemLocationFavoriteButton = rootView.findViewById(id);
      if (levelupMapItemLocationFavoriteButton == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_menu_button;
      Button levelupMapItemLocationMenuButton = rootView.findViewById(id);
      if (levelupMapItemLocationMenuButton == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_name;
      TextView levelupMapItemLocationName = rootView.findViewById(id);
      if (levelupMapItemLocationName == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_open_hours;
      OpenHoursView levelupMapItemLocationOpenHours = rootView.findViewById(id);
      if (levelupMapItemLocationOpenHours == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_phone;
      TextView levelupMapItemLocationPhone = rootView.findViewById(id);
      if (levelupMapItemLocationPhone == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_proximate_distance;
      TextView levelupMapItemLocationProximateDistance = rootView.findViewById(id);
      if (levelupMapItemLocationProximateDistance == null) {
        break missingId;
      }

      // The progress bar uses the platform id android.R.id.progress, not one of the app's own ids,
      // so the layout has to declare it with that framework id.
      id = android.R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; it is the same cast already
      // applied for appBar.
      return new LevelupMapLocationDetailsBinding((LinearLayout) rootView, scrollView, appBar,
          levelupMapItemLocationAddress1, levelupMapItemLocationAddress2,
          levelupMapItemLocationAddress3, levelupMapItemLocationCallButton,
          levelupMapItemLocationDirectionsButton, levelupMapItemLocationDistance,
          levelupMapItemLocationFavoriteButton, levelupMapItemLocationMenuButton,
          levelupMapItemLocationName, levelupMapItemLocationOpenHours, levelupMapItemLocationPhone,
          levelupMapItemLocationProximateDistance, progress);
    }
    // Maps the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
