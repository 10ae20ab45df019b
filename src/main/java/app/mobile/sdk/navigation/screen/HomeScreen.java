package app.mobile.sdk.navigation.screen;

import android.os.Parcel;

import client.sdk.ui.base.Strings;

/**
 * The home of a logged-in user (the MAIN screen set).
 */
public final class HomeScreen extends ActionScreen {

    public static final HomeScreen INSTANCE = new HomeScreen();

    public static final Creator<HomeScreen> CREATOR = new Creator<HomeScreen>() {
        @Override
        public HomeScreen createFromParcel(final Parcel source) {
            return INSTANCE;
        }

        @Override
        public HomeScreen[] newArray(final int size) {
            return new HomeScreen[size];
        }
    };

    private HomeScreen() {
        super(Strings.levelup_activity_main);
    }
}
