package com.app.sdk.data.repository;

import com.app.sdk.service.api.ApiFetcher;
import com.google.gson.JsonParseException;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.factory.json.AppJsonFactory;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import client.util.common.base.helpers.FragmentKeyUtils;
import rx.Observable;

/**
 * Loads white-label apps from the platform API ({@code GET v15/white_label_apps/{id}}).
 */
public final class AppRepository {

    private final ApiFetcher apiFetcher;

    public AppRepository(final ApiFetcher apiFetcher) {
        this.apiFetcher = apiFetcher;
    }

    /**
     * The app the query names, as a stream of one result; a failed load is a
     * {@link AppResult.Failure}, never an error of the stream.
     */
    public Observable<AppResult> load(final AppQuery query) {
        // The key travels as a query parameter, not in the path.
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("api_key", query.apiKey); //$NON-NLS-1$
        // Nothing is sent until subscription, and each subscription sends its own request. Errors
        // thrown along the way become a Failure, so subscribers never need onError for a failed
        // load.
        return apiFetcher
                .get("v15", FragmentKeyUtils.format("white_label_apps/%d", query.appId), parameters) //$NON-NLS-1$
                .map(AppRepository::toResult)
                .onErrorReturn(AppResult.Failure::new);
    }

    /**
     * An error status becomes a Failure that carries the response.
     */
    private static AppResult toResult(final ApiResponse response) {
        if (!response.isSuccessful()) {
            return new AppResult.Failure(
                    new LevelUpWorkerFragment.ResponseException(response, response.getError()));
        }
        // Both org.json and Gson parse errors are caught here. Any other exception from the
        // factory still ends as a Failure, through onErrorReturn.
        try {
            return new AppResult.Success(new AppJsonFactory().from(new JSONObject(response.body)));
        } catch (final JSONException | JsonParseException e) {
            return new AppResult.Failure(e);
        }
    }
}
