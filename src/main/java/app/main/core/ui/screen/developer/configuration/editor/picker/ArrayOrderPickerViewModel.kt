package app.main.core.ui.screen.developer.configuration.editor.picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.client.core.ui.screen.developer.configuration.items.array.ItemsChangedEvent

/**
 * Shared by the configuration editor and an array setting's order picker: the picker posts the
 * setting with its values in the order picked ([events]); the editor reads each as the setting's
 * key with its values ([selections]).
 */
class ArrayOrderPickerViewModel : ViewModel() {

    @JvmField
    val events = MutableLiveData<ItemsChangedEvent>()

    /**
     * Mapped on each event while observed; for example key "k" with values [b, a] gives "k" to [b,
     * a].
     */
    val selections: LiveData<Pair<String, List<String>>> =
        Transformations.map(events) { it.property.key to it.property.value }
}
