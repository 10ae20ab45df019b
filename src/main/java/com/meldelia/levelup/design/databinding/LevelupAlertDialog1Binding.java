/*
 * Inflates the first alert-dialog layout and binds its ConstraintLayout root, the header and body
 * text views, and the constructive and destructive buttons. inflate checks the four children in
 * order and throws with the resource name of the first one that is absent. The root goes to the
 * constructor twice, as rootView and as rootView_, and only the first is stored.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.core.design.R;

public final class LevelupAlertDialog1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final AppCompatButton constructiveActionText;

  @NonNull
  public final AppCompatButton destructiveActionText;

  @NonNull
  public final TextView headerText;

  public LevelupAlertDialog1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootView_, @NonNull TextView bodyText,
      @NonNull AppCompatButton constructiveActionText,
      @NonNull AppCompatButton destructiveActionText, @NonNull TextView headerText) {
    this.root = rootView;
    this.bodyText = bodyText;
    this.constructiveActionText = constructiveActionText;
    this.destructiveActionText = destructiveActionText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LevelupAlertDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupAlertDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.levelup_alert_dialog_1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; the inflate call
      // itself never attaches.
      parent.addView(root);
    }

    // The cast runs before any lookup, so a root of another type fails with ClassCastException,
    // not with a missing-view error.
    ConstraintLayout rootView_ = (ConstraintLayout) root;

    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookups run in body, constructive, destructive, header order, and the first null decides
    // which id is reported.
    missingId: {
      id = R.id.levelup_alert_dialog_1_body_text;
      TextView bodyText = root.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.levelup_alert_dialog_1_constructive_action_text;
      AppCompatButton constructiveActionText = root.findViewById(id);
      if (constructiveActionText == null) {
        break missingId;
      }

      id = R.id.levelup_alert_dialog_1_destructive_action_text;
      AppCompatButton destructiveActionText = root.findViewById(id);
      if (destructiveActionText == null) {
        break missingId;
      }

      id = R.id.levelup_alert_dialog_1_header_text;
      TextView headerText = root.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      return new LevelupAlertDialog1Binding((ConstraintLayout) root, rootView_, bodyText,
          constructiveActionText, destructiveActionText, headerText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
