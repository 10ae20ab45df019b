package sdk.shared.app.ui.screen.map2.action

import android.content.Context
import android.content.DialogInterface

/** Shows the map's dialogs (the clear cart dialog) in the context. */
class MapDialogHelper(@JvmField val context: Context)

/** The clear cart dialog's positive button: runs what the user agreed to. */
class ClearCartPositiveListener(private val positiveFunction: () -> Unit) : DialogInterface.OnClickListener {
    /**
     * The button index is ignored; this listener belongs only to the positive button.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        positiveFunction()
    }
}
