package vendor.app.code.support;

import android.content.Intent;

import com.app.main.data.repository.ConfigRepository;
import com.selnonex.burgerville.activity.WLLevelUpCodeActivityB;

import app.client.sdk.ui.util.RequestCode;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;
import io.reactivex.functions.Consumer;

/**
 * Acts on the code screen's configuration: a logged-out user goes to the logged-out landing (the
 * screen closes if that is cancelled); a logged-in one gets the payment token and the code.
 */
public final class ConfigConsumer implements Consumer<ConfigRepository.State> {

    private final WLLevelUpCodeActivityB activity;

    public ConfigConsumer(final WLLevelUpCodeActivityB activity) {
        this.activity = activity;
    }

    @Override
    public void accept(final ConfigRepository.State state) {
        // Only LoggedOut is tested; every other state goes on to fetch the payment token.
        if (state instanceof ConfigRepository.State.LoggedOut) {
            final Intent intent = FragmentKeyUtils.createIntent(activity,
                    activity.getString(Strings.levelup_activity_logged_out_landing));
            // The landing's result comes back to the activity under this request code.
            activity.startActivityForResult(intent, RequestCode.LOGGED_OUT_LANDING.code);
        } else {
            activity.subscribeToPaymentToken();
        }
    }
}
