package app.map.view

import com.google.android.gms.maps.GoogleMap

/** The map screen: it hands its map over once the map has loaded. */
interface MapView2 {
    /**
     * The callback gets the map only after it has loaded, so code that needs the map belongs
     * there.
     */
    fun getMapAsync(callback: (GoogleMap) -> Unit)
}
