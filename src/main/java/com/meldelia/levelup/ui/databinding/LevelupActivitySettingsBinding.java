/*
 * Inflates the settings screen layout and checks, by ID with findViewById, that nine navigation
 * views exist under its root. A caller uses one of the two static inflate methods; the
 * three-argument one does all the work, and the one-argument one forwards to it with no parent.
 * The binding keeps only the root ScrollView, which getRoot hands back for the caller to show. If
 * any of the nine views is missing, no binding is built and a NullPointerException naming that
 * resource is thrown instead.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.navigation.ActivityStartView;
import com.meldelia.levelup.ui.view.navigation.BrowserStartView;
import com.meldelia.levelup.ui.view.navigation.PlayStoreStartView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivitySettingsBinding implements ViewBinding {
  public final ScrollView rootView;

  public LevelupActivitySettingsBinding(ScrollView rootView,
      ActivityStartView levelupNavigationAssimilation,
      ActivityStartView levelupNavigationAttributions,
      BrowserStartView levelupNavigationLegal,
      ActivityStartView levelupNavigationLogOut,
      ActivityStartView levelupNavigationReferAFriend,
      ActivityStartView levelupNavigationSupport,
      ActivityStartView levelupNavigationTransactionHistory,
      ActivityStartView levelupNavigationUserProfile,
      PlayStoreStartView preferenceRate) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Forwards a null parent and attachToParent false, so the root is built without layout params
   * from a parent and is left detached; the caller must add it to a window or view.
   */
  public static LevelupActivitySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivitySettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the inflated root rather than the
    // parent; parent, when given, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(Layout.levelup_activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw below; lookups run in a fixed order, so only the first missing view is
    // reported.
    missingId: {
      id = Id.levelup_navigation_assimilation;
      ActivityStartView levelupNavigationAssimilation = root.findViewById(id);
      if (levelupNavigationAssimilation == null) {
        break missingId;
      }
      id = Id.levelup_navigation_attributions;
      ActivityStartView levelupNavigationAttributions = root.findViewById(id);
      if (levelupNavigationAttributions == null) {
        break missingId;
      }
      id = Id.levelup_navigation_legal;
      BrowserStartView levelupNavigationLegal = root.findViewById(id);
      if (levelupNavigationLegal == null) {
        break missingId;
      }
      id = Id.levelup_navigation_log_out;
      ActivityStartView levelupNavigationLogOut = root.findViewById(id);
      if (levelupNavigationLogOut == null) {
        break missingId;
      }
      id = Id.levelup_navigation_refer_a_friend;
      ActivityStartView levelupNavigationReferAFriend = root.findViewById(id);
      if (levelupNavigationReferAFriend == null) {
        break missingId;
      }
      id = Id.levelup_navigation_support;
      ActivityStartView levelupNavigationSupport = root.findViewById(id);
      if (levelupNavigationSupport == null) {
        break missingId;
      }
      id = Id.levelup_navigation_transaction_history;
      ActivityStartView levelupNavigationTransactionHistory = root.findViewById(id);
      if (levelupNavigationTransactionHistory == null) {
        break missingId;
      }
      id = Id.levelup_navigation_user_profile;
      ActivityStartView levelupNavigationUserProfile = root.findViewById(id);
      if (levelupNavigationUserProfile == null) {
        break missingId;
      }
      id = Id.preference_rate;
      PlayStoreStartView preferenceRate = root.findViewById(id);
      if (preferenceRate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new LevelupActivitySettingsBinding((ScrollView) root, levelupNavigationAssimilation,
          levelupNavigationAttributions, levelupNavigationLegal, levelupNavigationLogOut,
          levelupNavigationReferAFriend, levelupNavigationSupport, levelupNavigationTransactionHistory,
          levelupNavigationUserProfile, preferenceRate);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message; for example, if only preference_rate is missing, the first eight lookups pass and
    // id still holds Id.preference_rate when control reaches here.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
