package app.client.base.ui.screen.qrcode.view;

import com.meldelia.levelup.core.model.tip.Tip;

/**
 * Hands the tips chosen in the binder's views on to the screen.
 */
public final class TipSelectionForwarder implements TipSelectionListener {

    private final TipSelectionListener screen;

    public TipSelectionForwarder(final TipSelectionListener screen) {
        this.screen = screen;
    }

    @Override
    public void onTipSelected(final Tip<?> tip) {
        // Passes each tip on as it is; any filtering is the screen's.
        screen.onTipSelected(tip);
    }
}
