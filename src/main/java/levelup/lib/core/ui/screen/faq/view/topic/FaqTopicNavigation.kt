package levelup.lib.core.ui.screen.faq.view.topic

import androidx.lifecycle.Observer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.faq.view.topic.FaqTopicFragment
import common.app.core.ui.feature.faq.model.FaqAction
import common.app.core.ui.feature.faq.model.FaqQuestion
import common.app.core.ui.feature.faq.model.FaqTopic
import common.app.core.ui.feature.faq.view.FaqTopicRowListener
import levelup.lib.core.ui.screen.faq.viewmodel.topic.FaqTopicViewModel

/** Hands the topic list's taps to the fragment's view model. */
class FaqTopicNavigationListener(private val fragment: FaqTopicFragment) : FaqTopicRowListener {
    /**
     * A getter, so the view model is looked up at each tap, not when the listener is made. Any
     * other view model type fails the cast.
     */
    private val viewModel get() = fragment.viewModel.value as FaqTopicViewModel

    override fun onTopicClicked(topic: FaqTopic) = viewModel.onTopicClicked(topic)

    override fun onQuestionClicked(question: FaqQuestion) = viewModel.onQuestionClicked(question)

    override fun onFeedbackClicked() = viewModel.onFeedbackClicked()
}

/**
 * Carries out the topic list's navigation: an opened topic shows in the list, other actions go
 * to the binder's action listener (the FAQ's navigation router).
 */
class FaqTopicNavigationObserver(private val binder: DeveloperMenuBinder) : Observer<FaqAction> {
    /**
     * With no action listener set, every action other than ShowTopic is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(action: FaqAction) {
        if (action is FaqAction.ShowTopic) {
            // Also for a null topic, which renders the list with no topic open.
            binder.render(action)
        } else {
            (binder.actionListener as ((Any?) -> Any?)?)?.invoke(action)
        }
    }
}
