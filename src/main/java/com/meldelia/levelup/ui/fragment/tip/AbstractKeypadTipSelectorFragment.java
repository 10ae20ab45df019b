package com.meldelia.levelup.ui.fragment.tip;

import android.animation.LayoutTransition;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meldelia.levelup.core.model.MonetaryValue;

import client.sdk.ui.base.Colors;
import app.ui.resources.generated.Id;
import client.sdk.ui.base.Integers;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Abstract Keypad Tip Selection fragment.
 */
public abstract class AbstractKeypadTipSelectorFragment extends
        AbstractGenericTipSelectorFragment {

    /**
     * Saved instance state key for the entered tip.
     */
    public static final String ENTERED_TIP_KEY = FragmentKeyUtils.getStateKey(
            AbstractKeypadTipSelectorFragment.class, "mEnteredTip");

    /**
     * The "Tip Confirmation" button.
     */
    public View mConfirmButton;

    /**
     * The view containing the keypad.
     */
    public View mKeypadContainer;

    /**
     * Input which displays the entered tip.
     */
    public EditText mTipInput;

    /**
     * A cache of the digits entered by the user as a tip.
     */
    @NonNull
    public final StringBuilder mEnteredTip = new StringBuilder();

    /**
     * Key handler which responds to Keypad presses. This binds on top of the keypad layout.
     */
    public final class KeypadKeyClickListener implements View.OnClickListener {

        /**
         * Constructor.
         */
        public KeypadKeyClickListener() {
        }

        @Override
        public void onClick(@NonNull final View view) {

            // If the back key is pressed, take appropriate next actions.
            if (view.getId() == Id.levelup_keypad_key_backspace) {
                // Backspace is detected by id before the tag test, so it must not carry a digit
                // tag.
                backspaceKeypad(AbstractKeypadTipSelectorFragment.this);
            } else if (view.getTag() != null) {

                // Append the new value to the tip total.
                mEnteredTip.append(Integer.valueOf(view.getTag().toString()));

                // If the value is outside of range, delete the digit, otherwise show
                // the new value in the input.
                final int high = getResources().getInteger(
                        Integers.levelup_tip_us_cents_maximum_value);

                // The buffer is parsed after appending, so the range check sees the candidate
                // value; for example with a maximum of 9999, typing 1 after 9999 gives 99991, and
                // that digit is removed again.
                final int mEnteredTip =
                        AbstractKeypadTipSelectorFragment.this.getEnteredTip();
                // Only values above the maximum are rejected; a value equal to it is kept.
                if (high < mEnteredTip) {
                    deleteLastDigit();
                } else {
                    updateTipText();
                }
            }
        }
    }

    /**
     * Click handler for display, which handles clicks on the text box and Confirm button.
     */
    public final class KeypadDisplayClickListener implements View.OnClickListener {

        /**
         * Constructor.
         */
        public KeypadDisplayClickListener() {
        }

        @Override
        public void onClick(@NonNull final View view) {
            final int id = view.getId();
            if (id == android.R.id.button1) {
                confirmKeypad(AbstractKeypadTipSelectorFragment.this);
            } else if (id == android.R.id.text1) {
                // Tapping the display opens the keypad and resets the tip to zero; if it is
                // already open, the tap does nothing.
                if (null != mKeypadContainer&&
                        mKeypadContainer.getVisibility() != View.VISIBLE) {
                    mKeypadContainer.setVisibility(View.VISIBLE);
                    setTip(0);

                    onKeypadVisibilityChanged(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean isCustomTipEnabled() {
        // Reports true only when an open keypad was closed by this call, which also commits the
        // entered tip.
        if (null != mKeypadContainer) {
            if (mKeypadContainer.getVisibility() == View.VISIBLE) {
                hideKeypad();
                return true;
            }
        }

        return false;
    }

    /**
     * Callback to take appropriate action on the keypad when it is confirmed.
     *
     * @param callback the callback instance.
     */
    public static void confirmKeypad(
            @NonNull final AbstractKeypadTipSelectorFragment callback) {
        // Confirming just closes the keypad; hideKeypad normalises and commits the tip.
        callback.hideKeypad();
    }

    /**
     * Callback to take appropriate action on the keypad when the delete button is pressed.
     *
     * @param callback the callback instance.
     */
    public static void backspaceKeypad(
            @NonNull final AbstractKeypadTipSelectorFragment callback) {
        callback.deleteLastDigit();
    }


    @Override
    public void setTip(final int newTip) {

        // Clears the buffer first so the new tip replaces the digits rather than being appended to
        // them.
        mEnteredTip.setLength(0);
        mEnteredTip.append(Integer.toString(newTip));

        updateTipText();
    }

    /**
     * @return the tip value in the keypad input.
     */
    public final int getEnteredTip() {

        // An empty buffer, for example after deleting every digit, counts as zero cents.
        int tip;
        if (mEnteredTip.length() > 0) {
            // Integer.valueOf throws if the digits exceed int range; the keypad listener removes a
            // digit above the maximum before that can grow.
            tip = Integer.valueOf(mEnteredTip.toString());
        } else {
            tip = 0;
        }

        return tip;
    }

    /**
     * Hides the keypad and updates the tip display.
     */
    public final void hideKeypad() {

        if (null != mKeypadContainer) {
            // The GONE check keeps the tip commit and visibility callback from firing twice when
            // the keypad is already hidden.
            if (View.GONE != mKeypadContainer.getVisibility()) {

                mKeypadContainer.setVisibility(View.GONE);

                // Rewriting the parsed value drops leading zeros and turns an empty buffer into
                // "0".
                setTip(getEnteredTip());
                onKeypadVisibilityChanged(View.GONE);
            }
        }
    }

    /**
     * Called after the keypad becomes visible or invisible, to toggle between the UI states in the
     * interface buttons.
     *
     * @param visibility the new keypad visibility.
     */
    public void onKeypadVisibilityChanged(final int visibility) {

    }

    /**
     * Delete the final digit from the entered tip total.
     */
    public final void deleteLastDigit() {

        // Backspace on an empty buffer is a no-op.
        if (mEnteredTip.length() > 0) {

            // Delete the last digit in the buffer and update the visual text.
            mEnteredTip.delete(mEnteredTip.length() - 1, mEnteredTip.length());
            updateTipText();
        }
    }

    /**
     * Updates the tip input to display the entered tip in the matching color.
     */
    public final void updateTipText() {

        // Does nothing before onViewCreated or after onDestroyView, when the input reference is
        // null.
        if (null != mTipInput) {
            final int tip = getEnteredTip();

            // The buffer holds cents; for example "250" is shown through MonetaryValue as the
            // formatted amount of 250 cents.
            final String tipText = FragmentKeyUtils.formatMonetaryValue(requireContext(),
                    Strings.levelup_keypad_tip_selector_tip_format,
                    new MonetaryValue(tip));

            mTipInput.setText(tipText);

            final int color;
            if (tip > 0) {
                color = Colors.levelup_keypad_tip_selector_text_positive;
            } else {
                // A zero tip uses the positive colour while the keypad is open for editing, and
                // the neutral colour once it is closed.
                if (mKeypadContainer != null
                        && mKeypadContainer.getVisibility() == View.VISIBLE) {

                    color = Colors.levelup_keypad_tip_selector_text_positive;
                } else {
                    color = Colors.levelup_keypad_tip_selector_text_neutral;
                }
            }

            mTipInput.setTextColor(ContextCompat.getColor(requireActivity(), color));
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so a tip restored in onCreate is reformatted and shown in
        // the input.
        setTip(getEnteredTip());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Appends to the empty builder, restoring exactly the digits saved in
            // onSaveInstanceState.
            mEnteredTip.append(savedInstanceState.getCharSequence(ENTERED_TIP_KEY));
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_keypad_tip_selector, container,
                false);
    }

    @Override
    public void onDestroyView() {

        // Memory management.
        super.onDestroyView();
        // Views are released because the fragment can outlive its view; the null checks above
        // depend on these being cleared.
        mConfirmButton = null;
        mKeypadContainer = null;
        mTipInput = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The raw digit buffer is saved, not the parsed int, so a partly typed entry survives
        // recreation.
        outState.putCharSequence(ENTERED_TIP_KEY, mEnteredTip);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        final ViewGroup root = (ViewGroup) FragmentKeyUtils.requireViewById(
                view, Id.levelup_fragment_content);

        final LayoutTransition layoutTransition = root.getLayoutTransition();
        // Zeroes the start delay for the first two transition types so the keypad shows and hides
        // without a lag.
        layoutTransition.setStartDelay(0, 0);
        layoutTransition.setStartDelay(1, 0);

        // Assign the tip text.
        mTipInput = (EditText) FragmentKeyUtils.requireViewById(view,
                android.R.id.text1);

        // Assign the confirm button.
        mConfirmButton = FragmentKeyUtils
                .requireViewById(view, android.R.id.button1);

        mKeypadContainer = FragmentKeyUtils.requireViewById(view,
                Id.levelup_keypad_container);

        final KeypadDisplayClickListener displayClickListener = new KeypadDisplayClickListener();
        mTipInput.setOnClickListener(displayClickListener);
        mConfirmButton.setOnClickListener(displayClickListener);

        // Handle numerical key presses and updates to the visual input.
        final KeypadKeyClickListener keyClickListener = new KeypadKeyClickListener();
        // The layout must provide buttons tagged "0" to "9"; a missing tag gives null and a
        // NullPointerException here.
        for (int i = 0; i < 10; i++) {
            final Button numberButton = (Button) view.findViewWithTag(Integer.toString(i));
            numberButton.setOnClickListener(keyClickListener);
        }

        // Register the back key with the binder.
        final ImageButton button =
                (ImageButton) FragmentKeyUtils.requireViewById(view,
                        Id.levelup_keypad_key_backspace);
        // The same listener handles backspace, which it tells apart by id.
        button.setOnClickListener(keyClickListener);

        final Resources.Theme theme = requireActivity().getTheme();
        final TypedValue textColorVal = new TypedValue();
        // Looks up the theme's button style so the backspace icon can match the button text
        // colour.
        theme.resolveAttribute(android.R.attr.buttonStyle, textColorVal, true);

        // Falls back to 0, transparent, if the style defines no text colour.
        final int textColor = theme.obtainStyledAttributes(textColorVal.resourceId,
                new int[] { android.R.attr.textColor }).getColor(0, 0);
        // MULTIPLY tints the icon with the resolved button text colour.
        button.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
    }
}
