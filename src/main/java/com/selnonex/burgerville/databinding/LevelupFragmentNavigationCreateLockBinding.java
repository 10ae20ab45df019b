/*
 * Inflates the create-lock navigation layout with a FrameLayout root and returns a binding after
 * checking for two required views. Inflation, the optional attach, ordered lookups and the
 * missing-view error follow the same pattern as the three-argument inflate.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.ui.view.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentNavigationCreateLockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupFragmentNavigationCreateLockBinding(@NonNull FrameLayout rootView,
      @NonNull TextView levelupFragmentContent, @NonNull LoadingView progress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentNavigationCreateLockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentNavigationCreateLockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true a null parent fails at addView.
    View rootView = inflater.inflate(R.layout.levelup_fragment_navigation_create_lock, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The content view is expected to be a TextView here; any other type under this id throws
      // ClassCastException on assignment.
      id = R.id.levelup_fragment_content;
      TextView levelupFragmentContent = rootView.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      // Uses the framework id android.R.id.progress and types the view directly as LoadingView; if
      // it is missing, the message names android:id/progress.
      id = android.R.id.progress;
      LoadingView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a FrameLayout for the cast to
      // succeed.
      return new LevelupFragmentNavigationCreateLockBinding((FrameLayout) rootView,
          levelupFragmentContent, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
