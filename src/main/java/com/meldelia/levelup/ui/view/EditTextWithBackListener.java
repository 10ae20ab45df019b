package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that notifies a listener when the back key is released before the
 * input method handles it.
 */
public class EditTextWithBackListener extends AppCompatEditText {

    public OnBackPressedListener onBackPressedListener;

    /**
     * Interface definition for a callback to be invoked when the back button is pressed.
     */
    public interface OnBackPressedListener {
        /**
         * Called when the back key is released.
         */
        void onBackPressed();
    }

    public EditTextWithBackListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Intercepts the back key before the input method sees it.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Acts only on key release and only when a listener is set. Returning true keeps the input
        // method from handling the event, and all other keys fall through to the default.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && onBackPressedListener != null) {
            onBackPressedListener.onBackPressed();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Pass null to stop intercepting the back key.
     */
    public void setOnBackPressedListener(OnBackPressedListener l) {
        onBackPressedListener = l;
    }
}
