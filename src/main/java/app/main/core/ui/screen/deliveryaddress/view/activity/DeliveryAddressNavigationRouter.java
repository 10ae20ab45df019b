/*
 * Turns navigation objects into fragment transactions and activity results. The list and the form
 * replace the container's fragment through show. A saved address goes to the activity-scoped
 * DeliveryAddressSelectViewModel before the form is popped. A chosen address becomes the
 * activity's result and ends it.
 */
package app.main.core.ui.screen.deliveryaddress.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import com.meldelia.levelup.ui.screen.deliveryaddress.view.edit.EditDeliveryAddressFragment;
import com.meldelia.levelup.ui.screen.deliveryaddress.view.select.SelectDeliveryAddressFragment;

import app.main.core.ui.screen.deliveryaddress.state.DeliveryAddressSelectViewModel;
import app.main.core.ui.screen.deliveryaddress.state.action.DeliveryAddressChosenAction;
import app.main.core.ui.screen.deliveryaddress.state.action.DeliveryAddressSavedAction;
import app.main.core.ui.screen.deliveryaddress.state.action.EditDeliveryAddressAction;
import app.main.core.ui.screen.deliveryaddress.state.action.SelectDeliveryAddressAction;
import app.ui.resources.generated.Id;

/**
 * Carries out the delivery address screens' navigation in their activity: the list, the form,
 * and the end of the screen with the chosen address as its result.
 */
public final class DeliveryAddressNavigationRouter implements DeveloperMenuViewModel<Object> {

    /** The result extra that holds the chosen address, the one the menu landing reads. */
    public static final String EXTRA_ADDRESS = "com.meldelia.levelup.menulanding.extra.ADDRESS";

    private final FragmentActivity activity;

    public DeliveryAddressNavigationRouter(final FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void navigate(final Object navigation) {
        // At most one branch runs; any other type, and null, match no branch, so nothing happens.
        if (navigation instanceof SelectDeliveryAddressAction) {
            show(new SelectDeliveryAddressFragment(),
                    ((SelectDeliveryAddressAction) navigation).addToBackStack);
        } else if (navigation instanceof EditDeliveryAddressAction) {
            final Bundle arguments = new Bundle();
            // A null address is stored as is, and the form treats that as a new address.
            arguments.putParcelable(EditDeliveryAddressFragment.argumentsKey,
                    ((EditDeliveryAddressAction) navigation).address);
            final EditDeliveryAddressFragment fragment = new EditDeliveryAddressFragment();
            fragment.setArguments(arguments);
            // The form always goes on the back stack, so both back and the pop after a save return
            // to the screen beneath it.
            show(fragment, true);
        } else if (navigation instanceof DeliveryAddressSavedAction) {
            // A ViewModelProvider on the activity returns the same instance the list uses, so the
            // list sees this address; setValue must run on the main thread.
            new ViewModelProvider(activity).get(DeliveryAddressSelectViewModel.class).state
                    .setValue(((DeliveryAddressSavedAction) navigation).address);
            // The state is set before the pop so the list that comes back already has the saved
            // address.
            activity.getSupportFragmentManager().popBackStack();
        } else if (navigation instanceof DeliveryAddressChosenAction) {
            // The result is set before finish because it is delivered when the activity finishes.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ADDRESS,
                    ((DeliveryAddressChosenAction) navigation).address));
            activity.finish();
        }
    }

    private void show(final Fragment fragment, final boolean addToBackStack) {
        // The class name serves as the tag, so a fragment can be found again by its class name.
        final FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(Id.levelup_delivery_address_container, fragment,
                        fragment.getClass().getName());
        // Without a back stack entry, back does not return to the fragment that was replaced.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit only schedules the transaction, so the new fragment shows after it runs later on
        // the main thread.
        transaction.commit();
    }
}
