/*
 * Inflates the gift-card order settings layout and checks for three required views: a content
 * FrameLayout, a navigation text and a LoadingView. It then wraps the FrameLayout root in a
 * binding. The full inflate optionally attaches the root to a parent and throws a
 * NullPointerException naming the first missing view.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.view.LoadingView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentSettingGiftCardOrderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupFragmentSettingGiftCardOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout levelupFragmentContent,
      @NonNull TextView levelupNavigationGiftCardOrder, @NonNull LoadingView progress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSettingGiftCardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSettingGiftCardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching to it, which needs a non-null parent,
    // happens below.
    View root = inflater.inflate(Layout.levelup_fragment_setting_gift_card_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If the navigation text is missing, id holds
    // Id.levelup_navigation_gift_card_order and the progress lookup is skipped.
    missingId: {
      id = Id.levelup_fragment_content;
      FrameLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_navigation_gift_card_order;
      TextView levelupNavigationGiftCardOrder = root.findViewById(id);
      if (levelupNavigationGiftCardOrder == null) {
        break missingId;
      }

      id = android.R.id.progress;
      LoadingView progress = root.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or it throws ClassCastException.
      return new LevelupFragmentSettingGiftCardOrderBinding((FrameLayout) root,
          levelupFragmentContent, levelupNavigationGiftCardOrder, progress);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
