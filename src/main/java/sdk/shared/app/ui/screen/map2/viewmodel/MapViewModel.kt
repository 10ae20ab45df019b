package sdk.shared.app.ui.screen.map2.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.client.sdk.location.provider.DeviceLocationProvider
import app.map.view.MapState
import client.util.common.base.helpers.FragmentKeyUtils
import com.client.core.net.api.ApiRequest
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory
import com.meldelia.levelup.core.net.HttpMethod
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import lib.client.sdk.core.net.RequestExecutor
import lib.client.sdk.core.net.ResponseStatus
import org.json.JSONArray

/** What happens on the map screen. */
sealed class MapEvent {
    /** The user answered the location permission request: the locations load again, nearest first. */
    object PermissionsResult : MapEvent()

    /** The details show this location. */
    data class ShowLocation(val location: Location) : MapEvent()

    /** The details are closed. */
    object CloseDetails : MapEvent()
}

/** The location the map's details show, or none. */
data class MapDetailsState(val location: Location?)

/**
 * The map screen's data: the app's locations from the platform API (every page of
 * `GET v15/apps/{id}/locations`, nearest to the device first when the app may read its position),
 * and the location whose details show.
 */
class MapViewModel(private val context: Context) : ViewModel() {

    /**
     * Starts with no locations, before the first load answers.
     */
    private val mutableState = MutableLiveData(MapState(emptyList(), true, false))
    private val mutableViewState = MutableLiveData(MapDetailsState(null))
    private val disposables = CompositeDisposable()

    /** The map's locations. */
    @JvmField
    val state: LiveData<MapState> = mutableState

    /** The details' location. */
    @JvmField
    val viewState: LiveData<MapDetailsState> = mutableViewState

    init {
        // Loading starts when the view model is made, before any screen observes it.
        load()
    }

    fun sendEvent(event: MapEvent) = onEvent(event)

    fun onEvent(event: MapEvent) {
        when (event) {
            // Loads again without cancelling an earlier load, so the last load to finish sets the
            // state.
            MapEvent.PermissionsResult -> load()
            is MapEvent.ShowLocation -> mutableViewState.value = MapDetailsState(event.location)
            MapEvent.CloseDetails -> mutableViewState.value = MapDetailsState(null)
        }
    }

    private fun load() {
        // Keeps the current locations while loading. The !! holds because the state starts
        // non-null.
        mutableState.value = mutableState.value!!.copy(loading = true, error = false)
        disposables.add(Observable.fromCallable { fetch() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ locations -> mutableState.value = MapState(locations, false, false) },
                { mutableState.value = MapState(emptyList(), false, true) }))
    }

    /** Every page of the app's locations, until a page comes back empty. */
    private fun fetch(): List<Location> {
        val locations = ArrayList<Location>()
        // Read once, so every page is asked for the same position; without one, no lat or lng is
        // sent.
        val position = DeviceLocationProvider().getLastKnownLocation(context)
        var page = 1
        while (true) {
            val query = HashMap<String, String>()
            query["page"] = page.toString()
            if (position != null) {
                query["lat"] = position.latitude.toString()
                query["lng"] = position.longitude.toString()
            }
            val request = ApiRequest(context, HttpMethod.GET, "v15",
                "apps/${FragmentKeyUtils.getAppId(context)}/locations", query, null)
            val response = RequestExecutor.execute(context, request, -1)
            // A page that is not OK fails the whole load, and locations from earlier pages are
            // dropped.
            if (response.status != ResponseStatus.OK) {
                throw IllegalStateException("locations: ${response.statusCode}")
            }
            val body = response.body
            // A 204 or a blank body ends the list, the same as an empty page.
            if (response.statusCode == 204 || body.isNullOrBlank()) {
                return locations
            }
            val pageLocations = LocationJsonFactory().fromList(JSONArray(body))
            // For example, three full pages and then an empty fourth take four requests and return
            // the three pages' locations.
            if (pageLocations.isEmpty()) {
                return locations
            }
            locations.addAll(pageLocations)
            page++
        }
    }

    override fun onCleared() {
        // Disposes a load still running, so its result is not posted after the view model ends.
        disposables.dispose()
    }
}
