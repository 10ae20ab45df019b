/*
 * Turns the completed order binder's done event into finishing the hosting activity; any other
 * event is ignored.
 */
package app.client.core.ui.screen.completedorder.binding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * Carries out what the user does on the completed order screen: done closes it.
 */
public final class CompletedOrderClickListener implements DeveloperMenuBinder.BinderListener {

    @NonNull
    private final Fragment fragment;

    public CompletedOrderClickListener(@NonNull final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(final DeveloperMenuBinder source, final Object event) {
        // Checked before requireActivity, which throws when the fragment is detached, so a late
        // done tap does nothing.
        if (CompletedOrderViewBinder.EVENT_DONE.equals(event) && fragment.getActivity() != null) {
            fragment.requireActivity().finish();
        }
    }
}
