/*
 * Inflates the scan layout, requires its content FrameLayout, and returns a binding over the root
 * RelativeLayout.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentScanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LevelupFragmentScanBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout levelupFragmentContent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller gets a root that has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params. Attaching happens next and only when asked,
    // so the returned root is the inflated layout itself.
    View root = inflater.inflate(Layout.levelup_fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // There is a single lookup: if levelup_fragment_content is missing, the break leaves id at
    // that value and the message names it.
    missingId: {
      id = Id.levelup_fragment_content;
      FrameLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      // A root other than a RelativeLayout fails this cast.
      return new LevelupFragmentScanBinding((RelativeLayout) root, levelupFragmentContent);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
