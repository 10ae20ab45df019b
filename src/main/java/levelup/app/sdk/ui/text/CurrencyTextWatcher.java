package levelup.app.sdk.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelia.levelup.ui.fragment.tip.CustomTipSelectorFragment;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * Shows the digits typed in an amount entry as money: the digits are cents, so typing 1, 5 and 0
 * shows "$1.50" (US dollars, in the device's number format). Each change rewrites the entry once.
 */
public final class CurrencyTextWatcher implements TextWatcher {

    /** Whether this watcher is rewriting the entry (its own change comes back to it). */
    private boolean formatting;

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // s.replace below calls this watcher again; the flag makes that nested call return at
        // once.
        if (formatting) {
            return;
        }
        final String digits = CustomTipSelectorFragment.NON_DIGITS.matcher(s).replaceAll("");
        // Only the last 15 digits count, so a 16th typed digit drops the first. Fifteen digits
        // stay exact in a double.
        final long cents = digits.isEmpty() ? 0L : Long.parseLong(digits.length() > 15
                ? digits.substring(digits.length() - 15) : digits);
        final NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance("USD"));
        // 150 cents becomes 1.5, "$1.50" in a US locale; the symbol and separators follow the
        // device locale.
        final String formatted = format.format(cents / 100.0);
        // Rewriting only on a difference leaves an already formatted entry as it is.
        if (!formatted.contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }
}
