package sdk.android.core.ui.factory

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** Says when an order is wanted: "ASAP" without a time, else the time of day. */
class ReadyTimeFactory(private val context: Context) {
    fun display(readyTime: Date?): String = readyTime?.let { DateFormat.getTimeFormat(context).format(it) }
        ?: context.getString(client.sdk.ui.base.Strings.levelup_menu_landing_asap)
}
