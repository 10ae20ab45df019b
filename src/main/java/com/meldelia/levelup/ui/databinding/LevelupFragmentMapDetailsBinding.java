/*
 * Inflates the map details layout, which has a NestedScrollView root, and checks that all eighteen
 * of its named child views exist before wrapping them in a binding. The three-argument inflate
 * walks the IDs in a fixed order inside a labeled block and breaks on the first null. The ID still
 * held in id then becomes the resource name in the NullPointerException message. The text views,
 * image buttons, checkbox and open-hours view among them are kept as public fields for callers.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.meldelia.levelup.ui.view.OpenHoursView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentMapDetailsBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final TextView addressLine1;

  public final TextView addressLine2;

  public final TextView addressLine3;

  /**
   * The fields button1 to button3 are ImageButtons found under Id.button1 to Id.button3. Each is
   * paired with a TextView label found under the matching _text ID.
   */
  public final ImageButton button1;

  public final TextView button1Text;

  public final ImageButton button2;

  public final TextView button2Text;

  public final ImageButton button3;

  public final TextView button3Text;

  public final TextView distance;

  public final CheckBox favoriteCheckbox;

  public final TextView name;

  public final OpenHoursView openHours;

  /**
   * Arguments follow the order of the lookups in inflate, and when the constructor is reached
   * through inflate, none of them is null.
   */
  public LevelupFragmentMapDetailsBinding(NestedScrollView rootView,
      TextView addressLine1, TextView addressLine2, TextView addressLine3,
      ImageButton button1, TextView button1Text, ImageButton button2,
      TextView button2Text, ImageButton button3, TextView button3Text,
      ConstraintLayout buttonsContainer, TextView distance, View divider1,
      View divider2, CheckBox favoriteCheckbox,
      ConstraintLayout mapDetailsContainer, TextView name,
      OpenHoursView openHours, ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.addressLine3 = addressLine3;
    this.button1 = button1;
    this.button1Text = button1Text;
    this.button2 = button2;
    this.button2Text = button2Text;
    this.button3 = button3;
    this.button3Text = button3Text;
    this.distance = distance;
    this.favoriteCheckbox = favoriteCheckbox;
    this.name = name;
    this.openHours = openHours;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * This overload uses no parent and no attachment, so the caller places getRoot() in the
   * hierarchy.
   */
  public static LevelupFragmentMapDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentMapDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters while
    // returning the layout's own root for the lookups and the cast below. Parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(Layout.levelup_fragment_map_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id pointing at the first
    // missing view. For example, if divider_2 is absent, the checks from favorite_checkbox onward
    // are skipped and the message names divider_2.
    missingId: {
      id = Id.address1;
      TextView addressLine1 = root.findViewById(id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = Id.address2;
      TextView addressLine2 = root.findViewById(id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = Id.address3;
      TextView addressLine3 = root.findViewById(id);
      if (addressLine3 == null) {
        break missingId;
      }

      // Id.button1 here is the app's own ID, not the platform android.R.id.button1 used by the
      // login layouts, so the two are not interchangeable.
      id = Id.button1;
      ImageButton button1 = root.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = Id.button1_text;
      TextView button1Text = root.findViewById(id);
      if (button1Text == null) {
        break missingId;
      }

      id = Id.button2;
      ImageButton button2 = root.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = Id.button2_text;
      TextView button2Text = root.findViewById(id);
      if (button2Text == null) {
        break missingId;
      }

      id = Id.button3;
      ImageButton button3 = root.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = Id.button3_text;
      TextView button3Text = root.findViewById(id);
      if (button3Text == null) {
        break missingId;
      }

      id = Id.buttons_container;
      ConstraintLayout buttonsContainer = root.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = Id.distance;
      TextView distance = root.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = Id.divider_1;
      View divider1 = root.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = Id.divider_2;
      View divider2 = root.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = Id.favorite_checkbox;
      CheckBox favoriteCheckbox = root.findViewById(id);
      if (favoriteCheckbox == null) {
        break missingId;
      }

      id = Id.map_details_container;
      ConstraintLayout mapDetailsContainer = root.findViewById(id);
      if (mapDetailsContainer == null) {
        break missingId;
      }

      id = Id.name;
      TextView name = root.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = Id.open_hours;
      OpenHoursView openHours = root.findViewById(id);
      if (openHours == null) {
        break missingId;
      }

      id = Id.top_container;
      ConstraintLayout topContainer = root.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if the layout root is another type.
      return new LevelupFragmentMapDetailsBinding((NestedScrollView) root, addressLine1,
          addressLine2, addressLine3, button1, button1Text, button2, button2Text, button3,
          button3Text, buttonsContainer, distance, divider1, divider2, favoriteCheckbox,
          mapDetailsContainer, name, openHours, topContainer);
    }
    // This line is reached only through a break, so id always holds an ID that was just looked up.
    // getResourceName turns it into the package:type/name form shown in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
