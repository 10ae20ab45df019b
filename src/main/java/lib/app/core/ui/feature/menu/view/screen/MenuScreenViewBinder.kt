/*
 * Builds a menu screen's views from a given MenuScreen and draws each MenuScreenViewState into
 * them. render sets the description text and hands the rows to an inner RecyclerView adapter. The
 * adapter binds one card per MenuRow. On a tap it reports the row's MenuItem through the binder,
 * an event that MenuScreenBinderListener handles by opening the menu item screen.
 */
package lib.app.core.ui.feature.menu.view.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import client.sdk.ui.base.Strings
import com.meldelia.levelup.ui.databinding.LevelupFragmentMenuScreenBinding
import com.meldelia.levelup.ui.databinding.LevelupItemMenuBinding
import lib.app.core.ui.feature.menu.model.MenuScreen
import lib.app.core.ui.feature.menu.viewmodel.screen.MenuRow
import lib.app.core.ui.feature.menu.viewmodel.screen.MenuScreenViewState

/**
 * A menu screen's views: the category's description and a card of each item with its name,
 * price and calories. A tapped card reports its menu item to the listener.
 */
class MenuScreenViewBinder(inflater: LayoutInflater, container: ViewGroup?, menuScreen: MenuScreen) : DeveloperMenuBinder() {
    private val views = LevelupFragmentMenuScreenBinding.inflate(inflater, container, false)
    private val rows = RowAdapter()

    init {
        binding = views
        // These three views stay hidden, because render never shows them again.
        views.embeddedMessage.root.visibility = View.GONE
        views.loading.root.visibility = View.GONE
        views.levelupMenuScreenWarnings.visibility = View.GONE
        views.levelupMenuScreenRecyclerView.contentDescription = menuScreen.title
        views.levelupMenuScreenRecyclerView.layoutManager = LinearLayoutManager(views.root.context)
        views.levelupMenuScreenRecyclerView.adapter = rows
    }

    override fun getRoot(): View = views.root

    override fun render(state: Any?) {
        val viewState = state as MenuScreenViewState
        views.levelupMenuScreenMessage.text = viewState.message
        // A null or empty description hides the message view.
        views.levelupMenuScreenMessage.visibility = if (viewState.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        rows.submit(viewState.rows)
    }

    /**
     * The adapter is inner so that a tapped card can call the binder's report.
     */
    private inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {
        private var items: List<MenuRow> = emptyList()

        fun submit(rows: List<MenuRow>) {
            items = rows
            // Every submit replaces the whole list and redraws all rows, with no diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LevelupItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Every view, the click listener included, is set on each bind. Without this, a recycled
         * holder would keep the previous row's text, visibility and target.
         */
        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = items[position]
            val context = holder.views.root.context
            holder.views.title.text = row.item.name
            holder.views.price.text = row.price.getFormattedAmountWithCurrencySymbol(context)
            holder.views.calories.text = row.calories?.let { context.getString(Strings.levelup_menu_item_calories_format, it) }
            // For example, 250 calories show the formatted text, while null clears the text and
            // hides the view.
            holder.views.calories.visibility = if (row.calories == null) View.GONE else View.VISIBLE
            holder.views.unavailable.visibility = View.GONE
            holder.views.root.setOnClickListener { report(row.item) }
        }
    }

    private class RowHolder(val views: LevelupItemMenuBinding) : RecyclerView.ViewHolder(views.root)
}
