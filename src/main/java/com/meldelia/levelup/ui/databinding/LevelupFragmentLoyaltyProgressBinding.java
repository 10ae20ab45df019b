/*
 * Inflates the loyalty progress layout into a ScrollView root and requires a LinearLayout with ID
 * levelup_fragment_content inside it. The one-argument inflate passes a null parent and no
 * attachment to the three-argument one, which does the lookup and throws a NullPointerException
 * naming the ID if the view is absent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentLoyaltyProgressBinding implements ViewBinding {
  public final ScrollView rootView;

  public LevelupFragmentLoyaltyProgressBinding(ScrollView rootView,
      LinearLayout levelupFragmentContent) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentLoyaltyProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentLoyaltyProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_fragment_loyalty_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so the layout's outermost element must be one, or this
      // line throws ClassCastException.
      return new LevelupFragmentLoyaltyProgressBinding((ScrollView) root, levelupFragmentContent);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
