/*
 * Builds the intent for the screen a navigation key names. The key makes the base intent, then the
 * arguments are copied in as extras. When clearTask is set, the screen starts in a fresh task.
 */
package app.client.sdk.navigation.destination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.client.sdk.feature.routing.keys.NavigationKeys;
import app.common.sdk.ui.screen.Screen;

/**
 * The screen a navigation key stands for, with its arguments; optionally on top of a cleared task.
 */
public final class KeyDestination implements Screen {

    public final NavigationKeys key;
    @Nullable
    public final Bundle arguments;
    public final boolean clearTask;

    public KeyDestination(final NavigationKeys key, @Nullable final Bundle arguments,
            final boolean clearTask) {
        this.key = key;
        this.arguments = arguments;
        this.clearTask = clearTask;
    }

    @Override
    public Intent intent(final Context context) {
        final Intent intent = key.intent(context);
        // Null arguments add no extras, so the key's own intent goes out unchanged.
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        // CLEAR_TASK works only together with NEW_TASK: it finishes every activity already in the
        // task, so back cannot return to them.
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }
}
