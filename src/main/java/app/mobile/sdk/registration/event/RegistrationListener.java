package app.mobile.sdk.registration.event;

/**
 * Told when a new user has completed registration.
 */
public interface RegistrationListener {
    /**
     * Called when registration is complete, not for a login.
     */
    void onRegistrationComplete();
}
