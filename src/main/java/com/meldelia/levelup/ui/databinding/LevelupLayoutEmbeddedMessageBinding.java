/*
 * Inflates an embedded message layout and binds its ConstraintLayout root with a button and a text
 * view. Unlike most of its neighbours, bind here is public, so callers can wrap a view tree that
 * is already inflated. The layout field is the root view itself, not a separate child. button and
 * text are required children, resolved in that order.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupLayoutEmbeddedMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than from
   * a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView text;

  public LevelupLayoutEmbeddedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ConstraintLayout layout, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupLayoutEmbeddedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupLayoutEmbeddedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root. Attaching, when asked for, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_layout_embedded_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelupLayoutEmbeddedMessageBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // Lookups run levelup_embedded_message_button then levelup_embedded_message_text. A missing
    // button stops before the text is checked.
    missingId: {
      id = Id.levelup_embedded_message_button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // The root is cast here, after the button lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException once a button has been found, before the text lookup
      // runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = Id.levelup_embedded_message_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LevelupLayoutEmbeddedMessageBinding((ConstraintLayout) rootView, button, layout,
          text);
    }
    // Reached only by a break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
