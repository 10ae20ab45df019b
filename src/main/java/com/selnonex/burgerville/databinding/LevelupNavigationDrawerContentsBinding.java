/*
 * Binds the levelup_navigation_drawer_contents layout, whose root LinearLayout doubles as the
 * drawer view, and checks that one ActivityStartView child exists. inflate inflates without
 * attaching, attaches on request and verifies the child. It then either builds the binding or
 * throws naming the missing ID.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.ui.view.navigation.ActivityStartView;

import androidx.viewbinding.ViewBinding;

public final class LevelupNavigationDrawerContentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is kept. When called from inflate, the second argument is the same object as the
   * root.
   */
  public LevelupNavigationDrawerContentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout levelupNavigationDrawer,
      @NonNull ActivityStartView levelupNavigationSendDigitalGiftCard) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupNavigationDrawerContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupNavigationDrawerContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.levelup_navigation_drawer_contents, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // The drawer view is the root itself, so it needs no lookup and cannot be missing. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout levelupNavigationDrawer = (LinearLayout) rootView;

      id = R.id.levelup_navigation_send_digital_gift_card;
      ActivityStartView levelupNavigationSendDigitalGiftCard = rootView.findViewById(id);
      if (levelupNavigationSendDigitalGiftCard == null) {
        break missingId;
      }

      return new LevelupNavigationDrawerContentsBinding((LinearLayout) rootView,
          levelupNavigationDrawer, levelupNavigationSendDigitalGiftCard);
    }
    // Only one lookup can fail, so id here is always
    // R.id.levelup_navigation_send_digital_gift_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
