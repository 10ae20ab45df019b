/*
 * Observes tab ids from the feed's live data and selects each one on the fragment's tab navigator,
 * the same call a bottom-navigation tap makes.
 */
package app.core.shared.ui.screen.contentfeed.navigation;

import androidx.lifecycle.Observer;

import com.meldelia.levelup.ui.screen.contentfeed.view.ContentFeedContainerFragment;

/**
 * Shows the tab that the feed's view model asks for.
 */
public final class NavigatorObserver implements Observer<Integer> {

    private final ContentFeedContainerFragment fragment;

    public NavigatorObserver(final ContentFeedContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Integer tabId) {
        // A null value selects nothing.
        if (tabId != null) {
            ((TabNavigator) fragment.navigatorDelegate.getValue()).selectTab(tabId, true);
        }
    }
}
