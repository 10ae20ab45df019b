package com.rewards.app.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelia.levelup.core.model.MonetaryValue;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * Formats a money field as it is typed: its digits are the amount in cents, shown with the
 * currency symbol ("1250" becomes "$12.50").
 */
public final class AmountTextWatcher implements TextWatcher {

    private boolean formatting;

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
        // Only the result is formatted.
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
        // Only the result is formatted.
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        if (formatting) {
            return;
        }
        final String digits = editable.toString().replaceAll("[^\\d]", "");
        final String formatted;
        if (digits.isEmpty()) {
            formatted = "";
        } else {
            final NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(MonetaryValue.DEFAULT_CURRENCY_CODE));
            formatted = format.format(Long.parseLong(digits) / 100.0);
        }
        if (!formatted.equals(editable.toString())) {
            formatting = true;
            editable.replace(0, editable.length(), formatted);
            formatting = false;
        }
    }
}
