/*
 * Fetches the logged-in user on a background thread once built.
 */
package app.client.sdk.domain.task.user;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.User;

import app.client.sdk.data.source.DatasourceFactory;
import app.client.sdk.domain.task.BaseDataRequest;

/** Reads the logged-in user. */
public final class UserRequest extends BaseDataRequest<User> {

    public UserRequest(@NonNull final DatasourceFactory dataSource) {
        // A null user from the data source reaches onResult, not onError.
        super(dataSource::user);
    }
}
