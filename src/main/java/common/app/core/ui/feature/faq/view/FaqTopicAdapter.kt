/*
 * Flattens the topics and at most one open topic into a row list, and binds each row by its kind.
 * All rows share one layout, so there is a single view type, and the kind only sets text, padding
 * and the tap callback. The listener is a function called at tap time, so the handler is looked up
 * then; a tap before it is set throws.
 */
package common.app.core.ui.feature.faq.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.databinding.LevelupFaqListItemBinding
import common.app.core.ui.feature.faq.model.FaqTopic

/**
 * The topic list's rows: a row for each topic, the open topic's questions under it (indented)
 * and, last, the row that opens the feedback form. A tapped row goes to the [listener]'s
 * listener.
 */
class FaqTopicAdapter : RecyclerView.Adapter<FaqTopicAdapter.RowHolder>() {
    private var rows: List<Row> = emptyList()

    /** The topics shown. */
    var topics: List<FaqTopic> = emptyList()
        private set

    /** Gives the listener of the rows' taps. */
    var listener: () -> FaqTopicRowListener = { throw IllegalStateException("No listener") }

    /** Shows the topics, the open one's questions under it. */
    fun submit(topics: List<FaqTopic>, openTopic: FaqTopic?) {
        // Kept so that a later submit can open another topic with the same list, as
        // FaqTopicBinder.render does with adapter.topics.
        this.topics = topics
        // The open topic is matched by id, and a null openTopic gives a null id that no Long id
        // equals. For example, topics A (two questions) and B (one question) with B open give the
        // rows A, B, B's question and Feedback.
        rows = topics.flatMap { topic ->
            listOf<Row>(Row.Topic(topic)) + (if (topic.id == openTopic?.id) topic.questions.map { Row.Question(it) } else emptyList())
        } + Row.Feedback
        // The whole list is refreshed because opening a topic shifts every row below it.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LevelupFaqListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val text = holder.binding.root.findViewById<TextView>(R.id.text1)
        // The density is truncated before it is multiplied, so at a density of 2.75 this gives 2 *
        // 16 = 32 px.
        val padding = holder.binding.root.resources.displayMetrics.density.toInt() * 16
        when (val row = rows[position]) {
            is Row.Topic -> {
                text.text = row.topic.name
                text.setPadding(padding, padding, padding, padding)
                // Listeners are set on every bind because holders are recycled across kinds of
                // row.
                holder.binding.root.setOnClickListener { listener().onTopicClicked(row.topic) }
            }
            is Row.Question -> {
                text.text = row.question.question
                // Questions get a double left inset and half the vertical padding; at 32 px that
                // is (64, 16, 32, 16).
                text.setPadding(padding * 2, padding / 2, padding, padding / 2)
                holder.binding.root.setOnClickListener { listener().onQuestionClicked(row.question) }
            }
            Row.Feedback -> {
                text.setText(R.string.levelup_faq_send_feedback)
                text.setPadding(padding, padding, padding, padding)
                holder.binding.root.setOnClickListener { listener().onFeedbackClicked() }
            }
        }
    }

    private sealed class Row {
        class Topic(val topic: FaqTopic) : Row()
        class Question(val question: common.app.core.ui.feature.faq.model.FaqQuestion) : Row()
        object Feedback : Row()
    }

    class RowHolder(val binding: LevelupFaqListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
