/*
 * Stand-in for React Native's bridge (com.facebook.react.bridge.ReactContextBaseJavaModule), which
 * the package registries do not serve. Only the members the com.mellavia module uses.
 */
package com.facebook.react.bridge;

import android.app.Activity;

/** A native module with its React context. */
public abstract class ReactContextBaseJavaModule {

    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(final ReactApplicationContext reactContext) {
        reactApplicationContext = reactContext;
    }

    /** The module's name in JavaScript's NativeModules. */
    public abstract String getName();

    protected final Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }
}
