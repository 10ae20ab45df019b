/*
 * Holds typed references to the views of the delivery address layout, whose root is a ScrollView.
 * The static inflate methods inflate the layout and optionally attach it to a parent. They then
 * look up each required child by ID in a fixed order inside a labeled block. The first lookup that
 * returns null breaks out of the block, and the ID held at that moment becomes the resource name
 * in the exception message. When every lookup succeeds, the views go to the constructor, which
 * stores them in public final fields for callers to read.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.view.LoadingView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so that getRoot hands the whole inflated tree to whatever hosts it.
 */
public final class LevelupActivityDeliveryAddressBinding implements ViewBinding {

  @NonNull
  public final EditText business;

  @NonNull
  public final Button create;

  @NonNull
  public final Button delete;

  @NonNull
  public final EditText extendedAddress;

  @NonNull
  public final LinearLayout innerFrame;

  @NonNull
  public final EditText instructions;

  @NonNull
  public final EditText locality;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final EditText postalCode;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final EditText region;

  @NonNull
  public final EditText streetAddress;

  @NonNull
  public final Button update;

  /**
   * Root of the inflated tree. inflate casts it to ScrollView, so a layout with a different root
   * type fails with ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Stores the given views without checking them, so direct callers must pass views taken from one
   * inflated tree.
   */
  public LevelupActivityDeliveryAddressBinding(@NonNull ScrollView rootView,
      @NonNull EditText business, @NonNull Button create, @NonNull Button delete,
      @NonNull EditText extendedAddress, @NonNull LinearLayout innerFrame, @NonNull EditText instructions,
      @NonNull EditText locality, @NonNull EditText nickname, @NonNull EditText postalCode,
      @NonNull LoadingView progressBar, @NonNull EditText region, @NonNull EditText streetAddress,
      @NonNull Button update) {
    this.rootView = rootView;
    this.business = business;
    this.create = create;
    this.delete = delete;
    this.extendedAddress = extendedAddress;
    this.innerFrame = innerFrame;
    this.instructions = instructions;
    this.locality = locality;
    this.nickname = nickname;
    this.postalCode = postalCode;
    this.progressBar = progressBar;
    this.region = region;
    this.streetAddress = streetAddress;
    this.update = update;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static LevelupActivityDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false and attaches by hand below, so the returned view is the
    // layout's own root and not the parent; the cast and the lookups depend on that.
    View rootView = inflater.inflate(Layout.levelup_activity_delivery_address, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the ID of the lookup in progress, so that after a break the message names the exact
    // view that was absent.
    int id;
    // Every null check breaks to the throw after this block, so only a complete set of thirteen
    // views reaches the return inside it.
    missingId: {
      id = Id.levelup_delivery_address_business;
      EditText business = rootView.findViewById(id);
      if (business == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_create;
      Button create = rootView.findViewById(id);
      if (create == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_delete;
      Button delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_extended_address;
      EditText extendedAddress = rootView.findViewById(id);
      if (extendedAddress == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_inner_frame;
      LinearLayout innerFrame = rootView.findViewById(id);
      if (innerFrame == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_instructions;
      EditText instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_locality;
      EditText locality = rootView.findViewById(id);
      if (locality == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_nickname;
      EditText nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_postal_code;
      EditText postalCode = rootView.findViewById(id);
      if (postalCode == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_progress_bar;
      LoadingView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_region;
      EditText region = rootView.findViewById(id);
      if (region == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_street_address;
      EditText streetAddress = rootView.findViewById(id);
      if (streetAddress == null) {
        break missingId;
      }

      id = Id.levelup_delivery_address_update;
      Button update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new LevelupActivityDeliveryAddressBinding((ScrollView) rootView, business, create,
          delete, extendedAddress, innerFrame, instructions, locality, nickname, postalCode,
          progressBar, region, streetAddress, update);
    }
    // For example, if the postal code field is absent, id still holds
    // Id.levelup_delivery_address_postal_code, and getResourceName turns it into its
    // package:type/name form for the message. If attachToParent was true, the root has already
    // been added to parent by this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
