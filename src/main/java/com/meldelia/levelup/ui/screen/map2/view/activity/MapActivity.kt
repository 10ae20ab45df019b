/*
 * Hosts a Google map screen with a search field and title in the action bar. onCreate builds the
 * content view through a DeveloperMenuBinder and subscribes it to map and card state. getMapAsync
 * waits until the map has finished loading, hands it over, then also renders map state through the
 * binder. The search query is saved with instance state and restored on recreation, and permission
 * results with this screen's request code are forwarded to the map view model.
 */
package com.meldelia.levelup.ui.screen.map2.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import app.R
import app.client.sdk.ui.activity.BaseActivity
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.util.LoaderIdProvider
import app.map.view.MapBinderListener
import app.map.view.MapBinderObserver
import app.map.view.MapPresenter
import app.map.view.MapState
import app.map.view.MapStateObserver
import app.map.view.MapView2
import sdk.shared.app.ui.screen.map2.viewmodel.MapEvent
import sdk.shared.app.ui.screen.map2.viewmodel.MapViewModel
import app.map.viewmodel.StateViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.meldelia.levelup.di.Injectable
import com.meldelia.levelup.ui.screen.map2.di.MapModuleList
import client.util.common.base.helpers.FragmentKeyUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Injectable(moduleListClass = MapModuleList::class)
class MapActivity : BaseActivity(), MapView2 {
    companion object {
        private val queryStateKey: String = FragmentKeyUtils.getStateKey(MapActivity::class.java, "QUERY_INSTANCE_STATE")
        /**
         * Drawn once when the companion is initialised; whoever requests permissions for this
         * screen must use this value, or the result falls through to the superclass.
         */
        val permissionRequestCode: Int = LoaderIdProvider.nextId()
    }

    /**
     * Unsynchronised lazy: the view model is created on first access from a lifecycle callback.
     */
    private val mapViewModel: MapViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, MapViewModel::class, null)
    }
    private val cardViewModel: StateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, StateViewModel::class, null)
    }

    private lateinit var searchView: SearchView
    private lateinit var title: TextView
    private lateinit var binder: DeveloperMenuBinder
    /**
     * Starts empty but can become null after restore, because a bundle without the key yields
     * null.
     */
    private var query: String? = ""

    /**
     * Hands the map to [callback] once it has loaded, then starts binding map state.
     */
    override fun getMapAsync(callback: (GoogleMap) -> Unit) {
        val mgr = supportFragmentManager
        val googleMap = (mgr.findFragmentById(R.id.google_map) as SupportMapFragment)

        googleMap.getMapAsync { gmap ->
            gmap.setOnMapLoadedCallback {
                callback(gmap)
                // The binder now has a second map-state subscriber besides the MapBinderObserver
                // added in onCreate.
                mapViewModel.state.observe(this, Observer<MapState> { binder.render(it) })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup view binding and keep a reference to the binding inside the activity
        val viewBinderQualifier = MapModuleList.viewBinderQualifier
        setContentView(FragmentKeyUtils.bindContentView(this, viewBinderQualifier) {
            binder = it
            it.apply {
                listener = MapBinderListener(this@MapActivity)

                // subscribe to map state
                mapViewModel.state.observe(this@MapActivity,
                        MapBinderObserver(it))

                // subscribe to card state
                cardViewModel.state.observe(this@MapActivity,
                        MapStateObserver(it as MapPresenter))
            }
        })

        // Both views are looked up in the action bar's custom view, so that custom view must
        // contain these ids.
        searchView = FragmentKeyUtils.requireViewById<View>(supportActionBar?.customView, R.id.searchView) as SearchView
        title = FragmentKeyUtils.requireViewById<View>(supportActionBar?.customView, R.id.title) as TextView

        if (savedInstanceState != null) {
            query = savedInstanceState.getString(queryStateKey)

            // A blank or null query, such as "  ", leaves the search collapsed and the title
            // visible.
            if (query?.isNotBlank() == true) {
                searchView.isIconified = false
                // Passing false sets the text without submitting a search.
                searchView.setQuery(query, false)
                title.visibility = View.GONE
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            mapViewModel.sendEvent(MapEvent.PermissionsResult)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reads the live text at save time, so what the user typed is restored.
        query = searchView.query.toString()
        outState.putString(queryStateKey, query)
    }
}
