/*
 * Inflates the URL interstitial layout directly into a required parent and checks for a close
 * button, returning a binding whose root is that parent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentUrlInterstitialBinding implements ViewBinding {
  public final View rootView;

  public LevelupFragmentUrlInterstitialBinding(View rootView,
      Button closeButton) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentUrlInterstitialBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
      // The parent is mandatory because the inflated views are attached to it and it becomes the
      // binding root.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      inflater.inflate(Layout.levelup_fragment_url_interstitial, parent);
      // The layout is merged into the parent, so the parent serves as the root.
      int id;
      missingId: {
        id = android.R.id.button1;
        // The search runs over the whole parent, so any view with this id already under the parent
        // also satisfies it.
        Button closeButton = parent.findViewById(id);
        if (closeButton == null) {
          break missingId;
        }

        return new LevelupFragmentUrlInterstitialBinding(parent, closeButton);
      }
      String missingId = parent.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
