package com.meldelia.levelup.core.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Represents a purchase at a physical location. */
data class ScanReceipt(
    val campaignIds: List<Int> = emptyList(),
    val locationId: Int = 0,
    val checkIdentifier: String = "",
    val scanReason: String = "",
    private val receiptAt: Date = Date(),
    private val subtotal: String = "",
    val imageUrl: String = "",
) {

    /** The receipt date. */
    val receiptDate = SimpleDateFormat(RECEIPT_DATE_FORMAT, Locale.US).format(receiptAt)

    /** The subtotal as an int, or 0 when the subtotal is empty. */
    val subtotalInt = if (subtotal.isNotEmpty()) subtotal.toInt() else 0

    /**
     * RECEIPT_DATE_FORMAT is formatted with Locale.US and the default time zone and has no
     * seconds, so 2020-03-05 14:07:59 gives "2020-03-05T14:07".
     */
    companion object {

        /** The receipt date format. */
        const val RECEIPT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm"
    }
}
