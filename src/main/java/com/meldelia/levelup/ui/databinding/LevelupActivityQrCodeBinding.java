/*
 * Wraps the QR code screen, a ConstraintLayout root holding one FrameLayout fragment container.
 * inflate inflates the layout, attaches it if asked, and looks up the container by ID. If the
 * container is absent, inflation ends with a NullPointerException naming its resource. On success
 * both the root and the container are exposed as fields.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityQrCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child of the root found by Id.levelup_activity_qr_code_fragment_container, not the root
   * itself.
   */
  @NonNull
  public final FrameLayout levelupActivityQrCodeFragmentContainer;

  public LevelupActivityQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout levelupActivityQrCodeFragmentContainer) {
    this.rootView = rootView;
    this.levelupActivityQrCodeFragmentContainer = levelupActivityQrCodeFragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A non-null parent shapes layout params, and addView attaches the view
    // when requested.
    View rootView = inflater.inflate(Layout.levelup_activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // There is only one lookup, so a break here always reports
    // Id.levelup_activity_qr_code_fragment_container.
    missingId: {
      id = Id.levelup_activity_qr_code_fragment_container;
      FrameLayout levelupActivityQrCodeFragmentContainer = rootView.findViewById(id);
      if (levelupActivityQrCodeFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root isn't a ConstraintLayout.
      return new LevelupActivityQrCodeBinding((ConstraintLayout) rootView,
          levelupActivityQrCodeFragmentContainer);
    }
    // getResourceName turns the failed ID into a readable resource name; this line runs only after
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
