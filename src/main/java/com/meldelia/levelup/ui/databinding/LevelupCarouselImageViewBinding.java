/*
 * Inflates a single carousel image layout whose root is the ImageView itself, and wraps it. The
 * one-argument inflate passes a null parent and false; the full inflate optionally adds the view
 * to parent, then casts the root and uses it both as root and as the image.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupCarouselImageViewBinding implements ViewBinding {
  public final ImageView rootView;

  public LevelupCarouselImageViewBinding(ImageView rootView,
      ImageView carouselImage) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupCarouselImageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupCarouselImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_carousel_image_view, parent, false);
    // Needs a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed since the image is the root; a root of another type throws
    // ClassCastException.
    ImageView carouselImage = (ImageView) root;

    return new LevelupCarouselImageViewBinding(carouselImage, carouselImage);
  }
}
