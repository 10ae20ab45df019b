/*
 * Stand-in for React Native's bridge (com.facebook.react.bridge.ReadableMap), which the package
 * registries do not serve. Only the members the com.mellavia module uses.
 */
package com.facebook.react.bridge;

/** A JavaScript object handed to a native method. */
public interface ReadableMap {

    String getString(String name);

    int getInt(String name);

    boolean getBoolean(String name);

    ReadableMap getMap(String name);
}
