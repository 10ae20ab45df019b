/*
 * Inflates a locations category list row and binds its RelativeLayout root. bind requires two
 * children that use platform ids, android.R.id.text1 and android.R.id.title, rather than
 * app-defined ids. They are checked in that order, and a missing one raises a NullPointerException
 * naming it. The root is reached through getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupListItemLocationsCategoriesItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Takes text1 and title in the order bind resolves them.
   */
  public LevelupListItemLocationsCategoriesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView text1, @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupListItemLocationsCategoriesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the row gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupListItemLocationsCategoriesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. Attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(Layout.levelup_list_item_locations_categories_item, parent,
      false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupListItemLocationsCategoriesItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Framework ids are used here, so the layout must declare its views with those platform ids
      // for the lookups to succeed.
      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new LevelupListItemLocationsCategoriesItemBinding((RelativeLayout) rootView, text1,
          title);
    }
    // getResourceName also resolves platform ids, so a missing text1 is reported as
    // android:id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
