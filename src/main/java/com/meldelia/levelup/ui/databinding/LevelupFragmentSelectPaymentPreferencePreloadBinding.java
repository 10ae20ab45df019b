/*
 * Inflates the preload payment-preference layout and checks, in a fixed order, that ten required
 * child views are present before returning a binding around its ScrollView root. The one-argument
 * inflate calls the three-argument form with no parent and no attach. That form inflates without
 * attaching, adds the root to the parent only when asked, and then runs the lookups inside a
 * labeled block. The required views include layout groups, text fields, a process button and an
 * appcompat SwitchCompat. The first absent id ends the search, and its resource name goes into a
 * NullPointerException message. No partly built binding is ever returned.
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
import androidx.appcompat.widget.SwitchCompat;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentSelectPaymentPreferencePreloadBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LevelupFragmentSelectPaymentPreferencePreloadBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout autoReloadSwitchGroup,
      @NonNull Button levelupPaymentPreferenceDetailsProcessButton,
      @NonNull LinearLayout levelupPaymentPreferenceDetailsWrapper,
      @NonNull TextView levelupSelectPaymentPreferencePreloadAutoReloadAmount,
      @NonNull LinearLayout levelupSelectPaymentPreferencePreloadAutoReloadAmountContainer,
      @NonNull LinearLayout levelupSelectPaymentPreferencePreloadAutoReloadContainer,
      @NonNull SwitchCompat levelupSelectPaymentPreferencePreloadAutoReloadSwitch,
      @NonNull TextView levelupSelectPaymentPreferencePreloadAutoReloadThreshold,
      @NonNull LinearLayout levelupSelectPaymentPreferencePreloadAutoReloadThresholdContainer,
      @NonNull LinearLayout levelupSelectPaymentPreferencePreloadLoadFundsAmountContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSelectPaymentPreferencePreloadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSelectPaymentPreferencePreloadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attach is
    // false, so the root is attached, if at all, by the next step.
    View root = inflater.inflate(Layout.levelup_fragment_select_payment_preference_preload, parent, false);
    // attachToParent set to true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if the switch group,
    // button and wrapper are found but the auto-reload amount text is missing, the block exits
    // with id holding Id.levelup_select_payment_preference_preload_auto_reload_amount.
    missingId: {
      id = Id.auto_reload_switch_group;
      LinearLayout autoReloadSwitchGroup = root.findViewById(id);
      if (autoReloadSwitchGroup == null) {
        break missingId;
      }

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

      id = Id.levelup_select_payment_preference_preload_auto_reload_amount;
      TextView levelupSelectPaymentPreferencePreloadAutoReloadAmount = root.findViewById(id);
      if (levelupSelectPaymentPreferencePreloadAutoReloadAmount == null) {
        break missingId;
      }

      id = Id.levelup_select_payment_preference_preload_auto_reload_amount_container;
      LinearLayout levelupSelectPaymentPreferencePreloadAutoReloadAmountContainer = root.findViewById(id);
      if (levelupSelectPaymentPreferencePreloadAutoReloadAmountContainer == null) {
        break missingId;
      }

      id = Id.levelup_select_payment_preference_preload_auto_reload_container;
      LinearLayout levelupSelectPaymentPreferencePreloadAutoReloadContainer = root.findViewById(id);
      if (levelupSelectPaymentPreferencePreloadAutoReloadContainer == null) {
        break missingId;
      }

      id = Id.levelup_select_payment_preference_preload_auto_reload_switch;
      // findViewById is generic, so assigning its result to a SwitchCompat inserts a cast. A view
      // with this id but of another type throws ClassCastException rather than breaking out.
      SwitchCompat levelupSelectPaymentPreferencePreloadAutoReloadSwitch = root.findViewById(id);
      if (levelupSelectPaymentPreferencePreloadAutoReloadSwitch == null) {
        break missingId;
      }

      id = Id.levelup_select_payment_preference_preload_auto_reload_threshold;
      TextView levelupSelectPaymentPreferencePreloadAutoReloadThreshold = root.findViewById(id);
      if (levelupSelectPaymentPreferencePreloadAutoReloadThreshold == null) {
        break missingId;
      }

      id = Id.levelup_select_payment_preference_preload_auto_reload_threshold_container;
      LinearLayout levelupSelectPaymentPreferencePreloadAutoReloadThresholdContainer = root.findViewById(id);
      if (levelupSelectPaymentPreferencePreloadAutoReloadThresholdContainer == null) {
        break missingId;
      }

      id = Id.levelup_select_payment_preference_preload_load_funds_amount_container;
      LinearLayout levelupSelectPaymentPreferencePreloadLoadFundsAmountContainer = root.findViewById(id);
      if (levelupSelectPaymentPreferencePreloadLoadFundsAmountContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView. Every argument is non-null here
      // because each lookup above was checked.
      return new LevelupFragmentSelectPaymentPreferencePreloadBinding((ScrollView) root,
          autoReloadSwitchGroup, levelupPaymentPreferenceDetailsProcessButton,
          levelupPaymentPreferenceDetailsWrapper,
          levelupSelectPaymentPreferencePreloadAutoReloadAmount,
          levelupSelectPaymentPreferencePreloadAutoReloadAmountContainer,
          levelupSelectPaymentPreferencePreloadAutoReloadContainer,
          levelupSelectPaymentPreferencePreloadAutoReloadSwitch,
          levelupSelectPaymentPreferencePreloadAutoReloadThreshold,
          levelupSelectPaymentPreferencePreloadAutoReloadThresholdContainer,
          levelupSelectPaymentPreferencePreloadLoadFundsAmountContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable resource name instead of a number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
