/*
 * Hosts the content feed. It sets the feed layout on creation, and each time the options menu is
 * prepared it restyles the icon of every menu item before the default preparation runs. The
 * annotation links it to the content feed injection module list.
 */
package com.meldelia.levelup.ui.screen.contentfeed.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.contentfeed.di.ContentFeedModuleList;

import app.core.shared.kit.menu.MenuIconStyler;
import app.core.shared.ui.R;
import app.client.sdk.ui.activity.BaseActivity;
import app.extra.common.android.util.Extensions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the content feed layout.
 */
@Injectable(moduleListClass = ContentFeedModuleList.class)
public final class ContentFeedActivity extends BaseActivity {

  /**
   * Sets the content feed layout.
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.levelup_activity_content_feed);
  }

  /**
   * Styles all MenuItem icons.
   */
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    int size = menu.size();
    for (int index = 0; index < size; index++) {
      MenuItem item = menu.getItem(index);
      Drawable icon = item.getIcon();
      // Items without an icon are skipped, so only items that have an icon get a styler.
      if (icon != null) {
        Extensions.applyStyle(this, new MenuIconStyler(icon, this, item));
      }
    }
    // Returning the superclass result keeps the default decision on whether the menu is shown.
    return super.onPrepareOptionsMenu(menu);
  }
}
