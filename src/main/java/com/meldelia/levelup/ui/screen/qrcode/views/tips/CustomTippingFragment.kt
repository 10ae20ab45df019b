/*
 * Takes a custom tip typed by the user and reports it to the parent fragment. After the base
 * selector records the amount, the injected TipSettings decides whether it becomes a PercentageTip
 * or a USCentTip. The amount is then held within fixed bounds and sent on. The parent must
 * implement TipSelectionListener, or the cast at the end throws.
 */
package com.meldelia.levelup.ui.screen.qrcode.views.tips

import com.meldelia.levelup.core.model.tip.PercentageTip
import com.meldelia.levelup.core.model.tip.Tip
import com.meldelia.levelup.core.model.tip.USCentTip
import com.meldelia.levelup.ui.fragment.tip.CustomTipSelectorFragment
import app.client.base.ui.screen.qrcode.tip.TipSettings
import app.client.base.ui.screen.qrcode.view.TipSelectionListener
import org.koin.android.ext.android.get

internal class CustomTippingFragment : CustomTipSelectorFragment() {

    /**
     * Resolved from Koin when the fragment is constructed. Its percentageTipsEnabled flag is read
     * again on every setTip call.
     */
    private val tippingSettings: TipSettings = get()

    override fun setTip(tipInCents: Int) {
        super.setTip(tipInCents)

        // Out-of-range tips are clamped and the clamped value is written back to the input.
        val handledTip: Tip<*> = if (tippingSettings.percentageTipsEnabled) {
            val tip = PercentageTip(tipInCents)

            // For example, with percentages enabled, an entry above the maximum becomes
            // PercentageTip(1295) and the input shows 1295, while an in-range entry passes through
            // unchanged.
            when {
                tip.isAboveMaximum() -> {
                    super.setCustomText(1295)
                    PercentageTip(1295)
                }
                tip.isBelowMinimum() -> {
                    super.setCustomText(0)
                    PercentageTip(0)
                }
                else -> tip
            }
        } else {
            val tip = USCentTip(tipInCents)

            when {
                tip.isAboveMaximum() -> {
                    super.setCustomText(46655)
                    USCentTip(46655)
                }
                tip.isBelowMinimum() -> {
                    super.setCustomText(0)
                    USCentTip(0)
                }
                else -> tip
            }
        }

        (parentFragment as TipSelectionListener).onTipSelected(handledTip)
    }
}
