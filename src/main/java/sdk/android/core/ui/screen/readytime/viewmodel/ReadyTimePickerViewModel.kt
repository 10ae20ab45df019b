package sdk.android.core.ui.screen.readytime.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The chosen ready time: ASAP (the first time the location offers) or the given time.
 */
class ReadyTimeResult(@JvmField val isAsap: Boolean, @JvmField val readyTime: Date)

/**
 * What the ready time picker shows: the days that have ready times, each day's times (the first
 * one of all reads "ASAP") and the day and time selected before.
 */
data class ReadyTimePickerViewState(
    val days: List<String>,
    val times: List<List<String>>,
    val selectedDay: Int,
    val selectedTime: Int
)

/**
 * Holds the offered ready times and the user's choice in the ready time picker.
 *
 * @param readyTimes the times offered, earliest first.
 * @param selectedReadyTime the time chosen before, or null for ASAP.
 * @param timeZone the location's time zone id, or null for the device's.
 */
class ReadyTimePickerViewModel(
    private val readyTimes: List<Date>,
    selectedReadyTime: Date?,
    timeZone: String?
) : ViewModel() {

    private val zone: TimeZone = timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
    private val dayFormat = SimpleDateFormat("EEE, MMM d", Locale.getDefault()).also { it.timeZone = zone }
    private val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault()).also { it.timeZone = zone }

    /** The ready times grouped by their day, in order. */
    private val days: List<List<Date>> = readyTimes.groupBy { dayOf(it) }.values.toList()

    private val state = MutableLiveData<ReadyTimePickerViewState>()
    private val chosen = MutableLiveData<ReadyTimeResult>()

    @JvmField
    val viewState: LiveData<ReadyTimePickerViewState> = state

    /** Set once the user confirms a time. */
    @JvmField
    val result: LiveData<ReadyTimeResult> = chosen

    init {
        var day = 0
        var time = 0
        if (selectedReadyTime != null) {
            days.forEachIndexed { d, times ->
                val t = times.indexOf(selectedReadyTime)
                if (t >= 0) {
                    day = d
                    time = t
                }
            }
        }
        state.value = ReadyTimePickerViewState(
            days.map { dayFormat.format(it.first()) },
            days.mapIndexed { d, times ->
                times.mapIndexed { i, date -> if (d == 0 && i == 0) ASAP else timeFormat.format(date) }
            },
            day,
            time
        )
    }

    /** The user confirmed the time at this index of the day at that index. */
    fun confirm(day: Int, time: Int) {
        val date = days.getOrNull(day)?.getOrNull(time) ?: return
        chosen.value = ReadyTimeResult(day == 0 && time == 0, date)
    }

    private fun dayOf(date: Date): Int {
        val calendar = Calendar.getInstance(zone)
        calendar.time = date
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    }

    companion object {
        /** How the first time offered reads. */
        const val ASAP = "ASAP"
    }
}
