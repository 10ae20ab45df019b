/*
 * Hosts the delivery-address flow in one activity. It sets its layout and resolves its router view
 * model lazily from Koin under the navigation router qualifier. On a fresh start it asks that
 * router to navigate to address selection.
 */
package com.meldelia.levelup.ui.screen.deliveryaddress.view.activity;

import android.os.Bundle;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.deliveryaddress.di.DeliveryAddressModuleList;

import app.ui.resources.generated.Layout;
import app.client.sdk.ui.activity.BaseActivity;
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.main.core.ui.screen.deliveryaddress.state.action.SelectDeliveryAddressAction;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Injectable(moduleListClass = DeliveryAddressModuleList.class)
public final class DeliveryAddressActivity extends BaseActivity {
    /**
     * NONE mode skips synchronization, so the delegate must only be read from one thread. Koin is
     * queried on the first getValue, not when the activity is constructed.
     */
    public final Lazy viewModelDelegate = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new DeliveryAddressViewModelProvider(this, DeliveryAddressModuleList.navigationRouterQualifier, null));

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layout.levelup_activity_delivery_address_v2);
        // A non-null bundle means the activity is being restored. Navigation is skipped then, so
        // the selection screen is not pushed a second time on top of the restored one.
        if (bundle == null) {
            ((DeveloperMenuViewModel) this.viewModelDelegate.getValue()).navigate(new SelectDeliveryAddressAction(false));
        }
    }
}
