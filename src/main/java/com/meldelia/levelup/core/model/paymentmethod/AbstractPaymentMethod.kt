package com.meldelia.levelup.core.model.paymentmethod

import android.os.Parcelable
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.PaymentPreferenceType
import java.io.Serializable

/**
 * The payment method the user pays with, and how it is billed. Each kind of method
 * ([CreditCardPaymentMethod], [DebitCardPaymentMethod]) names itself by [type] and carries its
 * own card [metadata].
 */
abstract class AbstractPaymentMethod : Parcelable {

    /** A display description of the method, as in "Visa ending in 1234". */
    abstract val description: String

    /** Whether in-store payments must be confirmed a second time. */
    abstract val forceTwoTouchInStore: Boolean

    /** For [PaymentPreferenceType.MONTHLY_BILLING], the day of the month the bill is charged. */
    abstract val monthlyBillingDay: Int?

    /** For [PaymentPreferenceType.MONTHLY_BILLING], the most one month may be billed. */
    abstract val monthlyTransactionLimitAmount: MonetaryValue?

    /** How payments are billed. */
    abstract val paymentPreferenceType: PaymentPreferenceType

    /** For [PaymentPreferenceType.PRELOAD], the balance below which the preload is reloaded. */
    abstract val preloadReloadThresholdAmount: MonetaryValue?

    /** For [PaymentPreferenceType.PRELOAD], the amount each preload adds. */
    abstract val preloadValueAmount: MonetaryValue?

    /** The card details of this kind of method. */
    abstract val metadata: Serializable

    /** The API's name of this kind of method, as in "credit_card". */
    abstract val type: String
}
