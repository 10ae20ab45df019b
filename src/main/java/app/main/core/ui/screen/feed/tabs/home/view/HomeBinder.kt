/*
 * Builds the home tab's layout and reports what the user does there as HomeEvent values. The
 * header, its menu and the main list are inflated into containers of the collapsing toolbar, the
 * adapter holds the cards, and show copies a HomeViewState into all of them. Clicks and the
 * refresh gesture are reported for HomeNavigationRouter to handle.
 */
package app.main.core.ui.screen.feed.tabs.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.core.ui.screen.feed.tabs.home.viewmodel.HomeItem
import app.main.core.ui.screen.feed.tabs.home.viewmodel.HomeViewState
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.ui.resources.generated.Id
import app.ui.resources.generated.Layout
import com.meldelia.levelup.ui.databinding.LevelupContentFeedHomeHeaderBinding
import com.meldelia.levelup.ui.databinding.LevelupContentFeedHomeHeaderMenuBinding
import com.meldelia.levelup.ui.databinding.LevelupContentFeedHomeMainBinding
import com.meldelia.levelup.ui.databinding.LevelupFragmentContentFeedHomeBinding

/**
 * The home tab's views: a collapsing header with the greeting and the loyalty status, the
 * header's locations and settings buttons, and the feed's cards; pulled down, it refreshes.
 */
class HomeBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {

    private val binding = LevelupFragmentContentFeedHomeBinding.inflate(inflater, container, false)
    private val parallax = binding.collapsingToolbarLayoutParallax
    /**
     * These three are inflated with attachToRoot true, so each is placed inside its container in
     * the collapsing toolbar instead of being returned detached.
     */
    private val header = LevelupContentFeedHomeHeaderBinding.inflate(inflater, parallax.toolbarHeaderContainer, true)
    private val headerMenu = LevelupContentFeedHomeHeaderMenuBinding.inflate(inflater, parallax.menuContainer, true)
    private val main = LevelupContentFeedHomeMainBinding.inflate(inflater, parallax.toolbarMainContainer, true)
    private val adapter = ItemAdapter()

    init {
        main.itemList.layoutManager = LinearLayoutManager(inflater.context)
        main.itemList.adapter = adapter
        headerMenu.locationsItem.setOnClickListener { report(HomeEvent.LocationsSelected) }
        headerMenu.settingsItem.setOnClickListener { report(HomeEvent.SettingsSelected) }
        // The pull gesture only reports a request; the spinner stops when a later state with
        // loading false reaches show.
        binding.swipeRefreshLayout.setOnRefreshListener { report(HomeEvent.RefreshRequested) }
    }

    override fun getRoot(): View = binding.root

    /**
     * Exposes the collapsing header's toolbar.
     */
    override fun getToolbar(): View = parallax.toolbar

    /** Shows the state. */
    fun show(state: HomeViewState) {
        header.headerTitle.text = state.greeting
        // The status row is hidden when status is null; the reducer sets statusTitle and status
        // together, so both are null or both are set.
        header.headerStatusLayout.visibility = if (state.status == null) View.GONE else View.VISIBLE
        header.headerStatusTitle.text = state.statusTitle
        header.headerStatus.text = state.status
        // Follows the load flag, so the spinner shows from a refresh until the fetched or failed
        // state arrives.
        binding.swipeRefreshLayout.isRefreshing = state.loading
        adapter.items = state.items
        main.itemList.visibility = View.VISIBLE
        // The error text is looked up by id on each call; a null error hides it and leaves the
        // cards in place.
        val error = main.root.findViewById<TextView>(Id.levelup_content_feed_home_error)
        error.text = state.error
        error.visibility = if (state.error == null) View.GONE else View.VISIBLE
    }

    /** What the user does on the home tab. */
    sealed class HomeEvent {
        object LocationsSelected : HomeEvent()
        object SettingsSelected : HomeEvent()
        object RefreshRequested : HomeEvent()
        data class ItemSelected(val item: HomeItem) : HomeEvent()
    }

    /**
     * Finds the card's views once when the holder is made, so binding only sets text.
     */
    private class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(Id.levelup_content_feed_item_title)
        val body: TextView = view.findViewById(Id.levelup_content_feed_item_body)
        val button: Button = view.findViewById(Id.levelup_content_feed_item_button)
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {

        /**
         * Any new list redraws all cards.
         */
        var items: List<HomeItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(LayoutInflater.from(parent.context)
                .inflate(Layout.levelup_content_feed_home_item, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            holder.body.text = item.body
            holder.button.text = item.buttonText
            // The listener captures this bind's item, so a recycled holder reports the card it
            // shows now.
            holder.button.setOnClickListener { report(HomeEvent.ItemSelected(item)) }
        }

        override fun getItemCount(): Int = items.size
    }
}
