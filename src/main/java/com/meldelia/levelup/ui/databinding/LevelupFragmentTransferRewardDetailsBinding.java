/*
 * Inflates the transfer reward details layout, whose top element is a LinearLayout, and gathers
 * six required child views: a details button, title and description texts, a pause container with
 * its SwitchCompat, and a reward info container. Each lookup sets id before calling findViewById,
 * so the failure path can name exactly the first view that was absent. When all six are found, the
 * binding holds direct references to every one of them.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentTransferRewardDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button detailsButton;

  public final TextView description;

  /**
   * Container for the pause switch. pauseSwitch is looked up from the root rather than from this
   * container, so the code does not require the switch to sit inside it.
   */
  public final LinearLayout pauseContainer;

  public final SwitchCompat pauseSwitch;

  public final TextView title;

  public final LinearLayout rewardInfo;

  public LevelupFragmentTransferRewardDetailsBinding(LinearLayout rootView,
      Button detailsButton, TextView description,
      LinearLayout pauseContainer, SwitchCompat pauseSwitch,
      TextView title, LinearLayout rewardInfo) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.description = description;
    this.pauseContainer = pauseContainer;
    this.pauseSwitch = pauseSwitch;
    this.title = title;
    this.rewardInfo = rewardInfo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentTransferRewardDetailsBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentTransferRewardDetailsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload, parent is null and attachToParent is false, so the result is
    // a standalone tree with no layout parameters taken from a parent.
    View root = inflater.inflate(Layout.levelup_fragment_transfer_reward_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = Id.levelup_transfer_reward_details_button;
      Button detailsButton = root.findViewById(id);
      if (detailsButton == null) {
        break missingId;
      }

      id = Id.levelup_transfer_reward_details_description;
      TextView description = root.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = Id.levelup_transfer_reward_details_pause_container;
      LinearLayout pauseContainer = root.findViewById(id);
      if (pauseContainer == null) {
        break missingId;
      }

      id = Id.levelup_transfer_reward_details_pause_switch;
      SwitchCompat pauseSwitch = root.findViewById(id);
      if (pauseSwitch == null) {
        break missingId;
      }

      id = Id.levelup_transfer_reward_details_title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = Id.levelup_transfer_reward_info;
      LinearLayout rewardInfo = root.findViewById(id);
      if (rewardInfo == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's top element is of
      // another type.
      return new LevelupFragmentTransferRewardDetailsBinding((LinearLayout) root, detailsButton,
          description, pauseContainer, pauseSwitch, title, rewardInfo);
    }
    // Only the first missing view is reported. If both the title and the reward info are absent,
    // the title id appears in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
