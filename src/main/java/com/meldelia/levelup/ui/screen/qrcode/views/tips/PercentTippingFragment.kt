/*
 * Reports a percentage tip picked on a seek bar. It lays out the tooltip, moves the bar to the
 * value's position in mTipValues, and sends a PercentageTip to the parent listener.
 */
package com.meldelia.levelup.ui.screen.qrcode.views.tips

import com.meldelia.levelup.core.model.tip.PercentageTip
import com.meldelia.levelup.ui.fragment.tip.AbstractSeekbarTipSelectorFragment
import app.client.base.ui.screen.qrcode.view.TipSelectionListener
import java.util.Arrays

internal class PercentTippingFragment : AbstractSeekbarTipSelectorFragment() {

    override fun setTip(tipInCents: Int) {
        layoutTooltip()

        // Arrays.binarySearch needs mTipValues sorted in ascending order. The index it finds
        // becomes the bar's progress.
        mSeekBar.progress = Arrays.binarySearch(mTipValues, tipInCents)
        (parentFragment as TipSelectionListener).onTipSelected(PercentageTip(tipInCents))
    }
}
