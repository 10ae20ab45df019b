/*
 * Inflates the multicard payment method screen in a ScrollView and exposes four views as public
 * fields: the add-payment-method text, the change-preference row, the preference text and a
 * recycler view. inflate checks each of these in order, along with a content container, and
 * returns the binding only when all five exist. Callers hold the binding and read its fields
 * instead of making repeated findViewById calls.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentPaymentMethodMulticardBinding implements ViewBinding {
  public final ScrollView rootView;

  /**
   * Typed as TextView to match the lookup in inflate; the layout element must be a TextView or a
   * subclass, or the assignment there throws ClassCastException.
   */
  public final TextView levelupFragmentPaymentMethodMulticardAddPaymentMethodButton;

  /**
   * Typed as LinearLayout, so any click listener is set on the container itself.
   */
  public final LinearLayout levelupFragmentPaymentMethodMulticardChangePaymentPreferenceMethodButton;

  public final TextView levelupFragmentPaymentMethodMulticardPreference;

  /**
   * Found only by its ID; the adapter and layout manager are left for the caller to set.
   */
  public final RecyclerView levelupFragmentPaymentMethodMulticardRecyclerView;

  /**
   * No null checks here, because inflate has already rejected any absent view before calling this
   * constructor.
   */
  public LevelupFragmentPaymentMethodMulticardBinding(ScrollView rootView,
      LinearLayout levelupFragmentContent,
      TextView levelupFragmentPaymentMethodMulticardAddPaymentMethodButton,
      LinearLayout levelupFragmentPaymentMethodMulticardChangePaymentPreferenceMethodButton,
      TextView levelupFragmentPaymentMethodMulticardPreference,
      RecyclerView levelupFragmentPaymentMethodMulticardRecyclerView) {
    this.rootView = rootView;
    this.levelupFragmentPaymentMethodMulticardAddPaymentMethodButton = levelupFragmentPaymentMethodMulticardAddPaymentMethodButton;
    this.levelupFragmentPaymentMethodMulticardChangePaymentPreferenceMethodButton = levelupFragmentPaymentMethodMulticardChangePaymentPreferenceMethodButton;
    this.levelupFragmentPaymentMethodMulticardPreference = levelupFragmentPaymentMethodMulticardPreference;
    this.levelupFragmentPaymentMethodMulticardRecyclerView = levelupFragmentPaymentMethodMulticardRecyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentPaymentMethodMulticardBinding inflate(
      LayoutInflater inflater) {
    // Passing a null parent and false yields a root that is not attached to any view group.
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentPaymentMethodMulticardBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attachToParent true with a null parent makes the
    // addView below throw.
    View root = inflater.inflate(Layout.levelup_fragment_payment_method_multicard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookup order is content, add button, change-preference row, preference text, recycler; the
    // first absent view ends the block with id pointing at it.
    missingId: {
      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_fragment_payment_method_multicard_add_payment_method_button;
      TextView levelupFragmentPaymentMethodMulticardAddPaymentMethodButton = root.findViewById(id);
      if (levelupFragmentPaymentMethodMulticardAddPaymentMethodButton == null) {
        break missingId;
      }

      // This lookup only passes if the element is a LinearLayout or a subclass, matching the field
      // type.
      id = Id.levelup_fragment_payment_method_multicard_change_payment_preference_method_button;
      LinearLayout levelupFragmentPaymentMethodMulticardChangePaymentPreferenceMethodButton = root.findViewById(id);
      if (levelupFragmentPaymentMethodMulticardChangePaymentPreferenceMethodButton == null) {
        break missingId;
      }

      id = Id.levelup_fragment_payment_method_multicard_preference;
      TextView levelupFragmentPaymentMethodMulticardPreference = root.findViewById(id);
      if (levelupFragmentPaymentMethodMulticardPreference == null) {
        break missingId;
      }

      id = Id.levelup_fragment_payment_method_multicard_recycler_view;
      RecyclerView levelupFragmentPaymentMethodMulticardRecyclerView = root.findViewById(id);
      if (levelupFragmentPaymentMethodMulticardRecyclerView == null) {
        break missingId;
      }

      // The ScrollView cast is applied only here, after every lookup has succeeded.
      return new LevelupFragmentPaymentMethodMulticardBinding((ScrollView) root, levelupFragmentContent,
          levelupFragmentPaymentMethodMulticardAddPaymentMethodButton,
          levelupFragmentPaymentMethodMulticardChangePaymentPreferenceMethodButton,
          levelupFragmentPaymentMethodMulticardPreference,
          levelupFragmentPaymentMethodMulticardRecyclerView);
    }
    // For example, if the preference text is missing, id holds its ID and the message ends with
    // that full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
