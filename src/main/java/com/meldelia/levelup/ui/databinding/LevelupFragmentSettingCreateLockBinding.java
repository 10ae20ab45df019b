/*
 * Inflates the create-lock settings layout and checks for two required views, a button and a
 * LoadingView. It then wraps the FrameLayout root in a binding. The full inflate may attach the
 * root to a parent and throws a NullPointerException naming the first missing view.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.view.LoadingView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentSettingCreateLockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupFragmentSettingCreateLockBinding(@NonNull FrameLayout rootView,
      @NonNull Button levelupFragmentContent, @NonNull LoadingView progress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSettingCreateLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSettingCreateLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only shapes layout params; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_setting_create_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Id.levelup_fragment_content is expected to be a Button in this layout, while other layouts
      // use the same id for layout groups. The type must match this layout's own view, or the cast
      // throws ClassCastException.
      id = Id.levelup_fragment_content;
      Button levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      // android.R.id.progress is a framework id, yet the view must be the app's LoadingView type.
      id = android.R.id.progress;
      LoadingView progress = root.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new LevelupFragmentSettingCreateLockBinding((FrameLayout) root,
          levelupFragmentContent, progress);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
