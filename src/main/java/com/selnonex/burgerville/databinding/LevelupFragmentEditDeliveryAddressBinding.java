/*
 * Inflates the edit-delivery-address form and wraps its ScrollView root in a view binding. inflate
 * looks up fifteen required children in a fixed order: the address, business name and city fields,
 * the delete button, the instructions field, the save button, a guideline and a map view. Then
 * come the nickname and state fields, a state-and-zip row, the subtitle and title texts, and the
 * unit and zip code fields. It throws a NullPointerException naming the first one absent. The
 * one-argument form delegates with no parent, and only the root is kept for getRoot.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.selnonex.burgerville.R;

public final class LevelupFragmentEditDeliveryAddressBinding implements ViewBinding {
    public final ScrollView root;

    /**
     * Takes fifteen children besides the root, in the same order as the lookups in inflate, yet
     * stores only the root; inflate cannot reach this call unless all of them were found.
     */
    public LevelupFragmentEditDeliveryAddressBinding(ScrollView scrollView, EditText editText, EditText editText2, EditText editText3, Button button, EditText editText4, Button button2, Guideline guideline, MapView mapView, EditText editText5, EditText editText6, LinearLayout linearLayout, TextView textView, TextView textView2, EditText editText7, EditText editText8) {
        this.root = scrollView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupFragmentEditDeliveryAddressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentEditDeliveryAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the parent only supplies layout params; attaching is done by
        // addView below when z is true, which throws if the parent is null.
        View inflate = layoutInflater.inflate(R.layout.levelup_fragment_edit_delivery_address, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Each nested level is reached only when the view above it was found, so the reported id
        // is the earliest missing one in this sequence; a layout lacking both the city field and
        // the map reports the city id.
        EditText editText = (EditText) inflate.findViewById(R.id.levelup_edit_delivery_address_address);
        if (editText != null) {
            EditText editText2 = (EditText) inflate.findViewById(R.id.levelup_edit_delivery_address_business_name);
            if (editText2 != null) {
                EditText editText3 = (EditText) inflate.findViewById(R.id.levelup_edit_delivery_address_city);
                if (editText3 != null) {
                    // The delete and save buttons are checked at separate depths, with the
                    // instructions field between them, so a missing save button is reported only
                    // if delete and instructions were both found.
                    Button button = (Button) inflate.findViewById(R.id.levelup_edit_delivery_address_delivery_delete_button);
                    if (button != null) {
                        EditText editText4 = (EditText) inflate.findViewById(R.id.levelup_edit_delivery_address_delivery_instructions);
                        if (editText4 != null) {
                            Button button2 = (Button) inflate.findViewById(R.id.levelup_edit_delivery_address_delivery_save_button);
                            if (button2 != null) {
                                // The guideline must be present under this id as a Guideline view
                                // even though the root is a ScrollView; a view of another type
                                // there throws a ClassCastException.
                                Guideline guideline = (Guideline) inflate.findViewById(R.id.levelup_edit_delivery_address_guideline);
                                if (guideline != null) {
                                    // The map is a Google Maps MapView; this binding only locates
                                    // it and does not forward any lifecycle calls to it.
                                    MapView mapView = (MapView) inflate.findViewById(R.id.levelup_edit_delivery_address_map);
                                    if (mapView != null) {
                                        EditText editText5 = (EditText) inflate.findViewById(R.id.levelup_edit_delivery_address_nickname);
                                        if (editText5 != null) {
                                            EditText editText6 = (EditText) inflate.findViewById(R.id.levelup_edit_delivery_address_state);
                                            if (editText6 != null) {
                                                // The state-and-zip row is a LinearLayout; if the id
                                                // resolves to another view type, the cast throws a
                                                // ClassCastException rather than the
                                                // NullPointerException used for absent views.
                                                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.levelup_edit_delivery_address_state_zipcode_layout);
                                                if (linearLayout != null) {
                                                    // Subtitle is checked before title, the reverse of
                                                    // how they are usually read, so a layout missing
                                                    // both reports the subtitle id.
                                                    TextView textView = (TextView) inflate.findViewById(R.id.levelup_edit_delivery_address_subtitle);
                                                    if (textView != null) {
                                                        TextView textView2 = (TextView) inflate.findViewById(R.id.levelup_edit_delivery_address_title);
                                                        if (textView2 != null) {
                                                            EditText editText7 = (EditText) inflate.findViewById(R.id.levelup_edit_delivery_address_unit);
                                                            if (editText7 != null) {
                                                                // zipCode is the final check and the only camel-case
                                                                // id here, so its failure message ends in
                                                                // "levelup_edit_delivery_address_zipCode" exactly as
                                                                // written.
                                                                EditText editText8 = (EditText) inflate.findViewById(R.id.levelup_edit_delivery_address_zipCode);
                                                                if (editText8 != null) {
                                                                    // Reached only after all fifteen checks pass; the
                                                                    // root cast to ScrollView throws a
                                                                    // ClassCastException if the layout root is another
                                                                    // type.
                                                                    return new LevelupFragmentEditDeliveryAddressBinding((ScrollView) inflate, editText, editText2, editText3, button, editText4, button2, guideline, mapView, editText5, editText6, linearLayout, textView, textView2, editText7, editText8);
                                                                }
                                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_zipCode)));
                                                            }
                                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_unit)));
                                                        }
                                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_title)));
                                                    }
                                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_subtitle)));
                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_state_zipcode_layout)));
                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_state)));
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_nickname)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_map)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_guideline)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_delivery_save_button)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_delivery_instructions)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_delivery_delete_button)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_city)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_business_name)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_edit_delivery_address_address)));
    }
}
