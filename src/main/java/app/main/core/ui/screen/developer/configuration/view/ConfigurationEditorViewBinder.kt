/*
 * Renders the configuration editor's settings list and turns what the user does in its rows into
 * events. render takes the view model's list, the adapter picks one of three row layouts for each
 * item by its value, and each bind wires listeners that report ConfigurationAction.Edit or
 * ArrayOrderPickerArgs, which ConfigurationNavigationRouter dispatches or turns into the picker
 * dialog.
 */
package app.main.core.ui.screen.developer.configuration.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationAction
import common.app.core.navigation.args.ArrayOrderPickerArgs
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationViewModel.ConfigurationItem
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.databinding.LevelupConfigurationEditorArrayConfigurationItemBinding
import com.meldelia.levelup.ui.databinding.LevelupConfigurationEditorBooleanConfigurationItemBinding
import com.meldelia.levelup.ui.databinding.LevelupConfigurationEditorStringConfigurationItemBinding
import com.meldelia.levelup.ui.databinding.LevelupFragmentDeveloperMenuBinding

/**
 * The configuration editor's view: a list of the settings, a check box for a true/false one, a row
 * of its values for an array one (a text of comma-separated values) and a text field (its key as the
 * hint) for the others. A ticked box, or a text confirmed with the keyboard's done key, is reported
 * as an edit; a tapped array row asks for its order picker ([ArrayOrderPickerArgs]).
 */
class ConfigurationEditorViewBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {

    private val list = LevelupFragmentDeveloperMenuBinding.inflate(inflater, container, false)
    private val rows = Rows()

    init {
        // Hands the inflated list layout to the base binder.
        binding = list
        list.list.layoutManager = LinearLayoutManager(inflater.context)
        list.list.adapter = rows
    }

    @Suppress("UNCHECKED_CAST")
    override fun render(state: Any?) {
        // The cast is unchecked, so render must get exactly the view model's
        // List<ConfigurationItem>.
        rows.items = state as List<ConfigurationItem>
        // Redraws every row, since the old and new lists are not compared.
        rows.notifyDataSetChanged()
    }

    override fun getRoot(): View = list.root

    private inner class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<ConfigurationItem> = emptyList()

        /**
         * View types: 1 for a Boolean, 2 for a String that splits into more than one
         * comma-separated piece, 0 for everything else, including numbers, sets and null. For
         * example, "a,b" gives two pieces and an array row, while "a" or "" gives one piece and a
         * text field.
         */
        override fun getItemViewType(position: Int) = when {
            items[position].value is Boolean -> 1
            items[position].value is String && values(items[position]).size > 1 -> 2
            else -> 0
        }

        /** The values of an array setting, in their order (one value for any other setting). */
        private fun values(item: ConfigurationItem) = item.value.toString().split(",")

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val row = when (viewType) {
                1 -> LevelupConfigurationEditorBooleanConfigurationItemBinding.inflate(inflater, parent, false)
                2 -> LevelupConfigurationEditorArrayConfigurationItemBinding.inflate(inflater, parent, false)
                else -> LevelupConfigurationEditorStringConfigurationItemBinding.inflate(inflater, parent, false)
            }
            // The row's binding rides on the item view's tag, so onBindViewHolder can pick the
            // matching branch without a holder class of its own.
            return object : RecyclerView.ViewHolder(row.root) {}.also { it.itemView.tag = row }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (val row = holder.itemView.tag) {
                is LevelupConfigurationEditorBooleanConfigurationItemBinding -> {
                    row.name.text = item.key
                    // The old listener is removed before isChecked is set; otherwise rebinding a
                    // recycled row would report an edit for the previous item.
                    row.checkBox.setOnCheckedChangeListener(null)
                    row.checkBox.isChecked = item.value as Boolean
                    // Reports "true" or "false", the text the view model reads back as a Boolean.
                    row.checkBox.setOnCheckedChangeListener { _, checked ->
                        report(ConfigurationAction.Edit(item.key, checked.toString()))
                    }
                }
                is LevelupConfigurationEditorArrayConfigurationItemBinding -> {
                    row.name.text = item.key
                    row.item.text = item.value.toString()
                    // A tap asks for the order picker with the key and its current values in
                    // stored order.
                    row.root.setOnClickListener { report(ArrayOrderPickerArgs(item.key, values(item))) }
                }
                is LevelupConfigurationEditorStringConfigurationItemBinding -> {
                    row.editText.hint = item.key
                    // A null value shows an empty field.
                    row.editText.setText(item.value?.toString())
                    // Only the done action reports the field's text. Returning false leaves the
                    // action unconsumed, so the platform's default handling still runs.
                    row.editText.setOnEditorActionListener { view, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            report(ConfigurationAction.Edit(item.key, view.text.toString()))
                        }
                        false
                    }
                }
            }
        }

        override fun getItemCount() = items.size
    }
}
