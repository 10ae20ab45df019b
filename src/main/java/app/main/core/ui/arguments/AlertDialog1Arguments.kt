package app.main.core.ui.arguments

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The arguments of an alert dialog: its header and body, the constructive button's text and
 * action, the destructive button's text (empty: no destructive button) and action, and whether
 * the dialog may be cancelled.
 */
@Parcelize
data class AlertDialog1Arguments(
    @JvmField val header: CharSequence,
    @JvmField val body: CharSequence,
    @JvmField val constructiveText: CharSequence,
    @JvmField val constructiveAction: Parcelable? = null,
    @JvmField val destructiveText: CharSequence = "",
    @JvmField val destructiveAction: Parcelable? = null,
    @JvmField val cancelable: Boolean = true
) : ArgumentsParcel
