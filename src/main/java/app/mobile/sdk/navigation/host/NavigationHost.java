package app.mobile.sdk.navigation.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common.sdk.ui.screen.FragmentScreen;
import app.common.sdk.ui.screen.Screen;
import app.common.sdk.ui.screen.ScreenSets;

/**
 * Opens screens from an activity, or into one of its fragment containers.
 */
public final class NavigationHost {

    public final Activity activity;

    /** The container that fragment screens go in, or 0 for none. */
    public final int containerId;

    /**
     * The fragment methods cast the activity to FragmentActivity, so another activity throws
     * ClassCastException there. With containerId 0, replace throws IllegalArgumentException.
     */
    public NavigationHost(final Activity activity, final int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    /**
     * Opens the screen. A screen set replaces the current part of the app: the activity
     * finishes, and a screen of the set already open comes back to the front.
     */
    public void navigateTo(final Screen screen) {
        // The screen builds its own intent and flags. Screen sets add CLEAR_TOP and SINGLE_TOP on
        // top of those.
        final Intent intent = screen.intent(activity);
        if (screen instanceof ScreenSets) {
            // CLEAR_TOP removes the activities above an existing instance of the set. SINGLE_TOP
            // reuses that instance when it is on top instead of stacking a copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
        // Finishing after the start removes this activity, so Back cannot return to the set that
        // was left.
        if (screen instanceof ScreenSets) {
            activity.finish();
        }
    }

    /** Opens the screen; its result comes back to the activity under the request code. */
    public void startForResult(final Screen screen, final int requestCode) {
        activity.startActivityForResult(screen.intent(activity), requestCode);
    }

    /** Opens the screen over this one, with the activity options (may be null). */
    public void navigate(final Screen screen, @Nullable final Bundle options) {
        activity.startActivity(screen.intent(activity), options);
    }

    /** Opens the requested screen over this one; this one closes when the request says so. */
    public void navigate(final com.app.main.navigation.request.NavigationRequest request) {
        navigate(request.destination, request.options);
        // The destination starts before this screen finishes, so there is always a screen to show.
        if (request.closeCurrent) {
            activity.finish();
        }
    }

    /** Opens the screen over this one (its intent says whether it replaces the task). */
    public void navigate(final Screen screen) {
        activity.startActivity(screen.intent(activity));
    }

    /** Opens the screen over this one. */
    public void show(final Screen screen) {
        // This is the same as navigate with no activity options.
        navigate(screen, null);
    }

    /** Closes this screen, handing back the result data when given. */
    public void close(@Nullable final Intent result) {
        // Without result data, the result code stays whatever was set before, which is
        // RESULT_CANCELED unless changed.
        if (result != null) {
            activity.setResult(Activity.RESULT_OK, result);
        }
        activity.finish();
    }

    /** Shows the fragment in the container, in place of what it showed, under the tag (may be null); Back returns. */
    public void show(final Fragment fragment, @Nullable final String tag) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    /** Shows the fragment screen in the container, in place of what it showed. */
    public void navigateTo(final FragmentScreen screen) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(containerId, screen.fragment())
                .commit();
    }

    /**
     * Carries out the command. {@link NavigationCommand#POP_ALL}: every screen of the container
     * is left and the activity, whose flow has ended, closes.
     */
    public void navigate(final NavigationCommand command, @Nullable final Bundle options) {
        // Any other command does nothing.
        if (command == NavigationCommand.POP_ALL) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // popBackStack only queues the pop. The activity finishes whether or not the pop has
            // run yet.
            activity.finish();
        }
    }
}
