/*
 * Shows the menu search results held by the activity's MenuSearchViewModel. onCreateView inflates
 * the layout, hooks a RecyclerView up to ResultAdapter and observes the view model's state while
 * the view lives. Each state goes through render, which switches the loading, error, header and
 * hint views and hands the found items to the adapter. A tapped row calls open, which starts the
 * menu item screen through the activity with MenuSearchRequestCodes.REQUEST_CODE, so the result
 * comes back to the activity and not to this fragment.
 */
package com.meldelia.levelup.ui.screen.menusearch.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.sdk.ui.base.Strings
import com.meldelia.levelup.core.model.orderahead.MenuItem
import com.meldelia.levelup.ui.databinding.LevelupFragmentMenuSearchBinding
import com.meldelia.levelup.ui.databinding.LevelupItemMenuSearchResultBinding
import com.meldelia.levelup.ui.screen.menusearch.navigation.MenuSearchRequestCodes
import com.meldelia.levelup.ui.screen.menusearch.viewmodel.MenuSearchViewModel
import com.meldelia.levelup.ui.screen.menusearch.viewmodel.MenuSearchViewState
import lib.app.core.ui.feature.menu.view.screen.MenuScreenBinderListener
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Menu search's results: the items found for the query with their prices; a tapped one opens the
 * menu item screen, whose success closes the search.
 */
class MenuSearchFragment : Fragment() {
    private lateinit var views: LevelupFragmentMenuSearchBinding
    private val results = ResultAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        views = LevelupFragmentMenuSearchBinding.inflate(inflater, container, false)
        views.embeddedMessage.button.visibility = View.GONE
        views.menuSearchLogo.visibility = View.GONE
        views.menuSearchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.menuSearchRecyclerView.adapter = results
        // The view model is looked up on the activity, so the fragment shares it with
        // MenuSearchQueryTextListener and it outlives this view. Observing with viewLifecycleOwner
        // stops the updates once the view is destroyed.
        requireActivity().getViewModel<MenuSearchViewModel>().viewState.observe(viewLifecycleOwner) { render(it) }
        return views.root
    }

    private fun render(state: MenuSearchViewState) {
        views.loading.root.visibility = if (state.loading) View.VISIBLE else View.GONE
        views.embeddedMessage.root.visibility = if (state.error) View.VISIBLE else View.GONE
        // The error text is set on every render, even while the message is hidden.
        views.embeddedMessage.text.setText(Strings.levelup_order_ahead_menu_error)
        // The header shows only once a non-blank query has finished loading. For example, " soup "
        // with 3 results fills the format with 3 and "soup" (trimmed).
        val searched = state.query.isNotBlank() && !state.loading
        views.menuSearchHeaderText.visibility = if (searched) View.VISIBLE else View.GONE
        views.menuSearchHeaderText.text = getString(Strings.levelup_menu_search_results_format,
            state.results.size, state.query.trim())
        // The hint shows only while nothing is typed and there is no error, so it never sits
        // beside the failure message.
        views.menuSearchDetailsText.visibility = if (state.query.isBlank() && !state.error) View.VISIBLE else View.GONE
        views.menuSearchDetailsText.setText(Strings.levelup_menu_search_details)
        results.submit(state.results)
    }

    private fun open(item: MenuItem) {
        // Started from the activity so that the activity receives the result for this request
        // code.
        requireActivity().startActivityForResult(
            MenuScreenBinderListener.menuItemIntent(requireContext(), item.id), MenuSearchRequestCodes.REQUEST_CODE)
    }

    private inner class ResultAdapter : RecyclerView.Adapter<ResultHolder>() {
        private var items: List<MenuItem> = emptyList()

        /**
         * Replaces the whole list and redraws every row, so each new query rebinds all rows.
         */
        fun submit(found: List<MenuItem>) {
            items = found
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ResultHolder(LevelupItemMenuSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ResultHolder, position: Int) {
            val item = items[position]
            holder.views.name.text = item.name
            // Uses the price with defaults when it is above zero and the base price otherwise. For
            // example, a price with defaults of 0 shows the base price.
            val price = if (item.priceWithDefaultsAmount.amount > 0) item.priceWithDefaultsAmount else item.priceAmount
            holder.views.price.text = price.getFormattedAmountWithCurrencySymbol(holder.views.root.context)
            // The listener captures this row's item, so when a recycled holder is rebound the
            // listener is replaced with one for the new item.
            holder.views.root.setOnClickListener { open(item) }
        }
    }

    private class ResultHolder(val views: LevelupItemMenuSearchResultBinding) : RecyclerView.ViewHolder(views.root)
}
