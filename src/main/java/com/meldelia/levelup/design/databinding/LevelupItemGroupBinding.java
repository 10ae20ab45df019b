/*
 * Inflates the group item layout and checks, in order, that its background view and its
 * RecyclerView exist, throwing with the missing view's resource name if either is absent. Both
 * children are passed to the constructor, but only the FrameLayout root is stored.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.core.design.R;

public final class LevelupItemGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public LevelupItemGroupBinding(@NonNull FrameLayout rootView,
      @NonNull View levelupGroupItemBackground,
      @NonNull RecyclerView levelupGroupItemRecycler) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LevelupItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching, when asked for, happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.levelup_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // Breaks out with the id of the first view that is missing.
    int id;
    // If the background is missing, the RecyclerView is never looked up and the message names the
    // background id.
    missingId: {
      id = R.id.levelup_group_item_background;
      View levelupGroupItemBackground = root.findViewById(id);
      if (levelupGroupItemBackground == null) {
        break missingId;
      }

      id = R.id.levelup_group_item_recycler;
      RecyclerView levelupGroupItemRecycler = root.findViewById(id);
      if (levelupGroupItemRecycler == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new LevelupItemGroupBinding((FrameLayout) root, levelupGroupItemBackground,
          levelupGroupItemRecycler);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
