package levelup.android.sdk.domain.usecase;

import android.content.Context;

import com.meldelia.levelup.core.model.User;

import app.client.sdk.ui.loader.UserLoader;
import app.sdk.base.ui.BoolResources;

/**
 * What the gift card order screen asks before it lets the user order: whether the user must
 * verify the phone number first (when the app requires a verified phone number).
 */
public final class GiftCardOrderModel {

    /** What the model is asked to do. */
    public abstract static class Action {
        private Action() {
        }

        /** Check whether the user must verify the phone number before ordering. */
        public static final class CheckPhoneVerification extends Action {
            public static final CheckPhoneVerification INSTANCE = new CheckPhoneVerification();

            private CheckPhoneVerification() {
            }
        }
    }

    /** The answer of the model. */
    public abstract static class State {
        private State() {
        }

        /** The check is done. */
        public static final class PhoneVerificationChecked extends State {
            /** The user must verify the phone number before ordering. */
            public final boolean verificationRequired;

            /**
             * Derived once in process, so it stays fixed for this state.
             */
            public PhoneVerificationChecked(final boolean verificationRequired) {
                this.verificationRequired = verificationRequired;
            }
        }

        /** The user's account could not be loaded. */
        public static final class Error extends State {
        }
    }

    private final Context context;

    public GiftCardOrderModel(final Context context) {
        // Keeps the application context, so a screen's context is not held past its life.
        this.context = context.getApplicationContext();
    }

    /** Carries out the action. Blocking. */
    public State process(final Action action) {
        // The action is not read, since CheckPhoneVerification is the only one. A null user gives
        // Error before the resource is read.
        final User user = UserLoader.fetch(context);
        if (user == null) {
            return new State.Error();
        }
        final boolean phoneRequired = context.getResources()
                .getBoolean(BoolResources.levelup_require_verified_phone_number);
        // Required only when both hold. The app requiring verification and the phone unverified
        // gives true, while either one false gives false.
        return new State.PhoneVerificationChecked(phoneRequired && !user.getPhoneIsVerified());
    }
}
