package shared.sdk.core.util.args;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The payment preference screen's arguments: the name of the payment preference type it shows
 * first.
 */
public final class PaymentPreferenceArgs implements Parcelable {

    public static final Creator<PaymentPreferenceArgs> CREATOR = new Creator<PaymentPreferenceArgs>() {
        @Override
        public PaymentPreferenceArgs createFromParcel(final Parcel source) {
            // Reads the single string writeToParcel writes. A field added to one must be added to
            // the other, in the same order.
            return new PaymentPreferenceArgs(source.readString());
        }

        @Override
        public PaymentPreferenceArgs[] newArray(final int size) {
            return new PaymentPreferenceArgs[size];
        }
    };

    /** The payment preference type's name, or null. */
    public final String paymentPreferenceType;

    /**
     * Null is allowed; writeString and readString carry it through the parcel.
     */
    public PaymentPreferenceArgs(final String paymentPreferenceType) {
        this.paymentPreferenceType = paymentPreferenceType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(paymentPreferenceType);
    }
}
