/*
 * Inflates the permission request list row, whose root element is itself a TextView, and binds it.
 * bind does no child lookup. It passes the root as both the root and the permission text, so both
 * refer to one view. The root is exposed through getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupListItemPermissionsRequestPermissionBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LevelupListItemPermissionsRequestPermissionBinding(@NonNull TextView rootView,
      @NonNull TextView permission) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupListItemPermissionsRequestPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupListItemPermissionsRequestPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The explicit addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_list_item_permissions_request_permission, parent,
      false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupListItemPermissionsRequestPermissionBinding bind(@NonNull View rootView) {
    // A null root fails fast with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The permission text is the root view itself; a root that is not a TextView throws
    // ClassCastException.
    TextView permission = (TextView) rootView;

    return new LevelupListItemPermissionsRequestPermissionBinding((TextView) rootView, permission);
  }
}
