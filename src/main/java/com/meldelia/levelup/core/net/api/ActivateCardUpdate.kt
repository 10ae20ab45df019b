package com.meldelia.levelup.core.net.api

import androidx.annotation.Keep
import app.shared.core.net.json.annotation.ResourceKey

/**
 * Update body for a credit card.
 */
@Keep
@ResourceKey(key = "credit_card")
data class ActivateCardUpdate(
        /**
         * @return True to activate the card.
         */
        val activate: Boolean = false
)
