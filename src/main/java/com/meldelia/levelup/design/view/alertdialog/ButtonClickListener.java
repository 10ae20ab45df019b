/*
 * Handles clicks on both action buttons of AlertDialogFragment1, with the branch chosen by the
 * which index. Index 0 puts the constructive action into the view model's
 * constructiveActionEvents, and index 1 puts the destructive action into destructiveActionEvents.
 * Each action is wrapped in a new DialogActionEvent, and the dialog is then dismissed.
 */
package com.meldelia.levelup.design.view.alertdialog;

import android.view.View;

import androidx.annotation.NonNull;

import app.main.core.design.view.dialog.AlertDialogViewModel;
import app.main.core.design.view.dialog.DialogActionEvent;
import app.main.core.ui.arguments.AlertDialog1Arguments;

import kotlin.Lazy;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Holds 0 for constructive and 1 for destructive. The other two fields are typed Object and
     * cast in onClick, so data must be an AlertDialog1Arguments and instance must be an
     * AlertDialogFragment1.
     */
    public final int which;
    public final Object data;
    public final Object instance;

    @Override
    public final void onClick(@NonNull View view) {
        switch(this.which){
            case 0:
                // The event is published before the dialog is dismissed.
                AlertDialogFragment1 instance = (AlertDialogFragment1)this.instance;
                Object constructiveAction = ((AlertDialog1Arguments)this.data).constructiveAction;
                Lazy viewModel = instance.viewModel;
                ((AlertDialogViewModel)viewModel.getValue()).constructiveActionEvents.setValue(new DialogActionEvent(constructiveAction));
                ((AlertDialogFragment1)this.instance).dismiss();
                break;
            case 1:
                instance = (AlertDialogFragment1)this.instance;
                Object destructiveAction = ((AlertDialog1Arguments)this.data).destructiveAction;
                viewModel = instance.viewModel;
                ((AlertDialogViewModel)viewModel.getValue()).destructiveActionEvents.setValue(new DialogActionEvent(destructiveAction));
                ((AlertDialogFragment1)this.instance).dismiss();
                break;
            default:
                throw (RuntimeException) null;
        }

    }

    public ButtonClickListener(int which, Object data, Object instance) {
        this.which = which;
        this.data = data;
        this.instance = instance;
    }
}
