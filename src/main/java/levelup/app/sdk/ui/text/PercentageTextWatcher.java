/*
 * Keeps a text entry as digits followed by one percent sign. beforeTextChanged records whether the
 * user's edit removes only the trailing %. afterTextChanged then strips the non-digits, drops the
 * last digit in that case, appends % and writes the result back. The formatting flag makes the
 * watcher ignore the change events caused by its own write.
 */
package levelup.app.sdk.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelia.levelup.ui.fragment.tip.CustomTipSelectorFragment;

/**
 * Shows the digits typed in a percentage entry as a percentage: typing 1 and 8 shows "18%". Each
 * change rewrites the entry once; an entry without digits is left empty.
 */
public final class PercentageTextWatcher implements TextWatcher {

    /** Whether this watcher is rewriting the entry (its own change comes back to it). */
    private boolean formatting;

    /** Whether the user's current change deletes the trailing percent sign alone. */
    private boolean deletingPercent;

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
        // Without this check, backspacing "18%" to "18" would simply be rewritten to "18%"; with
        // it, the result is "1%".
        deletingPercent = !formatting && count == 1 && after == 0 && s.charAt(start) == '%';
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (formatting) {
            return;
        }
        final String allDigits = CustomTipSelectorFragment.NON_DIGITS.matcher(s).replaceAll("");
        final String digits = deletingPercent && !allDigits.isEmpty()
                ? allDigits.substring(0, allDigits.length() - 1) : allDigits;
        // An entry with no digits, such as a lone "a", becomes empty rather than "%".
        final String formatted = digits.isEmpty() ? "" : digits + "%";
        if (!formatted.contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }
}
