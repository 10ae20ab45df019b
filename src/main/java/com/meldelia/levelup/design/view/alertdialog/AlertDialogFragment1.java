/*
 * Shows an alert dialog whose header, body and up to two action buttons come from an
 * AlertDialog1Arguments parcel in the fragment's arguments. onCreate reads only the cancelable
 * flag. onCreateView reads the parcel again to bind the texts and attach ButtonClickListener
 * instances. Button presses are reported through an AlertDialogViewModel taken from the activity's
 * ViewModelStore, so the activity can observe which action was chosen. Both methods throw if the
 * bundle or the parcel is missing, so the fragment must be created with them set.
 */
package com.meldelia.levelup.design.view.alertdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import app.main.core.design.StyleIds;
import app.main.core.design.view.dialog.AlertDialogViewModel;
import app.main.core.ui.arguments.AlertDialog1Arguments;
import app.main.core.ui.arguments.ArgumentsParcel;
import app.main.core.ui.arguments.FragmentArguments;

import com.meldelia.levelup.design.databinding.LevelupAlertDialog1Binding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class AlertDialogFragment1 extends DialogFragment {

    /**
     * The view model is resolved on the first getValue call, using the activity's store and
     * default factory, so the same instance is shared with the activity.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(AlertDialogViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this)
    );

    @Override
    public final int getTheme() {
        // Overriding this makes the dialog use the AppCompat light alert theme in place of the
        // stored theme value.
        return StyleIds.Theme_AppCompat_Light_Dialog_Alert;
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean cancelable;

        {
            final Bundle arguments = getArguments();
            if(arguments == null) {
                throw FragmentArguments.missing(AlertDialog1Arguments.class);
            }
            // The parcel sits under the shared FragmentArguments.KEY. The cast below needs it to
            // be an AlertDialog1Arguments, and any other ArgumentsParcel type throws
            // ClassCastException.
            final ArgumentsParcel parcelable = arguments.getParcelable(FragmentArguments.KEY);
            if(parcelable == null) {
                throw FragmentArguments.missing(AlertDialog1Arguments.class);
            }
            cancelable = ((AlertDialog1Arguments)parcelable).cancelable;
        }

        // When the flag is false, back presses and outside taps do not dismiss the dialog, so only
        // the action buttons close it.
        setCancelable(cancelable);
    }

    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                                   @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        final LevelupAlertDialog1Binding binding = LevelupAlertDialog1Binding.inflate(inflater, container, false);

        final Bundle arguments = getArguments();
        if (arguments == null) {
            throw FragmentArguments.missing(AlertDialog1Arguments.class);
        }
        final ArgumentsParcel parcelable = arguments.getParcelable(FragmentArguments.KEY);
        if (parcelable == null) {
            throw FragmentArguments.missing(AlertDialog1Arguments.class);
        }

        final AlertDialog1Arguments data = (AlertDialog1Arguments)parcelable;
        {
            final TextView headerText = binding.headerText;
            headerText.setText(data.header);
        }
        binding.bodyText.setText(data.body);
        final Button constructiveText = binding.constructiveActionText;
        constructiveText.setText(data.constructiveText);
        // Index 0 selects the constructive branch in ButtonClickListener.
        constructiveText.setOnClickListener(new ButtonClickListener(



                0, data, this));
        final AppCompatButton destructiveActionText = binding.destructiveActionText;
        boolean throw_null = true;
        {
            CharSequence destructiveText = data.destructiveText;
            // An empty destructive text hides the second button with GONE, and any non-empty text
            // shows it. The parcel must therefore supply a non-null destructive text, with empty
            // meaning there is no second button.
            if(destructiveText.length() != 0){
                throw_null = false;
            }
            destructiveActionText.setVisibility(throw_null ? View.GONE : View.VISIBLE);
        }

        throw_null = true;
        {
            // The second button gets its text and listener only when it was made visible above, so
            // a hidden button has no click handler. Index 1 selects the destructive branch.
            if(destructiveActionText.getVisibility() != View.VISIBLE) {
                throw_null = false;
            }
        }
        if(throw_null) {
            destructiveActionText.setText(data.destructiveText);
            destructiveActionText.setOnClickListener(new ButtonClickListener(


                    1, data, this));
        }

        return binding.getRoot();
    }
}
