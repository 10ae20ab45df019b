package app.client.base.ui.screen.qrcode.view;

import androidx.fragment.app.Fragment;

import app.client.base.ui.screen.qrcode.request.QRCodeRequestCodes;
import app.client.base.ui.viewbinder.qrcode.QRCodeViewBinder;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import app.mobile.sdk.navigation.screen.PaymentInfoScreen;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Carries out what the user does on the QR code screen: without a payment method, its button
 * opens the payment info screen; the screen refreshes the code when the user comes back.
 */
public final class QRCodeNavigationRouter implements DeveloperMenuBinder.BinderListener {

    private final Fragment fragment;

    public QRCodeNavigationRouter(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(final DeveloperMenuBinder source, final Object event) {
        // Any other event is ignored.
        if (event == QRCodeViewBinder.Event.ADD_PAYMENT_METHOD) {
            // The request code lets the screen tell this result from others and refresh the code
            // when the user returns.
            FragmentKeyUtils.getNavigator(fragment).navigate(new PaymentInfoScreen(false, true),
                    QRCodeRequestCodes.REQUEST_CODE);
        }
    }
}
