package com.meldelia.levelup.ui.activity;

import android.view.View;

import app.client.sdk.ui.activity.BaseActivity;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import client.sdk.ui.base.Strings;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

/**
 * A screen that shows the user's payment details. Its content is hidden while the screen is not
 * in front, so that the recent-apps preview does not show it.
 */
public abstract class AbstractSecureLevelUpActivity extends BaseActivity {

    /**
     * Shows or hides the screen's content (by default the whole window's content).
     *
     * @param useFullScreen true while the content must not be seen.
     */
    public void setContentVisible(final boolean useFullScreen) {
        // True hides. INVISIBLE keeps the content's space in the layout, so nothing moves when it
        // is shown again.
        findViewById(android.R.id.content).setVisibility(useFullScreen ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shows or hides the payment code: by default the whole content ({@link #setContentVisible}).
     *
     * @param enabled true while the screen is in front.
     */
    public void setCodeEnabled(final boolean enabled) {
        // Inverted: while the code is enabled, no overlay covers it.
        setCodeOverlayShown(!enabled);
    }

    /**
     * Covers or uncovers the payment code: by default hides or shows the whole content.
     *
     * @param overlayShown true while the code must not be seen.
     */
    public void setCodeOverlayShown(final boolean overlayShown) {
        setContentVisible(overlayShown);
    }

    /** The user's state when no session stands. */
    public static final int USER_STATE_SIGNED_OUT = 0;

    /** The user's state while a session stands: the user can be read from the platform API. */
    public static final int USER_STATE_SIGNED_IN = 3;

    /** Whether a session stands ({@link #USER_STATE_SIGNED_IN}) or not. */
    public int getUserState() {
        // Only these two states are returned. Any non-null stored token counts as signed in,
        // without any check on the token itself.
        return null == ServiceLocator.getInstance().getAccessTokenStore().get()
                ? USER_STATE_SIGNED_OUT : USER_STATE_SIGNED_IN;
    }

    /**
     * Called on resume when no session stands: the screen, which shows payment details, cannot
     * show them.
     *
     * @param finishActivity whether the screen closes.
     * @param showErrorAsDialog whether the screen says so in a dialog before it closes.
     */
    public void onAccessTokenError(final boolean finishActivity, final boolean showErrorAsDialog) {
        if (showErrorAsDialog) {
            // With a dialog, finishActivity goes to the dialog and finish() is not called here;
            // without a dialog, the screen closes at once only if asked.
            BasicDialogFragment.newInstance(getText(Strings.levelup_error_dialog_title),
                    getText(Strings.levelup_error_dialog_msg_login_required), finishActivity)
                    .show(getSupportFragmentManager(), BasicDialogFragment.class.getName());
        } else if (finishActivity) {
            finish();
        }
    }

    /** Shows or hides the screen's loading indicator; a screen without one shows nothing. */
    public void setLoadingVisibility(final boolean visible) {
    }

    /**
     * Shows or hides the progress of the screen's requests, by its loading indicator.
     *
     * @param currentCallbacks whether the progress is that of the requests running now.
     */
    public void setProgressVisibility(final boolean visible, final boolean currentCallbacks) {
        // currentCallbacks is ignored by default: every request's progress drives the same
        // indicator.
        setLoadingVisibility(visible);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The content is shown before the session check, so the sign-in dialog opens over a
        // visible screen.
        setCodeEnabled(true);
        if (USER_STATE_SIGNED_OUT == getUserState()) {
            // Runs on every resume while no session stands, not only the first.
            onAccessTokenError(true, true);
        }
    }

    @Override
    protected void onPause() {
        // Hidden before super.onPause(), so the content is already gone when the screen leaves the
        // front.
        setCodeEnabled(false);
        super.onPause();
    }
}
