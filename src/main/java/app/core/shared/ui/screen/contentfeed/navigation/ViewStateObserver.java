package app.core.shared.ui.screen.contentfeed.navigation;

import androidx.lifecycle.Observer;

import com.meldelia.levelup.ui.screen.contentfeed.view.ContentFeedContainerFragment;

import app.core.shared.ui.screen.contentfeed.viewmodel.LocationEventViewModel;

/**
 * Leaves the content feed for the MAIN screen set when the app's home is no longer the feed.
 */
public final class ViewStateObserver
        implements Observer<LocationEventViewModel.ContentFeedViewState> {

    private final ContentFeedContainerFragment fragment;

    public ViewStateObserver(final ContentFeedContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final LocationEventViewModel.ContentFeedViewState state) {
        // A null state, or one where the feed is still the home, keeps the feed.
        if (state != null && !state.isHome()) {
            ContentFeedContainerFragment.navigateToMain(fragment);
        }
    }
}
