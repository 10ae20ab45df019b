/*
 * Binds the parallax collapsing-toolbar layout. inflate creates the view tree and passes it to
 * bind, which finds seven required child views and stores them, with the CoordinatorLayout root,
 * in final fields. bind can also be called on a view that is already inflated. The lookups run in
 * a fixed order, and the first missing view ends the search with a NullPointerException naming its
 * resource.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.core.design.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarLayoutParallaxBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppBarLayout headerAppbar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarHeaderContainer;

  @NonNull
  public final NestedScrollView toolbarMainContainer;

  public CollapsingToolbarLayoutParallaxBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppBarLayout headerAppbar,
      @NonNull ImageView headerImage, @NonNull FrameLayout menuContainer,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarHeaderContainer,
      @NonNull NestedScrollView toolbarMainContainer) {
    this.root = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.headerAppbar = headerAppbar;
    this.headerImage = headerImage;
    this.menuContainer = menuContainer;
    this.toolbar = toolbar;
    this.toolbarHeaderContainer = toolbarHeaderContainer;
    this.toolbarMainContainer = toolbarMainContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CollapsingToolbarLayoutParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingToolbarLayoutParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the view is added to it separately when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.collapsing_toolbar_layout_parallax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares its lookup with bind, so a freshly inflated view and an existing one go through the
    // same checks.
    return bind(root);
  }

  @NonNull
  public static CollapsingToolbarLayoutParallaxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      // findViewById searches rootView itself and all of its descendants, so a nested view is
      // found wherever it sits in the tree.
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header_appbar;
      AppBarLayout headerAppbar = rootView.findViewById(id);
      if (headerAppbar == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = rootView.findViewById(id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_header_container;
      FrameLayout toolbarHeaderContainer = rootView.findViewById(id);
      if (toolbarHeaderContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_main_container;
      NestedScrollView toolbarMainContainer = rootView.findViewById(id);
      if (toolbarMainContainer == null) {
        break missingId;
      }

      // The cast needs the top view to be a CoordinatorLayout; for any other type, bind throws
      // ClassCastException only after every lookup has passed.
      return new CollapsingToolbarLayoutParallaxBinding((CoordinatorLayout) rootView,
          collapsingToolbar, headerAppbar, headerImage, menuContainer, toolbar,
          toolbarHeaderContainer, toolbarMainContainer);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
