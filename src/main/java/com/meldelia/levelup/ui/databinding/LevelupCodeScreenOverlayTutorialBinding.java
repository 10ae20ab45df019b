/*
 * Inflates the code screen tutorial overlay layout, checks that its text view exists, and wraps
 * the root LinearLayout. The three-argument inflate inflates detached, attaches on request, then
 * looks up the text by ID. If the text view is absent, a NullPointerException naming its resource
 * is thrown instead of a binding being returned.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupCodeScreenOverlayTutorialBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LevelupCodeScreenOverlayTutorialBinding(LinearLayout rootView,
      TextView text) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupCodeScreenOverlayTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupCodeScreenOverlayTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_code_screen_overlay_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A null lookup breaks out to the throw below with id still set to the text view's ID.
    missingId: {
      id = Id.levelup_code_screen_overlay_tutorial_text;
      TextView text = root.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root is a LinearLayout.
      return new LevelupCodeScreenOverlayTutorialBinding((LinearLayout) root, text);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
