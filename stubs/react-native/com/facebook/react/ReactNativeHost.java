/*
 * Stand-in for React Native's host (com.facebook.react.ReactNativeHost), which the package
 * registries do not serve. Only the members the com.mellavia module uses.
 */
package com.facebook.react;

/** The application's React Native instance holder. */
public class ReactNativeHost {

    private ReactInstanceManager reactInstanceManager;

    /** The instance manager, made on first use. */
    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager();
        }
        return reactInstanceManager;
    }
}
