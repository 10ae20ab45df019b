/*
 * Shows a frame that inflates a layout with two AppCompat buttons and sets their text and
 * visibility from XML attributes. The constructor inflates the layout first, looks up both
 * buttons, then reads the styled attributes into a TypedArray and recycles it once both buttons
 * are set. The two-argument constructor passes mask 4, so attrs are kept while defStyleAttr is
 * forced to 0.
 */
package com.meldelia.levelup.design.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.design.shared.res.LayoutIds;
import app.main.core.design.StyleableIds;
import app.design.shared.res.ViewIds;

public final class ButtonOverlay extends FrameLayout {

    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;

    // Bit 2 of defaultsMask drops attrs, bit 4 resets defStyleAttr to 0.
    public ButtonOverlay(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defaultsMask) {
        // The super call and styledAttrs use the same bit 2 test, so attributes dropped for the
        // frame are also dropped when the button settings are read. Example: mask 6 passes null
        // attrs and defStyleAttr 0.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        final AttributeSet styledAttrs = (defaultsMask & 2) != 0 ? null : attrs;
        inflate(context, LayoutIds.levelup_view_button_overlay, this);
        View primaryView = findViewById(ViewIds.primaryButton);
        this.primaryButton = (AppCompatButton) primaryView;
        View secondaryView = findViewById(ViewIds.secondaryButton);
        this.secondaryButton = (AppCompatButton) secondaryView;
        int[] styleableAttrs = StyleableIds.ButtonOverlay;
        // Neither a default style attribute nor a default style resource is passed here, so the
        // frame's defStyleAttr has no effect on the button text or visibility.
        final TypedArray typedArray = context.obtainStyledAttributes(styledAttrs, styleableAttrs, 0, 0);
        primaryButton.setText(
            typedArray.getText(StyleableIds.ButtonOverlay_primaryButtonText));
        // An absent visibility attribute defaults to true, so a button is shown unless the flag is
        // set to false. False maps to GONE, which removes the button from layout instead of only
        // hiding it.
        primaryButton.setVisibility(
            typedArray.getBoolean(StyleableIds.ButtonOverlay_primaryButtonVisible, true)
                ? VISIBLE : GONE);
        secondaryButton.setText(
            typedArray.getText(StyleableIds.ButtonOverlay_secondaryButtonText));
        secondaryButton.setVisibility(
            typedArray.getBoolean(StyleableIds.ButtonOverlay_secondaryButtonVisible, true)
                ? VISIBLE : GONE);
        // Recycling hands the array back for reuse, so it must come after the last read.
        typedArray.recycle();
    }

    public final AppCompatButton getPrimaryButton() {
        return primaryButton;
    }

    public final AppCompatButton getSecondaryButton() {
        return secondaryButton;
    }

    public ButtonOverlay(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }
}
