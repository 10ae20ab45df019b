package common.app.core.ui.feature.faq.data

import android.content.Context
import client.util.common.base.helpers.FragmentKeyUtils
import com.app.sdk.core.api.JsonRequestBody
import com.client.core.net.api.ApiRequest
import com.meldelia.levelup.core.net.HttpMethod
import common.app.core.ui.feature.faq.model.FaqQuestion
import common.app.core.ui.feature.faq.model.FaqTopic
import lib.client.sdk.core.net.RequestExecutor
import lib.client.sdk.core.net.ResponseStatus
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * The app's FAQ from the platform API (`GET v15/faq_topics`), kept once loaded for the FAQ's
 * screens, and the feedback users send from it (`POST v15/faq_feedback`). A failure is an
 * [IOException] whose message is the API's error, as the app shows it.
 */
class FaqRepository(context: Context) {
    /**
     * The application context, so the repository never keeps an activity alive.
     */
    private val context = context.applicationContext

    /** The topics last loaded. */
    @Volatile
    var topics: List<FaqTopic> = emptyList()
        /**
         * Only load replaces the list; volatile makes the new list visible to other threads.
         */
        private set

    /** Loads the FAQ's topics with their questions. */
    @Throws(IOException::class)
    fun load(): List<FaqTopic> {
        val response = RequestExecutor.execute(context,
            ApiRequest(context, HttpMethod.GET, "v15", "faq_topics", null, null), -1)
        // A non-OK status or a missing body throws with the API's message, and topics keep their
        // last value.
        if (response.status != ResponseStatus.OK || response.body == null) {
            throw IOException(FragmentKeyUtils.getErrorMessage(context, response).toString())
        }
        val list = JSONArray(response.body)
        // Topics and questions keep the API's order; a missing key throws JSONException, not
        // IOException.
        topics = (0 until list.length()).map { index ->
            val topic = list.getJSONObject(index)
            val questions = topic.getJSONArray("questions")
            FaqTopic(topic.getLong("id"), topic.getString("name"), (0 until questions.length()).map {
                val question = questions.getJSONObject(it)
                FaqQuestion(question.getLong("id"), question.getString("question"), question.getString("answer"))
            })
        }
        return topics
    }

    /** Sends the message as feedback about the question (null: about the FAQ). */
    @Throws(IOException::class)
    fun sendFeedback(question: FaqQuestion?, message: String) {
        // A null question leaves the key out, since JSONObject.put removes a key given null.
        val feedback = JSONObject().put("message", message).put("question", question?.question)
        val response = RequestExecutor.execute(context, ApiRequest(context, HttpMethod.POST, "v15",
            "faq_feedback", null, JsonRequestBody(JSONObject().put("faq_feedback", feedback))), -1)
        // Only the status is checked; the answer's body is not read.
        if (response.status != ResponseStatus.OK) {
            throw IOException(FragmentKeyUtils.getErrorMessage(context, response).toString())
        }
    }
}
