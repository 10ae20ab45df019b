package app.client.sdk.ui.base;

import java.util.Locale;

/**
 * Thrown when a screen's arguments are missing or not as it needs them; the message is formatted
 * from a format string and its arguments.
 */
public final class ArgumentFormatException extends Exception {

    private static final long serialVersionUID = 1L;

    public ArgumentFormatException(final String format, final Object... args) {
        // Locale.US keeps numbers in the message from following the device's locale. A format that
        // does not fit its arguments throws from here.
        super(String.format(Locale.US, format, args));
    }
}
