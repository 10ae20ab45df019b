package app.lib.sdk.ui.feature.subscriptions.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lib.sdk.list.adapter.ItemList
import app.lib.sdk.ui.feature.subscriptions.adapter.SubscriptionArgs
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionScreenState
import app.main.core.list.adapter.ItemListAdapter
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.ui.resources.generated.Id
import app.ui.resources.generated.Layout
import com.meldelia.levelup.core.model.Subscription

/**
 * The views of the subscription lists: the list of lists, and progress while they load or save.
 */
class SubscriptionViewBinder(
    inflater: LayoutInflater,
    container: ViewGroup?,
    @JvmField val args: SubscriptionArgs,
    adapter: ItemListAdapter
) : DeveloperMenuBinder() {

    /**
     * attachToRoot is false; the fragment attaches the root, and the container may be null.
     */
    private val root: View = inflater.inflate(Layout.levelup_fragment_subscriptions, container, false)

    /**
     * Unchecked because of erasure; an adapter holding other than Subscription items fails at
     * bind, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private val items = adapter.itemList as ItemList<Subscription>

    /**
     * Must stay below root and items, since initialisers run in declaration order.
     */
    init {
        val list = root.findViewById<RecyclerView>(Id.levelup_fragment_subscription_list)
        list.layoutManager = LinearLayoutManager(root.context)
        list.adapter = items
    }

    override fun getRoot(): View = root

    /** Shows the state; once the lists are saved, tells the router. */
    fun render(state: SubscriptionScreenState) {
        // Progress is shown both while loading and while saving.
        root.findViewById<View>(android.R.id.progress).visibility =
            if (state.loading) View.VISIBLE else View.GONE
        // Submitted on every render, so the list always mirrors the state's ticks.
        items.submit(state.subscriptions)
        // Navigates on every render whose state has saved set. That includes a held saved state
        // that LiveData delivers again to a new observer.
        if (state.saved) {
            args.router.navigate(SubscriptionNavigation.Saved(state.subscriptions, state.close))
        }
    }

    /** Reports an event of the user's to the binder's listener. */
    fun send(event: Any) = report(event)
}

/**
 * Where the subscription lists send the user or the screen.
 */
sealed class SubscriptionNavigation {

    /** The lists were saved: the screen goes on, or closes. */
    data class Saved(val subscriptions: List<Subscription>, val close: Boolean) : SubscriptionNavigation()

    /** Open a list's terms and conditions. */
    data class Terms(val url: String) : SubscriptionNavigation()
}
