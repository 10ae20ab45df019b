/*
 * Binds the FAQ layout: a FrameLayout root holding a content frame and an included loading view.
 * inflate looks up the content frame, then the view carrying the platform ID
 * android.R.id.progress, and wraps the latter in its own LevelupViewLoadingLargeBinding. If either
 * lookup returns null, it throws with that view's resource name. The root and the nested loading
 * binding are the fields callers read.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupActivityFaqBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  /**
   * Binding for the included loading layout; its children are reached through this object instead
   * of by ID on the root.
   */
  @NonNull
  public final LevelupViewLoadingLargeBinding loadingLarge;

  public LevelupActivityFaqBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView, @NonNull LevelupViewLoadingLargeBinding loadingLarge) {
    this.rootView = rootView;
    this.loadingLarge = loadingLarge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(Layout.levelup_activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the ID being looked up, so a break reports the view that was not found.
    int id;
    missingId: {
      id = Id.content;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // Uses the framework's android.R.id.progress rather than an app ID, so the included view
      // must carry that ID in the layout.
      id = android.R.id.progress;
      View loadingLarge = rootView.findViewById(id);
      if (loadingLarge == null) {
        break missingId;
      }
      // Wraps the included view's root in its own binding, so loadingLarge gives typed access to
      // that part of the tree.
      LevelupViewLoadingLargeBinding binding_loadingLarge = LevelupViewLoadingLargeBinding.bind(loadingLarge);

      return new LevelupActivityFaqBinding((FrameLayout) rootView, contentView, binding_loadingLarge);
    }
    // If the content frame is present but the progress view is not, id holds android.R.id.progress
    // here, so the message names the framework resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
