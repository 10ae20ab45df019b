/*
 * Inflates the alert card item layout and exposes its FrameLayout root, the card view and four
 * text views as final fields. inflate looks the children up in a fixed order: banner,
 * confirmation, eta, subtitle, then title. It throws a NullPointerException naming the first
 * missing one, so a binding returned by inflate holds no null view field.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.core.design.R;
import com.google.android.material.card.MaterialCardView;

public final class LevelupAlertCardItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialCardView alertBanner;

  @NonNull
  public final TextView confirmation;

  @NonNull
  public final TextView eta;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public LevelupAlertCardItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView alertBanner, @NonNull TextView confirmation, @NonNull TextView eta,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = rootView;
    this.alertBanner = alertBanner;
    this.confirmation = confirmation;
    this.eta = eta;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LevelupAlertCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupAlertCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the view is added below, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.levelup_alert_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view not found; a
    // missing eta, for example, leaves id as R.id.eta.
    missingId: {
      id = R.id.alert_banner;
      MaterialCardView alertBanner = root.findViewById(id);
      if (alertBanner == null) {
        break missingId;
      }

      id = R.id.confirmation;
      TextView confirmation = root.findViewById(id);
      if (confirmation == null) {
        break missingId;
      }

      id = R.id.eta;
      TextView eta = root.findViewById(id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = root.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LevelupAlertCardItemBinding((FrameLayout) root, alertBanner, confirmation, eta,
          subtitle, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
