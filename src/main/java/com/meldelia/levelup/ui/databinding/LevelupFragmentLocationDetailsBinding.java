/*
 * Inflates the location details layout, whose root must be a ScrollView, and checks that ten child
 * views exist before returning a binding around that root. The lookups run in a fixed order, and
 * the first one that comes back missing ends them with a NullPointerException that names its
 * resource. The one-argument inflate follows the same path with no parent and no attaching.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentLocationDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the inflater's result only after all lookups succeed.
   */
  @NonNull
  public final ScrollView rootView;

  public LevelupFragmentLocationDetailsBinding(@NonNull ScrollView rootView,
      @NonNull Button button1, @NonNull Button button2,
      @NonNull LinearLayout levelupFragmentContent, @NonNull TextView levelupLocationAddress1,
      @NonNull TextView levelupLocationAddress2, @NonNull TextView levelupLocationAddress3,
      @NonNull TextView levelupLocationHours, @NonNull FrameLayout levelupLocationMap,
      @NonNull TextView levelupLocationName, @NonNull TextView levelupLocationPhone) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; attaching happens below when requested.
    View root = inflater.inflate(Layout.levelup_fragment_location_details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // Set before each search so a break leaves it naming the missing view; for instance, with
    // button2 absent, the block exits holding android.R.id.button2.
    int id;
    // Leaving this block means a required child view was not found; id names it.
    missingId: {
      id = android.R.id.button1;
      Button button1 = root.findViewById(android.R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      Button button2 = root.findViewById(android.R.id.button2);
      if (button2 == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      // The generic findViewById result makes this assignment throw ClassCastException if the view
      // at this id is not a LinearLayout.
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

      id = Id.levelup_location_hours;
      TextView levelupLocationHours = root.findViewById(id);
      if (levelupLocationHours == null) {
        break missingId;
      }

      id = Id.levelup_location_map;
      // The map area is required only as a FrameLayout; nothing is placed inside it here.
      FrameLayout levelupLocationMap = root.findViewById(id);
      if (levelupLocationMap == null) {
        break missingId;
      }

      id = Id.levelup_location_name;
      TextView levelupLocationName = root.findViewById(id);
      if (levelupLocationName == null) {
        break missingId;
      }

      id = Id.levelup_location_phone;
      TextView levelupLocationPhone = root.findViewById(id);
      if (levelupLocationPhone == null) {
        break missingId;
      }

      // The root is cast to ScrollView only at this point, so a root of another type fails with
      // ClassCastException after every child check has passed.
      return new LevelupFragmentLocationDetailsBinding((ScrollView) root, button1, button2,
          levelupFragmentContent, levelupLocationAddress1, levelupLocationAddress2,
          levelupLocationAddress3, levelupLocationHours, levelupLocationMap, levelupLocationName,
          levelupLocationPhone);
    }
    // Converts the recorded id into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
