/*
 * Order tab of the content feed. It reuses the shared tab fragment's menu and toolbar handling but
 * inflates its own order layout. It also changes which menu actions show, hiding locations and
 * showing settings.
 */
package com.meldelia.levelup.ui.screen.contentfeed.items.order.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.screen.contentfeed.items.ContentFeedTabFragment;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import kotlin.jvm.internal.Intrinsics;

public final class ContentFeedOrderTabFragment extends ContentFeedTabFragment {
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        // The items are looked up after the superclass call. If either id is missing from the
        // menu, the not-null check throws a NullPointerException.
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuItem locationsItem = menu.findItem(Id.levelup_content_feed_locations);
        Intrinsics.checkNotNullExpressionValue(locationsItem, "menu.findItem(R.id.levelup_content_feed_locations)");
        locationsItem.setVisible(false);
        MenuItem settingsItem = menu.findItem(Id.levelup_content_feed_settings);
        Intrinsics.checkNotNullExpressionValue(settingsItem, "menu.findItem(R.id.levelup_content_feed_settings)");
        settingsItem.setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container. setupToolbar is applied to the view before it is returned.
        View view = layoutInflater.inflate(Layout.levelup_fragment_content_feed_order, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        setupToolbar(view);
        return view;
    }
}
