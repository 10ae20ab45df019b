package com.app.sdk.ui.validation;

import android.text.InputType;
import android.util.Patterns;
import android.widget.EditText;

import app.levelup.sdk.ui.LevelUpStringRes;

/**
 * Checks a form field by its input type and, when it is not valid, shows the error on the field.
 */
public final class EditTextValidator {

    private EditTextValidator() {
    }

    /**
     * Checks the field: an email field needs an email address, a phone field a phone number, and
     * every field some text.
     */
    public static boolean isValid(final EditText field) {
        // An input type packs a class and a variation into its bits, and masking splits them. An
        // email field, for example, is class text with the email variation.
        final int variation = field.getInputType() & InputType.TYPE_MASK_VARIATION;
        final int type = field.getInputType() & InputType.TYPE_MASK_CLASS;
        if (type == InputType.TYPE_CLASS_TEXT
                && variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            // Email fields go through isValidEmail(), which does its own empty check.
            return isValidEmail(field);
        }
        // Every other field needs non-blank text; isEmpty() sets the required error itself.
        if (isEmpty(field)) {
            return false;
        }
        // Trimmed, so spaces around the number don't fail the phone pattern.
        if (type == InputType.TYPE_CLASS_PHONE
                && !Patterns.PHONE.matcher(field.getText().toString().trim()).matches()) {
            field.setError(field.getContext().getString(LevelUpStringRes.levelup_error_invalid_phone));
            return false;
        }
        // Clears an error left by an earlier check.
        field.setError(null);
        return true;
    }

    /** The same check as {@link #isValid(EditText)}. */
    public static boolean validate(final EditText field) {
        return isValid(field);
    }

    /** Checks that the field holds an email address. */
    public static boolean isValidEmail(final EditText field) {
        if (isEmpty(field)) {
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(field.getText().toString().trim()).matches()) {
            field.setError(field.getContext().getString(LevelUpStringRes.levelup_error_invalid_email));
            return false;
        }
        field.setError(null);
        return true;
    }

    /** Checks that the field holds an amount of money above zero. */
    public static boolean isValidAmount(final EditText field) {
        if (isEmpty(field)) {
            return false;
        }
        // A digit 1 to 9 anywhere passes: "0.05" is valid, while "0.00" and "0" are not.
        if (!field.getText().toString().matches(".*[1-9].*")) {
            field.setError(field.getContext().getString(LevelUpStringRes.levelup_error_invalid_amount));
            return false;
        }
        field.setError(null);
        return true;
    }

    /** Checks that the field holds at least the given number of characters. */
    public static boolean validateMinLength(final int minLength, final EditText field) {
        // Compares the trimmed length. With minLength 0 even an empty field passes, and this check
        // never shows the required error.
        if (field.getText().toString().trim().length() < minLength) {
            field.setError(field.getContext().getString(
                    LevelUpStringRes.levelup_error_min_length_format, minLength));
            return false;
        }
        field.setError(null);
        return true;
    }

    /**
     * Blank means empty or only whitespace. The required error is set as a side effect.
     */
    private static boolean isEmpty(final EditText field) {
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(field.getContext().getString(LevelUpStringRes.levelup_error_field_required));
            return true;
        }
        return false;
    }
}
