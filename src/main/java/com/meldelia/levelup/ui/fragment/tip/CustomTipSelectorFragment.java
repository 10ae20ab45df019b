package com.meldelia.levelup.ui.fragment.tip;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance;
import com.meldelia.levelup.core.model.tip.PercentageTip;
import com.meldelia.levelup.core.model.tip.Tip;
import com.meldelia.levelup.core.model.tip.USCentTip;

import levelup.app.sdk.core.tip.TipPercentageProvider;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import levelup.app.sdk.ui.LevelUpArrayRes;
import levelup.app.sdk.ui.LevelUpDrawableRes;
import app.levelup.sdk.ui.LevelUpStringRes;
import levelup.app.sdk.ui.LevelupBoolResources;
import levelup.app.sdk.ui.LevelupIntegerResources;
import levelup.app.sdk.ui.fragment.tip.CustomTipTextWatcher;
import levelup.app.sdk.ui.text.CurrencyTextWatcher;
import levelup.app.sdk.ui.text.PercentageTextWatcher;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.regex.Pattern;

/**
 * Provide a set of tip options from which users can choose. These options are provided using the
 * {@code Views} of a {@link RadioGroup}.
 *
 * In the event that the user is not satisfied with the options provided, the user can select
 * an option which provides an editable {@link android.widget.EditText EditText}, through which
 * the user specifies his or her own, custom tip amount.
 *
 * The default tip is no tip.
 */
public class CustomTipSelectorFragment extends AbstractGenericTipSelectorFragment {
    /** Marker to use when parsing out the digits for custom tips. */
    public static final Pattern NON_DIGITS = Pattern.compile("[^\\d]");

    /** The {@link android.widget.RadioGroup RadioGroup} which handles "tip options". */
    public RadioGroup radioGroup;
    /** The {@link android.widget.RadioButton RadioButton} which allows user's to specify custom tips. */
    public RadioButton customRadioButton;
    /** The {@link android.widget.EditText EditText} which allows entry of an exact tip amount. */
    public EditText customEditText;
    /** The {@link android.widget.RadioButton RadioButton} which allows users to not tip. */
    public RadioButton noTipRadioButton;
    /** True if we're using percent tipping. */
    public boolean percentTipping;
    /** The available tip values. */
    public int[] tipValues;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_custom_tip_selector, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This flag decides whether tipValues holds percentages or US cents, and createTip and the
        // button labels both read it.
        percentTipping = getResources().getBoolean(LevelupBoolResources.levelup_is_percent_tipping_enabled);
        radioGroup = ((RadioGroup) view.findViewById(Id.radio_group));
        if (percentTipping) {
            TipPercentageProvider tipCalc = new TipPercentageProvider(requireContext());
            tipValues = tipCalc.getTipPercentages(OrderConveyance.FulfillmentType.PICKUP);
        } else {
            tipValues = getResources().getIntArray(LevelUpArrayRes.levelup_tip_dollars);
        }

        // The buttons are added in tipValues order, so child index i matches tipValues[i], which
        // setTip relies on.
        for (final int tip : tipValues) {
            RadioButton radioButton =
                    (RadioButton) LayoutInflater.from(getContext()).inflate(
                            Layout.levelup_tip_radio_button, radioGroup, false);

            radioButton.setOnClickListener(new TipClickListener(tip));

            // A zero tip gets the left-edge background, so it is expected to come first.
            radioButton.setBackground(tip == 0 ? AppCompatResources.getDrawable(requireActivity(),
                    LevelUpDrawableRes.levelup_tip_radio_button_selector_left) : AppCompatResources.getDrawable(
                    requireActivity(), LevelUpDrawableRes.levelup_tip_radio_button_selector));

            if (percentTipping) {
                String tipText = getString(LevelUpStringRes.levelup_tip_selector_tip_percent_format, tip);
                radioButton.setText(tipText);
            } else {
                MonetaryValue monetaryTip = new MonetaryValue(tip);
                // For example, 200 cents has its cents stripped when shown, while 250 cents is
                // shown in full.
                if (monetaryTip.getAmount() % 100 == 0) {

                    // The tip option is a multiple of 100 cents. Strip the
                    // cents zeros off the display to make it less noisy.

                    radioButton.setText(monetaryTip
                            .getFormattedCentStrippedAmountWithCurrencySymbol(requireContext()));
                } else {
                    radioButton.setText(monetaryTip
                            .getFormattedAmountWithCurrencySymbol(requireContext()));
                }
            }

            radioGroup.addView(radioButton);
        }

