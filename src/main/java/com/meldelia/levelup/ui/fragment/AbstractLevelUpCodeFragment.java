package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.app.main.ui.code.CodeFragmentVisibility;
import com.app.main.ui.code.UserInteractionAware;
import com.meldelia.levelup.core.model.PaymentToken;
import com.meldelia.levelup.core.model.qr.LevelUpCode;
import com.meldelia.levelup.core.model.tip.PercentageTip;
import com.meldelia.levelup.core.model.tip.Tip;
import com.meldelia.levelup.core.model.tip.USCentTip;
import com.meldelia.levelup.core.ui.view.LevelUpCodeView;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

import java.util.concurrent.TimeUnit;

import app.client.base.core.code.loader.CodeLoader;
import common.sdk.ui.views.support.DefaultCodeProvider;
import app.client.sdk.ui.Bools;
import app.core.sdk.ui.loader.PaymentTokenLoader;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Shows the user's payment code: the stored payment token (shown anew whenever one is stored)
 * with the tip chosen, as a QR code. The code is hidden while its screen has it disabled, and the
 * screen stays on while the user keeps touching it.
 */
public abstract class AbstractLevelUpCodeFragment extends Fragment
        implements CodeFragmentVisibility, UserInteractionAware {

    /** The id of the payment token loader. */
    public static final int PAYMENT_TOKEN_LOADER_ID = LoaderIdProvider.nextId();

    /** How long the screen stays on after the user last touched it. */
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(10);

    /**
     * Bound to the main looper, so the timeout runs on the main thread, where the view may be
     * touched.
     */
    private final Handler idleHandler = new Handler(Looper.getMainLooper());

    /**
     * Lets the screen turn off once the user has been idle for IDLE_TIMEOUT_MILLIS. It does
     * nothing if the view is gone by then.
     */
    private final Runnable idleTimeout = () -> {
        if (null != getView()) {
            getView().setKeepScreenOn(false);
        }
    };

    @Nullable
    public LevelUpCodeView mCodeView;

    public CodeLoader mCodeLoader;

    @Nullable
    public PaymentToken mPaymentToken;

    public Tip<?> mTip;

    public boolean mCodeEnabled = true;

    /** Shows the code with this tip. */
    public void setTip(@NonNull final Tip<?> tip) {
        mTip = tip;
        refreshCode();
    }

    @Override
    public void setCodeEnabled(final boolean enabled) {
        mCodeEnabled = enabled;
        refreshCode();
    }

    /** Covers the code (hides it) or uncovers it. */
    public void setOverlayShown(final boolean overlayShown) {
        setCodeEnabled(!overlayShown);
    }

    @Override
    public void notifyUserInteraction() {
        if (null != getView()) {
            getView().setKeepScreenOn(true);
            // Dropping the pending timeout before posting a new one restarts the countdown. Each
            // touch then keeps the screen on for a full 600,000 ms from that touch, and only one
            // timeout is ever queued.
            idleHandler.removeCallbacks(idleTimeout);
            idleHandler.postDelayed(idleTimeout, IDLE_TIMEOUT_MILLIS);
        }
    }

    /** Shows the code of the token and tip held, or hides the code while there is none to show. */
    public final void refreshCode() {
        // There is no view to draw in before onViewCreated or after onDestroyView. onViewCreated
        // calls this again once the view exists.
        if (null == mCodeView) {
            return;
        }
        // INVISIBLE keeps the view's space, so the layout does not shift when the code comes back.
        if (!mCodeEnabled || null == mPaymentToken) {
            mCodeView.setVisibility(View.INVISIBLE);
            return;
        }
        mCodeView.setVisibility(View.VISIBLE);
        mCodeView.setCode(LevelUpCode.encodeLevelUpCode(mPaymentToken.getData(),
                FragmentKeyUtils.getCodeColor(requireContext()), mTip), mCodeLoader);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once per fragment instance, so it outlives each view the fragment creates.
        mCodeLoader = new DefaultCodeProvider().newCodeLoader();
        // No tip until one is chosen, of the kind the app tips in.
        mTip = getResources().getBoolean(Bools.levelup_is_percent_tipping_enabled)
                ? new PercentageTip(0) : new USCentTip(0);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCodeView = FragmentKeyUtils.getRequiredView(view, Id.levelup_code);
        // Applies the tip, the enabled state and any token held from an earlier view. With no
        // token yet, the code stays hidden until the loader delivers one.
        refreshCode();
        LoaderManager.getInstance(this).initLoader(PAYMENT_TOKEN_LOADER_ID, null,
                new LoaderManager.LoaderCallbacks<PaymentToken>() {
                    @Override
                    public Loader<PaymentToken> onCreateLoader(final int id,
                            @Nullable final Bundle args) {
                        // The loader outlives the activity across configuration changes, so it
                        // gets the application context rather than the activity.
                        return new PaymentTokenLoader(requireContext().getApplicationContext());
                    }

                    @Override
                    public void onLoadFinished(final Loader<PaymentToken> loader,
                            @Nullable final PaymentToken data) {
                        mPaymentToken = data;
                        refreshCode();
                    }

                    @Override
                    public void onLoaderReset(final Loader<PaymentToken> loader) {
                        // Only the token is dropped here. The view shows the change at the next
                        // refreshCode.
                        mPaymentToken = null;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // A timeout pending from this view must not fire against a later one.
        idleHandler.removeCallbacks(idleTimeout);
        // With no view held, setTip and setCodeEnabled only store their values until the next view
        // is created.
        mCodeView = null;
        super.onDestroyView();
    }
}
