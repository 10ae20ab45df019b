package app.android.core.ui.screen.developer.menu.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.android.core.environment.Environment;
import app.android.core.environment.EnvironmentHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The developer menu's state: the environments the app may talk to, the current one (the API base
 * URL setting's) selected.
 */
public final class DeveloperMenuFragmentViewModel extends ViewModel {

    /** The menu's rows. */
    public final MutableLiveData<List<EnvironmentOption>> viewState = new MutableLiveData<>();

    public DeveloperMenuFragmentViewModel(@NonNull final Context context) {
        // Read afresh each time this view model is made. Null when the setting is no environment's
        // URL, and then no row is selected.
        EnvironmentHolder.current = Environment.of(context);
        final List<EnvironmentOption> options = new ArrayList<>();
        // Rows keep the enum's declaration order.
        for (final Environment environment : Environment.values()) {
            options.add(new EnvironmentOption(environment, environment == EnvironmentHolder.current));
        }
        // `setValue` must run on the main thread, so this constructor must as well.
        viewState.setValue(options);
    }

    /** A row of the menu: an environment, selected when it is the current one. */
    public static final class EnvironmentOption {

        @NonNull
        public final Environment environment;

        public final boolean selected;

        public EnvironmentOption(@NonNull final Environment environment, final boolean selected) {
            this.environment = environment;
            this.selected = selected;
        }
    }
}
