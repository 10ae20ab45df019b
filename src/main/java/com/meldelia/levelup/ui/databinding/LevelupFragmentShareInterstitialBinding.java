/*
 * Inflates the share interstitial layout straight into a required parent, checks that the share
 * button exists, and returns a binding whose root is that parent itself.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentShareInterstitialBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LevelupFragmentShareInterstitialBinding(@NonNull View rootView, @NonNull Button share) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentShareInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to the non-null parent, so the lookup below
    // searches the parent.
    inflater.inflate(Layout.levelup_fragment_share_interstitial, parent);
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = android.R.id.button1;
      Button share = parent.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // The parent is passed as the root, so getRoot returns the caller's own ViewGroup.
      return new LevelupFragmentShareInterstitialBinding(parent, share);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
