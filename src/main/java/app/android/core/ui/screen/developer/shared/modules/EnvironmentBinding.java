/*
 * Fills an environment row from an option: its title, its checked state, and a click listener that
 * reports the option's environment to the callback.
 */
package app.android.core.ui.screen.developer.shared.modules;

import android.view.View;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.databinding.LevelupItemDeveloperMenuOptionBinding;

import app.android.core.ui.screen.developer.menu.environment.EnvironmentAdapterCallback;
import app.android.core.ui.screen.developer.menu.viewmodel.DeveloperMenuFragmentViewModel.EnvironmentOption;

/**
 * Shows an environment in a developer menu row: its name, selected when current; a tap picks it.
 */
public final class EnvironmentBinding {

    @NonNull
    private final EnvironmentAdapterCallback callback;

    public EnvironmentBinding(@NonNull final EnvironmentAdapterCallback callback) {
        this.callback = callback;
    }

    public void bind(@NonNull final LevelupItemDeveloperMenuOptionBinding row,
            @NonNull final EnvironmentOption option) {
        row.title.setText(option.environment.title);
        row.selected.setChecked(option.selected);
        // Each bind replaces the listener, so a recycled row reports the environment bound to it
        // last; tapping the current environment still reports it.
        row.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                callback.onEnvironmentSelected(option.environment);
            }
        });
    }
}
