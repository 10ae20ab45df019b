package com.meldelia.levelup.core.model

import app.shared.core.net.json.annotation.ResourceKey

/**
 * A user's loyalty progress at a merchant: what the user has spent toward the next reward, and
 * the merchant's offer (earn [merchantEarnAmount] for every [merchantSpendAmount] spent).
 * Amounts are in the currency's minor units.
 */
@ResourceKey(key = "loyalty")
data class Loyalty(
    val merchantId: Long = 0,
    val merchantEarnAmount: Long = 0,
    val merchantSpendAmount: Long = 0,
    val ordersCount: Int = 0,
    val potentialCreditAmount: Long = 0,
    val progressPercent: Double = 0.0,
    val savingsAmount: Long = 0,
    val spendRemainingAmount: Long = 0,
    val totalVolumeAmount: Long = 0
)
