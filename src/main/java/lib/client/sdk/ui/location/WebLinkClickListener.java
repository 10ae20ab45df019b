package lib.client.sdk.ui.location;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.WebLink;

/**
 * A web link row of the location details: a tap opens the link's page in the browser.
 */
public final class WebLinkClickListener implements View.OnClickListener {

    @NonNull
    private final Fragment fragment;

    @NonNull
    private final WebLink webLink;

    public WebLinkClickListener(@NonNull final Fragment fragment, @NonNull final WebLink webLink) {
        this.fragment = fragment;
        this.webLink = webLink;
    }

    @Override
    public void onClick(final View view) {
        // Uri.parse does not validate. If no app can view the URL, startActivity throws
        // ActivityNotFoundException.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink.getWebUrl())));
    }
}
