package common.app.core.ui.feature.faq.viewmodel.contact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.app.core.ui.feature.faq.model.FaqQuestion

/** The answer screen's state: the question it was opened with, whose answer it shows. */
class FaqContactViewModel(contactInfo: FaqQuestion) : ViewModel() {
    /**
     * Holds the question as given; nothing here changes it.
     */
    @JvmField
    val binderState = MutableLiveData(contactInfo)
}
