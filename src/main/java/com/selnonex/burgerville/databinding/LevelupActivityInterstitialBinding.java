/*
 * Inflates levelup_activity_interstitial, whose root must be a ScrollView, and returns a binding
 * once the continue button and the content LinearLayout are found; the root itself is passed as
 * both the root and the scroll view argument.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupActivityInterstitialBinding implements ViewBinding {
  public final ScrollView rootView;

  public LevelupActivityInterstitialBinding(ScrollView rootView, Button levelupInterstitialContinue,
      LinearLayout levelupActivityContent, ScrollView levelupInterstitialScrollView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityInterstitialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityInterstitialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.levelup_activity_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // android.R.id.button1 is a framework id, so the layout must declare the button with
      // @android:id/button1 rather than an app id.
      id = android.R.id.button1;
      Button levelupInterstitialContinue = root.findViewById(id);
      if (levelupInterstitialContinue == null) {
        break missingId;
      }

      id = R.id.levelup_activity_content;
      LinearLayout levelupActivityContent = root.findViewById(id);
      if (levelupActivityContent == null) {
        break missingId;
      }

      // No lookup is needed because the scroll view is the root and cannot be absent; a root of
      // another type throws ClassCastException here.
      ScrollView levelupInterstitialScrollView = (ScrollView) root;

      return new LevelupActivityInterstitialBinding(levelupInterstitialScrollView,
          levelupInterstitialContinue, levelupActivityContent, levelupInterstitialScrollView);
    }
    // Only button1 or levelup_activity_content can be reported, since those are the only ids
    // assigned in the block.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
