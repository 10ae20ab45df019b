package app.mobile.sdk.navigation.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import app.mobile.sdk.ui.launch.HomeSettings;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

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
        // This action goes to the base class, but intent ignores it and takes the action from
        // HomeSettings instead.
        super(Strings.levelup_activity_main);
    }

    /** Opens the home that the {@code levelup_home_type} setting names (as {@code ScreenSets.MAIN}). */
    @Override
    public Intent intent(final Context context) {
        // The home action is read from the settings at each call, so a changed home type takes
        // effect without a new instance.
        return ScreenIntents.putScreen(FragmentKeyUtils.getActivityIntent(context,
                new HomeSettings(context).getHomeActionRes()), this);
    }
}
