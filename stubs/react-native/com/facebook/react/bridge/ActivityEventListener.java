/*
 * Stand-in for React Native's bridge (com.facebook.react.bridge.ActivityEventListener), which the
 * package registries do not serve. Only the members the com.mellavia module uses.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

/** A native module's hook into the host activity's results and new intents. */
public interface ActivityEventListener {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
