/*
 * Stand-in for React Native's bridge (com.facebook.react.bridge.ReactApplicationContext), which
 * the package registries do not serve.
 */
package com.facebook.react.bridge;

import android.content.Context;

/** The React context on the application's context, handed to each native module. */
public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(final Context context) {
        super(context.getApplicationContext());
    }
}
