/*
 * Stand-in for React Native's bridge (com.facebook.react.bridge.Promise), which the package
 * registries do not serve. Only the members the com.mellavia module uses.
 */
package com.facebook.react.bridge;

/** The JavaScript promise a native method settles. */
public interface Promise {

    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, String message, Throwable throwable);

    void reject(Throwable throwable);
}
