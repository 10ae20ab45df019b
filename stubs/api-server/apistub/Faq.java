/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's FAQ and the feedback users send from it. {@code GET v15/faq_topics} answers the topics
 * in their order, each with its questions and answers; {@code POST v15/faq_feedback} keeps the
 * signed-in user's message with the question it is about (none: general feedback); a blank message
 * is refused (422 on {@code message}). Synchronized, since the server answers on several threads.
 */
final class Faq {

    private final Map<String, Map<String, String>> topics = new LinkedHashMap<>();
    private final Map<Long, List<String>> feedbackByUser = new HashMap<>();

    Faq() {
        addQuestion("Rewards", "How do I earn rewards?",
                "Pay with the app: each $50.00 you spend earns a reward.");
        addQuestion("Rewards", "Where are my rewards?", "Open Rewards from the menu to see the ones waiting.");
        addQuestion("Payments", "How do I change my card?",
                "Open Settings, then Payment methods, and add the new card.");
        addQuestion("Ordering", "Can I order ahead?", "Yes: pick a location and a ready time, then your items.");
    }

    /** Adds the question and its answer under the topic (made on its first question). */
    synchronized void addQuestion(final String topic, final String question, final String answer) {
        topics.computeIfAbsent(topic, name -> new LinkedHashMap<>()).put(question, answer);
    }

    /** The topics, each {@code {"id", "name", "questions": [{"id", "question", "answer"}]}}. */
    synchronized JsonArray topics() {
        final JsonArray list = new JsonArray();
        long questionId = 1;
        for (final Map.Entry<String, Map<String, String>> topic : topics.entrySet()) {
            final JsonObject json = new JsonObject();
            json.addProperty("id", list.size() + 1);
            json.addProperty("name", topic.getKey());
            final JsonArray questions = new JsonArray();
            for (final Map.Entry<String, String> question : topic.getValue().entrySet()) {
                final JsonObject item = new JsonObject();
                item.addProperty("id", questionId++);
                item.addProperty("question", question.getKey());
                item.addProperty("answer", question.getValue());
                questions.add(item);
            }
            json.add("questions", questions);
            list.add(json);
        }
        return list;
    }

    /** Keeps the feedback {@code {"message", "question"}}; answers it with its number. */
    synchronized JsonObject submitFeedback(final long userId, final JsonObject request) throws ApiError {
        final String message = Accounts.string(request, "message");
        if (message == null || message.trim().isEmpty()) {
            throw ApiError.of(422, "faq_feedback", "message", "Message can't be blank");
        }
        final String question = Accounts.string(request, "question");
        final List<String> feedback = feedbackByUser.computeIfAbsent(userId, id -> new ArrayList<>());
        feedback.add((question == null ? "" : question + ": ") + message);
        final JsonObject answer = new JsonObject();
        answer.addProperty("id", feedback.size());
        final JsonObject wrapped = new JsonObject();
        wrapped.add("faq_feedback", answer);
        return wrapped;
    }

    /** The user's feedback as "question: message" (general feedback: the message), oldest first. */
    synchronized List<String> feedbackOf(final long userId) {
        return new ArrayList<>(feedbackByUser.getOrDefault(userId, new ArrayList<>()));
    }
}
