/*
 * Inflates the menu landing layout under a CoordinatorLayout root, checks that thirty child views
 * exist, and exposes most of them as public fields. Two of the lookups find container views that
 * are passed to the bind methods of LevelupLayoutEmbeddedMessageBinding and
 * LevelupViewLoadingLargeBinding. Those two sub-layouts are therefore held as nested bindings
 * rather than raw views. Lookups run in one fixed order inside a labeled block. The first null
 * breaks out, and the ID then held in id is reported through a NullPointerException.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentMenuLandingBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, returned by getRoot; inflate casts the layout's root
   * to this type.
   */
  public final CoordinatorLayout rootView;

  public final ConstraintLayout container;

  public final TextView errorMessage;

  public final TextView fulfillmentLabel;

  public final ConstraintLayout fulfillmentPicker;

  public final TextView fulfillmentPickerCurbsideSubtitle;

  public final TextView fulfillmentPickerEdit;

  public final ImageView fulfillmentPickerIcon;

  public final TextView fulfillmentPickerLabel;

  /**
   * Nested binding that wraps the view found under Id.levelup_embedded_message_container; the
   * field name differs from that ID.
   */
  public final LevelupLayoutEmbeddedMessageBinding embeddedMessage;

  public final TextView locationChange;

  public final TextView locationDistance;

  public final TextView locationHours;

  public final TextView locationName;

  /**
   * This binding only looks the MapView up. Nothing here calls its lifecycle methods such as
   * onCreate or onResume, which the maps library expects the host to forward.
   */
  public final MapView map;

  public final ImageView mapBackground;

  public final TextView myOrdersHeader;

  public final RecyclerView myOrdersRecyclerView;

  /**
   * Nested binding around the view found under the platform ID android.R.id.progress, the same ID
   * the menu pager layout uses for its loading view.
   */
  public final LevelupViewLoadingLargeBinding loadingView;

  public final FrameLayout recentOrdersBottomSheet;

  public final View timeDivider;

  public final ConstraintLayout timePicker;

  public final TextView timePickerEdit;

  public final ImageView timePickerIcon;

  public final TextView timePickerLabel;

  /**
   * Typed as AppCompatButton, so the element under Id.view_menu_button must be one or a subclass,
   * or the assignment in inflate throws ClassCastException.
   */
  public final AppCompatButton viewMenuButton;

  /**
   * Parameters follow the lookup order in inflate, and the two sub-layouts arrive as bindings
   * already built from their container views. When called through inflate, no argument is null.
   */
  public LevelupFragmentMenuLandingBinding(CoordinatorLayout rootView,
      ConstraintLayout container, View conveyanceDivider,
      TextView errorMessage, TextView fulfillmentLabel,
      ConstraintLayout fulfillmentPicker,
      TextView fulfillmentPickerCurbsideSubtitle, TextView fulfillmentPickerEdit,
      ImageView fulfillmentPickerIcon, TextView fulfillmentPickerLabel,
      LevelupLayoutEmbeddedMessageBinding embeddedMessage,
      TextView locationChange, TextView locationDistance,
      TextView locationHours, TextView locationName, MapView map,
      ImageView mapBackground, View mapGradient,
      Guideline menuLandingGuideline, Guideline menuTitleLeftGuideline,
      Guideline menuTitleRightGuideline, TextView myOrdersHeader,
      RecyclerView myOrdersRecyclerView, LevelupViewLoadingLargeBinding loadingView,
      FrameLayout recentOrdersBottomSheet, View timeDivider,
      ConstraintLayout timePicker, TextView timePickerEdit,
      ImageView timePickerIcon, TextView timePickerLabel,
      AppCompatButton viewMenuButton) {
    this.rootView = rootView;
    this.container = container;
    this.errorMessage = errorMessage;
    this.fulfillmentLabel = fulfillmentLabel;
    this.fulfillmentPicker = fulfillmentPicker;
    this.fulfillmentPickerCurbsideSubtitle = fulfillmentPickerCurbsideSubtitle;
    this.fulfillmentPickerEdit = fulfillmentPickerEdit;
    this.fulfillmentPickerIcon = fulfillmentPickerIcon;
    this.fulfillmentPickerLabel = fulfillmentPickerLabel;
    this.embeddedMessage = embeddedMessage;
    this.locationChange = locationChange;
    this.locationDistance = locationDistance;
    this.locationHours = locationHours;
    this.locationName = locationName;
    this.map = map;
    this.mapBackground = mapBackground;
    this.myOrdersHeader = myOrdersHeader;
    this.myOrdersRecyclerView = myOrdersRecyclerView;
    this.loadingView = loadingView;
    this.recentOrdersBottomSheet = recentOrdersBottomSheet;
    this.timeDivider = timeDivider;
    this.timePicker = timePicker;
    this.timePickerEdit = timePickerEdit;
    this.timePickerIcon = timePickerIcon;
    this.timePickerLabel = timePickerLabel;
    this.viewMenuButton = viewMenuButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the caller must add getRoot() to its hierarchy.
   */
  public static LevelupFragmentMenuLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentMenuLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false keeps parent's layout parameters and returns
    // the CoordinatorLayout root itself, which the lookups need. Parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(Layout.levelup_fragment_menu_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each lookup first assigns id, so any break leaves id on the failing view. For example, if
    // map_gradient is missing, the checks from menu_landing_guideline on are skipped and the
    // exception names map_gradient.
    missingId: {
      id = Id.container;
      ConstraintLayout container = root.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = Id.conveyance_divider;
      View conveyanceDivider = root.findViewById(id);
      if (conveyanceDivider == null) {
        break missingId;
      }

      id = Id.error_message;
      TextView errorMessage = root.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = Id.fulfillment_label;
      TextView fulfillmentLabel = root.findViewById(id);
      if (fulfillmentLabel == null) {
        break missingId;
      }

      id = Id.fulfillment_picker;
      ConstraintLayout fulfillmentPicker = root.findViewById(id);
      if (fulfillmentPicker == null) {
        break missingId;
      }

      id = Id.fulfillment_picker_curbside_subtitle;
      TextView fulfillmentPickerCurbsideSubtitle = root.findViewById(id);
      if (fulfillmentPickerCurbsideSubtitle == null) {
        break missingId;
      }

      id = Id.fulfillment_picker_edit;
      TextView fulfillmentPickerEdit = root.findViewById(id);
      if (fulfillmentPickerEdit == null) {
        break missingId;
      }

      id = Id.fulfillment_picker_icon;
      ImageView fulfillmentPickerIcon = root.findViewById(id);
      if (fulfillmentPickerIcon == null) {
        break missingId;
      }

      id = Id.fulfillment_picker_label;
      TextView fulfillmentPickerLabel = root.findViewById(id);
      if (fulfillmentPickerLabel == null) {
        break missingId;
      }

      id = Id.levelup_embedded_message_container;
      // Looked up as a plain View because only its existence is checked here; the typed wrapper
      // comes from bind two lines below.
      View embeddedMessage = root.findViewById(id);
      if (embeddedMessage == null) {
        break missingId;
      }
      // bind runs only after the null check, so it always receives a real view. Any exception it
      // throws is not caught by this block and leaves inflate unchanged.
      LevelupLayoutEmbeddedMessageBinding binding_embeddedMessage = LevelupLayoutEmbeddedMessageBinding.bind(embeddedMessage);

      id = Id.location_change;
      TextView locationChange = root.findViewById(id);
      if (locationChange == null) {
        break missingId;
      }

      id = Id.location_distance;
      TextView locationDistance = root.findViewById(id);
      if (locationDistance == null) {
        break missingId;
      }

      id = Id.location_hours;
      TextView locationHours = root.findViewById(id);
      if (locationHours == null) {
        break missingId;
      }

      id = Id.location_name;
      TextView locationName = root.findViewById(id);
      if (locationName == null) {
        break missingId;
      }

      id = Id.map;
      MapView map = root.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = Id.map_background;
      ImageView mapBackground = root.findViewById(id);
      if (mapBackground == null) {
        break missingId;
      }

      id = Id.map_gradient;
      View mapGradient = root.findViewById(id);
      if (mapGradient == null) {
        break missingId;
      }

      // These Guideline lookups make the constraint guides required views too, so removing any of
      // the three from the layout makes inflate throw.
      id = Id.menu_landing_guideline;
      Guideline menuLandingGuideline = root.findViewById(id);
      if (menuLandingGuideline == null) {
        break missingId;
      }

      id = Id.menu_title_left_guideline;
      Guideline menuTitleLeftGuideline = root.findViewById(id);
      if (menuTitleLeftGuideline == null) {
        break missingId;
      }

      id = Id.menu_title_right_guideline;
      Guideline menuTitleRightGuideline = root.findViewById(id);
      if (menuTitleRightGuideline == null) {
        break missingId;
      }

      id = Id.my_orders_header;
      TextView myOrdersHeader = root.findViewById(id);
      if (myOrdersHeader == null) {
        break missingId;
      }

      id = Id.my_orders_recycler_view;
      RecyclerView myOrdersRecyclerView = root.findViewById(id);
      if (myOrdersRecyclerView == null) {
        break missingId;
      }

      // Uses the platform ID android.R.id.progress, so the loading container must carry that ID
      // rather than an app ID.
      id = android.R.id.progress;
      View loadingView = root.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Follows the same pattern as the embedded message: verify the container, then wrap it in
      // its own binding.
      LevelupViewLoadingLargeBinding binding_loadingView = LevelupViewLoadingLargeBinding.bind(loadingView);

      id = Id.recent_orders_bottom_sheet;
      FrameLayout recentOrdersBottomSheet = root.findViewById(id);
      if (recentOrdersBottomSheet == null) {
        break missingId;
      }

      id = Id.time_divider;
      View timeDivider = root.findViewById(id);
      if (timeDivider == null) {
        break missingId;
      }

      id = Id.time_picker;
      ConstraintLayout timePicker = root.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = Id.time_picker_edit;
      TextView timePickerEdit = root.findViewById(id);
      if (timePickerEdit == null) {
        break missingId;
      }

      id = Id.time_picker_icon;
      ImageView timePickerIcon = root.findViewById(id);
      if (timePickerIcon == null) {
        break missingId;
      }

      id = Id.time_picker_label;
      TextView timePickerLabel = root.findViewById(id);
      if (timePickerLabel == null) {
        break missingId;
      }

      id = Id.view_menu_button;
      AppCompatButton viewMenuButton = root.findViewById(id);
      if (viewMenuButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type, such as TextView or Guideline, so swapping two would still
      // compile but bind the wrong views.
      return new LevelupFragmentMenuLandingBinding((CoordinatorLayout) root, container,
          conveyanceDivider, errorMessage, fulfillmentLabel, fulfillmentPicker,
          fulfillmentPickerCurbsideSubtitle, fulfillmentPickerEdit, fulfillmentPickerIcon,
          fulfillmentPickerLabel, binding_embeddedMessage, locationChange, locationDistance,
          locationHours, locationName, map, mapBackground, mapGradient, menuLandingGuideline,
          menuTitleLeftGuideline, menuTitleRightGuideline, myOrdersHeader, myOrdersRecyclerView,
          binding_loadingView, recentOrdersBottomSheet, timeDivider, timePicker, timePickerEdit,
          timePickerIcon, timePickerLabel, viewMenuButton);
    }
    // Reached only via break; getResourceName turns the held ID into a readable name for the
    // exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
