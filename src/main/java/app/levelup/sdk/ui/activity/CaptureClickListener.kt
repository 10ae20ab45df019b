package app.levelup.sdk.ui.activity

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat
import com.meldelia.levelup.ui.activity.ScanReceiptActivity

/**
 * The receipt's capture button: with the camera and storage permissions the camera opens,
 * otherwise the missing permissions are asked for.
 */
class CaptureClickListener(private val activity: ScanReceiptActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Both permissions are needed. If either is missing, both are asked for again, and the
        // answer comes back to the activity under captureRequestCode.
        if (ScanReceiptActivity.hasCameraPermission(activity) && ScanReceiptActivity.hasStoragePermission(activity)) {
            activity.onCaptureRequested()
        } else {
            ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                ScanReceiptActivity.captureRequestCode)
        }
    }
}
