package app.client.base.ui.screen.qrcode.viewmodel;

import com.meldelia.levelup.core.model.tip.Tip;

/**
 * What the QR code screen asks its view model to do.
 */
public abstract class QRCodeAction {

    /**
     * Private, so only the nested classes extend it and dispatch handles just these two.
     */
    private QRCodeAction() {
    }

    /** Fetch the user's payment token again. */
    public static final class Refresh extends QRCodeAction {
        /**
         * Refresh carries no data, so one instance serves every request.
         */
        public static final Refresh INSTANCE = new Refresh();

        private Refresh() {
        }
    }

    /** The user chose a tip; the code carries it. */
    public static final class TipSelected extends QRCodeAction {
        public final Tip<?> tip;

        public TipSelected(final Tip<?> tip) {
            this.tip = tip;
        }
    }
}
