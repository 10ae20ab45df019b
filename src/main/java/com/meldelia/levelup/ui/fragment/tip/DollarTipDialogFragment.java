package com.meldelia.levelup.ui.fragment.tip;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.core.model.MonetaryValue;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import levelup.app.sdk.ui.LevelUpAnimRes;
import levelup.app.sdk.ui.LevelUpColorRes;
import levelup.app.sdk.ui.LevelupIntegerResources;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Display a {@link androidx.fragment.app.DialogFragment DialogFragment} with a keypad for the user
 * to enter a custom tip value.
 *
 * The entered digits are kept across saved instance state.
 */
public class DollarTipDialogFragment extends DialogFragment
        implements View.OnClickListener {
    /** The key used to store the initial value. */
    public static final String KEY_INITIAL_VALUE = FragmentKeyUtils
            .getArgumentKey(DollarTipDialogFragment.class, "initialValue");

    /** The key used to store the entered tip. */
    public static final String KEY_ENTERED_TIP = FragmentKeyUtils
            .getStateKey(DollarTipDialogFragment.class, "enteredTip");

    /** The digits entered by the user. */
    public final StringBuilder enteredDigits = new StringBuilder();

    /** The {@link android.widget.EditText EditText} used to display the user-entered tip. */
    public EditText amountView;

    /**
     * Create a {@link androidx.fragment.app.DialogFragment DialogFragment} through which a tip
     * amount can be chosen and submitted.
     *
     * @param parent which must implement {@link TipSelectedListener}.
     * @param initialValue representing the initial value.
     * @return ready for use as a dialog.
     */
    public static DollarTipDialogFragment newInstance(final Activity parent,
            final MonetaryValue initialValue) {
        // The check is for early failure only; the activity itself is not stored, and onClick
        // looks it up again.
        if (!(parent instanceof TipSelectedListener)) {
            throw new IllegalArgumentException("OrderAheadDialogTipFragment's target fragment must implement OnTipSelectedListener");
        }

        final DollarTipDialogFragment dialog = new DollarTipDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(DollarTipDialogFragment.KEY_INITIAL_VALUE, initialValue);
        dialog.setArguments(args);

        return dialog;
    }

    public static DollarTipDialogFragment newInstanceForFragment(final Fragment fragment,
            final MonetaryValue initialValue) {
        if (!(fragment instanceof TipSelectedListener)) {
            throw new IllegalArgumentException("OrderAheadDialogTipFragment's target fragment must implement OnTipSelectedListener");
        }

        final DollarTipDialogFragment dialog = new DollarTipDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(DollarTipDialogFragment.KEY_INITIAL_VALUE, initialValue);
        dialog.setArguments(args);
        // A target fragment takes precedence over the activity when the tip is delivered.
        dialog.setTargetFragment(fragment, 0);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstance) {
        final Dialog dialog = new Dialog(requireContext(), getTheme());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = LevelUpAnimRes.levelup_slide_up_down_animation;

        return dialog;
    }

    /**
     * Retrieve the amount entered by the user, in whole cents.
     *
     * @return the entered amount; zero if nothing was entered.
     */
    public final MonetaryValue getEnteredAmount() {
        if (enteredDigits.length() > 0) {
            // Integer.valueOf throws if the digits go past int range. The maximum-value check in
            // onClick keeps keypad entry within the configured limit, but the restored initial
            // value is not checked against it.
            return new MonetaryValue(Integer.valueOf(enteredDigits.toString()));
        } else {
            return new MonetaryValue(0L);
        }
    }

    /**
     * Handler for the backspace key.
     */
    public final void deleteLastDigit() {
        if (enteredDigits.length() > 0) {
            // Removing the last digit divides the cent amount by ten, for example 1234 becomes
            // 123.
            enteredDigits.delete(enteredDigits.length() - 1, enteredDigits.length());
            updateAmountText();
        }
    }

    /**
     * Show the entered amount with its currency symbol, colored by whether it is positive.
     */
    public final void updateAmountText() {
        final MonetaryValue monetaryValue = getEnteredAmount();

        amountView.setText(monetaryValue.getFormattedAmountWithCurrencySymbol(requireContext()));

        final int colorId;

        if (monetaryValue.getAmount() > 0L) {
            colorId = LevelUpColorRes.levelup_keypad_tip_selector_text_positive;
        } else {
            colorId = LevelUpColorRes.levelup_keypad_tip_selector_text_neutral;
        }

        amountView.setTextColor(ContextCompat.getColor(requireActivity(), colorId));
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();

        if (id == android.R.id.button1) {
            Fragment targetFragment = getTargetFragment();
            FragmentActivity activity = getActivity();

            // Only one listener receives the tip, and the dialog is dismissed even when neither
            // listener is present.
            if (null != targetFragment && targetFragment instanceof TipSelectedListener) {
                ((TipSelectedListener) targetFragment).onTipSelected(getEnteredAmount());
            } else if (null != activity && activity instanceof TipSelectedListener) {
                ((TipSelectedListener) activity).onTipSelected(getEnteredAmount());
            }
            dismiss();
        } else if (id == Id.levelup_keypad_key_backspace) {
            deleteLastDigit();
        } else if (view.getTag() != null) {
            // The tag is parsed as an int, so a non-numeric tag throws. Leading zeros are kept in
            // the digit string but do not change the amount.
            enteredDigits.append(Integer.valueOf(view.getTag().toString()));
            final MonetaryValue monetaryValue = getEnteredAmount();

            /*
             * Prevent the user from entering more digits than would give them
             * a crazy-large tip.
             */
            final long maxValue = getResources().getInteger(
                    LevelupIntegerResources.levelup_tip_us_cents_maximum_value);

            // The digit that went over the maximum is removed again; deleteLastDigit also
            // refreshes the display.
            if (monetaryValue.getAmount() > maxValue) {
                deleteLastDigit();
            } else {
                updateAmountText();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = getArguments();

        if (null != extras) {
            if (null != extras.getParcelable(KEY_INITIAL_VALUE)) {
                final MonetaryValue amount = extras.getParcelable(KEY_INITIAL_VALUE);

                /*
                 * Resetting the StringBuilder which tracks the number of digits
                 * pressed.
                 */
                enteredDigits.delete(0, enteredDigits.length());
                // The initial value is stored as digits in cents, so 150 means $1.50.
                enteredDigits.append(Long.toString(amount.getAmount()));
            }
        }

        // Saved state is read after the arguments, so digits the user typed win over the initial
        // value.
        if (savedInstanceState != null) {
            /*
             * Resetting the StringBuilder which tracks the number of digits
             * pressed.
             */
            enteredDigits.delete(0, enteredDigits.length());
            enteredDigits.append(savedInstanceState.getCharSequence(KEY_ENTERED_TIP));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_keypad_tip_selector, container, false);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(KEY_ENTERED_TIP, enteredDigits);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentKeyUtils.requireViewById(view, Id.levelup_keypad_container).setVisibility(View.VISIBLE);
        amountView = (EditText) FragmentKeyUtils.requireViewById(view, android.R.id.text1);
        FragmentKeyUtils.requireViewById(view, android.R.id.button1).setOnClickListener(this);

        // Digit keys are found by tags "0" through "9"; a missing tag leaves digitButton null and
        // setting its listener throws.
        for (int index = 0; index < 10; index++) {
            final Button digitButton = (Button) view.findViewWithTag(Integer.toString(index));
            digitButton.setOnClickListener(this);
        }

        FragmentKeyUtils.requireViewById(view, Id.levelup_keypad_key_backspace).setOnClickListener(this);

        updateAmountText();
    }

    /**
     * This interface allows consumers to receive tips.
     */
    public interface TipSelectedListener {
        /**
         * Propagate the given tip to whatever component is interested.
         *
         * @param tip The tip.
         */
        void onTipSelected(MonetaryValue tip);
    }
}
