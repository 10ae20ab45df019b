package listeners;

import android.view.View;

import com.selnonex.burgerville.activity.WLSelectPaymentPreferenceAutoReloadActivity;

/**
 * One of the payment preference screen's option buttons: choosing it selects its option and
 * turns the pager to its page.
 */
public final class OptionButtonClickListener implements View.OnClickListener {

    private final int index;
    private final WLSelectPaymentPreferenceAutoReloadActivity activity;

    public OptionButtonClickListener(final int index,
            final WLSelectPaymentPreferenceAutoReloadActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The index is fixed when the listener is made, so each button reports its own option. The
        // activity does the selecting and the paging.
        WLSelectPaymentPreferenceAutoReloadActivity.onOptionSelected(activity, index);
    }
}
