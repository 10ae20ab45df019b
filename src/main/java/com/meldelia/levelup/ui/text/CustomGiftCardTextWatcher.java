/*
 * Strips every non-digit from an edited text as soon as each change ends. Only afterTextChanged
 * does work; the other two callbacks are empty.
 */
package com.meldelia.levelup.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a custom gift card value to whole currency units: anything but digits is dropped as it is
 * typed.
 */
public final class CustomGiftCardTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
        // Nothing to do before the change.
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
        // The text is cleaned once the change is done.
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Walks from the end so deleting a character does not shift the ones not yet checked. For
        // "1a2": '2' is kept, 'a' is deleted giving "12", then '1' is kept.
        for (int i = s.length() - 1; i >= 0; i--) {
            // Deleting from the Editable can run the watcher again and shorten the text, so the
            // index is checked against the current length. Character.isDigit also accepts digits
            // from other scripts.
            if (i < s.length() && !Character.isDigit(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
    }
}
