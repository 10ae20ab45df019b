/*
 * Stand-in for React Native's bridge (com.facebook.react.bridge.ReadableNativeMap), which the
 * package registries do not serve: the map the bridge hands a native method for a JavaScript
 * object, here made from the object's JSON by the host.
 */
package com.facebook.react.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/** A JavaScript object as the bridge passes it; a missing key throws, as React Native's does. */
public class ReadableNativeMap implements ReadableMap {

    private final JSONObject object;

    public ReadableNativeMap(final JSONObject object) {
        this.object = object;
    }

    @Override
    public String getString(final String name) {
        return object.isNull(name) ? null : value(name).toString();
    }

    @Override
    public int getInt(final String name) {
        return ((Number) value(name)).intValue();
    }

    @Override
    public boolean getBoolean(final String name) {
        return (Boolean) value(name);
    }

    @Override
    public ReadableMap getMap(final String name) {
        return object.isNull(name) ? null : new ReadableNativeMap((JSONObject) value(name));
    }

    private Object value(final String name) {
        try {
            return object.get(name);
        } catch (final JSONException e) {
            throw new IllegalArgumentException("No key " + name + " in map", e); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /** As React Native's native map prints itself: the object under "NativeMap". */
    @Override
    public String toString() {
        return "{\"NativeMap\":" + object + "}"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
