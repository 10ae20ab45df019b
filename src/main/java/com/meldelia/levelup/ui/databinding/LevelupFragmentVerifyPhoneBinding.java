/*
 * Inflates the phone verification layout, rooted in a ConstraintLayout, and checks eight required
 * children. These are a content container, a message banner and its text, the phone number field,
 * the instructions and SMS disclaimer texts, a loading view wrapped in a nested binding, and the
 * verify button. The binding keeps the root, content, banner, message text, phone field, loading
 * binding and button as fields. Control flows through one labelled block that either returns the
 * binding or drops to a NullPointerException naming the first absent id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentVerifyPhoneBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout messageBanner;

  public final TextView messageText;

  public final EditText phoneNumber;

  /**
   * Holds a nested binding built from the view found by the progress id.
   */
  public final LevelupViewLoadingLargeBinding loadingView;

  public final Button verifyButton;

  public LevelupFragmentVerifyPhoneBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, ConstraintLayout layoutRoot,
      ConstraintLayout messageBanner, TextView messageText,
      EditText phoneNumber, TextView phoneVerificationInstructions,
      LevelupViewLoadingLargeBinding loadingView, TextView smsRatesDisclaimer,
      Button verifyButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.messageBanner = messageBanner;
    this.messageText = messageText;
    this.phoneNumber = phoneNumber;
    this.loadingView = loadingView;
    this.verifyButton = verifyButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentVerifyPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentVerifyPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. addView attaches the view when requested
    // and needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = Id.levelup_fragment_content;
      ConstraintLayout contentLayout = root.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Unlike the lookups, this cast throws ClassCastException at once if the top element is not
      // a ConstraintLayout. It runs after the content lookup, so a missing content view is
      // reported first.
      ConstraintLayout layoutRoot = (ConstraintLayout) root;

      id = Id.message_banner;
      ConstraintLayout messageBanner = root.findViewById(id);
      if (messageBanner == null) {
        break missingId;
      }

      id = Id.message_text;
      TextView messageText = root.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = Id.phone_number;
      EditText phoneNumber = root.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = Id.phone_verification_instructions;
      TextView phoneVerificationInstructions = root.findViewById(id);
      if (phoneVerificationInstructions == null) {
        break missingId;
      }

      id = android.R.id.progress;
      View loadingView = root.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // bind runs as soon as the progress view is found, before the disclaimer and button checks,
      // which may still fail.
      LevelupViewLoadingLargeBinding binding_loadingView = LevelupViewLoadingLargeBinding.bind(loadingView);

      id = Id.sms_rates_disclaimer;
      TextView smsRatesDisclaimer = root.findViewById(id);
      if (smsRatesDisclaimer == null) {
        break missingId;
      }

      id = Id.verify_phone_number;
      Button verifyButton = root.findViewById(id);
      if (verifyButton == null) {
        break missingId;
      }

      // layoutRoot fills both the rootView and layoutRoot parameters, so the binding root is the
      // cast root view.
      return new LevelupFragmentVerifyPhoneBinding(layoutRoot, contentLayout, layoutRoot,
          messageBanner, messageText, phoneNumber, phoneVerificationInstructions, binding_loadingView,
          smsRatesDisclaimer, verifyButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
