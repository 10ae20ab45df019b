/*
 * Wraps the order-ahead layout. inflate inflates it, attaches it if asked, and requires a child
 * FrameLayout with ID Id.levelup_activity_content. If the child is missing, inflation ends with a
 * NullPointerException naming that resource. Otherwise the binding is built, though only the root
 * is stored.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityOrderAheadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The content argument is not kept; only rootView is stored.
   */
  public LevelupActivityOrderAheadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityOrderAheadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityOrderAheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens through addView, which needs a non-null parent.
    View rootView = inflater.inflate(Layout.levelup_activity_order_ahead, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // There is a single lookup, so a break here always reports Id.levelup_activity_content.
    missingId: {
      id = Id.levelup_activity_content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root isn't a FrameLayout.
      return new LevelupActivityOrderAheadBinding((FrameLayout) rootView, content);
    }
    // getResourceName turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