        final RadioButton customTipOptionButton =
                (RadioButton) LayoutInflater.from(getContext()).inflate(
                        Layout.levelup_tip_radio_button_custom, radioGroup, false);

        // Checking the custom button seeds the default custom value, swaps in the edit text and
        // puts that value in the field.
        customTipOptionButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                final int value = getResources()
                        .getInteger(LevelupIntegerResources.levelup_tip_custom_default_value);
                setTip(value);
                showCustomEntry();
                customEditText.setText(String.valueOf(value));
            }
        });

        radioGroup.addView(customTipOptionButton);
        ///
        // Finally, add the custom entry edit text to the radio group
        ///
        final EditText editText = (EditText) LayoutInflater
                .from(getContext()).inflate(Layout.levelup_tip_edit_text, radioGroup, false);

        editText.setVisibility(View.GONE);
        editText.setOnClickListener(v -> {
            // Move the cursor to the end of the text already in the entry
            editText.setSelection(editText.getText().length());
        });

        editText.setOnEditorActionListener(
                (v, actionId, event) -> handleEditorAction(editText, v, actionId, event));

        if (percentTipping) {
            editText.addTextChangedListener(new PercentageTextWatcher());
        } else {
            editText.addTextChangedListener(new CurrencyTextWatcher());
        }

        editText.addTextChangedListener(new CustomTipTextWatcher(this, editText));

        editText.setOnFocusChangeListener((view1, hasFocus) -> {
            if (!hasFocus) {
                FragmentKeyUtils.hideKeyboard(editText);
            }
        });

        radioGroup.addView(editText);

        // These lookups depend on the order children were added: the first tip option comes first,
        // then the custom button, and the edit text is last. The no-tip button is assumed to be
        // child 0.
        noTipRadioButton = (RadioButton) radioGroup.getChildAt(0);
        customRadioButton = (RadioButton) radioGroup.getChildAt(radioGroup.getChildCount() - 2);
        customEditText = (EditText) radioGroup.getChildAt(radioGroup.getChildCount() - 1);

        final String noTipText = getString(LevelUpStringRes.levelup_tip_selector_custom_no_tip);

        // An empty string keeps the label built from the first tip value.
        if (noTipText.length() > 0) {
            noTipRadioButton.setText(noTipText);
        }

        noTipRadioButton.setChecked(true);
    }

    @Override
    public void selectNoTip() {
        noTipRadioButton.setChecked(true);
        hideCustomEntry();
        setTip(0);
    }

    @Override
    public void setTip(int tipEles) {
        int index = -1;
        // If a value appears more than once, the last index wins.
        for (int i = 0; i < tipValues.length; i++) {
            if (tipValues[i] == tipEles) {
                index = i;
            }
        }
        // While the custom field is showing, a matching preset is not checked, so typed amounts do
        // not take over the radio selection.
        if (index > -1 && customEditText.getVisibility() != View.VISIBLE) {
            ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
            hideCustomEntry();
        }
    }

    /**
     * Apply the custom amount entered in {@code editText} when the user presses "done".
     *
     * @param editText The edit text to handle editor actions for.
     * @param v The view that was clicked.
     * @param actionId The identifier of the action.
     * @param event The key event, if any.
     * @return True if the action was handled.
     */
    public boolean handleEditorAction(final EditText editText, final TextView v, int actionId,
        final KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Digits are read as a whole number, so "$1.50" becomes 150. The long is cast to int,
            // which wraps if the number is too large.
            setTip((int) parseAmount(getTrimmedText(editText)).getAmount());
            FragmentKeyUtils.hideKeyboard(editText);
            handled = true;
        }
        return handled;
    }

    /**
     * Get the text associated with {@code textView} and trim it.
     *
     * @param textView The text view.
     * @return The trimmed text.
     */
    public static String getTrimmedText(final TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * A wrapper for {@link #hideCustomEntry()}.
     *
     * @param manualTipSelectorFragment must not be {@code null}.
     */
    public static void collapseCustomEntry(
            final CustomTipSelectorFragment manualTipSelectorFragment) {
        manualTipSelectorFragment.hideCustomEntry();
    }

    /**
     * Retrieve the amount associated with {@code text}, ignoring all non-digit characters.
     *
     * @param text The amount.
     * @return The amount; zero if {@code text} holds no digits.
     */
    public final MonetaryValue parseAmount(final CharSequence text) {
        long parsedCustomTip = 0L;

        if (text.length() > 0) {
            // Every non-digit is dropped, including signs and separators, so the result is never
            // negative. For example, "-1,2" parses as 12.
            final String extractedDigits = NON_DIGITS.matcher(text).replaceAll("");

            if (extractedDigits.length() > 0) {
                // A digit run longer than a long can hold makes Long.valueOf throw
                // NumberFormatException.
                parsedCustomTip = Long.valueOf(extractedDigits);
            }
        }

        return new MonetaryValue(parsedCustomTip);
    }

    /**
     * Create a percentage tip when percent tipping is used and no custom amount is being entered;
     * otherwise a tip in US cents.
     *
     * @param amount The tip amount.
     * @return The tip.
     */
    public Tip<?> createTip(final int amount) {
        // Custom entry always produces cents, even when percent tipping is on.
        if (percentTipping && customEditText.getVisibility() != View.VISIBLE) {
            return new PercentageTip(amount);
        }

        return new USCentTip(amount);
    }

    /**
     * Hide the {@link #customEditText} through which users can specify a specific tip amount,
     * making the {@link #customRadioButton} visible.
     */
    public final void hideCustomEntry() {
        customEditText.setVisibility(View.GONE);
        customRadioButton.setVisibility(View.VISIBLE);
    }

    /**
     * Show the {@link #customEditText} in place of the {@link #customRadioButton}, with some
     * padding added.
     */
    public final void showCustomEntry() {
        // The padding is a fifth of the button's height, for example 20 for a 100 px button. It is
        // 0 if the button has not been laid out yet.
        final int padding = customRadioButton.getHeight() / 5;

        customRadioButton.setVisibility(View.GONE);
        customEditText.setVisibility(View.VISIBLE);
        customEditText.setPadding(0, padding, 0, padding);
        customEditText.invalidate();

        FragmentKeyUtils.focusAndShowKeyboard(customEditText);
    }

    public void setCustomText(int tipEles) {
        customEditText.setText(String.valueOf(tipEles));
    }

    /**
     * An event listener which handles selection of an item from the {@link #radioGroup}.
     */
    public class TipClickListener implements View.OnClickListener {
        /**
         * The amount of the tip.
         */
        public final int tipAmount;

        /**
         * Initialize the event listener with the tip amount.
         *
         * @param newTipAmount The amount of the tip.
         */
        public TipClickListener(final int newTipAmount) {
            super();

            tipAmount = newTipAmount;
        }

        @Override
        public void onClick(final View v) {
            // The custom field is hidden first, because setTip skips checking a preset while it is
            // visible.
            collapseCustomEntry(CustomTipSelectorFragment.this);
            setTip(tipAmount);
        }
    }
}
