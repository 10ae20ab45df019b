/*
 * Binds an error item whose LinearLayout root is also passed to the constructor as the item view,
 * alongside message and title text views. inflate casts the root without a lookup and checks
 * message, then title. It either constructs the binding, which keeps only the root, or throws
 * naming the missing ID.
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

public final class LevelupOrderAheadReviewOrderErrorItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * When built by inflate, levelupOrderAheadReviewOrderErrorItem and rootView are the same view.
   */
  public LevelupOrderAheadReviewOrderErrorItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout levelupOrderAheadReviewOrderErrorItem,
      @NonNull TextView levelupOrderAheadReviewOrderErrorItemMessage,
      @NonNull TextView levelupOrderAheadReviewOrderErrorItemTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupOrderAheadReviewOrderErrorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupOrderAheadReviewOrderErrorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.levelup_order_ahead_review_order_error_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // Taken from the root directly, so this ID is never searched and cannot trigger the
      // exception. The cast throws ClassCastException for a different root type.
      LinearLayout levelupOrderAheadReviewOrderErrorItem = (LinearLayout) rootView;

      id = R.id.levelup_order_ahead_review_order_error_item_message;
      TextView levelupOrderAheadReviewOrderErrorItemMessage = rootView.findViewById(id);
      if (levelupOrderAheadReviewOrderErrorItemMessage == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_review_order_error_item_title;
      TextView levelupOrderAheadReviewOrderErrorItemTitle = rootView.findViewById(id);
      if (levelupOrderAheadReviewOrderErrorItemTitle == null) {
        break missingId;
      }

      return new LevelupOrderAheadReviewOrderErrorItemBinding((LinearLayout) rootView,
          levelupOrderAheadReviewOrderErrorItem, levelupOrderAheadReviewOrderErrorItemMessage,
          levelupOrderAheadReviewOrderErrorItemTitle);
    }
    // Only the message or title ID can reach here. Example: if the message is present but the
    // title is missing, id is left at R.id.levelup_order_ahead_review_order_error_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
