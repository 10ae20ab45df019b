/*
 * Inflates the map item header layout, whose root is a ConstraintLayout, and checks that it
 * contains an icon ImageView and a title TextView. The three-argument inflate creates the view,
 * attaches it to the parent only on request, and then searches the new root for both ids. It
 * returns a binding rooted at that ConstraintLayout, or throws with the name of the first missing
 * id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupMapItemHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LevelupMapItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView levelupMapItemHeaderIcon, @NonNull TextView levelupMapItemHeaderTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupMapItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the header detached, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupMapItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is left to the explicit addView, which keeps
    // attachment tied to attachToParent alone.
    View root = inflater.inflate(Layout.levelup_map_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each break leaves id set to the first view that could not be found.
    int id;
    missingId: {
      id = Id.levelup_map_item_header_icon;
      // Lookups run on the new root, not on parent, so only views inside this layout can match,
      // even after the root has been attached.
      ImageView levelupMapItemHeaderIcon = root.findViewById(id);
      if (levelupMapItemHeaderIcon == null) {
        break missingId;
      }

      id = Id.levelup_map_item_header_title;
      TextView levelupMapItemHeaderTitle = root.findViewById(id);
      if (levelupMapItemHeaderTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new LevelupMapItemHeaderBinding((ConstraintLayout) root, levelupMapItemHeaderIcon,
          levelupMapItemHeaderTitle);
    }
    // Turns the numeric id left after the break into a resource name for the error message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
