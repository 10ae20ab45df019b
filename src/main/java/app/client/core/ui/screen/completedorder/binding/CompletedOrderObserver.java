/*
 * Passes each non-null view state of the completed order view model to the screen's binder, which
 * redraws its views from it.
 */
package app.client.core.ui.screen.completedorder.binding;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.client.core.ui.screen.completedorder.viewmodel.CompletedOrderViewModel;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * Shows each state of the completed order screen in its binder.
 */
public final class CompletedOrderObserver implements Observer<CompletedOrderViewModel.ViewState> {

    @NonNull
    private final CompletedOrderViewBinder binder;

    public CompletedOrderObserver(@NonNull final DeveloperMenuBinder binder) {
        // The cast needs the binder to be a CompletedOrderViewBinder; any other binder fails here
        // with a ClassCastException.
        this.binder = (CompletedOrderViewBinder) binder;
    }

    @Override
    public void onChanged(final CompletedOrderViewModel.ViewState state) {
        if (state != null) {
            binder.show(state);
        }
    }
}
