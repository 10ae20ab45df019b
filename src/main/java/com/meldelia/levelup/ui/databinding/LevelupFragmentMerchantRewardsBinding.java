/*
 * Inflates the levelup_fragment_merchant_rewards layout, confirms that five expected views are
 * present, and exposes the FrameLayout root through getRoot. Two of the required views use
 * platform ids, android.R.id.empty and android.R.id.list, alongside ids from Id. A missing view
 * makes inflate throw a NullPointerException naming it.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentMerchantRewardsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupFragmentMerchantRewardsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout empty, @NonNull LinearLayout levelupFragmentContent,
      @NonNull TextView levelupMerchantRewardsAvailableRewards,
      @NonNull ImageView levleupMerchantRewardsEmptyListImage, @NonNull ListView list) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentMerchantRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentMerchantRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; attachment is a separate step so
    // root is the inflated view and not the parent.
    View root = inflater.inflate(Layout.levelup_fragment_merchant_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Lookups start with the platform empty id; if it is absent, no later view is checked and
      // the error names this one.
      id = android.R.id.empty;
      LinearLayout empty = root.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_merchant_rewards_available_rewards;
      TextView levelupMerchantRewardsAvailableRewards = root.findViewById(id);
      if (levelupMerchantRewardsAvailableRewards == null) {
        break missingId;
      }

      id = Id.levleup_merchant_rewards_empty_list_image;
      // The typed assignment casts the found view, so a view of another class under this id fails
      // with a ClassCastException rather than a null result.
      ImageView levleupMerchantRewardsEmptyListImage = root.findViewById(id);
      if (levleupMerchantRewardsEmptyListImage == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = root.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Only views that passed every null check reach the constructor; the root must be a
      // FrameLayout for this cast.
      return new LevelupFragmentMerchantRewardsBinding((FrameLayout) root, empty,
          levelupFragmentContent, levelupMerchantRewardsAvailableRewards,
          levleupMerchantRewardsEmptyListImage, list);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
