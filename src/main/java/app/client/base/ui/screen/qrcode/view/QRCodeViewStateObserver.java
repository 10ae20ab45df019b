/*
 * Forwards every view state from the view model's LiveData to the binder, which redraws the screen
 * from it.
 */
package app.client.base.ui.screen.qrcode.view;

import androidx.lifecycle.Observer;

import app.client.base.ui.screen.qrcode.viewmodel.QRCodeViewModel;
import app.client.base.ui.viewbinder.qrcode.QRCodeViewBinder;

/**
 * Shows each state of the QR code screen in its binder.
 */
public final class QRCodeViewStateObserver implements Observer<QRCodeViewModel.ViewState> {

    private final QRCodeViewBinder binder;

    public QRCodeViewStateObserver(final QRCodeViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onChanged(final QRCodeViewModel.ViewState state) {
        // Runs on the main thread, where LiveData delivers values, as render touches views.
        binder.render(state);
    }
}
