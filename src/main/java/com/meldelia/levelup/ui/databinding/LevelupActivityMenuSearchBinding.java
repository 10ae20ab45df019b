/*
 * Wraps the menu search layout, whose root FrameLayout also serves as the fragment container.
 * inflate inflates it, attaches it if asked, and binds the root without any ID lookups.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityMenuSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The container argument is the same object as rootView, so only rootView is stored.
   */
  public LevelupActivityMenuSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout levelupFragmentMenuSearch) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The parent only supplies layout params until the explicit addView below.
    View rootView = inflater.inflate(Layout.levelup_activity_menu_search, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so this cast throws ClassCastException if the root isn't a
    // FrameLayout.
    FrameLayout levelupFragmentMenuSearch = (FrameLayout) rootView;

    return new LevelupActivityMenuSearchBinding((FrameLayout) rootView, levelupFragmentMenuSearch);
  }
}
