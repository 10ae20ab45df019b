package app.main.core.ui.screen.deliveryaddress.view.edit;

import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.model.form.DeliveryAddressForm;
import com.meldelia.levelup.ui.screen.deliveryaddress.view.edit.EditDeliveryAddressFragment;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import kotlin.jvm.functions.Function1;

/**
 * Saves the form the binder reports, through the view model of the fragment that shows it.
 */
public final class EditViewEventListener implements DeveloperMenuBinder.BinderListener {

    /** The fragment's binder callback that set this listener. */
    private final Function1<?, ?> onBinderCreated;

    public EditViewEventListener(final Function1<?, ?> onBinderCreated) {
        this.onBinderCreated = onBinderCreated;
    }

    @Override
    public void onEvent(final DeveloperMenuBinder source, final Object event) {
        // Other events are ignored.
        if (event instanceof DeliveryAddressForm) {
            // Found from the binder's root view, so that view must belong to a fragment when the
            // event comes, or findFragment throws.
            final EditDeliveryAddressFragment fragment =
                    FragmentManager.findFragment(source.getRoot());
            EditDeliveryAddressFragment.stateOf(fragment).save((DeliveryAddressForm) event);
        }
    }
}
