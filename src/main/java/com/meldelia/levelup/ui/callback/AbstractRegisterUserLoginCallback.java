package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.factory.json.AccessTokenJsonFactory;
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment;

import com.loyalty.app.core.net.ApiResponse;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import app.sdk.base.ui.StringResources;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link AbstractRetryingRefreshCallback} that parses and saves an {@link AccessToken}
 * while showing progress.
 */
@SuppressLint("ParcelCreator")
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
// This is an abstract class and a dependency of the other classes, which declare a parcelable
// creator. They can do it correctly.
public abstract class AbstractRegisterUserLoginCallback extends AbstractRetryingRefreshCallback {
    /**
     * Default constructor.
     */
    protected AbstractRegisterUserLoginCallback() {
        // Passes a null request, so there is nothing to retry with.
        super(null);
    }

    @Override
    public void hideProgress(@NonNull final FragmentActivity activity) {
        // Dismisses by fragment manager, so it also works after the dialog instance was recreated.
        ProgressDialogFragment.dismissProgress(activity.getSupportFragmentManager());
    }

    @NonNull
    @Override
    public Parcelable parseResponse(@NonNull final Context context,
            @NonNull final ApiResponse httpResponse) throws JSONException {
        return parseAccessToken(httpResponse);
    }

    @Override
    public void showProgress(@NonNull final FragmentActivity activity) {
        // Present the progress dialog.
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The tag check stops a second progress dialog from stacking on top of the first.
        if (null == fragmentManager.findFragmentByTag(ProgressDialogFragment.class.getName())) {
            ProgressDialogFragment.newInstance(false, StringResources.levelup_progress_dialog_default_text)
                    .show(fragmentManager, ProgressDialogFragment.class.getName());
        }
    }

    /**
     * Parse the {@link AccessToken} from the response.
     *
     * @param httpResponse the response.
     * @return the parsed access token.
     * @throws JSONException thrown when the response has an incorrect structure.
     */
    @NonNull
    public AccessToken parseAccessToken(@NonNull final ApiResponse httpResponse)
            throws JSONException {
        final AccessToken accessToken = new AccessTokenJsonFactory()
                .from(new JSONObject(httpResponse.body));

        // The token is stored during parsing, before any success callback runs.
        ServiceLocator.getInstance().getAccessTokenStore().put(accessToken);

        // The user id is optional and is stored as a decimal string, for example 7L becomes "7".
        if (null != accessToken.getUserId()) {
            ServiceLocator.getInstance().getPreferenceStore()
                    .putString("com.meldelia.levelup.core.storage.preference.long_user_id",
                            String.valueOf(accessToken.getUserId().longValue()));
        }

        return accessToken;
    }
}
