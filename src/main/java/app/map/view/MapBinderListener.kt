package app.map.view

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.map.viewmodel.StateViewModel
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.ui.screen.map2.view.activity.MapActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * What the user does on the map: a tapped location shows its card; the center-on-user button asks
 * for the location permission, whose answer reloads the locations nearest first.
 */
class MapBinderListener(private val activity: AppCompatActivity) : DeveloperMenuBinder.BinderListener {

    /** The user asked to see the map around their position. */
    object CenterOnUser

    /**
     * Any event other than a Location or CenterOnUser is ignored.
     */
    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        // A tapped Location becomes the card in the activity's StateViewModel.
        when (event) {
            is Location -> activity.getViewModel(clazz = StateViewModel::class).show(event)
            // The answer arrives at the activity's onRequestPermissionsResult under this request
            // code, so both sides must use MapActivity.permissionRequestCode.
            CenterOnUser -> ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), MapActivity.permissionRequestCode)
        }
    }
}
