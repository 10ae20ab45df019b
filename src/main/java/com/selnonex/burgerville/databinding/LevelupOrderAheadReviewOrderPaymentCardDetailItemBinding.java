/*
 * Binds a payment-card option row: a LinearLayout root with an account text view, a card icon
 * image and a radio button. inflate checks those three IDs in order and throws a
 * NullPointerException with the resource name of the first missing one. Otherwise it returns a
 * binding that stores only the root.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnonex.burgerville.R;

import androidx.viewbinding.ViewBinding;

public final class LevelupOrderAheadReviewOrderPaymentCardDetailItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Receives the three verified children from inflate; only rootView becomes a field.
   */
  public LevelupOrderAheadReviewOrderPaymentCardDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView levelupOrderAheadReviewOrderPaymentCardDetailAccount,
      @NonNull ImageView levelupOrderAheadReviewOrderPaymentCardDetailCardIcon,
      @NonNull RadioButton levelupOrderAheadReviewOrderPaymentCardDetailOptionRadioButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupOrderAheadReviewOrderPaymentCardDetailItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupOrderAheadReviewOrderPaymentCardDetailItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.levelup_order_ahead_review_order_payment_card_detail_item, parent, false);
    // parent must be non-null when attachToParent is true; the row is attached before
    // verification.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // The labeled block lets each failed check skip straight to the throw while id keeps the
    // failing ID.
    missingId: {
      id = R.id.levelup_order_ahead_review_order_payment_card_detail_account;
      TextView levelupOrderAheadReviewOrderPaymentCardDetailAccount = rootView.findViewById(id);
      if (levelupOrderAheadReviewOrderPaymentCardDetailAccount == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_review_order_payment_card_detail_card_icon;
      ImageView levelupOrderAheadReviewOrderPaymentCardDetailCardIcon = rootView.findViewById(id);
      if (levelupOrderAheadReviewOrderPaymentCardDetailCardIcon == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_review_order_payment_card_detail_option_radio_button;
      // The generic findViewById result is cast to RadioButton on assignment. A view of another
      // type with this ID causes a ClassCastException rather than the missing-ID path.
      RadioButton levelupOrderAheadReviewOrderPaymentCardDetailOptionRadioButton = rootView.findViewById(id);
      if (levelupOrderAheadReviewOrderPaymentCardDetailOptionRadioButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root even after all three children are found.
      return new LevelupOrderAheadReviewOrderPaymentCardDetailItemBinding((LinearLayout) rootView,
          levelupOrderAheadReviewOrderPaymentCardDetailAccount,
          levelupOrderAheadReviewOrderPaymentCardDetailCardIcon,
          levelupOrderAheadReviewOrderPaymentCardDetailOptionRadioButton);
    }
    // Example: if the card icon is missing, the account lookup passes and the icon lookup breaks.
    // The message then ends with the resource name of
    // R.id.levelup_order_ahead_review_order_payment_card_detail_card_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
