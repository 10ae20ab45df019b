/*
 * Inflates the seekbar tip selector layout and checks that its seek bar, seekbar container, two
 * text views and text row exist, handing back a binding over the root RelativeLayout. The root
 * doubles as the tip selection container, so it is cast rather than searched for. Lookups run in a
 * fixed order inside a labeled block, and the first miss ends in a NullPointerException naming its
 * resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.SupportSeekBar;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentSeekbarTipSelectorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LevelupFragmentSeekbarTipSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout levelupFragmentTipSelectionRoot,
      @NonNull SupportSeekBar progress, @NonNull RelativeLayout seekbarLayout,
      @NonNull TextView text1, @NonNull LinearLayout tipSliderTextLayout,
      @NonNull TextView tipText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSeekbarTipSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSeekbarTipSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_fragment_seekbar_tip_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // This cast runs before any ID check, so a root that is not a RelativeLayout throws
      // ClassCastException even if every child exists.
      RelativeLayout levelupFragmentTipSelectionRoot = (RelativeLayout) root;

      // The seek bar uses the platform android.R.id.progress but must be a SupportSeekBar. A view
      // of any other class under this ID fails the assignment with ClassCastException.
      id = android.R.id.progress;
      SupportSeekBar progress = root.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = Id.seekbar_layout;
      RelativeLayout seekbarLayout = root.findViewById(id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = root.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = Id.tip_slider_text_layout;
      LinearLayout tipSliderTextLayout = root.findViewById(id);
      if (tipSliderTextLayout == null) {
        break missingId;
      }

      id = Id.tip_text;
      TextView tipText = root.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new LevelupFragmentSeekbarTipSelectorBinding((RelativeLayout) root,
          levelupFragmentTipSelectionRoot, progress, seekbarLayout, text1, tipSliderTextLayout,
          tipText);
    }
    // Example: with seekbar_layout found but text1 missing, id holds android.R.id.text1 here, so
    // the message gives the platform resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
