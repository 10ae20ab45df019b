/*
 * Binds the map screen's views to MapState. Each render replaces the location list that both the
 * sheet's adapter and the marker drawing read. The map itself is requested once, on the first
 * render, and markers are redrawn whenever either the map or new locations arrive. Row and marker
 * taps both report the tapped Location to the binder's listener, and showCard swaps the list for a
 * details fragment in the same sheet container.
 */
package sdk.shared.app.ui.screen.map2.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.map.view.MapBinderListener
import app.map.view.MapPresenter
import app.map.view.MapState
import app.map.view.MapView2
import app.ui.resources.generated.Id
import app.ui.resources.generated.Layout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.ui.databinding.LevelupActivityMap2Binding
import com.meldelia.levelup.ui.databinding.LevelupFragmentMapListBinding
import com.meldelia.levelup.ui.databinding.LevelupItemMapListLocationBinding
import com.meldelia.levelup.ui.screen.map2.view.details.MapDetailsFragment
import sdk.shared.app.navigation.destination.MapDetailsScreenArgs
import sdk.shared.app.navigation.destination.ScreenArgsHelper

/**
 * The map screen's views: the map (a marker per location once the library hands the map over),
 * the sheet listing the locations, and the card of a tapped location (`MapDetailsFragment`) in the
 * sheet in place of the list. It puts the map's search bar (`levelup_actionbar_map`) in the action
 * bar.
 */
class MapBinder(inflater: LayoutInflater, private val activity: AppCompatActivity) :
    DeveloperMenuBinder(), MapPresenter {

    private val layout = LevelupActivityMap2Binding.inflate(inflater)
    /**
     * Inflated and attached straight into the sheet's content container, the same container
     * showCard later fills with the details fragment.
     */
    private val list = LevelupFragmentMapListBinding.inflate(inflater,
        layout.root.findViewById<ViewGroup>(Id.bottom_sheet_content), true)
    private val adapter = LocationAdapter()
    /**
     * Stays null until getMapAsync delivers the map; showMarkers skips drawing while it is null.
     */
    private var map: GoogleMap? = null
    private var mapRequested = false
    /**
     * Replaced as a whole on each render and never mutated; the adapter and showMarkers both read
     * it.
     */
    private var locations: List<Location> = emptyList()

    init {
        binding = layout
        // With no support action bar the search bar is simply not installed; OR-ing keeps the
        // existing display flags and adds the custom view.
        activity.supportActionBar?.apply {
            setCustomView(Layout.levelup_actionbar_map)
            displayOptions = displayOptions or ActionBar.DISPLAY_SHOW_CUSTOM
        }
        list.recyclerView.layoutManager = LinearLayoutManager(activity)
        list.recyclerView.adapter = adapter
        layout.centerOnUserFab.setOnClickListener { report(MapBinderListener.CenterOnUser) }
    }

    override fun getRoot(): View = layout.root

    override fun render(state: Any) {
        // Any state other than MapState fails here with a ClassCastException.
        val mapState = state as MapState
        // The flag makes getMapAsync run only once; later renders can still arrive before the map
        // does.
        if (!mapRequested) {
            // The map fragment is in the content view, which is set once the binder is made.
            mapRequested = true
            (activity as MapView2).getMapAsync { loaded ->
                map = loaded
                // Draws whatever locations hold when the map arrives, covering renders that came
                // in before it was ready.
                showMarkers()
            }
        }
        locations = mapState.locations
        // A full rebind, since the whole list was replaced.
        adapter.notifyDataSetChanged()
        showMarkers()
    }

    /** A marker per location, the camera over them all; a tapped marker shows its card. */
    private fun showMarkers() {
        val googleMap = map ?: return
        // Removes the previous markers so each call redraws from scratch.
        googleMap.clear()
        if (locations.isEmpty()) {
            // An empty list leaves the map cleared and builds no bounds, since
            // LatLngBounds.Builder.build throws when it has no points.
            return
        }
        val bounds = LatLngBounds.Builder()
        for (location in locations) {
            val position = LatLng(location.latitude, location.longitude)
            // The Location travels in the marker's tag so the click listener can recover it.
            googleMap.addMarker(MarkerOptions().position(position).title(location.name)
                .snippet(location.streetAddress))?.tag = location
            bounds.include(position)
        }
        googleMap.setOnMarkerClickListener { marker ->
            (marker.tag as? Location)?.let { report(it) }
            // Returning true consumes the click, so the map's default marker behaviour does not
            // run.
            true
        }
        // Zero padding; with a single location the bounds collapse to that one point and the
        // camera centres on it.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0))
    }

    override fun showCard(location: Location?) {
        val fragments = activity.supportFragmentManager
        // The tag is the fragment's class name, the same one replace uses below, so this finds a
        // card shown earlier.
        val shown = fragments.findFragmentByTag(MapDetailsFragment::class.java.name)
        if (location == null) {
            if (shown != null) {
                // commitNow removes the card synchronously, before the list becomes visible again.
                fragments.beginTransaction().remove(shown).commitNow()
            }
            list.root.visibility = View.VISIBLE
            return
        }
        // A new fragment is made even when a card is already shown; replace swaps it out. The list
        // is a plain view rather than a fragment, so it is hidden by its visibility instead.
        val details = MapDetailsFragment()
        details.arguments = android.os.Bundle().apply {
            // Stored under ScreenArgsHelper.KEY as MapDetailsScreenArgs, which is where the
            // details fragment looks for its location.
            putParcelable(ScreenArgsHelper.KEY, MapDetailsScreenArgs(location))
        }
        list.root.visibility = View.GONE
        fragments.beginTransaction().replace(Id.bottom_sheet_content, details,
            MapDetailsFragment::class.java.name).commitNow()
    }

    /** The sheet's rows: name, street, extended address, locality and region. */
    private inner class LocationAdapter : RecyclerView.Adapter<LocationAdapter.Row>() {

        inner class Row(val row: LevelupItemMapListLocationBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LevelupItemMapListLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Reads the outer list, so the count follows the latest render.
         */
        override fun getItemCount(): Int = locations.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val location = locations[position]
            holder.row.name.text = location.name
            holder.row.streetAddress.text = location.streetAddress
            holder.row.extendedAddress.text = location.extendedAddress
            // A null or empty extended address hides its line instead of leaving a blank gap.
            holder.row.extendedAddress.visibility =
                if (location.extendedAddress.isNullOrEmpty()) View.GONE else View.VISIBLE
            // For example, locality "Portland" and region "OR" show as "Portland, OR".
            holder.row.localityAndRegion.text = "${location.locality}, ${location.region}"
            // Reports the Location, the same event a marker tap sends.
            holder.row.root.setOnClickListener { report(location) }
        }
    }
}
