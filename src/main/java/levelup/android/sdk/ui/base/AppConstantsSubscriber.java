package levelup.android.sdk.ui.base;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.meldelia.levelup.core.model.SupportFaq;
import com.meldelia.levelup.domain.usecase.AppConstantsResult;
import com.meldelia.levelup.ui.activity.FaqLandingActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import levelup.android.sdk.ui.faq.FaqAdapter;
import rx.functions.Action1;

/**
 * Lists the FAQs of the app's constants on the FAQ landing: each custom attribute whose key matches
 * {@link FaqLandingActivity#SORTING_QUESTION_PATTERN} holds one FAQ (a JSON object of its
 * {@code question} and {@code destination}), listed in the order of the keys' suffixes (numbers by
 * value). Without constants the list stays empty.
 */
public final class AppConstantsSubscriber<T extends AppConstantsResult> implements Action1<T> {

    /** Shorter suffixes first, so that numbered keys sort by number ("2" before "10"). */
    private static final Comparator<String> KEY_ORDER =
            Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder());

    private final FaqLandingActivity activity;

    public AppConstantsSubscriber(final FaqLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final T result) {
        // Other results return before the adapter is touched, so whatever list was shown stays.
        if (!(result instanceof AppConstantsResult.Success)) {
            return;
        }
        // Whole keys compare, shorter first: "q2" sorts before "q10". Distinct keys never compare
        // equal, so no FAQ is dropped.
        final Map<String, String> sorted = new TreeMap<>(KEY_ORDER);
        for (final Map.Entry<String, String> attribute
                : ((AppConstantsResult.Success) result).getConstants().getCustomAttributes().entrySet()) {
            // matches() needs the whole key to fit the pattern, not just a part of it.
            if (FaqLandingActivity.SORTING_QUESTION_PATTERN.matcher(attribute.getKey()).matches()) {
                sorted.put(attribute.getKey(), attribute.getValue());
            }
        }
        final Gson gson = new Gson();
        final List<SupportFaq> faqs = new ArrayList<>();
        for (final String faq : sorted.values()) {
            // Malformed JSON makes Gson throw, and then none of the FAQs are shown.
            faqs.add(gson.fromJson(faq, SupportFaq.class));
        }
        // A new adapter each time, so a later result replaces the list instead of adding to it.
        activity.faqAdapter = new FaqAdapter(faqs, activity);
        activity.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        activity.getRecyclerView().setAdapter(activity.faqAdapter);
    }
}
