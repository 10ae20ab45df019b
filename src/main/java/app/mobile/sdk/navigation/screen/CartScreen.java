/*
 * A parameterless screen for the order-ahead menu's cart action, so one shared instance serves
 * every use.
 */
package app.mobile.sdk.navigation.screen;

import android.os.Parcel;

import client.sdk.ui.base.Strings;

/**
 * The cart of the order being placed, shown with the order-ahead menu.
 */
public final class CartScreen extends ActionScreen {

    public static final CartScreen INSTANCE = new CartScreen();

    public static final Creator<CartScreen> CREATOR = new Creator<CartScreen>() {
        @Override
        public CartScreen createFromParcel(final Parcel source) {
            // Nothing is written to the parcel, so reading one back hands out the shared instance.
            return INSTANCE;
        }

        @Override
        public CartScreen[] newArray(final int size) {
            return new CartScreen[size];
        }
    };

    private CartScreen() {
        super(Strings.levelup_activity_order_ahead_menu);
    }
}
