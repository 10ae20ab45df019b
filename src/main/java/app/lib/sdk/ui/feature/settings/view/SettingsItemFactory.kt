package app.lib.sdk.ui.feature.settings.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lib.sdk.list.adapter.ItemList
import app.lib.sdk.ui.feature.settings.viewmodel.SettingsRow
import app.ui.resources.generated.Layout

/**
 * Makes the settings' rows: the row's title with its icon; a tap goes to [onSelected].
 */
class SettingsItemFactory(
    private val imageFetcher: SettingsImageFetcher,
    private val onSelected: (SettingsRow) -> Unit
) : ItemList.ItemFactory<SettingsRow> {

    /**
     * Inflated with attachToRoot false because the RecyclerView adds the row itself; the parent
     * only supplies the layout params.
     */
    override fun create(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(Layout.levelup_list_item_single_row, parent, false)
        ) {}

    override fun bind(holder: RecyclerView.ViewHolder, item: SettingsRow) {
        val title = holder.itemView.findViewById<TextView>(android.R.id.text1)
        title.setText(item.titleRes)
        imageFetcher.showIcon(title, item.iconRes)
        // Set on every bind, so a recycled holder reports the row it now shows, not the row it was
        // first made for.
        title.setOnClickListener { onSelected(item) }
    }
}

/**
 * Shows a row's icon at the start of its title.
 */
class SettingsImageFetcher {

    fun showIcon(view: TextView, iconRes: Int) {
        // The icon goes at the start edge, which is the left in LTR and the right in RTL. Passing
        // 0 for the other edges clears them, and an iconRes of 0 leaves no icon.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
}
