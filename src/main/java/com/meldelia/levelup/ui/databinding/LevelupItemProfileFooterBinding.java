/*
 * Inflates the profile footer layout and binds its ConstraintLayout root with a powered-by image,
 * a version text and a LinearLayout container for social media entries. The inflate overloads
 * create the tree and hand its root to bind. bind requires all three children, checked in a fixed
 * order. The constructor takes them in that lookup order, which differs from the field declaration
 * order.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupItemProfileFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView poweredBy;

  /**
   * Exposed as LinearLayout so callers can use container operations on it directly.
   */
  @NonNull
  public final LinearLayout socialMediaContainer;

  @NonNull
  public final TextView version;

  /**
   * Parameter order, poweredBy then version then socialMediaContainer, follows the lookup order in
   * bind.
   */
  public LevelupItemProfileFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView poweredBy, @NonNull TextView version,
      @NonNull LinearLayout socialMediaContainer) {
    this.rootView = rootView;
    this.poweredBy = poweredBy;
    this.version = version;
    this.socialMediaContainer = socialMediaContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemProfileFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the footer is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemProfileFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is done separately below so that bind
    // receives the footer's own root.
    View root = inflater.inflate(Layout.levelup_item_profile_footer, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupItemProfileFooterBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // For example, if powered_by and version resolve but the social media container id does not,
    // id still holds levelup_profile_footer_social_social_media_container at the break, and the
    // error names that id.
    missingId: {
      id = Id.levelup_profile_footer_item_powered_by;
      ImageView poweredBy = rootView.findViewById(id);
      if (poweredBy == null) {
        break missingId;
      }

      id = Id.levelup_profile_footer_item_version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = Id.levelup_profile_footer_social_social_media_container;
      LinearLayout socialMediaContainer = rootView.findViewById(id);
      if (socialMediaContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new LevelupItemProfileFooterBinding((ConstraintLayout) rootView, poweredBy, version,
          socialMediaContainer);
    }
    // Only a break leads here; id is always the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
