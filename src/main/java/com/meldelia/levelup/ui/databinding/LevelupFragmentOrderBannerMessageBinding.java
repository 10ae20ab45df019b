/*
 * Inflates the order banner layout, requires both its card view and its message text, and exposes
 * the text as message under a FrameLayout root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentOrderBannerMessageBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Filled from the levelup_order_banner_message lookup, so callers set the banner text through
   * this field.
   */
  public final TextView message;

  public LevelupFragmentOrderBannerMessageBinding(FrameLayout rootView,
      CardView levelupOrderBannerCardView, TextView levelupOrderBannerMessage) {
    this.rootView = rootView;
    this.message = levelupOrderBannerMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentOrderBannerMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentOrderBannerMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the optional parent only supplies layout params, and attachToParent
    // decides whether addView is called, which then needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_order_banner_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The card is checked before the message, so if both are absent the exception names the card
    // ID.
    missingId: {
      id = Id.levelup_order_banner_card_view;
      CardView levelupOrderBannerCardView = root.findViewById(id);
      if (levelupOrderBannerCardView == null) {
        break missingId;
      }

      id = Id.levelup_order_banner_message;
      TextView levelupOrderBannerMessage = root.findViewById(id);
      if (levelupOrderBannerMessage == null) {
        break missingId;
      }

      return new LevelupFragmentOrderBannerMessageBinding((FrameLayout) root,
          levelupOrderBannerCardView, levelupOrderBannerMessage);
    }
    // Reached by either break; id then holds the ID of the view that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
