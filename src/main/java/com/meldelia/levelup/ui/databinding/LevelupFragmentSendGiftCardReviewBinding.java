/*
 * Inflates the gift-card review layout and exposes its root LinearLayout plus five required views:
 * a confirm text, confirm and edit buttons, and message and name texts. The one-argument inflate
 * delegates with no parent and no attach. The full form inflates without attaching, adds the root
 * to the parent only on request, and runs the lookups in a fixed order inside a labeled block. A
 * complete set yields the binding. The first missing view ends the search and throws a
 * NullPointerException naming its resource, so no binding is ever returned with a missing view.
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

public final class LevelupFragmentSendGiftCardReviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * These five fields are guaranteed non-null only through inflate, which checks each lookup
   * before calling the constructor.
   */
  @NonNull
  public final TextView levelupSendGiftCardReviewConfirm;

  @NonNull
  public final Button levelupSendGiftCardReviewConfirmButton;

  @NonNull
  public final Button levelupSendGiftCardReviewEditButton;

  @NonNull
  public final TextView levelupSendGiftCardReviewMessage;

  @NonNull
  public final TextView levelupSendGiftCardReviewName;

  public LevelupFragmentSendGiftCardReviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView levelupSendGiftCardReviewConfirm,
      @NonNull Button levelupSendGiftCardReviewConfirmButton,
      @NonNull Button levelupSendGiftCardReviewEditButton,
      @NonNull TextView levelupSendGiftCardReviewMessage,
      @NonNull TextView levelupSendGiftCardReviewName) {
    this.rootView = rootView;
    this.levelupSendGiftCardReviewConfirm = levelupSendGiftCardReviewConfirm;
    this.levelupSendGiftCardReviewConfirmButton = levelupSendGiftCardReviewConfirmButton;
    this.levelupSendGiftCardReviewEditButton = levelupSendGiftCardReviewEditButton;
    this.levelupSendGiftCardReviewMessage = levelupSendGiftCardReviewMessage;
    this.levelupSendGiftCardReviewName = levelupSendGiftCardReviewName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSendGiftCardReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSendGiftCardReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false uses it only for layout params; attaching is done
    // separately.
    View root = inflater.inflate(Layout.levelup_fragment_send_gift_card_review, parent, false);
    // With attachToParent true, a null parent causes a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The text and button views share a naming prefix but are distinct ids. If the confirm text is
    // found but the confirm button is not, control exits with id holding
    // Id.levelup_send_gift_card_review_confirm_button.
    missingId: {
      id = Id.levelup_send_gift_card_review_confirm;
      TextView levelupSendGiftCardReviewConfirm = root.findViewById(id);
      if (levelupSendGiftCardReviewConfirm == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_review_confirm_button;
      // findViewById's generic result is cast to Button on assignment; a view of another type
      // under this id throws ClassCastException.
      Button levelupSendGiftCardReviewConfirmButton = root.findViewById(id);
      if (levelupSendGiftCardReviewConfirmButton == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_review_edit_button;
      Button levelupSendGiftCardReviewEditButton = root.findViewById(id);
      if (levelupSendGiftCardReviewEditButton == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_review_message;
      TextView levelupSendGiftCardReviewMessage = root.findViewById(id);
      if (levelupSendGiftCardReviewMessage == null) {
        break missingId;
      }

      id = Id.levelup_send_gift_card_review_name;
      TextView levelupSendGiftCardReviewName = root.findViewById(id);
      if (levelupSendGiftCardReviewName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast fails.
      return new LevelupFragmentSendGiftCardReviewBinding((LinearLayout) root,
          levelupSendGiftCardReviewConfirm, levelupSendGiftCardReviewConfirmButton,
          levelupSendGiftCardReviewEditButton, levelupSendGiftCardReviewMessage,
          levelupSendGiftCardReviewName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
