/*
 * Stand-in for React Native's bridge (com.facebook.react.bridge.JavaScriptModule), which the
 * package registries do not serve.
 */
package com.facebook.react.bridge;

/** An interface whose calls go to the JavaScript side. */
public interface JavaScriptModule {
}
