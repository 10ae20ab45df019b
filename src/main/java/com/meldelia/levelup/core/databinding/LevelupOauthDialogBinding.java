/*
 * View binding for the OAuth dialog layout. inflate loads the layout, checks that the required
 * LevelUpOAuth2View is present, and wraps the FrameLayout root that getRoot returns.
 */
package com.meldelia.levelup.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meldelia.levelup.core.ui.view.LevelUpOAuth2View;

import app.design.shared.res.LayoutIds;
import app.design.shared.res.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class LevelupOauthDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public LevelupOauthDialogBinding(FrameLayout rootView, LevelUpOAuth2View levelupOauthWebView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is not attached to any view.
   */
  public static LevelupOauthDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupOauthDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root, and the view is added by
    // hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.levelup_oauth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = ViewIds.levelup_oauth_web_view;
    LevelUpOAuth2View levelupOauthWebView = (LevelUpOAuth2View) root.findViewById(id);
    // A missing view fails at once, and the error message gives its resource name.
    if (levelupOauthWebView == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LevelupOauthDialogBinding((FrameLayout) root, levelupOauthWebView);
  }
}
