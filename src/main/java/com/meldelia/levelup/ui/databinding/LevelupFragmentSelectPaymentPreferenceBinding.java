/*
 * Inflates the payment preference layout, checks for three platform-ID buttons, a content
 * LinearLayout and a text view, and returns a binding over the root ScrollView. After detached
 * inflation and optional attachment, each ID is looked up in order inside a labeled block. The
 * first miss ends in a NullPointerException naming it.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentSelectPaymentPreferenceBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LevelupFragmentSelectPaymentPreferenceBinding(@NonNull ScrollView rootView,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull LinearLayout levelupFragmentContent, @NonNull TextView text1) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSelectPaymentPreferenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSelectPaymentPreferenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps the returned value the inflated ScrollView rather
    // than the parent.
    View root = inflater.inflate(Layout.levelup_fragment_select_payment_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // button1 to button3 use android.R IDs, so the layout must declare those platform IDs; an
      // app-defined ID of the same name would not be found.
      id = android.R.id.button1;
      Button button1 = root.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      Button button2 = root.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = android.R.id.button3;
      Button button3 = root.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      // text1 is checked last. If all buttons and the content view exist but text1 does not, the
      // message names the platform text1 resource.
      id = android.R.id.text1;
      TextView text1 = root.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new LevelupFragmentSelectPaymentPreferenceBinding((ScrollView) root, button1,
          button2, button3, levelupFragmentContent, text1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
