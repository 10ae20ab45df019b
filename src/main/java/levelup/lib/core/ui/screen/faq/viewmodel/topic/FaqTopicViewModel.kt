package levelup.lib.core.ui.screen.faq.viewmodel.topic

import androidx.lifecycle.ViewModel
import app.lib.sdk.ui.feature.subscriptions.viewmodel.EventLiveData
import common.app.core.ui.feature.faq.data.FaqRepository
import common.app.core.ui.feature.faq.model.FaqAction
import common.app.core.ui.feature.faq.model.FaqQuestion
import common.app.core.ui.feature.faq.model.FaqTopic

/**
 * The topic list's state: the FAQ's topics (loaded by the host) and the one whose questions show.
 * A tapped topic opens (or, when open, closes); a tapped question or the feedback row asks for
 * its screen in [navigationEvents].
 */
class FaqTopicViewModel(private val repository: FaqRepository) : ViewModel() {
    private var openTopicId: Long? = null

    @JvmField
    val navigationEvents = EventLiveData<FaqAction>()

    /** The FAQ's topics. */
    val topics: List<FaqTopic> get() = repository.topics

    fun onTopicClicked(topic: FaqTopic) {
        // A tap on the open topic closes it. A tap on any other opens it and closes the previous
        // one, so at most one is open.
        openTopicId = if (openTopicId == topic.id) null else topic.id
        // Null when none is open or the open id is not among the current topics.
        navigationEvents.post(FaqAction.ShowTopic(topics.firstOrNull { it.id == openTopicId }))
    }

    fun onQuestionClicked(question: FaqQuestion) {
        navigationEvents.post(FaqAction.OpenQuestion(question))
    }

    fun onFeedbackClicked() {
        navigationEvents.post(FaqAction.OpenFeedback(null))
    }
}
