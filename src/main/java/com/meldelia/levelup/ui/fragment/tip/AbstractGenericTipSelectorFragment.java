package com.meldelia.levelup.ui.fragment.tip;

/**
 * The parent class between the host fragment and a tip selection widget (such as a seekbar or
 * keypad).
 */
public abstract class AbstractGenericTipSelectorFragment extends AbstractTipSelectorFragment {

    /**
     * Update the tip display.
     *
     * @param newTip the new tip.
     */
    public abstract void setTip(final int newTip);

    /**
     * No tip is modelled as a tip of zero cents, so every subclass only has to handle values
     * through setTip.
     */
    @Override
    public void selectNoTip() {
        setTip(0);
    }

    /**
     * Callback to notify the implementing Fragment that a tip has changed.
     *
     * @param tipInCents the new tip value.
     */
    @Deprecated
    public void onTipChanged(final int tipInCents) {}
}
