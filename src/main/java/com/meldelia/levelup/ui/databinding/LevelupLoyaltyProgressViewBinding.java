/*
 * Inflates the loyalty progress gauge layout into a required parent and confirms that six child
 * views sit under it: four TextViews, a ProgressGauge and the RelativeLayout that holds the gauge.
 * The static inflate attaches the layout first and then checks each id in order. The binding it
 * returns uses the parent as its root, and a missing view ends the call with an exception naming
 * its resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.ProgressGauge;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupLoyaltyProgressViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Takes the root and all six required children; only the root is stored as a field.
   */
  public LevelupLoyaltyProgressViewBinding(@NonNull View rootView,
      @NonNull TextView loyaltyAvailableCredit, @NonNull TextView loyaltyProgressCurrentSpend,
      @NonNull TextView loyaltyProgressEarn, @NonNull ProgressGauge loyaltyProgressGauge,
      @NonNull RelativeLayout loyaltyProgressGaugeLayout,
      @NonNull TextView loyaltyProgressSpendTotal) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupLoyaltyProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at runtime, so a null parent is rejected here with the
    // message parent before inflate touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the parent is non-null, this form of inflate adds the layout's views to it, so they
    // can be found through parent.findViewById.
    inflater.inflate(Layout.levelup_loyalty_progress_view, parent);
    // Each break leaves id set to the first view that could not be found.
    int id;
    // The ids are checked in the order listed. If, for example, loyalty_progress_earn is absent,
    // id still holds that value when control leaves the block, even if later views are missing
    // too.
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

      id = Id.loyalty_progress_gauge;
      ProgressGauge loyaltyProgressGauge = parent.findViewById(id);
      if (loyaltyProgressGauge == null) {
        break missingId;
      }

      id = Id.loyalty_progress_gauge_layout;
      RelativeLayout loyaltyProgressGaugeLayout = parent.findViewById(id);
      if (loyaltyProgressGaugeLayout == null) {
        break missingId;
      }

      id = Id.loyalty_progress_spend_total;
      TextView loyaltyProgressSpendTotal = parent.findViewById(id);
      if (loyaltyProgressSpendTotal == null) {
        break missingId;
      }

      // The parent is cast and kept as rootView, so the binding's root is the caller's container.
      return new LevelupLoyaltyProgressViewBinding((View) parent, loyaltyAvailableCredit,
          loyaltyProgressCurrentSpend, loyaltyProgressEarn, loyaltyProgressGauge,
          loyaltyProgressGaugeLayout, loyaltyProgressSpendTotal);
    }
    // The failing id is converted to its resource name so the exception says which view the layout
    // lacks.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
