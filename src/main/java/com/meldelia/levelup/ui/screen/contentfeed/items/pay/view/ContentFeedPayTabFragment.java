/*
 * Shows the Pay tab of the content feed. It inflates its own layout and passes the root view to
 * the shared tab base class, which sets up the toolbar. It then changes the options menu the base
 * class builds, hiding the locations item and showing the settings item.
 */
package com.meldelia.levelup.ui.screen.contentfeed.items.pay.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.screen.contentfeed.items.ContentFeedTabFragment;

import app.core.shared.ui.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The "Pay" tab of the content feed.
 */
public final class ContentFeedPayTabFragment extends ContentFeedTabFragment {

  /**
   * Hides the locations menu item and shows the settings menu item.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The base class must inflate the menu first. Both findItem lookups expect their items to
    // exist, and each null check throws if one is missing.
    super.onCreateOptionsMenu(menu, inflater);

    MenuItem locationsItem = menu.findItem(R.id.levelup_content_feed_locations);
    Intrinsics.checkNotNullExpressionValue(locationsItem, "menu.findItem(R.id.levelup_content_feed_locations)");
    locationsItem.setVisible(false);

    MenuItem settingsItem = menu.findItem(R.id.levelup_content_feed_settings);
    Intrinsics.checkNotNullExpressionValue(settingsItem, "menu.findItem(R.id.levelup_content_feed_settings)");
    settingsItem.setVisible(true);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    final View view = inflater.inflate(R.layout.levelup_fragment_content_feed_pay, container, false);

    Intrinsics.checkNotNullExpressionValue(view, "it");
    // The toolbar setup needs the inflated view, so it runs after inflation and before the view is
    // returned.
    setupToolbar(view);

    return view;
  }
}
