/*
 * Binds the visit-based loyalty progress layout, whose root is a ScrollView. On bind, it checks
 * that the layout holds a LinearLayout under the levelup_fragment_content id. Both inflate
 * overloads end in bind, which throws a NullPointerException naming that id if the child is
 * absent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentVisitBasedLoyaltyProgressBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LevelupFragmentVisitBasedLoyaltyProgressBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout levelupFragmentContent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentVisitBasedLoyaltyProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentVisitBasedLoyaltyProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params for the root, while attaching is left to the check
    // below, so bind receives the ScrollView itself.
    View root = inflater.inflate(Layout.levelup_fragment_visit_based_loyalty_progress, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupFragmentVisitBasedLoyaltyProgressBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = Id.levelup_fragment_content;
      // The result is assigned as a LinearLayout, so a view of another type under this id fails
      // here with ClassCastException.
      LinearLayout levelupFragmentContent = rootView.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      // Requires the layout's root to be a ScrollView.
      return new LevelupFragmentVisitBasedLoyaltyProgressBinding((ScrollView) rootView,
          levelupFragmentContent);
    }
    // Reached only through the break, with id still holding levelup_fragment_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
