package app.main.core.ui.screen.developer.configuration.editor.picker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the configuration editor and an array setting's order picker: the picker posts the
 * setting's key with its values in the order picked.
 */
class ArrayOrderPickerViewModel : ViewModel() {

    val selections = MutableLiveData<Pair<String, List<String>>>()
}
