package app.mobile.sdk.navigation.screen;

import android.os.Parcel;
import android.os.Parcelable;

import client.sdk.ui.base.Strings;

/**
 * The screen where a user proves the account is theirs by verifying the phone number.
 */
public final class AuthScreen extends ActionScreen {

    public static final Creator<AuthScreen> CREATOR = new Creator<AuthScreen>() {
        @Override
        public AuthScreen createFromParcel(final Parcel source) {
            // Fields are read in writeToParcel's order: step as a nullable Integer, then the
            // router parameter, then backBlocked as 0 or 1.
            return new AuthScreen((Integer) source.readValue(Integer.class.getClassLoader()),
                    source.readParcelable(AuthScreen.class.getClassLoader()), source.readInt() != 0);
        }

        @Override
        public AuthScreen[] newArray(final int size) {
            return new AuthScreen[size];
        }
    };

    /** The step to start at, or null for the first. */
    public final Integer step;

    /** What the screen hands its router, or null. */
    public final Parcelable routerParameter;

    /** Whether Back is blocked until the user is verified. */
    public final boolean backBlocked;

    public AuthScreen(final Integer step, final Parcelable routerParameter, final boolean backBlocked) {
        // The action is always the verify-phone one.
        super(Strings.levelup_activity_verify_phone);
        this.step = step;
        this.routerParameter = routerParameter;
        this.backBlocked = backBlocked;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeValue keeps a null step apart from a number.
        dest.writeValue(step);
        dest.writeParcelable(routerParameter, flags);
        // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(backBlocked ? 1 : 0);
    }
}
