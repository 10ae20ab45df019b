/*
 * Inflates the map list layout, whose root is a FrameLayout, and checks for a FrameLayout with ID
 * levelup_fragment_content and a RecyclerView with ID recycler_view. The RecyclerView is exposed
 * as a public field. Lookups run in that order inside a labeled block, and the first one that
 * finds nothing ends in a NullPointerException naming its ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentMapListBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Found under Id.recycler_view; inflate never passes null here because the lookup is checked
   * first.
   */
  public final RecyclerView recyclerView;

  public LevelupFragmentMapListBinding(FrameLayout rootView,
      FrameLayout levelupFragmentContent, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentMapListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentMapListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters without attaching, so root is the layout's own
    // FrameLayout. Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = Id.levelup_fragment_content;
      FrameLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.recycler_view;
      RecyclerView recyclerView = root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's outermost element is a FrameLayout.
      return new LevelupFragmentMapListBinding((FrameLayout) root, levelupFragmentContent,
          recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
