/*
 * View binding for levelup_activity_code_b: inflates the layout, requires the background layout,
 * background image, scan code text and view pager to be found by id, and wraps the FrameLayout
 * root; a missing view ends inflation with a NullPointerException naming its resource.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selnonex.burgerville.R;

public final class LevelupActivityCodeBBinding implements ViewBinding {
  public final FrameLayout rootView;

  public LevelupActivityCodeBBinding(FrameLayout rootView,
      LinearLayout codeScreenBackground, ImageView codeScreenBackgroundImage,
      TextView scanCodeText, ViewPager viewPager) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityCodeBBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityCodeBBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens below so a caller can skip
    // it.
    View root = inflater.inflate(R.layout.levelup_activity_code_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.code_screen_background;
      LinearLayout codeScreenBackground = root.findViewById(id);
      if (codeScreenBackground == null) {
        break missingId;
      }

      // Looked up by R.id.levelup_code_screen_background_image; the layout must define this id,
      // whatever the parameter is called.
      id = R.id.levelup_code_screen_background_image;
      ImageView codeScreenBackgroundImage = root.findViewById(id);
      if (codeScreenBackgroundImage == null) {
        break missingId;
      }

      id = R.id.scan_code_text;
      TextView scanCodeText = root.findViewById(id);
      if (scanCodeText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = root.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new LevelupActivityCodeBBinding((FrameLayout) root, codeScreenBackground,
          codeScreenBackgroundImage, scanCodeText, viewPager);
    }
    // Reached only through a break, so id is the last one assigned, e.g. R.id.scan_code_text when
    // the text view is absent after both background views were found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
