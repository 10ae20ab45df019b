package app.mobile.sdk.navigation.screen;

import android.os.Parcel;

import client.sdk.ui.base.Strings;

/**
 * The screen where the user enters payment information.
 */
public final class PaymentInfoScreen extends ActionScreen {

    public static final Creator<PaymentInfoScreen> CREATOR = new Creator<PaymentInfoScreen>() {
        @Override
        public PaymentInfoScreen createFromParcel(final Parcel source) {
            // Java evaluates arguments left to right, so the first int read is fromRegistration
            // and the second is skippable, matching the write order.
            return new PaymentInfoScreen(source.readInt() != 0, source.readInt() != 0);
        }

        @Override
        public PaymentInfoScreen[] newArray(final int size) {
            return new PaymentInfoScreen[size];
        }
    };

    /** Whether the screen is shown as a step of registration. */
    public final boolean fromRegistration;

    /** Whether the screen may be left without adding payment. */
    public final boolean skippable;

    public PaymentInfoScreen(final boolean fromRegistration, final boolean skippable) {
        super(Strings.levelup_activity_payment_info);
        this.fromRegistration = fromRegistration;
        this.skippable = skippable;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order must match the reads in CREATOR: fromRegistration first, then skippable.
        dest.writeInt(fromRegistration ? 1 : 0);
        dest.writeInt(skippable ? 1 : 0);
    }
}
