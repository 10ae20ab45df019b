/*
 * On a click, builds a plain-text send intent that carries the confirmed reward's transfer URL and
 * opens the system chooser for it, titled with the share button's text.
 */
package com.meldelia.levelup.ui.component.rewards;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.fragment.rewards.ConfirmRewardFragment;

/**
 * Offers the confirmed reward's transfer URL through the share sheet.
 */
public final class ShareClickListener implements View.OnClickListener {

    @NonNull
    private final ConfirmRewardFragment fragment;

    public ShareClickListener(@NonNull final ConfirmRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // Read at click time, so the URL sent is that of the reward shown at that moment.
        send.putExtra(Intent.EXTRA_TEXT, fragment.getRewardInfo().getTransferUrl());
        fragment.startActivity(Intent.createChooser(send, fragment.getShareButton().getText()));
    }
}
