package app.core.ui.common.feature.shared.toolbar

import android.view.View
import androidx.appcompat.app.ActionBar
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Hides the action bar while a bottom sheet is expanded over the screen and shows it otherwise. */
object BottomSheetActionBarHelper {
    @JvmStatic
    fun attach(actionBar: ActionBar, bottomSheet: View) {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // hold a BottomSheetBehavior.
        BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                // Every state except expanded shows the bar, including dragging and settling.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) actionBar.hide() else actionBar.show()
            }

            override fun onSlide(sheet: View, slideOffset: Float) = Unit
        })
    }
}
