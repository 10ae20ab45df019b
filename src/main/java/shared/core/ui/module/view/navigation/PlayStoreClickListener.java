package shared.core.ui.module.view.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.sdk.base.ui.StringResources;

/**
 * Opens this app's page in the Play Store when its view is clicked; without the Play Store app,
 * the page opens in a browser.
 */
public final class PlayStoreClickListener implements View.OnClickListener {

    /** The view this listener is set on. */
    public final View view;

    public final Context context;

    public PlayStoreClickListener(final View view, final Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(final View v) {
        // The package name of the running app, so the page shown is always this app's own.
        final String packageName = context.getPackageName();
        // The market scheme is answered by the Play Store app. With no app to handle it,
        // startActivity throws and the web page is tried.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (final ActivityNotFoundException noStore) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (final ActivityNotFoundException noBrowser) {
                // When neither page can open, only a toast is shown; the click never throws.
                Toast.makeText(context, StringResources.levelup_global_application_is_not_available,
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
