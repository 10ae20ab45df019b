package com.meldelia.levelup.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meldelia.levelup.core.model.SupportFaq;
import com.meldelia.levelup.ui.databinding.LevelupActivityFaqSupportContactBinding;

import app.client.sdk.ui.activity.BaseActivity;
import app.levelup.sdk.ui.LevelUpStringRes;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The support contact of an FAQ whose destination is an email address (opened by the FAQ landing,
 * {@code levelup_activity_contact_support}): the FAQ's question with the address, and a button that
 * writes to it about the question. The FAQ names no phone number, so the phone button stays hidden.
 */
public class ContactSupportFaqActivity extends BaseActivity {

    /** The {@link SupportFaq} the contact is about. */
    public static final String EXTRA_SUPPORT_FAQ =
            FragmentKeyUtils.getExtraKey(ContactSupportFaqActivity.class, "support_faq");

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LevelupActivityFaqSupportContactBinding binding =
                LevelupActivityFaqSupportContactBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        setTitle(LevelUpStringRes.levelup_faq_contact_support);

        // The extra is required: without it faq is null and the next line throws.
        final SupportFaq faq = getIntent().getParcelableExtra(EXTRA_SUPPORT_FAQ);
        binding.titleText.setText(faq.getQuestion());
        binding.subtitleText.setText(faq.getDestination());
        binding.emailButton.setText(LevelUpStringRes.levelup_faq_contact_email);
        // ACTION_SENDTO with a mailto URI reaches only apps that send mail; the FAQ's question
        // becomes the subject.
        binding.emailButton.setOnClickListener(view -> startActivity(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", faq.getDestination(), null))
                        .putExtra(Intent.EXTRA_SUBJECT, faq.getQuestion())));
        binding.phoneButton.setVisibility(View.GONE);
    }
}
