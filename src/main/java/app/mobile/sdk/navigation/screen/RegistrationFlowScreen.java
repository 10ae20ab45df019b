package app.mobile.sdk.navigation.screen;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.sdk.ui.screen.Screen;
import client.sdk.ui.base.Strings;

/**
 * Sign up or log in, then go on to the given screen.
 */
public final class RegistrationFlowScreen extends ActionScreen {

    public static final Creator<RegistrationFlowScreen> CREATOR = new Creator<RegistrationFlowScreen>() {
        @Override
        public RegistrationFlowScreen createFromParcel(final Parcel source) {
            // readParcelable gives null when null was written, and the flow then goes to the home.
            return new RegistrationFlowScreen(
                    (Screen) source.readParcelable(RegistrationFlowScreen.class.getClassLoader()));
        }

        @Override
        public RegistrationFlowScreen[] newArray(final int size) {
            return new RegistrationFlowScreen[size];
        }
    };

    /** The screen to open after the flow, or null for the home. */
    public final Screen nextScreen;

    public RegistrationFlowScreen(final Screen nextScreen) {
        super(Strings.levelup_activity_registration_flow);
        this.nextScreen = nextScreen;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // nextScreen must be null or Parcelable, or this cast throws ClassCastException.
        dest.writeParcelable((Parcelable) nextScreen, flags);
    }
}
