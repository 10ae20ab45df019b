/*
 * Inflates the payment-type selection layout and checks that four required child views exist: a
 * content group, a credit-card group, a debit-card group and a header text. The one-argument
 * inflate delegates with no parent and no attach. The full form inflates, optionally attaches, and
 * then looks up the ids in order. If every view is found it returns a binding over the ScrollView
 * root; otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentSelectPaymentTypeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LevelupFragmentSelectPaymentTypeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout levelupFragmentContent,
      @NonNull LinearLayout levelupPaymentTypeCreditCard,
      @NonNull LinearLayout levelupPaymentTypeDebitCard,
      @NonNull TextView levelupPaymentTypeHeader) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSelectPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSelectPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the parent only supplies layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_select_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id left at that lookup. If the credit-card group is
    // missing, for instance, the debit-card and header lookups never run.
    missingId: {
      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_payment_type_credit_card;
      LinearLayout levelupPaymentTypeCreditCard = root.findViewById(id);
      if (levelupPaymentTypeCreditCard == null) {
        break missingId;
      }

      id = Id.levelup_payment_type_debit_card;
      LinearLayout levelupPaymentTypeDebitCard = root.findViewById(id);
      if (levelupPaymentTypeDebitCard == null) {
        break missingId;
      }

      id = Id.levelup_payment_type_header;
      TextView levelupPaymentTypeHeader = root.findViewById(id);
      if (levelupPaymentTypeHeader == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a ScrollView.
      return new LevelupFragmentSelectPaymentTypeBinding((ScrollView) root,
          levelupFragmentContent, levelupPaymentTypeCreditCard, levelupPaymentTypeDebitCard,
          levelupPaymentTypeHeader);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
