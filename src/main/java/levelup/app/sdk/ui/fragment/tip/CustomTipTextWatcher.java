package levelup.app.sdk.ui.fragment.tip;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meldelia.levelup.ui.fragment.tip.AbstractGenericTipSelectorFragment;
import com.meldelia.levelup.ui.fragment.tip.CustomTipSelectorFragment;

/**
 * Hands the custom tip typed in a tip selector's entry to the selector: the entry's digits, read
 * as a whole number ("$1.50" is 150, "15%" is 15), become its tip.
 */
public final class CustomTipTextWatcher implements TextWatcher {

    private final AbstractGenericTipSelectorFragment fragment;
    private final EditText editText;

    public CustomTipTextWatcher(final AbstractGenericTipSelectorFragment fragment,
            final EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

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
        // Reads the edit text rather than the Editable passed in. "$12.34" leaves "1234", a tip of
        // 1234.
        final String digits = CustomTipSelectorFragment.NON_DIGITS
                .matcher(editText.getText()).replaceAll("");
        // More digits than an int holds are no tip a code can carry; the selector clamps it.
        final long amount = digits.isEmpty() ? 0L : Long.parseLong(digits.length() > 10
                ? digits.substring(0, 10) : digits);
        // Ten digits always fit a long. Only the first ten count, so "123456789012" gives
        // 1234567890, and "9999999999" is capped at 2147483647. No digits give 0.
        fragment.setTip((int) Math.min(amount, Integer.MAX_VALUE));
    }
}
