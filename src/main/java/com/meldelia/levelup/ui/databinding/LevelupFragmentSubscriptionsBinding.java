/*
 * Inflates the subscriptions layout, confirms the list and loading views exist, and wraps the
 * loading view in its own nested binding. Both inflate overloads share the three-argument path.
 * The binding exposes the root ConstraintLayout, the RecyclerView and the nested loading binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentSubscriptionsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView subscriptionList;

  public final LevelupViewLoadingLargeBinding loadingView;

  public LevelupFragmentSubscriptionsBinding(ConstraintLayout rootView,
      ConstraintLayout layoutRoot, RecyclerView subscriptionList,
      LevelupViewLoadingLargeBinding loadingView) {
    this.rootView = rootView;
    this.subscriptionList = subscriptionList;
    this.loadingView = loadingView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentSubscriptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentSubscriptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose top element is not a
      // ConstraintLayout fails with ClassCastException rather than a missing-id message.
      ConstraintLayout layoutRoot = (ConstraintLayout) root;

      id = Id.levelup_fragment_subscription_list;
      RecyclerView subscriptionList = root.findViewById(id);
      if (subscriptionList == null) {
        break missingId;
      }

      id = android.R.id.progress;
      View loadingView = root.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested binding is created only after the loading view is known to be non-null, so bind
      // always receives a view that exists.
      LevelupViewLoadingLargeBinding binding_loadingView = LevelupViewLoadingLargeBinding.bind(loadingView);

      return new LevelupFragmentSubscriptionsBinding((ConstraintLayout) root, layoutRoot,
          subscriptionList, binding_loadingView);
    }
    // id still holds the lookup that failed, either the list id or the progress id.
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
