package app.shared.core.ui.screens.base

import androidx.recyclerview.widget.DiffUtil
import app.client.sdk.ui.activity.BaseActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * A screen whose state comes from a view model: it observes the view model while it is started
 * and hands the user's actions to it.
 */
abstract class ViewModelActivity<VM : ActionViewModel<*>> : BaseActivity() {

    /** What the screen observes; cleared when it stops. */
    protected val subscriptions = CompositeDisposable()

    /** How the screen's list tells a changed item from a new one: items equal by value are the same. */
    protected val adapterConfig: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
        // Rows are the same only when equal, so a changed item counts as a different row and is
        // replaced, not updated in place.
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    /**
     * It is made on the first viewModel() call and kept afterwards.
     */
    private var viewModel: VM? = null

    /** Makes (or finds) the screen's view model. */
    abstract fun createViewModel(): VM

    /** Subscribes to the view model's streams, into [subscriptions]. */
    abstract fun observeViewModel()

    /** The screen's view model. */
    fun viewModel(): VM = viewModel ?: createViewModel().also { viewModel = it }

    /** Hands an action to the view model. */
    @Suppress("UNCHECKED_CAST")
    fun dispatch(action: Any) {
        (viewModel() as ActionViewModel<Any>).dispatch(action)
    }

    override fun onStart() {
        super.onStart()
        // Each start subscribes again, and each stop clears the subscriptions.
        observeViewModel()
    }

    override fun onStop() {
        // The container is cleared, not disposed, so it takes the next start's subscriptions.
        subscriptions.clear()
        super.onStop()
    }
}
