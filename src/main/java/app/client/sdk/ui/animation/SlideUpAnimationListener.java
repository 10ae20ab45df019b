package app.client.sdk.ui.animation;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.fragment.OrderBannerFragment;

/**
 * Ends a message's slide-up: when the animation ends, the message view is hidden.
 */
public final class SlideUpAnimationListener extends OrderBannerFragment.EmptyAnimationListener {

    @NonNull
    private final OrderBannerFragment fragment;

    /** Hides the banner of the given order banner fragment. */
    public SlideUpAnimationListener(@NonNull final OrderBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        if (fragment.getView() != null) {
            OrderBannerFragment.getBannerView(fragment).setVisibility(View.GONE);
        }
    }
}
