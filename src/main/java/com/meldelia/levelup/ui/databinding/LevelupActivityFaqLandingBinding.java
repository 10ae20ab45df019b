/*
 * Binds the FAQ landing layout, a LinearLayout root containing one RecyclerView. inflate inflates
 * the layout, optionally attaches it, and looks up the list by ID inside a labeled block. A null
 * result breaks to a NullPointerException naming the missing ID; otherwise both views are stored
 * for callers.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupActivityFaqLandingBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * The list view found by Id.levelup_faq_recycler_view; the caller must give it a layout manager
   * and an adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public LevelupActivityFaqLandingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityFaqLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityFaqLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so rootView is the layout root; attaching happens by hand below and
    // needs a non-null parent.
    View rootView = inflater.inflate(Layout.levelup_activity_faq_landing, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = Id.levelup_faq_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast assumes the layout root is a LinearLayout and throws ClassCastException otherwise.
      return new LevelupActivityFaqLandingBinding((LinearLayout) rootView, recyclerView);
    }
    // Reached only when the recycler lookup returned null, so the message always names
    // Id.levelup_faq_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
