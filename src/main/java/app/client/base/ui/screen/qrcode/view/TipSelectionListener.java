package app.client.base.ui.screen.qrcode.view;

import com.meldelia.levelup.core.model.tip.Tip;

/**
 * Told of the tip the user chose for the code.
 */
public interface TipSelectionListener {

    /**
     * The type parameter is open, so any kind of tip option arrives here.
     */
    void onTipSelected(Tip<?> tip);
}
