/*
 * Binds one location row of the map list. The row is a ConstraintLayout root with a container
 * layout, a divider, and text views for name, distance, street address, extended address, and
 * locality with region. inflate creates the row and calls bind. bind looks up each child by id in
 * a fixed order and builds the binding, or throws naming the first id it cannot find. Unlike the
 * home-screen items, the container here is a child found by id, not the root itself.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupItemMapListLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView extendedAddress;

  @NonNull
  public final TextView localityAndRegion;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView streetAddress;

  /**
   * The parameter order matches the lookup order in bind: container, distance, divider, extended
   * address, locality and region, name, street address.
   */
  public LevelupItemMapListLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView distance, @NonNull View divider,
      @NonNull TextView extendedAddress, @NonNull TextView localityAndRegion,
      @NonNull TextView name, @NonNull TextView streetAddress) {
    this.rootView = rootView;
    this.distance = distance;
    this.divider = divider;
    this.extendedAddress = extendedAddress;
    this.localityAndRegion = localityAndRegion;
    this.name = name;
    this.streetAddress = streetAddress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemMapListLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemMapListLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so bind gets the row root.
    View root = inflater.inflate(Layout.levelup_item_map_list_location, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupItemMapListLocationBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The container is looked up as a child, so the layout must hold a ConstraintLayout with
      // this id, and the error names it first if it is missing.
      id = Id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = Id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      // The divider is typed as a plain View, so any view type under this id is accepted.
      id = Id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = Id.extended_address;
      TextView extendedAddress = rootView.findViewById(id);
      if (extendedAddress == null) {
        break missingId;
      }

      id = Id.locality_and_region;
      TextView localityAndRegion = rootView.findViewById(id);
      if (localityAndRegion == null) {
        break missingId;
      }

      // Id.name is a generic id, so the view bound is the first match that findViewById finds
      // under it.
      id = Id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = Id.street_address;
      TextView streetAddress = rootView.findViewById(id);
      if (streetAddress == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout, separate from the container
      // looked up above.
      return new LevelupItemMapListLocationBinding((ConstraintLayout) rootView, container, distance,
          divider, extendedAddress, localityAndRegion, name, streetAddress);
    }
    // id holds the first lookup that failed, in the order container, distance, divider, extended
    // address, locality and region, name, street address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
