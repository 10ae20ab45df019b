/*
 * Provides one shared screen value whose intent opens the gift card order activity, found through
 * its action string.
 */
package levelup.android.sdk.navigation.destination;

import android.content.Context;
import android.content.Intent;

import app.common.sdk.ui.screen.Screen;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The gift card order screen, by its action ({@code levelup_activity_gift_card_order}).
 */
public final class GiftCardOrderDestination implements Screen {

    public static final GiftCardOrderDestination INSTANCE = new GiftCardOrderDestination();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private GiftCardOrderDestination() {
    }

    @Override
    public Intent intent(final Context context) {
        // The context is used only to build the intent; nothing is started here.
        return FragmentKeyUtils.getActivityIntent(context, Strings.levelup_activity_gift_card_order);
    }
}
