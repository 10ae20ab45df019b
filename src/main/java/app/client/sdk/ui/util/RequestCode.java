package app.client.sdk.ui.util;

/**
 * Request codes for the activities that the SDK starts for a result.
 */
public enum RequestCode {
    CLAIM(1),
    LOCATIONS_MAP(2),
    LOGGED_OUT_LANDING(3),
    NOT_PAYMENT_ELIGIBLE(4),
    PROCESS_ORDER(5),
    REGISTRATION_FLOW(6),
    SELECT_PAYMENT_PREFERENCE_AUTO_RELOAD(7);

    /**
     * Each constant has its own code, so a returned result matches its request.
     */
    public final int code;

    RequestCode(final int code) {
        this.code = code;
    }
}
