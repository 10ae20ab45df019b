/*
 * Inflates the subscriptions layout, confirms that a content frame and an update button exist
 * under its root, and wraps the root ConstraintLayout together with the button. The one-argument
 * inflate forwards to the three-argument one with no parent, and that method does the inflation,
 * the optional attaching and the lookups. A missing view stops construction with a
 * NullPointerException that names its resource ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivitySubscriptionsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Button found by the update-button ID; inflate guarantees it is non-null whenever a binding is
   * returned.
   */
  public final Button updateButton;

  public LevelupActivitySubscriptionsBinding(ConstraintLayout rootView,
      FrameLayout levelupFragmentContentSubscriptions,
      Button updateButton) {
    this.rootView = rootView;
    this.updateButton = updateButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivitySubscriptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivitySubscriptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = Id.levelup_fragment_content_subscriptions;
      FrameLayout levelupFragmentContentSubscriptions = root.findViewById(id);
      if (levelupFragmentContentSubscriptions == null) {
        break missingId;
      }
      id = Id.levelup_subscriptions_update_button;
      Button updateButton = root.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      return new LevelupActivitySubscriptionsBinding((ConstraintLayout) root,
          levelupFragmentContentSubscriptions, updateButton);
    }
    // Reached only after a break; the frame is checked first, so id holds the frame's ID if it is
    // absent, otherwise the button's.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
