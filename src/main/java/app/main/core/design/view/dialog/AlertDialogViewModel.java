package app.main.core.design.view.dialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by an alert dialog and the activity that shows it: the dialog posts the taps on its
 * buttons here and the activity observes them.
 */
public final class AlertDialogViewModel extends ViewModel {

    /** Taps on the constructive (confirming) button. */
    public final MutableLiveData<DialogActionEvent> constructiveActionEvents = new MutableLiveData<>();

    /** Taps on the destructive button. */
    public final MutableLiveData<DialogActionEvent> destructiveActionEvents = new MutableLiveData<>();
}
