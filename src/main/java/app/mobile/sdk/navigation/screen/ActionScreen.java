package app.mobile.sdk.navigation.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.sdk.ui.screen.Screen;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A screen that is an activity, opened by the action that a string resource names, with the
 * screen itself in the intent so that the activity can read its parameters.
 */
public abstract class ActionScreen implements Screen, Parcelable {

    private final int actionRes;

    protected ActionScreen(final int actionRes) {
        // actionRes is the id of the string resource naming the action, not the action string
        // itself.
        this.actionRes = actionRes;
    }

    @Override
    public Intent intent(final Context context) {
        // The screen itself travels in the intent. Each subclass must write its fields in
        // writeToParcel and read them back in the same order in its CREATOR.
        return ScreenIntents.putScreen(FragmentKeyUtils.getActivityIntent(context, actionRes), this);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    /**
     * This writes nothing. Screens with fields override it.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
    }
}
