/*
 * View binding for levelup_activity_faq_support_contact: after inflating, it checks by id the
 * header subtitle and title text views and then the email and phone buttons, and returns a binding
 * around the LinearLayout root. The first absent view stops the checks and is reported by resource
 * name in a NullPointerException.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupActivityFaqSupportContactBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LevelupActivityFaqSupportContactBinding(LinearLayout rootView,
      TextView levelupFaqContactHeaderSubtitle, TextView levelupFaqContactHeaderTitle,
      Button levelupFaqSupportContactEmailButton, Button levelupFaqSupportContactPhoneButton) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityFaqSupportContactBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attach, for a view the caller places itself.
    return inflate(inflater, null, false);
  }

  public static LevelupActivityFaqSupportContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the explicit addView below is the one place the view joins parent.
    View root = inflater.inflate(R.layout.levelup_activity_faq_support_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.levelup_faq_contact_header_subtitle;
      TextView levelupFaqContactHeaderSubtitle = root.findViewById(id);
      if (levelupFaqContactHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.levelup_faq_contact_header_title;
      TextView levelupFaqContactHeaderTitle = root.findViewById(id);
      if (levelupFaqContactHeaderTitle == null) {
        break missingId;
      }

      id = R.id.levelup_faq_support_contact_email_button;
      Button levelupFaqSupportContactEmailButton = root.findViewById(id);
      if (levelupFaqSupportContactEmailButton == null) {
        break missingId;
      }

      id = R.id.levelup_faq_support_contact_phone_button;
      Button levelupFaqSupportContactPhoneButton = root.findViewById(id);
      if (levelupFaqSupportContactPhoneButton == null) {
        break missingId;
      }

      return new LevelupActivityFaqSupportContactBinding((LinearLayout) root,
          levelupFaqContactHeaderSubtitle, levelupFaqContactHeaderTitle,
          levelupFaqSupportContactEmailButton, levelupFaqSupportContactPhoneButton);
    }
    // Example: if the email button is absent after subtitle and title were found, id is
    // R.id.levelup_faq_support_contact_email_button and the phone button is never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
