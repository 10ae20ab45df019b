/*
 * Hides the keyboard from the custom tip EditText when focus leaves it. Gaining focus does
 * nothing, and the held EditText is used rather than the view argument.
 */
package lib.app.main.listener;

import android.view.View;
import android.widget.EditText;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Hides the keyboard when the custom tip entry loses the focus.
 */
public final class CustomTipFocusChangeListener implements View.OnFocusChangeListener {

    private final EditText editText;

    public CustomTipFocusChangeListener(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (!hasFocus) {
            FragmentKeyUtils.hideKeyboard(editText);
        }
    }
}
