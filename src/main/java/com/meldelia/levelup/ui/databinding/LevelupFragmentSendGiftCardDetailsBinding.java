/*
 * Inflates the gift-card details layout, checks five required child views, and exposes the root
 * LinearLayout together with the custom-value text field, the next button and the value radio
 * group. The one-argument inflate delegates with no parent and no attach. The full form inflates
 * the layout, optionally adds it to the parent, and looks up the ids in a fixed order inside a
 * labeled block. Success builds the binding. A missing view instead throws a NullPointerException
 * whose message holds that view's resource name, so callers never see a binding with a null field.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentSendGiftCardDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText levelupSendGiftCardDetailsCustomValue;

  @NonNull
  public final Button levelupSendGiftCardDetailsNextButton;

  @NonNull
  public final RadioGroup levelupSendGiftCardDetailsValueGroup;

  public LevelupFragmentSendGiftCardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText levelupSendGiftCardDetailsCustomValue,
      @NonNull TextView levelupSendGiftCardDetailsDescription,
      @NonNull Button levelupSendGiftCardDetailsNextButton,
      @NonNull LinearLayout levelupSendGiftCardDetailsValueContainer,
      @NonNull RadioGroup levelupSendGiftCardDetailsValueGroup) {
    this.rootView = rootView;
    this.levelupSendGiftCardDetailsCustomValue = levelupSendGiftCardDetailsCustomValue;
    this.levelupSendGiftCardDetailsNextButton = levelupSendGiftCardDetailsNextButton;
    this.levelupSendGiftCardDetailsValueGroup = levelupSendGiftCardDetailsValueGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSendGiftCardDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSendGiftCardDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attaching is done separately
    // below.
    View root = inflater.inflate(Layout.levelup_fragment_send_gift_card_details, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if the custom value and description are found
    // but the next button is absent, id holds Id.levelup_send_gift_card_details_next_button when
    // the block exits.
    missingId: {
      id = Id.levelup_send_gift_card_details_custom_value;
      // Assigning findViewById's generic result to EditText casts it, so a view with this id of a
      // different type throws ClassCastException.
      EditText levelupSendGiftCardDetailsCustomValue = root.findViewById(id);
      if (levelupSendGiftCardDetailsCustomValue == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_details_description;
      TextView levelupSendGiftCardDetailsDescription = root.findViewById(id);
      if (levelupSendGiftCardDetailsDescription == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_details_next_button;
      Button levelupSendGiftCardDetailsNextButton = root.findViewById(id);
      if (levelupSendGiftCardDetailsNextButton == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_details_value_container;
      LinearLayout levelupSendGiftCardDetailsValueContainer = root.findViewById(id);
      if (levelupSendGiftCardDetailsValueContainer == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_details_value_group;
      RadioGroup levelupSendGiftCardDetailsValueGroup = root.findViewById(id);
      if (levelupSendGiftCardDetailsValueGroup == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LevelupFragmentSendGiftCardDetailsBinding((LinearLayout) root,
          levelupSendGiftCardDetailsCustomValue, levelupSendGiftCardDetailsDescription,
          levelupSendGiftCardDetailsNextButton, levelupSendGiftCardDetailsValueContainer,
          levelupSendGiftCardDetailsValueGroup);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
