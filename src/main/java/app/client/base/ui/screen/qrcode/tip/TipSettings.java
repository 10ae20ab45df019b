package app.client.base.ui.screen.qrcode.tip;

/**
 * How tips are offered on the code: as percentages or as amounts in cents.
 */
public final class TipSettings {

    /** Whether the tip options are percentages ({@code levelup_is_percent_tipping_enabled}). */
    public final boolean percentageTipsEnabled;

    /**
     * Fixed at creation; the module reads it once from resources.
     */
    public TipSettings(final boolean percentageTipsEnabled) {
        this.percentageTipsEnabled = percentageTipsEnabled;
    }
}
