package shared.app.brand.payment;

import androidx.viewpager.widget.ViewPager;

import com.selnonex.burgerville.activity.WLSelectPaymentPreferenceAutoReloadActivity;

/**
 * The payment preference screen's pager: the option whose page the user swipes to becomes the
 * selected one, and the option buttons show it.
 */
public final class PaymentPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final WLSelectPaymentPreferenceAutoReloadActivity activity;

    public PaymentPageChangeListener(final WLSelectPaymentPreferenceAutoReloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(final int position) {
        // Until the options summary is loaded there is nothing to select, so a page change then
        // leaves the selection as it was.
        if (activity.paymentOptionsSummary2 != null) {
            // The page position indexes the summary's options, so the pages must follow the
            // options' order; a position past the last option throws.
            activity.selectedPaymentPreferenceType =
                    activity.paymentOptionsSummary2.getOptions().get(position);
            WLSelectPaymentPreferenceAutoReloadActivity.refreshOptionButtons(activity);
        }
    }
}
