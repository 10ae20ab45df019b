/*
 * Inflates the wipe style of the loyalty progress layout into a required parent and verifies eight
 * child views there: four TextViews, two RelativeLayouts, an ImageView and a
 * LoyaltyProgressWipeImageView. Four of these ids are the same ones
 * LevelupLoyaltyProgressViewBinding looks up, so the same TextView ids resolve in either layout.
 * The static inflate attaches the layout, checks each id in turn, and returns a binding rooted at
 * the parent or throws with the name of the first missing id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.LoyaltyProgressWipeImageView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupLoyaltyProgressWipeViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Receives the root plus all eight children; only the root is retained, so the binding exposes
   * nothing but getRoot.
   */
  public LevelupLoyaltyProgressWipeViewBinding(@NonNull View rootView,
      @NonNull TextView loyaltyAvailableCredit, @NonNull TextView loyaltyProgressCurrentSpend,
      @NonNull TextView loyaltyProgressEarn, @NonNull TextView loyaltyProgressSpendTotal,
      @NonNull RelativeLayout loyaltyProgressWipe,
      @NonNull RelativeLayout loyaltyProgressWipeLayout,
      @NonNull ImageView loyaltyWipeBackgroundImage,
      @NonNull LoyaltyProgressWipeImageView loyaltyWipeImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupLoyaltyProgressWipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null test is needed because @NonNull is only a lint hint. Without it, inflation
    // would proceed with no container to add into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views, so every lookup below
    // searches the parent's subtree.
    inflater.inflate(Layout.levelup_loyalty_progress_wipe_view, parent);
    // Each break leaves id set to the first view that could not be found.
    int id;
    // The checks run in declaration order and stop at the first null. For instance, if
    // loyalty_wipe_background_image is missing, id holds that value afterwards, and
    // loyalty_wipe_image is never looked up.
    missingId: {
      id = Id.loyalty_available_credit;
      TextView loyaltyAvailableCredit = parent.findViewById(id);
      if (loyaltyAvailableCredit == null) {
        break missingId;
      }

      id = Id.loyalty_progress_current_spend;
      TextView loyaltyProgressCurrentSpend = parent.findViewById(id);
      if (loyaltyProgressCurrentSpend == null) {
        break missingId;
      }

      id = Id.loyalty_progress_earn;
      TextView loyaltyProgressEarn = parent.findViewById(id);
      if (loyaltyProgressEarn == null) {
        break missingId;
      }

      id = Id.loyalty_progress_spend_total;
      TextView loyaltyProgressSpendTotal = parent.findViewById(id);
      if (loyaltyProgressSpendTotal == null) {
        break missingId;
      }

      id = Id.loyalty_progress_wipe;
      RelativeLayout loyaltyProgressWipe = parent.findViewById(id);
      if (loyaltyProgressWipe == null) {
        break missingId;
      }

      id = Id.loyalty_progress_wipe_layout;
      RelativeLayout loyaltyProgressWipeLayout = parent.findViewById(id);
      if (loyaltyProgressWipeLayout == null) {
        break missingId;
      }

      id = Id.loyalty_wipe_background_image;
      ImageView loyaltyWipeBackgroundImage = parent.findViewById(id);
      if (loyaltyWipeBackgroundImage == null) {
        break missingId;
      }

      id = Id.loyalty_wipe_image;
      // This lookup returns a LoyaltyProgressWipeImageView; a view with this id of an incompatible
      // type would fail the assignment's cast.
      LoyaltyProgressWipeImageView loyaltyWipeImage = parent.findViewById(id);
      if (loyaltyWipeImage == null) {
        break missingId;
      }

      // The caller's parent is kept as rootView instead of a freshly inflated view.
      return new LevelupLoyaltyProgressWipeViewBinding((View) parent, loyaltyAvailableCredit,
          loyaltyProgressCurrentSpend, loyaltyProgressEarn, loyaltyProgressSpendTotal,
          loyaltyProgressWipe, loyaltyProgressWipeLayout, loyaltyWipeBackgroundImage,
          loyaltyWipeImage);
    }
    // getResourceName maps the id left by the break to its name, which gives the exception message
    // a readable view reference.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
