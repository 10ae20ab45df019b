package common.app.core.ui.feature.faq.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A question of the FAQ with its answer. */
@Parcelize
data class FaqQuestion(val id: Long, val question: String, val answer: String) : Parcelable

/** A topic of the FAQ and its questions. */
data class FaqTopic(val id: Long, val name: String, val questions: List<FaqQuestion>)

/** What the user asks of the FAQ's screens; the FAQ's navigation routers carry it out. */
sealed class FaqAction {
    /** Show the topic's questions under it (null: close the open topic). */
    data class ShowTopic(val topic: FaqTopic?) : FaqAction()

    /** Open the question's answer. */
    data class OpenQuestion(val question: FaqQuestion) : FaqAction()

    /** Open the feedback form, about the question or (null) about the FAQ. */
    data class OpenFeedback(val question: FaqQuestion?) : FaqAction()

    /** Open the support ticket form about the question. */
    data class ContactSupport(val question: FaqQuestion) : FaqAction()

    /** The feedback was sent: leave the form. */
    object FeedbackSent : FaqAction()
}
