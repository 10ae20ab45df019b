package app.client.base.navigation.destination;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.ui.screen.qrcode.views.QRCodeFragment;

import app.common.sdk.ui.screen.FragmentScreen;

/**
 * The pay code screen as a fragment screen: the code made from the user's payment token, with its
 * tip selector ({@link QRCodeFragment}).
 */
public final class QRCodeDestination implements FragmentScreen {

    /**
     * Stateless, so one instance serves; each fragment() call makes a new fragment, so each
     * opening starts fresh.
     */
    public static final QRCodeDestination INSTANCE = new QRCodeDestination();

    private QRCodeDestination() {
    }

    @Override
    public Fragment fragment() {
        return new QRCodeFragment();
    }
}
