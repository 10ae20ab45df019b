package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Model class to capture details of recently completed orders.
 */
public data class RecentlyCompletedOrder(
    val orderNumber: String = "",
    val orderUrl: String = "",
    val readyTime: Long = 0L,
    val merchantName: String = "",
    val locationTitle: String = "",
    val locationSubtitle: String = "",
    val commentsFeedback: String? = null,
    @get:JvmName("onTimeFeedback")
    val onTimeFeedback: Boolean? = null,
    val ratingsFeedback: Int? = null,
    @get:JvmName("feedbackSubmitted")
    val feedbackSubmitted: Boolean = false,
    val isManagedDeliveryOrder: Boolean = false,
    val estimatedDropoffAt: Long? = null,
    val fulfillmentType: OrderConveyance.FulfillmentType,
    val timeZone: String? = null
) : Parcelable {

    val hasReadyTime = readyTime != NO_READY_TIME

    public fun getReadyAtForDisplay(fallbackString: String = ""): String {
        return if (hasReadyTime) {
            // The time is formatted in the device's default time zone; the timeZone field is not
            // used here.
            SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
                .format(Date(readyTime))
        } else {
            fallbackString
        }
    }

    /**
     * Returns true if this order should be shown on the recently completed orders screen. Anything
     * older than [CACHED_MINUTES_AFTER_READY_TIME] past the ready time (or the estimated drop-off
     * time for managed deliveries) should be dropped.
     */
    public fun isRecent(): Boolean {
        return if (readyTime == NO_READY_TIME) {
            false
        } else {
            val currentTime = Date().time
            // A managed delivery counts from its estimated drop-off when one is known; otherwise,
            // and for all other orders, from the ready time.
            val dropOffTime = if (isManagedDeliveryOrder && estimatedDropoffAt != null) {
                estimatedDropoffAt
            } else {
                readyTime
            }
            val recentDeliveredOrder = dropOffTime + TimeUnit.MINUTES.toMillis(
                CACHED_MINUTES_AFTER_READY_TIME
            )
            // With a ready time of 12:00 and no drop-off, the order stays recent until 12:30
            // inclusive.
            currentTime <= recentDeliveredOrder
        }
    }

    /**
     * Returns true if this order should be shown on the feedback collection screen. Only orders
     * after [CACHED_MINUTES_AFTER_READY_TIME] and before [FEEDBACK_ELIGIBLE_HOURS_AFTER_READY_TIME]
     * should be eligible for feedback. Additionally, only eligible for one feedback submission.
     */
    public fun isEligibleForFeedback(): Boolean {
        // An order without a ready time has no window to measure, so it is never eligible, just as
        // it is never recent.
        return if (feedbackSubmitted || readyTime == NO_READY_TIME) {
            false
        } else {
            val timeBeforeFeedback =
                (readyTime) + TimeUnit.MINUTES.toMillis(CACHED_MINUTES_AFTER_READY_TIME)
            val timeAfterFeedback =
                (readyTime) + TimeUnit.HOURS.toMillis(FEEDBACK_ELIGIBLE_HOURS_AFTER_READY_TIME)
            val currentTime = Date().time

            // Both bounds are inclusive and counted from the ready time only, never from the
            // drop-off time. A 12:00 order is eligible from 12:30 through 12:00 the next day, so
            // it can be recent and eligible at exactly 12:30.
            timeBeforeFeedback <= currentTime && timeAfterFeedback >= currentTime
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable non-string field is written as a presence flag (1 or 0) followed by its value
     * only when present, so a null takes one int and a set value takes two.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderNumber)
        writeString(orderUrl)
        writeLong(readyTime)
        writeString(merchantName)
        writeString(locationTitle)
        writeString(locationSubtitle)
        writeString(commentsFeedback)

        onTimeFeedback?.let {
            writeInt(1)
            writeInt(if (onTimeFeedback == true) 1 else 0)
        } ?: writeInt(0)

        ratingsFeedback?.let {
            writeInt(1)
            writeInt(ratingsFeedback)
        } ?: writeInt(0)

        writeInt(if (feedbackSubmitted) 1 else 0)
        writeInt(if (isManagedDeliveryOrder) 1 else 0)

        estimatedDropoffAt?.let {
            writeInt(1)
            writeLong(estimatedDropoffAt)
        } ?: writeInt(0)

        // The enum is stored by name, so renaming a FulfillmentType constant makes valueOf throw
        // when reading back an order written before the rename.
        writeString(fulfillmentType.name)
        writeString(timeZone)
        Unit
    }

    public companion object {
        /** The length of time in minutes after an order's ready time we'll keep it in the cache. */
        const val CACHED_MINUTES_AFTER_READY_TIME: Long = 30

        /** The length of time in hours after an order's ready time feedback can be submitted. */
        const val FEEDBACK_ELIGIBLE_HOURS_AFTER_READY_TIME: Long = 24

        /** Order's will be saved with this ready time if server did not provide one. */
        const val NO_READY_TIME: Long = -1L

        @JvmField
        val CREATOR: Parcelable.Creator<RecentlyCompletedOrder> =
            object : Parcelable.Creator<RecentlyCompletedOrder> {

                // Fields are read back in exactly the order writeToParcel writes them, so any
                // change to one side must be mirrored in the other or every later field shifts.
                override fun createFromParcel(source: Parcel): RecentlyCompletedOrder {
                    return with(source) {
                        RecentlyCompletedOrder(
                            readString(),
                            readString(),
                            readLong(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            (if (readInt() != 0) readInt() != 0 else null),
                            if (readInt() != 0) readInt() else null,
                            readInt() != 0,
                            readInt() != 0,
                            (if (readInt() != 0) readLong() else null),
                            OrderConveyance.FulfillmentType.valueOf(readString()),
                            readString()
                        )
                    }
                }

                override fun newArray(size: Int): Array<RecentlyCompletedOrder?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
