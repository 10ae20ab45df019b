/*
 * Inflates the payment method detail screen, rooted in a ScrollView, and confirms that eight views
 * are present: two platform buttons, a content container, the card last-four and card type texts,
 * a header image, an items container and a none text. The lookups run in that order inside a
 * labeled block, and any null result jumps to a shared throw. The binding is constructed only
 * after all eight views have been found, and getRoot returns the ScrollView.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentPaymentMethodDetailBinding implements ViewBinding {
  /**
   * Cast from the inflated view in inflate, so the layout's top element must be a ScrollView.
   */
  public final ScrollView rootView;

  public LevelupFragmentPaymentMethodDetailBinding(ScrollView rootView,
      Button button1, Button button2, LinearLayout levelupFragmentContent,
      TextView levelupPaymentMethodDetailCardLast4Text,
      TextView levelupPaymentMethodDetailCardTypeText,
      ImageView levelupPaymentMethodDetailHeaderImage,
      LinearLayout levelupPaymentMethodDetailItems,
      TextView levelupPaymentMethodDetailNoneText) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentPaymentMethodDetailBinding inflate(LayoutInflater inflater) {
    // No parent means no attach and no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentPaymentMethodDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false; the explicit addView below is the only place the root
    // joins parent, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(Layout.levelup_fragment_payment_method_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // The two buttons use the platform IDs android.R.id.button1 and button2 rather than app IDs,
      // so the layout must declare those exact platform IDs.
      id = android.R.id.button1;
      Button button1 = root.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      Button button2 = root.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      // id is overwritten before every lookup, which lets the throw report exactly the view that
      // was missing.
      id = Id.levelup_payment_method_detail_card_last_4_text;
      TextView levelupPaymentMethodDetailCardLast4Text = root.findViewById(id);
      if (levelupPaymentMethodDetailCardLast4Text == null) {
        break missingId;
      }

      id = Id.levelup_payment_method_detail_card_type_text;
      TextView levelupPaymentMethodDetailCardTypeText = root.findViewById(id);
      if (levelupPaymentMethodDetailCardTypeText == null) {
        break missingId;
      }

      id = Id.levelup_payment_method_detail_header_image;
      ImageView levelupPaymentMethodDetailHeaderImage = root.findViewById(id);
      if (levelupPaymentMethodDetailHeaderImage == null) {
        break missingId;
      }

      id = Id.levelup_payment_method_detail_items;
      LinearLayout levelupPaymentMethodDetailItems = root.findViewById(id);
      if (levelupPaymentMethodDetailItems == null) {
        break missingId;
      }

      id = Id.levelup_payment_method_detail_none_text;
      TextView levelupPaymentMethodDetailNoneText = root.findViewById(id);
      if (levelupPaymentMethodDetailNoneText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so none of the arguments is null at this
      // point.
      return new LevelupFragmentPaymentMethodDetailBinding((ScrollView) root, button1, button2,
          levelupFragmentContent, levelupPaymentMethodDetailCardLast4Text,
          levelupPaymentMethodDetailCardTypeText, levelupPaymentMethodDetailHeaderImage,
          levelupPaymentMethodDetailItems, levelupPaymentMethodDetailNoneText);
    }
    // For instance, if the header image is absent, the first five lookups pass, id is left at the
    // header image ID, and the exception message ends with that resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
