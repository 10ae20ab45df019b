/*
 * Inflates the add-payment-method layout with a ScrollView root and returns a binding once three
 * required views are found. The parent is used only for layout params and for an optional attach.
 * Lookups run in order, and the first missing id is reported in a NullPointerException.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnonex.burgerville.R;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentMulticardAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Takes the ScrollView root and the three resolved views; rootView is what getRoot returns.
   */
  public LevelupFragmentMulticardAddPaymentMethodBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout levelupFragmentContent,
      @NonNull LinearLayout levelupPaymentAddPaymentCard,
      @NonNull TextView levelupPaymentTypeHeader) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentMulticardAddPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentMulticardAddPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment depends only on attachToParent; a true flag with a null
    // parent fails at addView.
    View rootView = inflater.inflate(R.layout.levelup_fragment_multicard_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The first null lookup breaks out with id set to it, so only one missing view is reported
    // even if several are absent.
    missingId: {
      id = R.id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = rootView.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = R.id.levelup_payment_add_payment_card;
      LinearLayout levelupPaymentAddPaymentCard = rootView.findViewById(id);
      if (levelupPaymentAddPaymentCard == null) {
        break missingId;
      }

      id = R.id.levelup_payment_type_header;
      TextView levelupPaymentTypeHeader = rootView.findViewById(id);
      if (levelupPaymentTypeHeader == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed once all three views are found.
      return new LevelupFragmentMulticardAddPaymentMethodBinding((ScrollView) rootView,
          levelupFragmentContent, levelupPaymentAddPaymentCard, levelupPaymentTypeHeader);
    }
    // Converts the failing id into its resource name, for example one ending in
    // id/levelup_payment_type_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
