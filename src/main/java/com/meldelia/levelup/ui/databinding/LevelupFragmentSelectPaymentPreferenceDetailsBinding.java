/*
 * Inflates the payment-preference details layout and confirms that four required child views exist
 * before wrapping the root in a binding. The one-argument inflate calls the three-argument form
 * with no parent and no attach. That form inflates the layout, adds the root to the parent if
 * asked, then looks up each required id in a fixed order. Either every lookup succeeds and the
 * binding is built around the ScrollView root, or the first missing view stops the search and an
 * exception names its resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentSelectPaymentPreferenceDetailsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LevelupFragmentSelectPaymentPreferenceDetailsBinding(@NonNull ScrollView rootView, @NonNull Button levelupPaymentPreferenceDetailsProcessButton, @NonNull LinearLayout levelupPaymentPreferenceDetailsWrapper, @NonNull LinearLayout levelupSelectPaymentPreloadCustomAmountContainer, @NonNull TextView levelupSelectPreferenceAmountTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSelectPaymentPreferenceDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSelectPaymentPreferenceDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root from the parent without attaching it. Attaching is done by hand just below.
    View root = inflater.inflate(Layout.levelup_fragment_select_payment_preference_details, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. For example, if
    // button3 is found but levelup_fragment_content is not, control leaves with id equal to
    // Id.levelup_fragment_content.
    missingId: {
      id = android.R.id.button3;
      Button levelupPaymentPreferenceDetailsProcessButton = root.findViewById(id);
      if (levelupPaymentPreferenceDetailsProcessButton == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      LinearLayout levelupPaymentPreferenceDetailsWrapper = root.findViewById(id);
      if (levelupPaymentPreferenceDetailsWrapper == null) {
        break missingId;
      }

      id = Id.levelup_select_payment_preload_custom_amount_container;
      LinearLayout levelupSelectPaymentPreloadCustomAmountContainer = root.findViewById(id);
      if (levelupSelectPaymentPreloadCustomAmountContainer == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView levelupSelectPreferenceAmountTitle = root.findViewById(id);
      if (levelupSelectPreferenceAmountTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new LevelupFragmentSelectPaymentPreferenceDetailsBinding((ScrollView) root,
          levelupPaymentPreferenceDetailsProcessButton, levelupPaymentPreferenceDetailsWrapper,
          levelupSelectPaymentPreloadCustomAmountContainer, levelupSelectPreferenceAmountTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
