package app.android.core.ui.screen.developer.menu.view;

import androidx.lifecycle.Observer;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * Shows each new state of the developer menu in its binder.
 */
public final class BinderObserver implements Observer<Object> {

    private final DeveloperMenuBinder binder;

    public BinderObserver(final DeveloperMenuBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onChanged(final Object state) {
        // Passed on unchanged; the binder casts it to the rows it expects.
        binder.render(state);
    }
}
