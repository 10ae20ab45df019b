/*
 * Inflates the lock keypad layout, a ConstraintLayout holding ten digit keys, each a
 * ConstraintLayout paired with its own Guideline, plus left and right guidelines and a backspace
 * ImageButton. The inflate method checks all twenty-three children in a fixed order: digit 0 key
 * then its guideline, on through digit 9, then the two side guidelines, then backspace. It builds
 * the binding only when every child is found. The first missing child stops the chain and is
 * reported by resource name in a NullPointerException. getRoot returns the inflated
 * ConstraintLayout.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the keypad root; the keys and guidelines are checked during inflate and are otherwise
 * reached through the root.
 */
public final class LevelupLockKeypadBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Parameters follow the lookup order in inflate: the root, then for each digit 0 to 9 its key
     * layout and guideline, then the left and right guidelines and the backspace button,
     * twenty-four in all.
     */
    public LevelupLockKeypadBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Guideline guideline, ConstraintLayout constraintLayout3, Guideline guideline2, ConstraintLayout constraintLayout4, Guideline guideline3, ConstraintLayout constraintLayout5, Guideline guideline4, ConstraintLayout constraintLayout6, Guideline guideline5, ConstraintLayout constraintLayout7, Guideline guideline6, ConstraintLayout constraintLayout8, Guideline guideline7, ConstraintLayout constraintLayout9, Guideline guideline8, ConstraintLayout constraintLayout10, Guideline guideline9, ConstraintLayout constraintLayout11, Guideline guideline10, Guideline guideline11, Guideline guideline12, ImageButton imageButton) {
        this.root = constraintLayout;
    }

    /**
     * Creates a detached keypad; the caller must add getRoot to a hierarchy itself.
     */
    public static LevelupLockKeypadBinding inflate(LayoutInflater layoutInflater) {
        // Passing null and false skips addView, so the null parent is never dereferenced.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout that inflate cast from the inflated view, the same object
        // that was added to viewGroup when z was true.
        return this.root;
    }

    /**
     * viewGroup may be null only when z is false. It supplies layout parameters to the inflated
     * root and, when z is true, receives it through addView before any child is checked.
     */
    public static LevelupLockKeypadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_lock_keypad, viewGroup, false);
        if (z) {
            // findViewById below runs on the inflated view, not on viewGroup, so the search covers
            // only the keypad's own children whether or not it was attached.
            viewGroup.addView(inflate);
        }
        // i holds the ID about to be searched and is updated before every lookup, so at the throw
        // it names the first child found missing. For example, if keys 0 through 4 and their
        // guidelines exist but key_5 does not, i was set to key_5 just before its lookup, the
        // remaining twelve lookups are skipped, and the message names key_5.
        int i = Id.levelup_keypad_key_0;
        // The cast runs on the raw findViewById result; a view of another type under this ID
        // throws ClassCastException instead of the NullPointerException below.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(Id.levelup_keypad_key_0);
        if (constraintLayout != null) {
            // Each key's guideline is checked right after its key layout, so a key present without
            // its guideline fails at that guideline's step.
            i = Id.levelup_keypad_key_0_guideline;
            Guideline guideline = (Guideline) inflate.findViewById(Id.levelup_keypad_key_0_guideline);
            if (guideline != null) {
                i = Id.levelup_keypad_key_1;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate.findViewById(Id.levelup_keypad_key_1);
                if (constraintLayout2 != null) {
                    i = Id.levelup_keypad_key_1_guideline;
                    Guideline guideline2 = (Guideline) inflate.findViewById(Id.levelup_keypad_key_1_guideline);
                    if (guideline2 != null) {
                        i = Id.levelup_keypad_key_2;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) inflate.findViewById(Id.levelup_keypad_key_2);
                        if (constraintLayout3 != null) {
                            i = Id.levelup_keypad_key_2_guideline;
                            Guideline guideline3 = (Guideline) inflate.findViewById(Id.levelup_keypad_key_2_guideline);
                            if (guideline3 != null) {
                                i = Id.levelup_keypad_key_3;
                                ConstraintLayout constraintLayout4 = (ConstraintLayout) inflate.findViewById(Id.levelup_keypad_key_3);
                                if (constraintLayout4 != null) {
                                    i = Id.levelup_keypad_key_3_guideline;
                                    Guideline guideline4 = (Guideline) inflate.findViewById(Id.levelup_keypad_key_3_guideline);
                                    if (guideline4 != null) {
                                        // Keys 4 through 9 repeat the same key-then-guideline
                                        // step; each pair adds two levels of nesting and two
                                        // possible values of i at the throw.
                                        i = Id.levelup_keypad_key_4;
                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) inflate.findViewById(Id.levelup_keypad_key_4);
                                        if (constraintLayout5 != null) {
                                            i = Id.levelup_keypad_key_4_guideline;
                                            Guideline guideline5 = (Guideline) inflate.findViewById(Id.levelup_keypad_key_4_guideline);
                                            if (guideline5 != null) {
                                                i = Id.levelup_keypad_key_5;
                                                ConstraintLayout constraintLayout6 = (ConstraintLayout) inflate.findViewById(Id.levelup_keypad_key_5);
                                                if (constraintLayout6 != null) {
                                                    i = Id.levelup_keypad_key_5_guideline;
                                                    Guideline guideline6 = (Guideline) inflate.findViewById(Id.levelup_keypad_key_5_guideline);
                                                    if (guideline6 != null) {
                                                        i = Id.levelup_keypad_key_6;
                                                        ConstraintLayout constraintLayout7 = (ConstraintLayout) inflate.findViewById(Id.levelup_keypad_key_6);
                                                        if (constraintLayout7 != null) {
                                                            i = Id.levelup_keypad_key_6_guideline;
                                                            Guideline guideline7 = (Guideline) inflate.findViewById(Id.levelup_keypad_key_6_guideline);
                                                            if (guideline7 != null) {
                                                                i = Id.levelup_keypad_key_7;
                                                                ConstraintLayout constraintLayout8 = (ConstraintLayout) inflate.findViewById(Id.levelup_keypad_key_7);
                                                                if (constraintLayout8 != null) {
                                                                    i = Id.levelup_keypad_key_7_guideline;
                                                                    Guideline guideline8 = (Guideline) inflate.findViewById(Id.levelup_keypad_key_7_guideline);
                                                                    if (guideline8 != null) {
                                                                        i = Id.levelup_keypad_key_8;
                                                                        ConstraintLayout constraintLayout9 = (ConstraintLayout) inflate.findViewById(Id.levelup_keypad_key_8);
                                                                        if (constraintLayout9 != null) {
                                                                            i = Id.levelup_keypad_key_8_guideline;
                                                                            Guideline guideline9 = (Guideline) inflate.findViewById(Id.levelup_keypad_key_8_guideline);
                                                                            if (guideline9 != null) {
                                                                                i = Id.levelup_keypad_key_9;
                                                                                ConstraintLayout constraintLayout10 = (ConstraintLayout) inflate.findViewById(Id.levelup_keypad_key_9);
                                                                                if (constraintLayout10 != null) {
                                                                                    i = Id.levelup_keypad_key_9_guideline;
                                                                                    Guideline guideline10 = (Guideline) inflate.findViewById(Id.levelup_keypad_key_9_guideline);
                                                                                    if (guideline10 != null) {
                                                                                        // After the ten digit pairs, the left and right
                                                                                        // guidelines are required, each as its own step in
                                                                                        // the chain.
                                                                                        i = Id.levelup_keypad_left_guideline;
                                                                                        Guideline guideline11 = (Guideline) inflate.findViewById(Id.levelup_keypad_left_guideline);
                                                                                        if (guideline11 != null) {
                                                                                            i = Id.levelup_keypad_right_guideline;
                                                                                            Guideline guideline12 = (Guideline) inflate.findViewById(Id.levelup_keypad_right_guideline);
                                                                                            if (guideline12 != null) {
                                                                                                // Backspace is the last lookup, so i holds its ID
                                                                                                // only when every earlier child was found.
                                                                                                i = Id.levelup_lock_key_backspace;
                                                                                                ImageButton imageButton = (ImageButton) inflate.findViewById(Id.levelup_lock_key_backspace);
                                                                                                if (imageButton != null) {
                                                                                                    // Reached only with all twenty-three children
                                                                                                    // non-null; the inflated view itself is cast to
                                                                                                    // ConstraintLayout as the root.
                                                                                                    return new LevelupLockKeypadBinding((ConstraintLayout) inflate, constraintLayout, guideline, constraintLayout2, guideline2, constraintLayout3, guideline3, constraintLayout4, guideline4, constraintLayout5, guideline5, constraintLayout6, guideline6, constraintLayout7, guideline7, constraintLayout8, guideline8, constraintLayout9, guideline9, constraintLayout10, guideline10, guideline11, guideline12, imageButton);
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
        // Every failed null check falls through the nested closing braces to this single throw.
        // getResourceName turns i into the package-qualified entry name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
