/*
 * Inflates the delivery address editing form, rooted in a ScrollView, and gathers its text fields,
 * save and delete buttons, map view, titles and a nested loading-indicator binding into final
 * fields. bind looks each view up in a fixed order, halts at the first absent id and throws a
 * NullPointerException naming it; the guideline and the state and zip row are required by that
 * same check. The constructor runs only after every lookup succeeds, so a caller gets either a
 * binding whose @NonNull fields are all set or an exception.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentEditDeliveryAddressBinding implements ViewBinding {
    /**
     * The root of the inflated form and the value getRoot returns; the cast in bind requires it to
     * be a ScrollView.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final EditText address;

    @NonNull
    public final EditText businessName;

    @NonNull
    public final EditText city;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final EditText deliveryInstructions;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final MapView map;

    @NonNull
    public final EditText nickname;

    @NonNull
    public final EditText state;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final EditText unit;

    @NonNull
    public final EditText zipCode;

    /**
     * Not a raw view: the view found under android.R.id.progress is passed to
     * LevelupViewLoadingLargeBinding.bind and the resulting binding is kept here.
     */
    @NonNull
    public final LevelupViewLoadingLargeBinding loadingView;

    /**
     * Usually reached through inflate and bind, which pass in views already checked to be
     * non-null.
     */
    public LevelupFragmentEditDeliveryAddressBinding(@NonNull ScrollView rootView,
            @NonNull EditText address, @NonNull EditText businessName, @NonNull EditText city,
            @NonNull Button deleteButton, @NonNull EditText deliveryInstructions,
            @NonNull Button saveButton, @NonNull Guideline guideline, @NonNull MapView map,
            @NonNull EditText nickname, @NonNull EditText state,
            @NonNull LinearLayout stateZipcodeLayout, @NonNull TextView subtitle,
            @NonNull TextView title, @NonNull EditText unit, @NonNull EditText zipCode,
            @NonNull LevelupViewLoadingLargeBinding loadingView) {
        this.rootView = rootView;
        this.address = address;
        this.businessName = businessName;
        this.city = city;
        this.deleteButton = deleteButton;
        this.deliveryInstructions = deliveryInstructions;
        this.saveButton = saveButton;
        this.map = map;
        this.nickname = nickname;
        this.state = state;
        this.subtitle = subtitle;
        this.title = title;
        this.unit = unit;
        this.zipCode = zipCode;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFragmentEditDeliveryAddressBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent and false give the root no parent layout params and leave it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentEditDeliveryAddressBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the form's own root instead of the parent;
        // the parent, if given, only supplies layout params.
        View root = inflater.inflate(Layout.levelup_fragment_edit_delivery_address, parent,
                false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static LevelupFragmentEditDeliveryAddressBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // Each step assigns id before its lookup, so a break leaves id holding exactly the id
            // that failed; reordering these steps changes which missing view the message names
            // when several are absent.
            id = Id.levelup_edit_delivery_address_address;
            EditText address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_business_name;
            EditText businessName = rootView.findViewById(id);
            if (businessName == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_city;
            EditText city = rootView.findViewById(id);
            if (city == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_delivery_delete_button;
            Button deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_delivery_instructions;
            EditText deliveryInstructions = rootView.findViewById(id);
            if (deliveryInstructions == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_delivery_save_button;
            Button saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            // The guideline is checked like every other view, so a layout without it cannot be
            // bound.
            id = Id.levelup_edit_delivery_address_guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_map;
            MapView map = rootView.findViewById(id);
            if (map == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_nickname;
            EditText nickname = rootView.findViewById(id);
            if (nickname == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_state;
            EditText state = rootView.findViewById(id);
            if (state == null) {
                break missingId;
            }

            // The state and zip row is also required; its absence ends bind with an error naming
            // this id.
            id = Id.levelup_edit_delivery_address_state_zipcode_layout;
            LinearLayout stateZipcodeLayout = rootView.findViewById(id);
            if (stateZipcodeLayout == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_unit;
            EditText unit = rootView.findViewById(id);
            if (unit == null) {
                break missingId;
            }

            id = Id.levelup_edit_delivery_address_zipCode;
            EditText zipCode = rootView.findViewById(id);
            if (zipCode == null) {
                break missingId;
            }

            // The loading indicator uses the framework id android.R.id.progress, and the nested
            // bind runs only once that view is known to be non-null.
            id = android.R.id.progress;
            View progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }
            LevelupViewLoadingLargeBinding loadingView = LevelupViewLoadingLargeBinding.bind(progress);

            // Only reachable when every lookup succeeded; a root that is not a ScrollView throws
            // ClassCastException here rather than the missing-view error.
            return new LevelupFragmentEditDeliveryAddressBinding((ScrollView) rootView, address,
                    businessName, city, deleteButton, deliveryInstructions, saveButton, guideline,
                    map, nickname, state, stateZipcodeLayout, subtitle, title, unit, zipCode,
                    loadingView);
        }
        // getResourceName turns the integer id into a package:type/entry string, so a missing zip
        // code field gives a message ending in "id/levelup_edit_delivery_address_zipCode".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
