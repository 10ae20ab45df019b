package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.GiftCard;
import com.meldelia.levelup.ui.fragment.rewards.SendGiftCardDetailsFragment;
import com.meldelia.levelup.ui.fragment.rewards.SendGiftCardFormFragment;
import com.meldelia.levelup.ui.fragment.rewards.SendGiftCardReviewFragment;

import app.levelup.sdk.ui.LevelUpStringRes;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Sends a gift card: its value ({@link SendGiftCardDetailsFragment}), the recipient
 * ({@link SendGiftCardFormFragment}) and the review ({@link SendGiftCardReviewFragment}), one after
 * the other in the details container.
 */
public class SendGiftCardActivity extends AbstractRewardDetailsActivity {

    /** An intent extra holding the {@link GiftCard} to send. */
    @NonNull
    public static final String EXTRA_GIFT_CARD =
            FragmentKeyUtils.getExtraKey(SendGiftCardActivity.class, "giftCard");

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(LevelUpStringRes.levelup_title_send_gift_card_details);

        // Only on a first creation. A recreated activity gets the details step back from the
        // fragment manager, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            final GiftCard giftCard = getIntent().getParcelableExtra(EXTRA_GIFT_CARD);
            // A missing gift card fails the screen at once, before any step is shown.
            if (giftCard == null) {
                throw new IllegalArgumentException("Intent is missing EXTRA_GIFT_CARD");
            }
            final SendGiftCardDetailsFragment fragment = new SendGiftCardDetailsFragmentImpl();
            fragment.setGiftCardArguments(new Bundle(), giftCard);
            // Tagged with the base class's name, not the Impl's, so a lookup by
            // SendGiftCardDetailsFragment's name finds it.
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainer().getId(), fragment,
                            SendGiftCardDetailsFragment.class.getName())
                    .commit();
        }
    }

    /** The container the three steps take turns in. */
    @NonNull
    public final FrameLayout getFragmentContainer() {
        return getContainer();
    }

    /** The gift card's value step of this screen. */
    public static class SendGiftCardDetailsFragmentImpl extends SendGiftCardDetailsFragment {
    }

    /** The recipient step of this screen. */
    public static class SendGiftCardFormFragmentImpl extends SendGiftCardFormFragment {
    }

    /** The review step of this screen. */
    public static class SendGiftCardReviewFragmentImpl extends SendGiftCardReviewFragment {
    }
}
