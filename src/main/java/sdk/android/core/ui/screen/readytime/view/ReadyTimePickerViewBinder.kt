package sdk.android.core.ui.screen.readytime.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.databinding.LevelupFragmentReadyTimePickerBinding
import sdk.android.core.ui.screen.readytime.viewmodel.ReadyTimePickerViewState

/**
 * The ready time picker's views: a day picker, the picked day's times and the confirm button,
 * which runs the close action with the picked day and time.
 */
class ReadyTimePickerViewBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {

    private val binding = LevelupFragmentReadyTimePickerBinding.inflate(inflater, container, false)
    private var times: List<List<String>> = emptyList()

    /** The index of the picked day. */
    val pickedDay: Int get() = binding.dayPicker.value

    /** The index of the picked time within the picked day. */
    val pickedTime: Int get() = binding.timePicker.value

    init {
        binding.dayPicker.setOnValueChangedListener { _, _, value -> show(binding.timePicker, times.getOrNull(value).orEmpty(), 0) }
        binding.confirmTime.setOnClickListener { closeAction?.run() }
    }

    override fun getRoot(): View = binding.root

    /** Shows the days and the selected day's times. */
    fun render(state: ReadyTimePickerViewState) {
        times = state.times
        show(binding.dayPicker, state.days, state.selectedDay)
        show(binding.timePicker, state.times.getOrNull(state.selectedDay).orEmpty(), state.selectedTime)
    }

    private fun show(picker: NumberPicker, values: List<String>, selected: Int) {
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = (values.size - 1).coerceAtLeast(0)
        picker.displayedValues = if (values.isEmpty()) null else values.toTypedArray()
        picker.value = selected
        picker.wrapSelectorWheel = false
    }
}
