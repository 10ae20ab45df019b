package common.app.core.ui.feature.faq.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.databinding.LevelupActivityFaqBinding
import com.meldelia.levelup.ui.databinding.LevelupFragmentFaqContactBinding
import com.meldelia.levelup.ui.databinding.LevelupFragmentFaqFeedbackBinding
import com.meldelia.levelup.ui.databinding.LevelupFragmentFaqTopicBinding
import common.app.core.navigation.args.FaqFeedbackArgs
import common.app.core.ui.feature.faq.model.FaqAction
import common.app.core.ui.feature.faq.model.FaqQuestion
import common.app.core.ui.feature.faq.model.FaqTopic
import common.app.core.ui.feature.faq.viewmodel.activity.FaqHostState
import common.app.core.ui.feature.faq.viewmodel.feedback.FeedbackState

/** The FAQ screen's views: the screen's content (the topic list's place) and the loading view. */
class FaqActivityBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {
    private val views = LevelupActivityFaqBinding.inflate(inflater, container, false)

    init {
        binding = views
    }

    override fun getRoot(): View = views.root

    override fun render(state: Any?) {
        // The state must be a FaqHostState or the cast throws; the loading view shows only while
        // the FAQ loads and is removed from layout otherwise.
        views.loadingLarge.root.visibility = if ((state as FaqHostState).loading) View.VISIBLE else View.GONE
    }
}

/**
 * The FAQ's topic list: each topic, the open topic's questions under it and the feedback row;
 * taps go to the screen's handler ([FaqTopicRowListener]). Rendering a [FaqAction.ShowTopic]
 * opens that topic.
 */
class FaqTopicBinder(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val adapter: FaqTopicAdapter,
    topics: List<FaqTopic>
) : DeveloperMenuBinder() {
    private val views = LevelupFragmentFaqTopicBinding.inflate(inflater, container, false)

    init {
        binding = views
        // The topics arrive already loaded through the constructor, so the list keeps its own
        // loading view hidden.
        views.loadingView.root.visibility = View.GONE
        views.topicList.layoutManager = LinearLayoutManager(views.root.context)
        views.topicList.adapter = adapter
        // The lambda reads the handler at each tap, not now, so the handler may be set after this
        // binder is built; by the first tap it must be a FaqTopicRowListener or the cast throws.
        adapter.listener = { handler as FaqTopicRowListener }
        // At first no topic is open: only the topic rows and, last, the feedback row show.
        adapter.submit(topics, null)
    }

    override fun getRoot(): View = views.root

    override fun render(state: Any?) {
        // Keeps the topics already shown and changes only which one is open; a ShowTopic with a
        // null topic closes them all. Any other state throws.
        adapter.submit(adapter.topics, (state as FaqAction.ShowTopic).topic)
    }
}

/** What the user taps in the topic list. */
interface FaqTopicRowListener {
    fun onTopicClicked(topic: FaqTopic)
    fun onQuestionClicked(question: FaqQuestion)
    fun onFeedbackClicked()
}

/**
 * The answer to a question: the question, its answer and two buttons, contact support (the
 * support ticket form about the question) and send feedback about it; both go to the action
 * listener.
 */
class FaqContactBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {
    private val views = LevelupFragmentFaqContactBinding.inflate(inflater, container, false)

    init {
        binding = views
        views.loadingView.root.visibility = View.GONE
        views.buttonOverlay.primaryButton.setText(R.string.levelup_faq_contact_support)
        views.buttonOverlay.secondaryButton.setText(R.string.levelup_faq_send_feedback)
    }

    override fun getRoot(): View = views.root

    override fun render(state: Any?) {
        val question = state as FaqQuestion
        views.title.text = question.question
        views.body.text = question.answer
        // The listeners are set anew on each render, so they carry the question rendered last.
        views.buttonOverlay.primaryButton.setOnClickListener { dispatch(FaqAction.ContactSupport(question)) }
        views.buttonOverlay.secondaryButton.setOnClickListener { dispatch(FaqAction.OpenFeedback(question)) }
    }
}

/**
 * The feedback form: what it is about, the message field and the send button, which reports the
 * typed message to the listener; while sending the loading view shows, and the API's error shows
 * under the field.
 */
class FaqFeedbackBinder(inflater: LayoutInflater, container: ViewGroup?, args: FaqFeedbackArgs) : DeveloperMenuBinder() {
    private val views = LevelupFragmentFaqFeedbackBinding.inflate(inflater, container, false)
    /**
     * The input field's inner views are found by id; if the layout lacks one, findViewById gives
     * null and the non-null property fails when the binder is made.
     */
    private val message: EditText = views.inputField.findViewById(R.id.inputFieldDefault)
    private val error: TextView = views.inputField.findViewById(R.id.supportText)

    init {
        binding = views
        // With a question the header names it; without one (feedback about the whole FAQ) the
        // general header shows.
        views.header.text = args.question?.let {
            views.root.context.getString(R.string.levelup_faq_feedback_about, it.question)
        } ?: views.root.context.getString(R.string.levelup_faq_feedback_header)
        views.inputField.findViewById<TextView>(R.id.labelText).setText(R.string.levelup_faq_feedback_hint)
        views.buttonOverlay.primaryButton.setText(R.string.levelup_faq_feedback_submit)
        // The text is read at the tap, so what is sent is what is typed then; an empty field is
        // still reported.
        views.buttonOverlay.primaryButton.setOnClickListener { report(message.text.toString()) }
        // The form has a single action, so the second button is removed from layout.
        views.buttonOverlay.secondaryButton.visibility = View.GONE
    }

    override fun getRoot(): View = views.root

    override fun render(state: Any?) {
        val feedback = state as FeedbackState
        views.loadingView.root.visibility = if (feedback.sending) View.VISIBLE else View.GONE
        // Send stays disabled while sending, so a second tap cannot report the same message again.
        views.buttonOverlay.primaryButton.isEnabled = !feedback.sending
        error.text = feedback.error
        // A null error hides the line, so a cleared error leaves no gap under the field.
        error.visibility = if (feedback.error == null) View.GONE else View.VISIBLE
    }
}
