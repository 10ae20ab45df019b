/*
 * Stand-in for React Native's device event module
 * (com.facebook.react.modules.core.DeviceEventManagerModule), which the package registries do not
 * serve. Only the members the com.mellavia module uses.
 */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/** Native events for JavaScript's DeviceEventEmitter. */
public final class DeviceEventManagerModule {

    private DeviceEventManagerModule() {
    }

    /** JavaScript's emitter: an emitted event reaches the JS listeners of its name. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {

        void emit(String eventName, Object data);
    }
}
