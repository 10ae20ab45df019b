/*
 * Inflates the collapsing toolbar layout straight into a parent the caller supplies, then checks
 * in order that the app bar, the toolbar and the toolbar container are present. The parent itself
 * becomes the binding's root and is the only view kept. The first missing view stops the search
 * with a NullPointerException naming its resource.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.app.core.design.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final View root;

  public CollapsingToolbarLayoutBinding(@NonNull View rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarContainer) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CollapsingToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and every lookup searches from
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent at once, so they are found through
    // parent rather than through a returned root.
    inflater.inflate(R.layout.collapsing_toolbar_layout, parent);

    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = parent.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = parent.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      CollapsingToolbarLayout toolbarContainer = parent.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new CollapsingToolbarLayoutBinding(parent, appBar, toolbar, toolbarContainer);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
