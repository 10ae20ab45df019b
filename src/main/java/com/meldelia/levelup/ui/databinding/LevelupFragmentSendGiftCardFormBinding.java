/*
 * Inflates the gift-card send form layout and exposes its root LinearLayout plus five required
 * views: a button, email, message and name text fields, and a title. The one-argument inflate
 * delegates with no parent and no attach. The full form inflates, optionally attaches to the
 * parent, and then looks up each id in the order button, email, message, name, title. If all are
 * found it returns a binding holding them; the first missing one ends the search with a
 * NullPointerException that names its resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentSendGiftCardFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button levelupSendGiftCardFormButton;

  @NonNull
  public final EditText levelupSendGiftCardFormEmail;

  @NonNull
  public final EditText levelupSendGiftCardFormMessage;

  @NonNull
  public final EditText levelupSendGiftCardFormName;

  @NonNull
  public final TextView levelupSendGiftCardFormTitle;

  public LevelupFragmentSendGiftCardFormBinding(@NonNull LinearLayout rootView,
      @NonNull Button levelupSendGiftCardFormButton,
      @NonNull EditText levelupSendGiftCardFormEmail,
      @NonNull EditText levelupSendGiftCardFormMessage, @NonNull EditText levelupSendGiftCardFormName,
      @NonNull TextView levelupSendGiftCardFormTitle) {
    this.rootView = rootView;
    this.levelupSendGiftCardFormButton = levelupSendGiftCardFormButton;
    this.levelupSendGiftCardFormEmail = levelupSendGiftCardFormEmail;
    this.levelupSendGiftCardFormMessage = levelupSendGiftCardFormMessage;
    this.levelupSendGiftCardFormName = levelupSendGiftCardFormName;
    this.levelupSendGiftCardFormTitle = levelupSendGiftCardFormTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSendGiftCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSendGiftCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only supplies layout params; the root is attached below only
    // when requested.
    View root = inflater.inflate(Layout.levelup_fragment_send_gift_card_form, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If, say, the email field is missing, the block exits right after that lookup with id equal
    // to Id.levelup_send_gift_card_form_email, and the message, name and title lookups are
    // skipped.
    missingId: {
      id = Id.levelup_send_gift_card_form_button;
      Button levelupSendGiftCardFormButton = root.findViewById(id);
      if (levelupSendGiftCardFormButton == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_form_email;
      EditText levelupSendGiftCardFormEmail = root.findViewById(id);
      if (levelupSendGiftCardFormEmail == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_form_message;
      EditText levelupSendGiftCardFormMessage = root.findViewById(id);
      if (levelupSendGiftCardFormMessage == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_form_name;
      EditText levelupSendGiftCardFormName = root.findViewById(id);
      if (levelupSendGiftCardFormName == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_form_title;
      TextView levelupSendGiftCardFormTitle = root.findViewById(id);
      if (levelupSendGiftCardFormTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new LevelupFragmentSendGiftCardFormBinding((LinearLayout) root,
          levelupSendGiftCardFormButton, levelupSendGiftCardFormEmail,
          levelupSendGiftCardFormMessage, levelupSendGiftCardFormName, levelupSendGiftCardFormTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
