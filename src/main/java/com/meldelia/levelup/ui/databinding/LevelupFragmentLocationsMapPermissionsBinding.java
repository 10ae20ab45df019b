/*
 * Inflates the location permission prompt layout with a RelativeLayout root and checks for its
 * cancel button, enable button and prompt text before returning a binding. The one-argument
 * inflate uses no parent and does not attach. The lookups run in a fixed order, and the first
 * missing view ends them with a NullPointerException that names its resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentLocationsMapPermissionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LevelupFragmentLocationsMapPermissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button levelupLocationsMapPermissionPromptCancel,
      @NonNull Button levelupLocationsMapPermissionPromptEnable,
      @NonNull TextView levelupLocationsMapPermissionPromptText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentLocationsMapPermissionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentLocationsMapPermissionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching is a separate step below.
    View root = inflater.inflate(Layout.levelup_fragment_locations_map_permissions, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // Set before each lookup, so a break leaves the id of the missing view; for example, if only
    // the enable button is absent, it exits holding
    // Id.levelup_locations_map_permission_prompt_enable.
    int id;
    // Leaving this block means a required child view was not found; id names it.
    missingId: {
      id = Id.levelup_locations_map_permission_prompt_cancel;
      Button levelupLocationsMapPermissionPromptCancel = root.findViewById(id);
      if (levelupLocationsMapPermissionPromptCancel == null) {
        break missingId;
      }

      id = Id.levelup_locations_map_permission_prompt_enable;
      Button levelupLocationsMapPermissionPromptEnable = root.findViewById(id);
      if (levelupLocationsMapPermissionPromptEnable == null) {
        break missingId;
      }

      id = Id.levelup_locations_map_permission_prompt_text;
      TextView levelupLocationsMapPermissionPromptText = root.findViewById(id);
      if (levelupLocationsMapPermissionPromptText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three views are found, so a root of
      // another type throws ClassCastException here.
      return new LevelupFragmentLocationsMapPermissionsBinding((RelativeLayout) root,
          levelupLocationsMapPermissionPromptCancel, levelupLocationsMapPermissionPromptEnable,
          levelupLocationsMapPermissionPromptText);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
