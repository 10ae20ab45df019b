package app.main.core.design.view.dialog;

import androidx.annotation.Nullable;

/**
 * A tap on one of a dialog's buttons, carrying the action the dialog's arguments tie to that
 * button.
 */
public final class DialogActionEvent {

    /** The button's action, as the dialog's arguments gave it; null when none was given. */
    @Nullable
    public final Object action;

    /**
     * A button given no action still sends an event, with a null action.
     */
    public DialogActionEvent(@Nullable final Object action) {
        this.action = action;
    }
}
