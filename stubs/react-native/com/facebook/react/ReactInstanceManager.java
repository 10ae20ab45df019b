/*
 * Stand-in for React Native's instance manager (com.facebook.react.ReactInstanceManager), which
 * the package registries do not serve. Only the members the com.mellavia module and its host use.
 */
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

/**
 * Keeps the React context of the running instance. React Native builds the context itself; here
 * the host hands over the one it built.
 */
public class ReactInstanceManager {

    private volatile ReactContext currentReactContext;

    /** The running instance's context; null before one is set up. */
    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void setCurrentReactContext(final ReactContext reactContext) {
        currentReactContext = reactContext;
    }
}
