/*
 * Inflates the menu landing layout and checks that each required child view is present before
 * returning a binding around the CoordinatorLayout root. Both inflate overloads end in the
 * three-argument version. That version inflates without attaching, attaches to the parent only
 * when asked, then looks up each view by id in a fixed order. Two of the found views are handed to
 * the binding classes of their included layouts. If any lookup returns null, a
 * NullPointerException is thrown that names the first missing id.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.selnonex.burgerville.R;
import com.meldelia.levelup.ui.databinding.LevelupLayoutEmbeddedMessageBinding;
import com.meldelia.levelup.ui.databinding.LevelupViewLoadingLargeBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Instances are built only by inflate after all 30 lookups succeed, so a binding returned here
 * always sits on a fully present layout.
 */
public final class LevelupFragmentMenuLandingBinding implements ViewBinding {
  /**
   * Inflated layout root and the object getRoot returns; it is typed CoordinatorLayout because
   * inflate casts the root before constructing.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Receives the root followed by the resolved views and included-layout bindings, in the same
   * order inflate looks them up; the root is kept as rootView.
   */
  public LevelupFragmentMenuLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View conveyanceDivider,
      @NonNull TextView errorMessage, @NonNull TextView fulfillmentLabel,
      @NonNull ConstraintLayout fulfillmentPicker,
      @NonNull TextView fulfillmentPickerCurbsideSubtitle, @NonNull TextView fulfillmentPickerEdit,
      @NonNull ImageView fulfillmentPickerIcon, @NonNull TextView fulfillmentPickerLabel,
      @NonNull LevelupLayoutEmbeddedMessageBinding levelupEmbeddedMessageContainer,
      @NonNull TextView locationChange, @NonNull TextView locationDistance,
      @NonNull TextView locationHours, @NonNull TextView locationName, @NonNull MapView map,
      @NonNull ImageView mapBackground, @NonNull View mapGradient,
      @NonNull Guideline menuLandingGuideline, @NonNull Guideline menuTitleLeftGuideline,
      @NonNull Guideline menuTitleRightGuideline, @NonNull TextView myOrdersHeader,
      @NonNull RecyclerView myOrdersRecyclerView, @NonNull LevelupViewLoadingLargeBinding progress,
      @NonNull FrameLayout recentOrdersBottomSheet, @NonNull View timeDivider,
      @NonNull ConstraintLayout timePicker, @NonNull TextView timePickerEdit,
      @NonNull ImageView timePickerIcon, @NonNull TextView timePickerLabel,
      @NonNull AppCompatButton viewMenuButton) {
    this.rootView = rootView;
  }

  /**
   * Satisfies ViewBinding by exposing the root as a plain View, for example as the view a fragment
   * returns from its create-view step.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to derive layout params for the root from, and nothing
   * is attached.
   */
  @NonNull
  public static LevelupFragmentMenuLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentMenuLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent but defers attaching, so the lookups below run on the same detached root
    // in both cases.
    View rootView = inflater.inflate(R.layout.levelup_fragment_menu_landing, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but with attachToParent true a null parent makes this call
      // throw NullPointerException before any lookup runs.
      parent.addView(rootView);
    }
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups go in a fixed order and the first null ends the block, so if both error_message and
    // map are absent, the exception names error_message.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.conveyance_divider;
      View conveyanceDivider = rootView.findViewById(id);
      if (conveyanceDivider == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fulfillment_label;
      TextView fulfillmentLabel = rootView.findViewById(id);
      if (fulfillmentLabel == null) {
        break missingId;
      }

      id = R.id.fulfillment_picker;
      ConstraintLayout fulfillmentPicker = rootView.findViewById(id);
      if (fulfillmentPicker == null) {
        break missingId;
      }

      id = R.id.fulfillment_picker_curbside_subtitle;
      TextView fulfillmentPickerCurbsideSubtitle = rootView.findViewById(id);
      if (fulfillmentPickerCurbsideSubtitle == null) {
        break missingId;
      }

      id = R.id.fulfillment_picker_edit;
      TextView fulfillmentPickerEdit = rootView.findViewById(id);
      if (fulfillmentPickerEdit == null) {
        break missingId;
      }

      id = R.id.fulfillment_picker_icon;
      ImageView fulfillmentPickerIcon = rootView.findViewById(id);
      if (fulfillmentPickerIcon == null) {
        break missingId;
      }

      id = R.id.fulfillment_picker_label;
      TextView fulfillmentPickerLabel = rootView.findViewById(id);
      if (fulfillmentPickerLabel == null) {
        break missingId;
      }

      // The include is found as a plain View by its include id and is not cast, because it is
      // wrapped by the included layout's own binding below.
      id = R.id.levelup_embedded_message_container;
      View levelupEmbeddedMessageContainer = rootView.findViewById(id);
      if (levelupEmbeddedMessageContainer == null) {
        break missingId;
      }
      // Binding happens right after the null check, so bind is only ever handed a found view.
      LevelupLayoutEmbeddedMessageBinding bindLevelupEmbeddedMessageContainer = LevelupLayoutEmbeddedMessageBinding.bind(levelupEmbeddedMessageContainer);

      id = R.id.location_change;
      TextView locationChange = rootView.findViewById(id);
      if (locationChange == null) {
        break missingId;
      }

      id = R.id.location_distance;
      TextView locationDistance = rootView.findViewById(id);
      if (locationDistance == null) {
        break missingId;
      }

      id = R.id.location_hours;
      TextView locationHours = rootView.findViewById(id);
      if (locationHours == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = rootView.findViewById(id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_background;
      ImageView mapBackground = rootView.findViewById(id);
      if (mapBackground == null) {
        break missingId;
      }

      id = R.id.map_gradient;
      View mapGradient = rootView.findViewById(id);
      if (mapGradient == null) {
        break missingId;
      }

      id = R.id.menu_landing_guideline;
      Guideline menuLandingGuideline = rootView.findViewById(id);
      if (menuLandingGuideline == null) {
        break missingId;
      }

      id = R.id.menu_title_left_guideline;
      Guideline menuTitleLeftGuideline = rootView.findViewById(id);
      if (menuTitleLeftGuideline == null) {
        break missingId;
      }

      id = R.id.menu_title_right_guideline;
      Guideline menuTitleRightGuideline = rootView.findViewById(id);
      if (menuTitleRightGuideline == null) {
        break missingId;
      }

      id = R.id.my_orders_header;
      TextView myOrdersHeader = rootView.findViewById(id);
      if (myOrdersHeader == null) {
        break missingId;
      }

      id = R.id.my_orders_recycler_view;
      RecyclerView myOrdersRecyclerView = rootView.findViewById(id);
      if (myOrdersRecyclerView == null) {
        break missingId;
      }

      // This uses the framework id android.R.id.progress rather than the app's R, so a missing
      // view here would be reported as "Missing required view with ID: android:id/progress".
      id = android.R.id.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      // The found progress view is wrapped in the large-loading binding; the constructor takes
      // that binding, not the raw view.
      LevelupViewLoadingLargeBinding bindProgress = LevelupViewLoadingLargeBinding.bind(progress);

      id = R.id.recent_orders_bottom_sheet;
      FrameLayout recentOrdersBottomSheet = rootView.findViewById(id);
      if (recentOrdersBottomSheet == null) {
        break missingId;
      }

      id = R.id.time_divider;
      View timeDivider = rootView.findViewById(id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.time_picker;
      ConstraintLayout timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.time_picker_edit;
      TextView timePickerEdit = rootView.findViewById(id);
      if (timePickerEdit == null) {
        break missingId;
      }

      id = R.id.time_picker_icon;
      ImageView timePickerIcon = rootView.findViewById(id);
      if (timePickerIcon == null) {
        break missingId;
      }

      id = R.id.time_picker_label;
      TextView timePickerLabel = rootView.findViewById(id);
      if (timePickerLabel == null) {
        break missingId;
      }

      id = R.id.view_menu_button;
      AppCompatButton viewMenuButton = rootView.findViewById(id);
      if (viewMenuButton == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast requires the layout's root to be a
      // CoordinatorLayout, otherwise this throws ClassCastException instead of the missing-view
      // error.
      return new LevelupFragmentMenuLandingBinding((CoordinatorLayout) rootView, container,
          conveyanceDivider, errorMessage, fulfillmentLabel, fulfillmentPicker,
          fulfillmentPickerCurbsideSubtitle, fulfillmentPickerEdit, fulfillmentPickerIcon,
          fulfillmentPickerLabel, bindLevelupEmbeddedMessageContainer, locationChange,
          locationDistance, locationHours, locationName, map, mapBackground, mapGradient,
          menuLandingGuideline, menuTitleLeftGuideline, menuTitleRightGuideline, myOrdersHeader,
          myOrdersRecyclerView, bindProgress, recentOrdersBottomSheet, timeDivider, timePicker,
          timePickerEdit, timePickerIcon, timePickerLabel, viewMenuButton);
    }
    // Only a break reaches this line, so id is the id of the lookup that failed; getResourceName
    // turns it into text of the form package:id/entry, for example with the entry location_hours.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the message, so the failure surfaces at inflate time with the
    // view named rather than later as an unexplained null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
