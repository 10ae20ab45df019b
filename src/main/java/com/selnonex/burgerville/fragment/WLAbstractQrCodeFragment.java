/*
 * Base fragment for screens that show a code in a LevelUpCodeView, hiding the fragment's content
 * while that code loads. onCreate builds the presenter and takes its code loader. onViewCreated
 * binds the code view and sets a load listener, which onDestroyView clears again. While set, the
 * listener maps loading to setContentShown(false) and a finished load to setContentShown(true).
 */
package com.selnonex.burgerville.fragment;

import android.os.Bundle;
import android.view.View;

import com.selnonex.burgerville.R;
import app.client.base.core.code.loader.CodeLoader;
import com.meldelia.levelup.core.ui.view.LevelUpCodeView;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import common.sdk.ui.data.code.loader.CodeHolder;
import common.sdk.ui.data.code.loader.CodePresenter;
import common.sdk.ui.data.code.loader.CodeProvider;
import common.sdk.ui.views.support.DefaultCodeProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

public abstract class WLAbstractQrCodeFragment extends AbstractContentFragment {
    /**
     * May be set before onCreate runs; if it is left null, onCreate falls back to a
     * DefaultCodeProvider.
     */
    public CodeProvider codeProvider;
    /** Makes the images of the codes shown. */
    public CodeLoader mCodeLoader;
    public LevelUpCodeView mCodeView;
    public final LevelUpCodeView.OnCodeLoadListener onCodeLoadListener = new LevelUpCodeView.OnCodeLoadListener() {
        @Override
        public final void onCodeLoad(boolean isLoading) {
            // The flag is inverted, so content shows once loading has stopped.
            WLAbstractQrCodeFragment.dispatchLoadChanged(WLAbstractQrCodeFragment.this, !isLoading);
        }
    };
    public CodePresenter presenter;

    public static final void dispatchLoadChanged(WLAbstractQrCodeFragment fragment, boolean shown) {
        fragment.setContentShown(shown);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.codeProvider == null) {
            this.codeProvider = new DefaultCodeProvider();
        }
        CodeProvider codeProvider = this.codeProvider;
        // The presenter gets a new CodeHolder each time, so the presenter and mCodeLoader both
        // exist only after onCreate.
        this.presenter = new CodePresenter(codeProvider, new CodeHolder());
        this.mCodeLoader = presenter.getCodeLoader();
    }

    /** Shows the code view, or hides it while no code can be shown. */
    public void setCodeVisible(final boolean visible) {
        mCodeView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LevelUpCodeView levelUpCodeView = this.mCodeView;
        // Detaches the listener so that a load callback arriving after the view is gone no longer
        // toggles this fragment's content.
        levelUpCodeView.setOnCodeLoadListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View requiredView = FragmentKeyUtils.getRequiredView(view, R.id.levelup_code);
        LevelUpCodeView levelUpCodeView = (LevelUpCodeView) requiredView;
        this.mCodeView = levelUpCodeView;
        levelUpCodeView.setOnCodeLoadListener(this.onCodeLoadListener);
    }
}
