/*
 * View binding for the custom_attributes layout: inflate creates the view tree, checks by id that
 * the five check boxes and the dietary preferences text view exist, and returns a binding around
 * the LinearLayout root, or throws naming the first id that is absent.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class CustomAttributesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public CustomAttributesBinding(LinearLayout rootView, CheckBox levelupCustomAttributesDairyFree,
      TextView levelupCustomAttributesDietaryPreferences,
      CheckBox levelupCustomAttributesFriesAndShake,
      CheckBox levelupCustomAttributesGlutenFree, CheckBox levelupCustomAttributesNutFree,
      CheckBox levelupCustomAttributesPlantBased) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CustomAttributesBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout_
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  public static CustomAttributesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and attaching by hand lets parent supply layout params even when
    // attachToParent is false; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each step stores its id before the lookup, so when a break leaves the block, id still holds
    // the id that was not found; lookups stop at the first absent view.
    missingId: {
      id = R.id.levelup_custom_attributes_dairy_free;
      CheckBox levelupCustomAttributesDairyFree = root.findViewById(id);
      if (levelupCustomAttributesDairyFree == null) {
        break missingId;
      }

      id = R.id.levelup_custom_attributes_dietary_preferences;
      TextView levelupCustomAttributesDietaryPreferences = root.findViewById(id);
      if (levelupCustomAttributesDietaryPreferences == null) {
        break missingId;
      }

      id = R.id.levelup_custom_attributes_fries_and_shake;
      CheckBox levelupCustomAttributesFriesAndShake = root.findViewById(id);
      if (levelupCustomAttributesFriesAndShake == null) {
        break missingId;
      }

      id = R.id.levelup_custom_attributes_gluten_free;
      CheckBox levelupCustomAttributesGlutenFree = root.findViewById(id);
      if (levelupCustomAttributesGlutenFree == null) {
        break missingId;
      }

      id = R.id.levelup_custom_attributes_nut_free;
      CheckBox levelupCustomAttributesNutFree = root.findViewById(id);
      if (levelupCustomAttributesNutFree == null) {
        break missingId;
      }

      id = R.id.levelup_custom_attributes_plant_based;
      CheckBox levelupCustomAttributesPlantBased = root.findViewById(id);
      if (levelupCustomAttributesPlantBased == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout or this cast throws ClassCastException.
      return new CustomAttributesBinding((LinearLayout) root, levelupCustomAttributesDairyFree,
          levelupCustomAttributesDietaryPreferences, levelupCustomAttributesFriesAndShake,
          levelupCustomAttributesGlutenFree, levelupCustomAttributesNutFree,
          levelupCustomAttributesPlantBased);
    }
    // Example: if the gluten free box is absent, id is R.id.levelup_custom_attributes_gluten_free
    // and getResourceName gives a name of the form
    // package:id/levelup_custom_attributes_gluten_free for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
