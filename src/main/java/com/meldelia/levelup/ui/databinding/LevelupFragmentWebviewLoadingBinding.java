/*
 * Binds the webview-loading layout: a FrameLayout root that must contain a WebView under the
 * levelup_fragment_content id. Both inflate overloads end in bind, which finds that child. It then
 * builds the binding or throws a NullPointerException naming the id it could not find.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentWebviewLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupFragmentWebviewLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull WebView levelupFragmentContent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentWebviewLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentWebviewLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so bind gets the
    // FrameLayout root.
    View root = inflater.inflate(Layout.levelup_fragment_webview_loading, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupFragmentWebviewLoadingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = Id.levelup_fragment_content;
      // The result is assigned as a WebView, so a different view type under this id fails here
      // with ClassCastException.
      WebView levelupFragmentContent = rootView.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout.
      return new LevelupFragmentWebviewLoadingBinding((FrameLayout) rootView,
          levelupFragmentContent);
    }
    // Reached only through the break, so id still names the missing WebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
