package levelup.android.sdk.navigation.destination;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import app.mobile.sdk.navigation.screen.ActionScreen;
import app.mobile.sdk.navigation.screen.AuthScreen;
import client.sdk.ui.base.Strings;
import levelup.android.sdk.core.model.user.verification.PhoneVerificationReason;

/**
 * The screen where the user verifies the phone number, with why it is asked and the text that
 * explains it.
 */
public final class PhoneVerificationDestination extends ActionScreen {

    /**
     * Reads the fields in the order writeToParcel writes them: the reason's name, the explanation
     * resource, then skippable as 0 or 1.
     */
    public static final Creator<PhoneVerificationDestination> CREATOR =
            new Creator<PhoneVerificationDestination>() {
                @Override
                public PhoneVerificationDestination createFromParcel(final Parcel source) {
                    // valueOf throws IllegalArgumentException for a name no constant has, so
                    // renaming a reason breaks parcels written before the rename.
                    return new PhoneVerificationDestination(
                            PhoneVerificationReason.valueOf(source.readString()), source.readInt(),
                            source.readInt() != 0);
                }

                @Override
                public PhoneVerificationDestination[] newArray(final int size) {
                    return new PhoneVerificationDestination[size];
                }
            };

    public final PhoneVerificationReason reason;

    /** The string resource that explains why the number is verified. */
    public final int explanationRes;

    /** Whether the screen may be left without verifying. */
    public final boolean skippable;

    public PhoneVerificationDestination(final PhoneVerificationReason reason,
            final int explanationRes, final boolean skippable) {
        super(Strings.levelup_activity_verify_phone);
        this.reason = reason;
        this.explanationRes = explanationRes;
        this.skippable = skippable;
    }

    /**
     * Opens the phone verification with this destination as its router's parameter, so the
     * verified flow goes back to the screen that asked for it; Back is blocked unless skippable.
     */
    @Override
    public Intent intent(final Context context) {
        return new AuthScreen(null, this, !skippable).intent(context);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Written by name, not ordinal, so reordering the reasons keeps parcels readable.
        dest.writeString(reason.name());
        dest.writeInt(explanationRes);
        // Any nonzero int reads back as true.
        dest.writeInt(skippable ? 1 : 0);
    }
}
