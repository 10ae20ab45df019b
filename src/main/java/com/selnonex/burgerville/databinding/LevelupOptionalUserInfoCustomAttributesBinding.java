/*
 * Binds a layout whose root is itself a WLUserCustomAttributesPresenter, so no child lookups occur
 * and no missing-ID path exists. inflate uses the optional parent for layout params and attaches
 * on request. It then hands the same root object to the constructor twice, once as the root and
 * once as the named view.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnonex.burgerville.R;
import com.selnonex.burgerville.view.WLUserCustomAttributesPresenter;

import androidx.viewbinding.ViewBinding;

public final class LevelupOptionalUserInfoCustomAttributesBinding implements ViewBinding {
  @NonNull
  public final WLUserCustomAttributesPresenter rootView;

  /**
   * Both arguments are the same instance when built by inflate; only the first is stored.
   */
  public LevelupOptionalUserInfoCustomAttributesBinding(
      @NonNull WLUserCustomAttributesPresenter rootView,
      @NonNull WLUserCustomAttributesPresenter levelupOptionalUserInfoCustomAttributes) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupOptionalUserInfoCustomAttributesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupOptionalUserInfoCustomAttributesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.levelup_optional_user_info_custom_attributes, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A null root stops here with a NullPointerException whose message is rootView, instead of
    // producing a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    WLUserCustomAttributesPresenter levelupOptionalUserInfoCustomAttributes = (WLUserCustomAttributesPresenter)rootView;

    return new LevelupOptionalUserInfoCustomAttributesBinding((WLUserCustomAttributesPresenter) rootView,
        levelupOptionalUserInfoCustomAttributes);
  }
}
