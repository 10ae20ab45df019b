/*
 * Shows the payment QR code screen and sends user input to a QRCodeViewModel obtained from Koin on
 * first use. onCreateView inflates a view binder found by QRCodeModuleList.viewBinderQualifier.
 * Its bind callback routes tip taps back to this fragment, feeds view state to the binder and
 * dispatches a first Refresh. A tip choice becomes a TipSelected action, and a result for the QR
 * code request code becomes a Refresh. onResume makes the window secure and may raise its
 * brightness; onStop clears both settings.
 */
package com.meldelia.levelup.ui.screen.qrcode.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.client.base.ui.screen.qrcode.request.QRCodeRequestCodes;
import app.client.base.ui.screen.qrcode.view.QRCodeViewStateObserver;
import app.client.base.ui.screen.qrcode.view.TipSelectionForwarder;
import app.client.base.ui.screen.qrcode.view.TipSelectionListener;
import app.client.base.ui.screen.qrcode.viewmodel.QRCodeAction;
import app.client.base.ui.screen.qrcode.viewmodel.QRCodeViewModel;
import app.client.base.ui.viewbinder.qrcode.QRCodeViewBinder;
import com.meldelia.levelup.core.model.tip.Tip;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.qrcode.di.QRCodeModuleList;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

/**
 * Displays the payment QR code with tip selection.
 */
@Injectable(moduleListClass = QRCodeModuleList.class)
public final class QRCodeFragment extends Fragment implements TipSelectionListener {

    public final kotlin.Lazy viewModelDelegate;

    {
        // NONE mode takes no lock, so the first getViewModel call must come from a single thread.
        // The view model is fetched on that first call, not when the fragment is constructed.
        viewModelDelegate = FragmentKeyUtils.lazy(kotlin.LazyThreadSafetyMode.NONE, new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                return ViewModelStoreOwnerExtKt.getViewModel(QRCodeFragment.this, null, null, Reflection.getOrCreateKotlinClass(QRCodeViewModel.class), null);
            }
        });
    }

    public final QRCodeViewModel getViewModel() {
        return (QRCodeViewModel) viewModelDelegate.getValue();
    }

    /**
     * Static accessor that the anonymous bind callback in onCreateView uses to reach the view
     * model.
     */
    public static final QRCodeViewModel getViewModelOf(QRCodeFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public void onTipSelected(Tip<?> tip) {
        Intrinsics.checkNotNullParameter(tip, "tip");
        // A null tip fails the check and throws before anything is dispatched.
        getViewModel().dispatch(new QRCodeAction.TipSelected(tip));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        QRCodeRequestCodes requestCodes = QRCodeRequestCodes.INSTANCE;
        // The result code and intent are ignored: any result for this request code triggers a
        // Refresh, including a cancelled one. Other request codes go to the superclass.
        if (requestCode == QRCodeRequestCodes.REQUEST_CODE) {
            getViewModel().dispatch(QRCodeAction.Refresh.INSTANCE);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
            ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        QRCodeModuleList.Companion companion = QRCodeModuleList.Companion;
        org.koin.core.qualifier.StringQualifier moduleQualifier = QRCodeModuleList.viewBinderQualifier;
        Function1 onBind = new Function1() {
            @Override
            public Object invoke(Object value) {
                QRCodeViewBinder binder = (QRCodeViewBinder) value;
                Intrinsics.checkNotNullParameter(binder, "binder");
                // Each bind installs a new forwarder, so binder tip taps end up in onTipSelected
                // on this fragment.
                binder.tipListener = new TipSelectionForwarder(QRCodeFragment.this);
                // Observing with the view lifecycle as owner ties updates to the view, so the
                // binder gets no state after the view is gone.
                QRCodeFragment.getViewModelOf(QRCodeFragment.this).viewState.observe(QRCodeFragment.this.getViewLifecycleOwner(), new QRCodeViewStateObserver(binder));
                // Dispatched on every bind, so each new view asks for fresh state.
                QRCodeFragment.this.getViewModel().dispatch(QRCodeAction.Refresh.INSTANCE);
                return Unit.INSTANCE;
            }
        };
        // The binder is resolved with an empty argument array. onBind runs once it is ready, and
        // the inflated view is returned.
        return FragmentKeyUtils.inflateBinder(this, moduleQualifier, layoutInflater, viewGroup, new Object[0], onBind);
    }

    /**
     * We want to make sure that QR codes are always at a reasonable brightness.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Window window = requireActivity.getWindow();
        // Keeps the code out of screenshots and the recent apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Defaults to true, so if either setting cannot be read, the brightness is raised anyway.
        boolean raiseBrightness = true;
        float brightness = 0.0f;
        try {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Mode value 1 means automatic brightness, and in that case the brightness is always
            // raised.
            boolean automaticBrightness = 1 == Settings.System.getInt(requireContext.getContentResolver(), "screen_brightness_mode");
            brightness = ((float) Settings.System.getInt(requireContext.getContentResolver(), "screen_brightness")) / 255.0f;
            // Only assigned once both settings have been read, so a failure on the second read
            // leaves it true.
            raiseBrightness = automaticBrightness;
        } catch (Settings.SettingNotFoundException unused) {
        }
        // In manual mode the system level is scaled from 0 to 255 down to 0 to 1. For example, 128
        // gives about 0.50, which is below 0.75, so the window is raised; 230 gives about 0.90 and
        // is left as is.
        if (raiseBrightness || 0.75f > brightness) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Sets the brightness for this window only, on a 0 to 1 scale; the system setting is
            // not changed.
            attributes.screenBrightness = 0.75f;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Window window = requireActivity.getWindow();
        // Clears the secure flag that onResume added, so the activity's other content can appear
        // in screenshots again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Restores the user's preferred brightness.
        attributes.screenBrightness = -1.0f;
        window.setAttributes(attributes);
    }
}
