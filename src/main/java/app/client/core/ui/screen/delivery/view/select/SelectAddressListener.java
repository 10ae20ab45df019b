/*
 * Routes each event that a binder in the delivery address list raises to the hosting activity's
 * view model. It finds the fragment that owns the binder's root view, takes that fragment's
 * activity as the delivery address activity, and passes the event unchanged to the view model's
 * navigate.
 */
package app.client.core.ui.screen.delivery.view.select;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import com.meldelia.levelup.ui.screen.deliveryaddress.view.activity.DeliveryAddressActivity;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import kotlin.jvm.functions.Function1;

/**
 * Hands what the user does in the address list to the activity's navigation router.
 */
public final class SelectAddressListener implements DeveloperMenuBinder.BinderListener {

    public SelectAddressListener(final Function1<?, ?> binderCallback) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEvent(final DeveloperMenuBinder source, final Object event) {
        // findFragment throws when the root view is not inside a fragment, so the binder must be
        // attached to one before events arrive.
        final Fragment fragment = FragmentManager.findFragment(source.getRoot());
        // The cast throws a ClassCastException when the fragment sits in any other activity.
        final DeliveryAddressActivity activity = (DeliveryAddressActivity) fragment.requireActivity();
        ((DeveloperMenuViewModel<Object>) activity.viewModelDelegate.getValue()).navigate(event);
    }
}
