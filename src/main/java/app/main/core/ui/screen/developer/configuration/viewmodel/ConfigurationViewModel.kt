package app.main.core.ui.screen.developer.configuration.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import client.util.common.base.helpers.FragmentKeyUtils

/**
 * The configuration editor's state: the app's stored settings (the app storage preferences, such
 * as the API base URL), sorted by key and filtered by the search query. An edit stores the typed
 * value as the type of the value the setting holds; a number that does not read as one is not
 * stored.
 */
class ConfigurationViewModel(context: Context) : ViewModel() {

    /**
     * Opened by the shared name FragmentKeyUtils.APP_STORAGE_PREFERENCES, so edits land in that
     * file rather than in one of this screen's own.
     */
    private val preferences = context.getSharedPreferences(
        FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE
    )

    /** The settings as they were when the editor opened, for a reset. */
    private val original: Map<String, *> = HashMap(preferences.all)

    /**
     * A blank query shows every setting; the query is kept across edits and resets, so the filter
     * still holds after them.
     */
    private var query = ""

    /** The settings shown, each a key with its value. */
    val viewState = MutableLiveData<List<ConfigurationItem>>()

    init {
        show()
    }

    fun dispatch(action: ConfigurationAction) {
        when (action) {
            ConfigurationAction.Reset -> {
                // Clears first so that settings added since the editor opened are dropped too,
                // then writes each original back in one commit.
                val editor = preferences.edit().clear()
                original.forEach { (key, value) -> put(editor, key, value) }
                editor.commit()
            }
            is ConfigurationAction.Search -> query = action.query
            is ConfigurationAction.Edit -> {
                // The stored value's type decides the parse; a key with no value, or holding a
                // String or a string set, falls to else and is stored as the typed text.
                val value: Any? = when (preferences.all[action.key]) {
                    is Boolean -> action.value.toBoolean()
                    is Int -> action.value.toIntOrNull()
                    is Long -> action.value.toLongOrNull()
                    is Float -> action.value.toFloatOrNull()
                    else -> action.value
                }
                // Null only when a number fails to parse, e.g. "12a" for an Int; the setting then
                // keeps its old value.
                if (value != null) {
                    put(preferences.edit(), action.key, value).commit()
                }
            }
        }
        // Every action re-renders, so a commit shows at once and a new query refilters.
        show()
    }

    private fun show() {
        viewState.value = preferences.all.toSortedMap()
            .filterKeys { query.isBlank() || it.contains(query, ignoreCase = true) }
            .map { (key, value) -> ConfigurationItem(key, value) }
    }

    /**
     * Writes by runtime type; a set's members are stored as strings, and any other value by its
     * toString.
     */
    private fun put(editor: android.content.SharedPreferences.Editor, key: String, value: Any?) =
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
            else -> editor.putString(key, value?.toString())
        }

    /** A setting: its key and the value stored under it. */
    data class ConfigurationItem(val key: String, val value: Any?)
}
