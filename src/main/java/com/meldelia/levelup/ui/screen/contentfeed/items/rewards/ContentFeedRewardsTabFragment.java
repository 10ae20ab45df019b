/*
 * Shows the Rewards tab of the content feed by inflating its layout and passing the root view to
 * the shared tab base class for toolbar setup. Unlike the Pay tab, it leaves the options menu as
 * the base class builds it.
 */
package com.meldelia.levelup.ui.screen.contentfeed.items.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.screen.contentfeed.items.ContentFeedTabFragment;

import app.core.shared.ui.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The "Rewards" tab of the content feed.
 */
public final class ContentFeedRewardsTabFragment extends ContentFeedTabFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final View view = inflater.inflate(R.layout.levelup_fragment_content_feed_rewards, container, false);

    Intrinsics.checkNotNullExpressionValue(view, "it");
    setupToolbar(view);

    return view;
  }
}
