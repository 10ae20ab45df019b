/*
 * Binds the missed points layout: a LinearLayout root with a next button and a points text field.
 * inflate finds the button and then the field inside a labeled block. The first null lookup breaks
 * to a NullPointerException carrying that view's resource name, so the binding exists only when
 * both views are present.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupActivityFaqMissedPointsBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Button found by Id.levelup_faq_missed_points_next_button; it is looked up first, so it is
   * reported first when both views are missing.
   */
  @NonNull
  public final Button nextButton;

  /**
   * Editable field found by Id.levelup_faq_missed_points_text, from which the caller reads the
   * entered points.
   */
  @NonNull
  public final EditText pointsText;

  public LevelupActivityFaqMissedPointsBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextButton, @NonNull EditText pointsText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.pointsText = pointsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityFaqMissedPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityFaqMissedPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(Layout.levelup_activity_faq_missed_points, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Records which lookup is in progress; after a break it is the ID reported in the message.
    int id;
    missingId: {
      id = Id.levelup_faq_missed_points_next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = Id.levelup_faq_missed_points_text;
      EditText pointsText = rootView.findViewById(id);
      if (pointsText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; both children were already checked non-null above.
      return new LevelupActivityFaqMissedPointsBinding((LinearLayout) rootView, nextButton,
          pointsText);
    }
    // For example, if the button exists but the text field does not, id was last set to
    // Id.levelup_faq_missed_points_text, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
