/*
 * Stand-in for React Native's bridge (com.facebook.react.bridge.ReactContext), which the package
 * registries do not serve. Only the members the com.mellavia module and its host use.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The context of a React Native instance: the host's current activity and the native modules'
 * activity listeners. There is no JavaScript runtime here, so a host that takes events gives its
 * own {@link #getJSModule} (React Native throws, as this does, before its JS side is set up).
 */
public class ReactContext extends ContextWrapper {

    private final CopyOnWriteArraySet<ActivityEventListener> activityEventListeners =
            new CopyOnWriteArraySet<>();
    private Activity currentActivity;

    public ReactContext(final Context base) {
        super(base);
    }

    public void addActivityEventListener(final ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    /** The host's activity came to the front. */
    public void onHostResume(final Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The host activity's result, handed to each native module's listener. */
    public void onActivityResult(final Activity activity, final int requestCode,
            final int resultCode, final Intent data) {
        for (final ActivityEventListener listener : activityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        throw new IllegalStateException(
                "Tried to access a JS module before the React instance was fully set up"); //$NON-NLS-1$
    }
}
