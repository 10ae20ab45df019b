/*
 * Inflates the payment token message layout, whose FrameLayout root must contain the message text
 * view, and returns a binding built from that root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentPaymentTokenMessageBinding implements ViewBinding {
  public final FrameLayout rootView;

  public LevelupFragmentPaymentTokenMessageBinding(FrameLayout rootView,
      FrameLayout root, TextView levelupPaymentTokenMessage) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentPaymentTokenMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentPaymentTokenMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only when attachToParent is true, and that path needs
    // a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_payment_token_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast before the lookup, so a non-FrameLayout root fails with ClassCastException
    // before any missing-view check.
    FrameLayout rootView = (FrameLayout) root;
    int id;
    missingId: {
      id = Id.levelup_payment_token_message;
      TextView levelupPaymentTokenMessage = root.findViewById(id);
      if (levelupPaymentTokenMessage == null) {
        break missingId;
      }

      // The same root object is passed both as the cast root and as rootView.
      return new LevelupFragmentPaymentTokenMessageBinding((FrameLayout) root, rootView, levelupPaymentTokenMessage);
    }
    // Only one ID is looked up, so the message always names the payment token message view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
