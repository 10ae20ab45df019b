/*
 * Inflates levelup_activity_logged_out_landing, finds the get started message text view and the
 * content ConstraintLayout by id, and returns a binding wrapping the ScrollView root; the first
 * absent view raises a NullPointerException with its resource name.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupActivityLoggedOutLandingBinding implements ViewBinding {
  public final ScrollView rootView;

  public LevelupActivityLoggedOutLandingBinding(ScrollView rootView,
      TextView levelupLoggedOutLandingGetStartedMessage,
      ConstraintLayout levelupActivityContent) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityLoggedOutLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityLoggedOutLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.levelup_activity_logged_out_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Found by R.id.get_started_message, which differs from the parameter name, so layout edits
      // must keep that id.
      id = R.id.get_started_message;
      TextView levelupLoggedOutLandingGetStartedMessage = root.findViewById(id);
      if (levelupLoggedOutLandingGetStartedMessage == null) {
        break missingId;
      }

      // The interstitial binding finds the same id as a LinearLayout; here it must resolve to a
      // ConstraintLayout or the assignment throws ClassCastException.
      id = R.id.levelup_activity_content;
      ConstraintLayout levelupActivityContent = root.findViewById(id);
      if (levelupActivityContent == null) {
        break missingId;
      }

      return new LevelupActivityLoggedOutLandingBinding((ScrollView) root,
          levelupLoggedOutLandingGetStartedMessage, levelupActivityContent);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
