/*
 * Inflates the delivery address selection layout and confirms an embedded message block, two
 * layout containers each with a RecyclerView, and a ClearableEditText query field. It exposes all
 * of them as fields next to the root ScrollView. The three-argument inflate inflates detached,
 * attaches on request, then looks the views up in order. The embedded message view is turned into
 * its own LevelupLayoutEmbeddedMessageBinding as soon as it is found. The first ID not found
 * leaves the labeled block and is reported in a NullPointerException by resource name.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.ClearableEditText;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentSelectDeliveryAddressBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * A nested binding over the view with ID levelup_embedded_message_container. Its children are
   * reached through it rather than through this class.
   */
  @NonNull
  public final LevelupLayoutEmbeddedMessageBinding embeddedMessage;

  /**
   * Layouts and lists come in two pairs, one for addresses and one for places. In each pair the
   * container is checked first, then the list.
   */
  @NonNull
  public final ConstraintLayout levelupFragmentSelectDeliveryAddressAddressesLayout;

  @NonNull
  public final RecyclerView levelupFragmentSelectDeliveryAddressAddressesList;

  @NonNull
  public final ConstraintLayout levelupFragmentSelectDeliveryAddressPlacesLayout;

  @NonNull
  public final RecyclerView levelupFragmentSelectDeliveryAddressPlacesList;

  /**
   * Must be a ClearableEditText; the lookup assignment fails with ClassCastException if the view
   * under its ID is any other class.
   */
  @NonNull
  public final ClearableEditText levelupFragmentSelectDeliveryAddressQueryEdittext;

  public LevelupFragmentSelectDeliveryAddressBinding(@NonNull ScrollView rootView,
      @NonNull LevelupLayoutEmbeddedMessageBinding embeddedMessage,
      @NonNull ConstraintLayout levelupFragmentSelectDeliveryAddressAddressesLayout,
      @NonNull RecyclerView levelupFragmentSelectDeliveryAddressAddressesList,
      @NonNull ConstraintLayout levelupFragmentSelectDeliveryAddressPlacesLayout,
      @NonNull RecyclerView levelupFragmentSelectDeliveryAddressPlacesList,
      @NonNull ClearableEditText levelupFragmentSelectDeliveryAddressQueryEdittext) {
    this.rootView = rootView;
    this.embeddedMessage = embeddedMessage;
    this.levelupFragmentSelectDeliveryAddressAddressesLayout = levelupFragmentSelectDeliveryAddressAddressesLayout;
    this.levelupFragmentSelectDeliveryAddressAddressesList = levelupFragmentSelectDeliveryAddressAddressesList;
    this.levelupFragmentSelectDeliveryAddressPlacesLayout = levelupFragmentSelectDeliveryAddressPlacesLayout;
    this.levelupFragmentSelectDeliveryAddressPlacesList = levelupFragmentSelectDeliveryAddressPlacesList;
    this.levelupFragmentSelectDeliveryAddressQueryEdittext = levelupFragmentSelectDeliveryAddressQueryEdittext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attach, so the layout root keeps no parent-based
   * layout params.
   */
  @NonNull
  public static LevelupFragmentSelectDeliveryAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSelectDeliveryAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_fragment_select_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = Id.levelup_embedded_message_container;
      // Held as a plain View and handed to bind, which builds the nested binding from it.
      View levelupEmbeddedMessageContainer = root.findViewById(id);
      if (levelupEmbeddedMessageContainer == null) {
        break missingId;
      }
      // Built right after its lookup and before the remaining IDs are checked, so this happens
      // even when a later view turns out to be missing and inflate throws.
      LevelupLayoutEmbeddedMessageBinding binding_levelupEmbeddedMessageContainer = LevelupLayoutEmbeddedMessageBinding.bind(levelupEmbeddedMessageContainer);

      id = Id.levelup_fragment_select_delivery_address_addresses_layout;
      ConstraintLayout levelupFragmentSelectDeliveryAddressAddressesLayout = root.findViewById(id);
      if (levelupFragmentSelectDeliveryAddressAddressesLayout == null) {
        break missingId;
      }

      id = Id.levelup_fragment_select_delivery_address_addresses_list;
      RecyclerView levelupFragmentSelectDeliveryAddressAddressesList = root.findViewById(id);
      if (levelupFragmentSelectDeliveryAddressAddressesList == null) {
        break missingId;
      }

      // The places pair repeats the addresses pattern. For example, if the places layout is
      // present but levelup_fragment_select_delivery_address_places_list is not, id ends at that
      // list's ID.
      id = Id.levelup_fragment_select_delivery_address_places_layout;
      ConstraintLayout levelupFragmentSelectDeliveryAddressPlacesLayout = root.findViewById(id);
      if (levelupFragmentSelectDeliveryAddressPlacesLayout == null) {
        break missingId;
      }

      id = Id.levelup_fragment_select_delivery_address_places_list;
      RecyclerView levelupFragmentSelectDeliveryAddressPlacesList = root.findViewById(id);
      if (levelupFragmentSelectDeliveryAddressPlacesList == null) {
        break missingId;
      }

      id = Id.levelup_fragment_select_delivery_address_query_edittext;
      ClearableEditText levelupFragmentSelectDeliveryAddressQueryEdittext = root.findViewById(id);
      if (levelupFragmentSelectDeliveryAddressQueryEdittext == null) {
        break missingId;
      }

      return new LevelupFragmentSelectDeliveryAddressBinding((ScrollView) root,
          binding_levelupEmbeddedMessageContainer,
          levelupFragmentSelectDeliveryAddressAddressesLayout,
          levelupFragmentSelectDeliveryAddressAddressesList,
          levelupFragmentSelectDeliveryAddressPlacesLayout,
          levelupFragmentSelectDeliveryAddressPlacesList,
          levelupFragmentSelectDeliveryAddressQueryEdittext);
    }
    // Runs only after a break. getResourceName resolves id to its package, type and entry, which
    // is appended to a fixed prefix.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
