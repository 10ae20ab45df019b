/*
 * Pushes each non-null address list from the delivery address model into the select address
 * binder.
 */
package app.client.core.ui.screen.delivery.view.select;

import androidx.lifecycle.Observer;

import com.meldelia.levelup.core.model.UserAddress;

import java.util.List;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * Shows the loaded addresses in the list's binder.
 */
public final class BinderObserver implements Observer<List<UserAddress>> {

    private final DeveloperMenuBinder binder;

    public BinderObserver(final DeveloperMenuBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onChanged(final List<UserAddress> addresses) {
        // Null is skipped; the cast needs the binder to be a SelectAddressBinding, or the first
        // list throws a ClassCastException.
        if (addresses != null) {
            ((SelectAddressBinding) binder).showAddresses(addresses);
        }
    }
}
