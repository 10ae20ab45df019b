/*
 * Wraps the verify-phone-code layout in an object whose final fields hold its views, so callers
 * look each one up only once. Callers use an inflate overload, which inflates the layout and
 * passes the root to bind. bind looks up each required child in a fixed order and builds the
 * nested progress binding. It then either constructs the instance or throws a NullPointerException
 * naming the first id it could not find. The fields are assigned once in the constructor and never
 * change after that.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentVerifyPhoneCodeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final ConstraintLayout levelupFragmentContent;

  @NonNull
  public final ConstraintLayout messageBanner;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LevelupViewLoadingLargeBinding progress;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final EditText verificationCode;

  @NonNull
  public final Button verifyButton;

  /**
   * When called from bind, every argument has already passed its null check, so an instance built
   * that way holds no null views.
   */
  public LevelupFragmentVerifyPhoneCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView instructions, @NonNull ConstraintLayout levelupFragmentContent,
      @NonNull ConstraintLayout messageBanner, @NonNull TextView messageText,
      @NonNull TextView noCode, @NonNull LevelupViewLoadingLargeBinding progress,
      @NonNull TextView resendCode, @NonNull EditText verificationCode,
      @NonNull Button verifyButton) {
    this.rootView = rootView;
    this.instructions = instructions;
    this.levelupFragmentContent = levelupFragmentContent;
    this.messageBanner = messageBanner;
    this.messageText = messageText;
    this.progress = progress;
    this.resendCode = resendCode;
    this.verificationCode = verificationCode;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentVerifyPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_* attributes get no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentVerifyPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps the root
    // detached. Attaching is done by hand below, so inflate returns the inflated root rather than
    // the parent, and bind always receives that root.
    View root = inflater.inflate(Layout.levelup_fragment_verify_phone_code, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupFragmentVerifyPhoneCodeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the view that was missing.
    // Falling through to the return means every lookup succeeded.
    missingId: {
      id = Id.instructions;
      TextView instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      ConstraintLayout levelupFragmentContent = rootView.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.message_banner;
      ConstraintLayout messageBanner = rootView.findViewById(id);
      if (messageBanner == null) {
        break missingId;
      }

      id = Id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = Id.no_code;
      TextView noCode = rootView.findViewById(id);
      if (noCode == null) {
        break missingId;
      }

      // This lookup uses the platform id android.R.id.progress rather than one from Id.
      id = android.R.id.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      // The progress view is the root of a nested layout, so it is wrapped in its own binding.
      // This happens only after the null check above.
      LevelupViewLoadingLargeBinding binding_progress = LevelupViewLoadingLargeBinding.bind(progress);

      id = Id.resend_code;
      TextView resendCode = rootView.findViewById(id);
      if (resendCode == null) {
        break missingId;
      }

      id = Id.verification_code;
      EditText verificationCode = rootView.findViewById(id);
      if (verificationCode == null) {
        break missingId;
      }

      id = Id.verify_button;
      Button verifyButton = rootView.findViewById(id);
      if (verifyButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LevelupFragmentVerifyPhoneCodeBinding((ConstraintLayout) rootView, instructions,
          levelupFragmentContent, messageBanner, messageText, noCode, binding_progress,
          resendCode, verificationCode, verifyButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error reads as
    // a name instead of a number. It throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
