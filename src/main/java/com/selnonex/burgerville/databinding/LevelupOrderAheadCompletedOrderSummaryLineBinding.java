/*
 * Binds a summary line laid out as a LinearLayout root with two title and two subtitle text views.
 * inflate looks up subtitle 1, subtitle 2, title 1 and title 2 in that order inside a labeled
 * block. A missing view ends the block early and produces a NullPointerException naming its ID;
 * success builds a binding that holds only the root.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnonex.burgerville.R;

import androidx.viewbinding.ViewBinding;

public final class LevelupOrderAheadCompletedOrderSummaryLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Parameter order is subtitles then titles, matching the lookup order in inflate. Because all
   * four are TextView, swapping two arguments would still compile.
   */
  public LevelupOrderAheadCompletedOrderSummaryLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView levelupOrderAheadCompletedOrderSummaryLineSubtitle1,
      @NonNull TextView levelupOrderAheadCompletedOrderSummaryLineSubtitle2,
      @NonNull TextView levelupOrderAheadCompletedOrderSummaryLineTitle1,
      @NonNull TextView levelupOrderAheadCompletedOrderSummaryLineTitle2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupOrderAheadCompletedOrderSummaryLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is not yet in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupOrderAheadCompletedOrderSummaryLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.levelup_order_ahead_completed_order_summary_line, parent, false);
    // With attachToParent true, the view joins parent before the four lookups, so a failed lookup
    // throws after the view is already attached.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // id tracks the current lookup; the block exits by return on success or by break to the throw.
    missingId: {
      id = R.id.levelup_order_ahead_completed_order_summary_line_subtitle_1;
      TextView levelupOrderAheadCompletedOrderSummaryLineSubtitle1 = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderSummaryLineSubtitle1 == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_summary_line_subtitle_2;
      TextView levelupOrderAheadCompletedOrderSummaryLineSubtitle2 = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderSummaryLineSubtitle2 == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_summary_line_title_1;
      TextView levelupOrderAheadCompletedOrderSummaryLineTitle1 = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderSummaryLineTitle1 == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_summary_line_title_2;
      TextView levelupOrderAheadCompletedOrderSummaryLineTitle2 = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderSummaryLineTitle2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all four
      // children exist.
      return new LevelupOrderAheadCompletedOrderSummaryLineBinding((LinearLayout) rootView,
          levelupOrderAheadCompletedOrderSummaryLineSubtitle1,
          levelupOrderAheadCompletedOrderSummaryLineSubtitle2,
          levelupOrderAheadCompletedOrderSummaryLineTitle1,
          levelupOrderAheadCompletedOrderSummaryLineTitle2);
    }
    // Example: if title 1 is absent, subtitle 1 and 2 pass and the third lookup breaks, leaving id
    // equal to R.id.levelup_order_ahead_completed_order_summary_line_title_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
