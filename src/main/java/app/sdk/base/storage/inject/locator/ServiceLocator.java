/*
 * Gives code outside the injection graph access to the app's stores. getInstance fetches the
 * single ServiceLocator from Koin, and each getter returns a store that the constructor fixed
 * once.
 */
package app.sdk.base.storage.inject.locator;

import org.koin.java.KoinJavaComponent;

import app.client.sdk.storage.PreferenceStore;
import app.sdk.base.storage.AccessTokenStore;
import app.sdk.base.storage.PaymentTokenStore;
import app.sdk.base.storage.UserSettings;

/**
 * Hands out the app's stores; the application's dependency injection holds the one instance.
 */
public final class ServiceLocator {

    private final AccessTokenStore accessTokenStore;
    private final PreferenceStore preferenceStore;
    private final UserSettings userSettings;
    private final PaymentTokenStore paymentTokenStore;

    public ServiceLocator(final AccessTokenStore accessTokenStore,
            final PreferenceStore preferenceStore) {
        this.accessTokenStore = accessTokenStore;
        this.preferenceStore = preferenceStore;
        // Both stores are built over the same PreferenceStore that was passed in, so all the
        // stores share one backing. Each getter returns the same object on every call.
        this.userSettings = new UserSettings(preferenceStore);
        this.paymentTokenStore = new PaymentTokenStore(preferenceStore);
    }

    public static ServiceLocator getInstance() {
        // Queries Koin on each call, so a ServiceLocator must be declared in the started Koin
        // graph before this is used.
        return KoinJavaComponent.get(ServiceLocator.class);
    }

    public AccessTokenStore getAccessTokenStore() {
        return accessTokenStore;
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public PaymentTokenStore getPaymentTokenStore() {
        return paymentTokenStore;
    }
}
