package sdk.android.core.ui.screen.readytime.view

import androidx.lifecycle.Observer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.readytimepicker.view.ReadyTimePickerBottomSheetDialogFragment
import sdk.android.core.ui.screen.readytime.viewmodel.ReadyTimePickerViewState
import sdk.android.core.ui.screen.readytime.viewmodel.ReadyTimeResult

/** The picker's close action: it confirms the picked day and time with the view model. */
class BinderCloseAction(
    private val fragment: ReadyTimePickerBottomSheetDialogFragment,
    private val binder: ReadyTimePickerViewBinder
) : Runnable {
    override fun run() =
        ReadyTimePickerBottomSheetDialogFragment.getViewModel(fragment).confirm(binder.pickedDay, binder.pickedTime)
}

/** Shows each view state in the picker's binder. */
class BinderViewStateObserver(private val binder: DeveloperMenuBinder) : Observer<ReadyTimePickerViewState> {
    override fun onChanged(state: ReadyTimePickerViewState) {
        (binder as ReadyTimePickerViewBinder).render(state)
    }
}

/** Hands the confirmed time to whoever listens for it, which closes the picker. */
class ReadyTimeResultObserver(private val fragment: ReadyTimePickerBottomSheetDialogFragment) : Observer<ReadyTimeResult> {
    override fun onChanged(result: ReadyTimeResult) {
        ReadyTimePickerBottomSheetDialogFragment.dispatchResult(fragment, result)
    }
}
