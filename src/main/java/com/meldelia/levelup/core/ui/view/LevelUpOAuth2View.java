package com.meldelia.levelup.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the OAuth dialog (levelup_oauth_dialog), where the user signs in to grant
 * access.
 */
public final class LevelUpOAuth2View extends WebView {

    /**
     * The two-argument constructor lets the layout inflater create this view from XML.
     */
    public LevelUpOAuth2View(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
