package app.lib.sdk.ui.feature.subscriptions.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lib.sdk.list.adapter.ItemList
import app.ui.resources.generated.Id
import app.ui.resources.generated.Layout
import com.meldelia.levelup.core.model.Subscription

/**
 * Makes the rows of the subscription lists: the box the user ticks, the list's copy and the link
 * to its terms. Ticks and link taps go to the args' binder listener.
 */
class SubscriptionItemFactory(private val dependencies: SubscriptionDependencies) :
    ItemList.ItemFactory<Subscription> {

    override fun create(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(Layout.levelup_subscriptions_item, parent, false)
        ) {}

    override fun bind(holder: RecyclerView.ViewHolder, item: Subscription) {
        val view: View = holder.itemView
        val checkBox = view.findViewById<CheckBox>(Id.levelup_subscriptions_item_checkbox)
        view.findViewById<TextView>(Id.levelup_subcriptions_item_title).text = item.checkboxCopy
        // Cleared before isChecked is set. Otherwise binding a recycled row would fire the
        // previous row's listener and report a tick the user never made.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.checkbox
        // The binder listener is null until the screen's views are bound; ticks made before then
        // are dropped.
        checkBox.setOnCheckedChangeListener { _, checked ->
            dependencies.args.binderListener?.onToggle(item, checked)
        }
        // Like the tick listener, set anew on each bind so a recycled row opens the terms of the
        // list it now shows.
        view.findViewById<TextView>(Id.levelup_subcriptions_item_link).setOnClickListener {
            dependencies.args.binderListener?.onTermsClicked(item)
        }
    }
}
