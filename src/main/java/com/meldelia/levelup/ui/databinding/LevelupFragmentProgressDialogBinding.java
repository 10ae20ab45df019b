/*
 * Inflates the progress dialog layout and requires its LoadingView, an app-defined view class,
 * before returning a binding rooted in a FrameLayout.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meldelia.levelup.ui.view.LoadingView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentProgressDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public LevelupFragmentProgressDialogBinding(FrameLayout rootView,
      LoadingView levelupFragmentProgressDialogLoadingView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentProgressDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentProgressDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = Id.levelup_fragment_progress_dialog_loading_view;
      // Assigning the result to LoadingView casts the found view, so the layout element must be
      // that class or a subclass, or a ClassCastException follows.
      LoadingView levelupFragmentProgressDialogLoadingView = root.findViewById(id);
      if (levelupFragmentProgressDialogLoadingView == null) {
        break missingId;
      }

      // The binding is constructed only after the loading view is confirmed present.
      return new LevelupFragmentProgressDialogBinding((FrameLayout) root,
          levelupFragmentProgressDialogLoadingView);
    }
    // With a single lookup, a missing view always reports the loading view ID.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
