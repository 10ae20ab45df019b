/*
 * Stand-in for React Native's bridge (com.facebook.react.bridge.Callback), which the package
 * registries do not serve. Only the members the com.mellavia module uses.
 */
package com.facebook.react.bridge;

/** A JavaScript callback handed to a native method; invoking it passes the arguments to JS. */
public interface Callback {

    void invoke(Object... args);
}
