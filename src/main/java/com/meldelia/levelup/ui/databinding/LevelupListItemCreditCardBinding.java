/*
 * Inflates a credit card list row and binds its LinearLayout root. bind requires four children
 * before it returns: expiration text, card image, number text and a RadioButton for selection.
 * Each lookup that fails breaks out and raises a NullPointerException naming that child's id. The
 * root is exposed through getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupListItemCreditCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Receives the four children in the order bind looks them up: expiration, image, number,
   * selected.
   */
  public LevelupListItemCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expiration, @NonNull ImageView image, @NonNull TextView number,
      @NonNull RadioButton selected) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupListItemCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row keeps default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupListItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, supplies layout params only. Attaching happens below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(Layout.levelup_list_item_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupListItemCreditCardBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // Order is expiration, image, number, selected. For example, a layout with everything but the
    // RadioButton passes three checks and then reports levelup_credit_card_selected.
    missingId: {
      id = Id.levelup_credit_card_expiration;
      TextView expiration = rootView.findViewById(id);
      if (expiration == null) {
        break missingId;
      }

      id = Id.levelup_credit_card_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = Id.levelup_credit_card_number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = Id.levelup_credit_card_selected;
      // The selection control must be a RadioButton; findViewById adapts to the declared local
      // type without an explicit cast.
      RadioButton selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new LevelupListItemCreditCardBinding((LinearLayout) rootView, expiration, image,
          number, selected);
    }
    // Only a break reaches this line, so id is the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
