/*
 * Binds the support contact layout: a LinearLayout root with a title, a subtitle and buttons for
 * email and phone contact. inflate looks up the subtitle, the title, the email button and the
 * phone button in that order inside a labeled block. The first one missing stops the search, and
 * its resource name is put into a NullPointerException. Otherwise the four views and the root are
 * passed to the constructor and kept as public fields.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupActivityFaqSupportContactBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final Button phoneButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order (subtitle, title, email, phone) differs from the field declaration order.
   * Callers must follow the parameters, because swapping the two TextViews or the two Buttons
   * would still compile.
   */
  public LevelupActivityFaqSupportContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull Button emailButton,
      @NonNull Button phoneButton) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.emailButton = emailButton;
    this.phoneButton = phoneButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityFaqSupportContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityFaqSupportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(Layout.levelup_activity_faq_support_contact, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the ID of the current lookup, so the failure message can name it.
    int id;
    missingId: {
      // The subtitle is checked before the title, so a layout missing both reports the subtitle's
      // ID.
      id = Id.levelup_faq_contact_header_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Id.levelup_faq_contact_header_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Both contact buttons are required; a layout without either one cannot be bound.
      id = Id.levelup_faq_support_contact_email_button;
      Button emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = Id.levelup_faq_support_contact_phone_button;
      Button phoneButton = rootView.findViewById(id);
      if (phoneButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the field order; the root must be
      // a LinearLayout for the cast.
      return new LevelupActivityFaqSupportContactBinding((LinearLayout) rootView, subtitleText,
          titleText, emailButton, phoneButton);
    }
    // If only the phone button is absent, the three earlier lookups passed and id holds
    // Id.levelup_faq_support_contact_phone_button, which becomes the named resource in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
