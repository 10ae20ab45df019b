/*
 * Builds an input field on BaseInputField that supplies only its own layout resource and applies
 * the same mask rule to its constructor arguments. When it is created from XML, the two-argument
 * constructor passes mask 4, so attrs are kept and defStyleAttr is 0.
 */
package com.meldelia.levelup.design.view.inputfield;

import android.content.Context;
import android.util.AttributeSet;

import app.design.shared.res.LayoutIds;
import app.main.core.design.view.input.BaseInputField;

public final class InputField2 extends BaseInputField {

    // Bit 2 of defaultsMask drops attrs, bit 4 resets defStyleAttr to 0.
    public InputField2(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr,
                LayoutIds.levelup_view_input_field_2);
    }

    public InputField2(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }
}
