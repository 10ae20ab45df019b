/*
 * Inflates one location row of the map list, with a LinearLayout as its root, and confirms that
 * the row holds eight views: six TextViews and two Buttons. The one-argument inflate delegates to
 * the three-argument one with no parent and no attachment. The three-argument form inflates,
 * optionally adds the view to the parent, and then checks each id in turn. It returns a binding
 * rooted at the LinearLayout or throws with the name of the first absent id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupMapListItemLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Takes the root and all eight children; only the root is retained, so getRoot is the only way
   * to reach the row's views.
   */
  public LevelupMapListItemLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView levelupMapItemLocationAddress1,
      @NonNull TextView levelupMapItemLocationAddress2,
      @NonNull TextView levelupMapItemLocationAddress3,
      @NonNull Button levelupMapItemLocationDirectionsButton,
      @NonNull TextView levelupMapItemLocationDistance,
      @NonNull Button levelupMapItemLocationMenuButton, @NonNull TextView levelupMapItemLocationName,
      @NonNull TextView levelupMapItemLocationPhone) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupMapListItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupMapListItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent given only for layout parameters is not
    // modified; attaching happens solely through the addView below.
    View root = inflater.inflate(Layout.levelup_map_list_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each break leaves id set to the first view that could not be found.
    int id;
    // Lookups search the inflated root in the listed order. If, for example, the menu button is
    // missing, id holds levelup_map_item_location_menu_button when the block exits, and the name
    // and phone views are not checked.
    missingId: {
      id = Id.levelup_map_item_location_address1;
      TextView levelupMapItemLocationAddress1 = root.findViewById(id);
      if (levelupMapItemLocationAddress1 == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_address2;
      TextView levelupMapItemLocationAddress2 = root.findViewById(id);
      if (levelupMapItemLocationAddress2 == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_address3;
      TextView levelupMapItemLocationAddress3 = root.findViewById(id);
      if (levelupMapItemLocationAddress3 == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_directions_button;
      Button levelupMapItemLocationDirectionsButton = root.findViewById(id);
      if (levelupMapItemLocationDirectionsButton == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_distance;
      TextView levelupMapItemLocationDistance = root.findViewById(id);
      if (levelupMapItemLocationDistance == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_menu_button;
      Button levelupMapItemLocationMenuButton = root.findViewById(id);
      if (levelupMapItemLocationMenuButton == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_name;
      TextView levelupMapItemLocationName = root.findViewById(id);
      if (levelupMapItemLocationName == null) {
        break missingId;
      }

      id = Id.levelup_map_item_location_phone;
      TextView levelupMapItemLocationPhone = root.findViewById(id);
      if (levelupMapItemLocationPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type raises ClassCastException here
      // instead of returning a binding.
      return new LevelupMapListItemLocationBinding((LinearLayout) root,
          levelupMapItemLocationAddress1, levelupMapItemLocationAddress2,
          levelupMapItemLocationAddress3, levelupMapItemLocationDirectionsButton,
          levelupMapItemLocationDistance, levelupMapItemLocationMenuButton,
          levelupMapItemLocationName, levelupMapItemLocationPhone);
    }
    // getResourceName converts the failing id to its resource name so the exception identifies the
    // view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
