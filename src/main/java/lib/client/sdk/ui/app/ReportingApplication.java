package lib.client.sdk.ui.app;

/**
 * An application that keeps a log of what happened and reports unexpected errors.
 */
public interface ReportingApplication {

    /**
     * Logs a line only. Throwables go through reportError.
     */
    void log(String message);

    void reportError(Throwable error);
}
