package sdk.android.core.ui.screen.navigation

import androidx.fragment.app.FragmentActivity
import com.meldelia.levelup.ui.screen.readytimepicker.view.ReadyTimePickerBottomSheetDialogFragment
import java.util.Date

/** Where the review order screen sends the user to add a payment card. */
class AddCardNavigator(val activity: FragmentActivity)

/** Shows the ready time picker over the review order screen; the screen hears the choice. */
class ReadyTimeNavigator(private val activity: FragmentActivity) {
    fun show(readyTimes: List<Date>, selected: Date?, timeZone: String?) {
        ReadyTimePickerBottomSheetDialogFragment.newInstance(readyTimes, selected, timeZone)
            .show(activity.supportFragmentManager, ReadyTimePickerBottomSheetDialogFragment::class.java.name)
    }
}
