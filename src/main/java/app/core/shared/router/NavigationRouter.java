package app.core.shared.router;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.core.shared.router.commands.NavigateCommand;

/**
 * Opens screens from a fragment: each command becomes the intent of its destination, started
 * by the fragment (for a result when a request code is given).
 */
public final class NavigationRouter {

    private final Fragment fragment;

    public NavigationRouter(final Fragment fragment) {
        this.fragment = fragment;
    }

    /** Opens the command's destination. */
    public void execute(final NavigateCommand command) {
        // requireContext in intentOf throws when the fragment is not attached.
        fragment.startActivity(intentOf(command));
    }

    /** Opens the command's destination for a result, which comes back with the request code. */
    public void executeForResult(final NavigateCommand command, final int requestCode) {
        // The result comes back to this fragment, not to its activity.
        fragment.startActivityForResult(intentOf(command), requestCode);
    }

    private Intent intentOf(final NavigateCommand command) {
        // The intent is built from the fragment's context, each time a command is executed.
        final Intent intent = command.destination.intent(fragment.requireContext());
        if (command.extras != null) {
            // Extras go in after the destination built its intent, so on equal keys they replace
            // the destination's own extras.
            intent.putExtras(command.extras);
        }
        if (command.clearTask) {
            // NEW_TASK with CLEAR_TASK closes every activity of the task before the screen opens,
            // so back leaves the app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }
}
