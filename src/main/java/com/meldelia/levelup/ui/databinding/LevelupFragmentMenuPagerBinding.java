/*
 * Inflates the menu pager layout under a LinearLayout root and checks for an embedded message
 * container, a ViewPager, a TabLayout and a loading container. The two containers are wrapped in
 * their own bindings through bind. The resulting binding exposes the pager and tabs directly,
 * together with the nested bindings. Lookups run in that order inside a labeled block, and the
 * first missing view ends in a NullPointerException naming its ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentMenuPagerBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Nested binding built from the view with ID levelup_embedded_message_container, not that raw
   * view.
   */
  public final LevelupLayoutEmbeddedMessageBinding embeddedMessage;

  public final ViewPager pager;

  public final TabLayout tabs;

  /**
   * Wraps the view with the platform ID android.R.id.progress, as in the menu landing layout.
   */
  public final LevelupViewLoadingLargeBinding loadingView;

  public LevelupFragmentMenuPagerBinding(LinearLayout rootView,
      LevelupLayoutEmbeddedMessageBinding embeddedMessage, ViewPager pager,
      TabLayout tabs, LevelupViewLoadingLargeBinding loadingView) {
    this.rootView = rootView;
    this.embeddedMessage = embeddedMessage;
    this.pager = pager;
    this.tabs = tabs;
    this.loadingView = loadingView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentMenuPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentMenuPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attachment, when requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_menu_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = Id.levelup_embedded_message_container;
      View embeddedMessage = root.findViewById(id);
      if (embeddedMessage == null) {
        break missingId;
      }
      // Runs only once the container is known to be non-null; an exception from bind is not caught
      // and leaves inflate as is.
      LevelupLayoutEmbeddedMessageBinding binding_embeddedMessage = LevelupLayoutEmbeddedMessageBinding.bind(embeddedMessage);

      id = Id.levelup_menu_pager;
      ViewPager pager = root.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = Id.levelup_menu_pager_tabs;
      TabLayout tabs = root.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = android.R.id.progress;
      View loadingView = root.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      LevelupViewLoadingLargeBinding binding_loadingView = LevelupViewLoadingLargeBinding.bind(loadingView);

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new LevelupFragmentMenuPagerBinding((LinearLayout) root, binding_embeddedMessage, pager,
          tabs, binding_loadingView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
