/*
 * Inflates a map location list item with a ConstraintLayout root and verifies that twelve child
 * views exist. They are a category header with its icon and text, three address lines, call and
 * directions buttons, a favorite check box, a name, an order-ahead button and a proximate
 * distance. Each lookup must succeed before the next one runs, and the first one returning null
 * ends inflation with a NullPointerException naming its ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupLocationsMapListItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Takes the root first and then the twelve child views, in the same order inflate looks them
     * up.
     */
    public LevelupLocationsMapListItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, Button button, Button button2, CheckBox checkBox, TextView textView5, Button button3, TextView textView6) {
        this.root = constraintLayout;
    }

    public static LevelupLocationsMapListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupLocationsMapListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the view is added to viewGroup only when z asks for it below.
        // With z true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(Layout.levelup_locations_map_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Before each lookup, i is set to the ID about to be searched, so when the nested chain
        // falls through, i holds the first ID whose findViewById returned null. For example, if
        // address2 is missing, i was set to the address2 ID just before, the address3 and later
        // lookups never run, and the message names address2.
        int i = Id.levelup_locations_category_header;
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(Id.levelup_locations_category_header);
        if (constraintLayout != null) {
            i = Id.levelup_locations_category_header_icon;
            ImageView imageView = (ImageView) inflate.findViewById(Id.levelup_locations_category_header_icon);
            if (imageView != null) {
                i = Id.levelup_locations_category_header_text;
                TextView textView = (TextView) inflate.findViewById(Id.levelup_locations_category_header_text);
                if (textView != null) {
                    i = Id.levelup_locations_map_details_address1;
                    TextView textView2 = (TextView) inflate.findViewById(Id.levelup_locations_map_details_address1);
                    if (textView2 != null) {
                        i = Id.levelup_locations_map_details_address2;
                        TextView textView3 = (TextView) inflate.findViewById(Id.levelup_locations_map_details_address2);
                        if (textView3 != null) {
                            i = Id.levelup_locations_map_details_address3;
                            TextView textView4 = (TextView) inflate.findViewById(Id.levelup_locations_map_details_address3);
                            if (textView4 != null) {
                                i = Id.levelup_locations_map_details_call;
                                // The call, directions and order-ahead views are cast to Button
                                // and favorite to CheckBox. The cast throws ClassCastException if
                                // the layout declares another type under one of these IDs.
                                Button button = (Button) inflate.findViewById(Id.levelup_locations_map_details_call);
                                if (button != null) {
                                    i = Id.levelup_locations_map_details_directions;
                                    Button button2 = (Button) inflate.findViewById(Id.levelup_locations_map_details_directions);
                                    if (button2 != null) {
                                        i = Id.levelup_locations_map_details_favorite;
                                        CheckBox checkBox = (CheckBox) inflate.findViewById(Id.levelup_locations_map_details_favorite);
                                        if (checkBox != null) {
                                            i = Id.levelup_locations_map_details_name;
                                            TextView textView5 = (TextView) inflate.findViewById(Id.levelup_locations_map_details_name);
                                            if (textView5 != null) {
                                                i = Id.levelup_locations_map_details_order_ahead;
                                                Button button3 = (Button) inflate.findViewById(Id.levelup_locations_map_details_order_ahead);
                                                if (button3 != null) {
                                                    i = Id.levelup_locations_map_details_proximate_distance;
                                                    TextView textView6 = (TextView) inflate.findViewById(Id.levelup_locations_map_details_proximate_distance);
                                                    if (textView6 != null) {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // root is the inflated view itself cast to
                                                        // ConstraintLayout.
                                                        return new LevelupLocationsMapListItemBinding((ConstraintLayout) inflate, constraintLayout, imageView, textView, textView2, textView3, textView4, button, button2, checkBox, textView5, button3, textView6);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls out of every enclosing if to this line, giving one throw for all
        // twelve failure cases.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
