/*
 * Inflates levelup_activity_faq_landing and returns a binding around its LinearLayout root once
 * the FAQ recycler view is found by id; otherwise throws a NullPointerException carrying that id's
 * resource name.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupActivityFaqLandingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LevelupActivityFaqLandingBinding(LinearLayout rootView,
      RecyclerView levelupFaqRecyclerView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityFaqLandingBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no params to apply to.
    return inflate(inflater, null, false);
  }

  public static LevelupActivityFaqLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.levelup_activity_faq_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // With a single required view the labeled block has one exit; a break skips the return and
    // falls through to the throw below.
    missingId: {
      id = R.id.levelup_faq_recycler_view;
      RecyclerView levelupFaqRecyclerView = root.findViewById(id);
      if (levelupFaqRecyclerView == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a LinearLayout.
      return new LevelupActivityFaqLandingBinding((LinearLayout) root, levelupFaqRecyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
