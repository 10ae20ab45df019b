/*
 * A screen with no parameters for reviewing an order before it is placed. One shared instance
 * stands for it, and unparcelling reads nothing from the parcel and returns that instance.
 */
package app.mobile.sdk.navigation.screen;

import android.os.Parcel;

import client.sdk.ui.base.Strings;

/**
 * The review of the order before it is placed.
 */
public final class ReviewOrderScreen extends ActionScreen {

    public static final ReviewOrderScreen INSTANCE = new ReviewOrderScreen();

    public static final Creator<ReviewOrderScreen> CREATOR = new Creator<ReviewOrderScreen>() {
        @Override
        public ReviewOrderScreen createFromParcel(final Parcel source) {
            return INSTANCE;
        }

        @Override
        public ReviewOrderScreen[] newArray(final int size) {
            return new ReviewOrderScreen[size];
        }
    };

    private ReviewOrderScreen() {
        super(Strings.levelup_activity_review_order);
    }
}
