package app.client.sdk.ui.animation;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.fragment.OrderBannerFragment;
import com.meldelia.levelup.ui.fragment.PaymentTokenMessageFragment;

/**
 * Ends a message's slide-up: when the animation ends, the message view is hidden.
 */
public final class SlideUpAnimationListener extends OrderBannerFragment.EmptyAnimationListener {

    /** Hides the message, if its view is still there. */
    @NonNull
    private final Runnable hide;

    /** Hides the banner of the given order banner fragment. */
    public SlideUpAnimationListener(@NonNull final OrderBannerFragment fragment) {
        // Once the fragment's view is gone, the banner is not looked up.
        hide = () -> {
            if (fragment.getView() != null) {
                OrderBannerFragment.getBannerView(fragment).setVisibility(View.GONE);
            }
        };
    }

    /** Hides the payment token message of the given fragment. */
    public SlideUpAnimationListener(@NonNull final PaymentTokenMessageFragment fragment) {
        // Does nothing when the fragment no longer holds its message view.
        hide = () -> {
            if (fragment.messageView != null) {
                fragment.messageView.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Each constructor sets hide, so it is never null here.
        hide.run();
    }
}
