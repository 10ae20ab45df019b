package app.levelup.sdk.ui.activity

import android.graphics.BitmapFactory
import android.view.View
import com.meldelia.levelup.ui.activity.ScanReceiptActivity

/** Shows the uploaded receipt photo and checks again whether the receipt can be submitted. */
class ShowPhotoRunnable(private val activity: ScanReceiptActivity) : Runnable {

    override fun run() {
        // With no photo yet, nothing is shown and the submit button is not checked again.
        val bytes = activity.photoBytes ?: return
        val photo = activity.binding.levelupScanReceiptPhoto
        // decodeByteArray gives null for bytes it cannot decode, and a null clears the view's
        // image.
        photo.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        photo.visibility = View.VISIBLE
        ScanReceiptActivity.updateSubmitButton(activity)
    }
}
