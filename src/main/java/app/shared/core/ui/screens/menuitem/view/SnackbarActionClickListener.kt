package app.shared.core.ui.screens.menuitem.view

import android.view.View
import app.shared.core.ui.screens.menuitem.SnackbarState
import com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity

/** The error snackbar's action: it brings the option group in error into view. */
class SnackbarActionClickListener(
    private val activity: MenuItemActivity,
    private val state: SnackbarState.Error
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The position is the one the error state held when the snackbar was made.
        activity.dispatchIndexSelected(state.position)
    }
}
