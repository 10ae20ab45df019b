/*
 * Inflates the location-permission prompt layout and binds its ConstraintLayout root together with
 * its text views. The inflate overloads build the tree and pass it to bind. bind requires three
 * children in a fixed order: body_text, missing_location_permission, then
 * turn_on_location_services. The fields expose bodyText and turnOnLocationServices. If any of the
 * three lookups fails, a NullPointerException names the first id that was not found.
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

public final class LevelupItemMapMissingPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView turnOnLocationServices;

  public LevelupItemMapMissingPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText, @NonNull TextView missingLocationPermission,
      @NonNull TextView turnOnLocationServices) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.turnOnLocationServices = turnOnLocationServices;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemMapMissingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemMapMissingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, only supplies layout params here. Attaching is done separately so
    // that bind always receives the inflated root itself.
    View root = inflater.inflate(Layout.levelup_item_map_missing_permission, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupItemMapMissingPermissionBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the failing child. For example, if only turn_on_location_services is absent, the first
    // two checks pass and the message names that third id.
    missingId: {
      id = Id.body_text;
      TextView bodyText = rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = Id.missing_location_permission;
      TextView missingLocationPermission = rootView.findViewById(id);
      if (missingLocationPermission == null) {
        break missingId;
      }

      id = Id.turn_on_location_services;
      TextView turnOnLocationServices = rootView.findViewById(id);
      if (turnOnLocationServices == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be of that type.
      return new LevelupItemMapMissingPermissionBinding((ConstraintLayout) rootView, bodyText,
          missingLocationPermission, turnOnLocationServices);
    }
    // Only a break reaches this line, so id always refers to a child that findViewById returned
    // null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
