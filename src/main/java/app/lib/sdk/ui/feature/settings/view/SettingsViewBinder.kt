package app.lib.sdk.ui.feature.settings.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lib.sdk.list.adapter.ItemList
import app.lib.sdk.ui.feature.settings.viewmodel.SettingsRow
import app.main.core.list.adapter.ItemListAdapter
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.ui.resources.generated.Id
import app.ui.resources.generated.Layout

/**
 * The settings' views: the list of rows. A tapped row is reported to the binder's listener.
 *
 * @param adapterFor makes the rows' adapter, given where the rows' taps go.
 */
class SettingsViewBinder(
    inflater: LayoutInflater,
    container: ViewGroup?,
    adapterFor: ((SettingsRow) -> Unit) -> ItemListAdapter
) : DeveloperMenuBinder() {

    /**
     * Inflated with attachToRoot false because the fragment attaches the root. The container may
     * be null and only supplies layout params.
     */
    private val root: View = inflater.inflate(Layout.levelup_fragment_settings, container, false)

    /**
     * This cast cannot check the item type because of erasure. An adapter holding anything other
     * than SettingsRow fails later, at bind or submit, rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    private val rows = adapterFor { report(it) }.itemList as ItemList<SettingsRow>

    /**
     * Kotlin runs initialisers in declaration order, so this block must stay below root and rows.
     * Moved above them, it would read them before they are set.
     */
    init {
        val list = root.findViewById<RecyclerView>(Id.levelup_settings_recycler_view)
        list.layoutManager = LinearLayoutManager(root.context)
        list.adapter = rows
    }

    override fun getRoot(): View = root

    /** Shows the rows. */
    fun render(state: List<SettingsRow>) = rows.submit(state)
}
