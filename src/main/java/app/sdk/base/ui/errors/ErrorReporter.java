package app.sdk.base.ui.errors;

/**
 * Reports an unexpected error.
 */
public interface ErrorReporter {
    /**
     * Takes any Throwable, errors as well as exceptions.
     */
    void report(Throwable error);
}
