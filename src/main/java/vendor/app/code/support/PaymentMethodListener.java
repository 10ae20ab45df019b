package vendor.app.code.support;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.app.main.data.repository.PaymentSourceRepository;
import com.meldelia.levelup.ui.callback.PaymentMethodRefreshCallback;
import com.selnonex.burgerville.activity.WLLevelUpCodeActivityB;

import app.client.sdk.util.SchedulerProvider;
import app.sdk.android.di.component.access.ComponentHolder;

/**
 * Once the user's payment method is read, hands the code screen the first payment token stored
 * and lays out its pages by the token's payment source: the pay and rewards pages while it can
 * pay, else the single rewards page.
 */
public final class PaymentMethodListener
        implements PaymentMethodRefreshCallback.PaymentMethodRefreshListener {

    private final WLLevelUpCodeActivityB activity;

    public PaymentMethodListener(final WLLevelUpCodeActivityB activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshed(@NonNull final FragmentActivity context) {
        new PaymentSourceRepository(ComponentHolder.get().paymentSourceApi(), new SchedulerProvider())
                .observePaymentSource()
                .ofType(PaymentSourceRepository.State.Loaded.class)
                .take(1)
                .subscribe(loaded -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    activity.setPaymentToken(loaded.paymentToken);
                    if (loaded.paymentToken.getPaymentSourceAvailable()) {
                        activity.setupViewPager();
                    } else {
                        activity.getViewPager().setAdapter(activity.new SingleQrCodeAdapter(
                                activity.getSupportFragmentManager()));
                        activity.showLoyaltyScanPrompt();
                    }
                });
    }
}
