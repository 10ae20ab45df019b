/*
 * A base for screens that show a code in the view with id levelup_code. The code loader is made in
 * onCreate and lasts for the whole fragment instance. The code view is looked up again each time a
 * view is created. Subclasses use both fields after onViewCreated, when the view reference is set.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.ui.view.LevelUpCodeView;

import app.client.base.core.code.loader.CodeLoader;
import common.sdk.ui.views.support.DefaultCodeProvider;
import app.ui.resources.generated.Id;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A screen that shows a QR code: its layout holds the code view ({@code levelup_code}), the
 * content and the progress. The codes are made as QR codes and kept in the fragment's cache.
 */
public abstract class AbstractQrCodeFragment extends AbstractContentFragment {

    /** The view showing the code, once the view is made. */
    public LevelUpCodeView qrCodeView;

    /** Makes the codes' images and keeps them while the fragment lives. */
    public CodeLoader qrCodeCache;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here and not with the view, so cached codes survive the view being destroyed and
        // rebuilt.
        qrCodeCache = new DefaultCodeProvider().newCodeLoader();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshed on each new view so it never points at an old view. Before the first view it
        // is null.
        qrCodeView = FragmentKeyUtils.requireViewById(view, Id.levelup_code);
    }
}
