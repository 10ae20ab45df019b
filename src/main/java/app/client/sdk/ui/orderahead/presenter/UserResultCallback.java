/*
 * Stores the outcome of loading the user on the shared presenter: a loaded user replaces
 * presenter.user, and a failed load sets it to null, so OrderPlacedCallback later passes a null
 * phone.
 */
package app.client.sdk.ui.orderahead.presenter;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.User;

import app.client.sdk.domain.task.DataRequest;

/** Keeps the logged-in user, whose phone number the placed order's processing is given. */
public final class UserResultCallback implements DataRequest.Callback<User> {

    private final ReviewOrderPresenter presenter;

    public UserResultCallback(@NonNull final ReviewOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final User result) {
        presenter.user = result;
    }

    @Override
    public void onError(@NonNull final Throwable error) {
        presenter.user = null;
    }
}
