package app.core.shared.nav.graph.routes.screens;

import app.common.sdk.ui.screen.Screen;
import app.common.sdk.ui.screen.ScreenSets;
import app.levelup.sdk.ui.LevelUpStringRes;
import levelup.android.sdk.core.model.user.verification.PhoneVerificationReason;
import levelup.android.sdk.navigation.destination.PhoneVerificationDestination;

/**
 * The destinations that navigation commands name.
 */
public final class Destinations {

    /** The home of a logged-in user (the MAIN screen set). */
    public static final Screen MAIN = ScreenSets.MAIN;

    /**
     * The step the user must take before paying: verifying the phone number, when the app
     * requires a verified one.
     */
    public static final Screen REQUIRED_STEP = new PhoneVerificationDestination(
            PhoneVerificationReason.PAYMENT, LevelUpStringRes.levelup_phone_verification_explanation_payment,
            false);

    /**
     * This class only holds constants and cannot be instantiated.
     */
    private Destinations() {
    }
}
