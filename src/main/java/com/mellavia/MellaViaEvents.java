package com.mellavia;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * The module's events to JavaScript.
 */
public final class MellaViaEvents {

    /** The event carrying a pickup order's changed statuses (the order JSON). */
    public static final String USER_STATUS_CHANGE = "onUserStatusChange";

    private MellaViaEvents() {
    }

    /**
     * Sends the order's data to JavaScript's listeners; without a running React context nothing
     * is sent.
     */
    public static void emitUserStatusChange(ReactContext reactContext, String data) {
        // Null before the React context exists or after it is gone; the event is then dropped, not
        // queued.
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(USER_STATUS_CHANGE, data);
        }
    }
}
