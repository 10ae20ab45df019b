/*
 * Inflates the add-credit-card form and wraps its ScrollView root in a view binding. Before
 * constructing the binding, inflate looks up ten required children in this order: a framework
 * button, then the card number, CVV, expiration and nickname fields. After those come a
 * one-order-only checkbox, a PCI text view, a zip field, a content LinearLayout and a framework
 * text view. It throws for the first one absent. The one-argument inflate delegates with no
 * parent, and only the root is kept for getRoot.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupFragmentAddCreditCardBinding implements ViewBinding {
    public final ScrollView root;

    /**
     * Ten child views are passed in beside the root but none of them is stored; reaching the
     * constructor shows that each lookup succeeded.
     */
    public LevelupFragmentAddCreditCardBinding(ScrollView scrollView, Button button, EditText editText, EditText editText2, EditText editText3, EditText editText4, CheckBox checkBox, TextView textView, EditText editText5, LinearLayout linearLayout, TextView textView2) {
        this.root = scrollView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupFragmentAddCreditCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentAddCreditCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so a given parent shapes layout params only; the addView below
        // attaches when z is true and throws if the parent is null.
        View inflate = layoutInflater.inflate(R.layout.levelup_fragment_add_credit_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The first lookup uses the framework id button2, so its failure message names
        // "android:id/button2" rather than an app id.
        Button button = (Button) inflate.findViewById(android.R.id.button2);
        if (button != null) {
            // The nesting runs the checks top to bottom and stops at the first miss: if both the
            // CVV and zip fields were absent, only the CVV id would be reported.
            EditText editText = (EditText) inflate.findViewById(R.id.levelup_cc_add_card_number);
            if (editText != null) {
                EditText editText2 = (EditText) inflate.findViewById(R.id.levelup_cc_add_cvv);
                if (editText2 != null) {
                    EditText editText3 = (EditText) inflate.findViewById(R.id.levelup_cc_add_expiration_date);
                    if (editText3 != null) {
                        EditText editText4 = (EditText) inflate.findViewById(R.id.levelup_cc_add_nickname);
                        if (editText4 != null) {
                            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.levelup_cc_add_one_order_only);
                            if (checkBox != null) {
                                TextView textView = (TextView) inflate.findViewById(R.id.levelup_cc_add_pci_text);
                                if (textView != null) {
                                    EditText editText5 = (EditText) inflate.findViewById(R.id.levelup_cc_add_zip);
                                    if (editText5 != null) {
                                        // levelup_fragment_content is also looked up by the
                                        // claim-success and code bindings in this package; here it
                                        // must resolve to a LinearLayout or the cast throws a
                                        // ClassCastException.
                                        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.levelup_fragment_content);
                                        if (linearLayout != null) {
                                            // The last check uses the framework id text2, reported
                                            // as "android:id/text2" if missing.
                                            TextView textView2 = (TextView) inflate.findViewById(android.R.id.text2);
                                            if (textView2 != null) {
                                                // The root is cast to ScrollView only after all ten
                                                // child checks pass, so a wrong root type surfaces
                                                // as a ClassCastException here rather than earlier.
                                                return new LevelupFragmentAddCreditCardBinding((ScrollView) inflate, button, editText, editText2, editText3, editText4, checkBox, textView, editText5, linearLayout, textView2);
                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(android.R.id.text2)));
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_fragment_content)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_cc_add_zip)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_cc_add_pci_text)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_cc_add_one_order_only)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_cc_add_nickname)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_cc_add_expiration_date)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_cc_add_cvv)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_cc_add_card_number)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(android.R.id.button2)));
    }
}
