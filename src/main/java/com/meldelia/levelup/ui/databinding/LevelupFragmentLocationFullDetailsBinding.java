/*
 * Inflates the full location details layout and checks that thirteen child views exist before
 * returning a binding around its ScrollView root. Besides platform widgets, two of the required
 * views belong to the app's own classes, LoyaltySectionView and WebImageViewWithSummaryOverlay, so
 * the layout must declare those exact types at their ids. Lookups run in a fixed order, and the
 * first missing view ends them with a NullPointerException that names its resource. The
 * one-argument inflate uses the same path with no parent and no attaching.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.LoyaltySectionView;
import com.meldelia.levelup.ui.view.WebImageViewWithSummaryOverlay;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentLocationFullDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the inflater's result once all lookups succeed.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Parameter types must match the view classes found in the layout; inflate passes them only
   * after each lookup has returned non-null.
   */
  public LevelupFragmentLocationFullDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout levelupFragmentContent, @NonNull TextView levelupLocationAddress1,
      @NonNull TextView levelupLocationAddress2, @NonNull TextView levelupLocationAddress3,
      @NonNull TextView levelupLocationFullDetailsGiftCardOrder,
      @NonNull TextView levelupLocationFullDetailsOrderAhead,
      @NonNull LinearLayout levelupLocationFullDetailsWebLinksContent,
      @NonNull LinearLayout levelupLocationFullDetailsWebLinksSection,
      @NonNull WebImageViewWithSummaryOverlay levelupLocationFullDetailsWebimageview,
      @NonNull TextView levelupLocationHours,
      @NonNull LoyaltySectionView levelupLocationLoyaltySection,
      @NonNull FrameLayout levelupLocationMap, @NonNull TextView levelupLocationPhone) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentLocationFullDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentLocationFullDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching is a separate step below.
    View root = inflater.inflate(Layout.levelup_fragment_location_full_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Updated before every search so that a break leaves the id of the missing view here.
    int id;
    // Leaving this block means a required child view was not found; id names it.
    missingId: {
      // For example, if levelup_location_loyalty_section is missing, id was just set to that
      // value, so the exception names it and the map and phone lookups never run.
      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_location_address1;
      TextView levelupLocationAddress1 = root.findViewById(id);
      if (levelupLocationAddress1 == null) {
        break missingId;
      }

      id = Id.levelup_location_address2;
      TextView levelupLocationAddress2 = root.findViewById(id);
      if (levelupLocationAddress2 == null) {
        break missingId;
      }

      id = Id.levelup_location_address3;
      TextView levelupLocationAddress3 = root.findViewById(id);
      if (levelupLocationAddress3 == null) {
        break missingId;
      }

      id = Id.levelup_location_full_details_gift_card_order;
      TextView levelupLocationFullDetailsGiftCardOrder = root.findViewById(id);
      if (levelupLocationFullDetailsGiftCardOrder == null) {
        break missingId;
      }

      id = Id.levelup_location_full_details_order_ahead;
      TextView levelupLocationFullDetailsOrderAhead = root.findViewById(id);
      if (levelupLocationFullDetailsOrderAhead == null) {
        break missingId;
      }

      id = Id.levelup_location_full_details_web_links_content;
      // Both the web links section and its content container are required, each under its own id.
      LinearLayout levelupLocationFullDetailsWebLinksContent = root.findViewById(id);
      if (levelupLocationFullDetailsWebLinksContent == null) {
        break missingId;
      }

      id = Id.levelup_location_full_details_web_links_section;
      LinearLayout levelupLocationFullDetailsWebLinksSection = root.findViewById(id);
      if (levelupLocationFullDetailsWebLinksSection == null) {
        break missingId;
      }

      id = Id.levelup_location_full_details_webimageview;
      // A view of any other class at this id makes the generic findViewById assignment throw
      // ClassCastException.
      WebImageViewWithSummaryOverlay levelupLocationFullDetailsWebimageview = root.findViewById(id);
      if (levelupLocationFullDetailsWebimageview == null) {
        break missingId;
      }

      id = Id.levelup_location_hours;
      TextView levelupLocationHours = root.findViewById(id);
      if (levelupLocationHours == null) {
        break missingId;
      }

      id = Id.levelup_location_loyalty_section;
      // The loyalty section must be the app's LoyaltySectionView type, matched the same way as the
      // custom image view above.
      LoyaltySectionView levelupLocationLoyaltySection = root.findViewById(id);
      if (levelupLocationLoyaltySection == null) {
        break missingId;
      }

      id = Id.levelup_location_map;
      FrameLayout levelupLocationMap = root.findViewById(id);
      if (levelupLocationMap == null) {
        break missingId;
      }

      id = Id.levelup_location_phone;
      TextView levelupLocationPhone = root.findViewById(id);
      if (levelupLocationPhone == null) {
        break missingId;
      }

      // The cast to ScrollView happens last, so a root of another type throws ClassCastException
      // only after every child has been found.
      return new LevelupFragmentLocationFullDetailsBinding((ScrollView) root,
          levelupFragmentContent, levelupLocationAddress1, levelupLocationAddress2,
          levelupLocationAddress3, levelupLocationFullDetailsGiftCardOrder,
          levelupLocationFullDetailsOrderAhead, levelupLocationFullDetailsWebLinksContent,
          levelupLocationFullDetailsWebLinksSection, levelupLocationFullDetailsWebimageview,
          levelupLocationHours, levelupLocationLoyaltySection, levelupLocationMap,
          levelupLocationPhone);
    }
    // Builds a readable package:type/entry name from the last id set before the break.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
