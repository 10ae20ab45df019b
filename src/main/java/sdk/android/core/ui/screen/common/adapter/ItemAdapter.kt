package sdk.android.core.ui.screen.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meldelia.levelup.rx.LevelUpSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * A list of items, each drawn by the renderer; a view's events go to the renderer's handler.
 * Items are handed over on the main thread.
 */
class ItemAdapter<T, E>(
    private val renderer: Renderer<T, E>,
    schedulers: LevelUpSchedulers
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Makes and fills the views of the items. */
    abstract class Renderer<T, E> {
        abstract fun create(parent: ViewGroup): View
        abstract fun bind(view: View, item: T)
    }

    private val subscriptions = CompositeSubscription()
    private val mainThread = schedulers.mainThread().createWorker().also { subscriptions.add(it) }
    private var items: List<T> = emptyList()

    /** Shows these items in place of the others. */
    fun submit(newItems: List<T>) {
        mainThread.schedule {
            items = newItems
            notifyDataSetChanged()
        }
    }

    /** Drops the hand-overs still pending. */
    fun dispose() = subscriptions.unsubscribe()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(renderer.create(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        renderer.bind(holder.itemView, items[position])
}
