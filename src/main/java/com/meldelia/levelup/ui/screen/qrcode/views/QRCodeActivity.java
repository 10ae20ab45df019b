/*
 * Hosts the QR code screen. onCreate inflates the layout, keeps the binding in binder, shows its
 * root and navigates the fragment container to QRCodeDestination. setContentVisible shows or hides
 * that container and needs onCreate to have run first; before that, binder is unset and the call
 * throws an uninitialized-property exception.
 */
package com.meldelia.levelup.ui.screen.qrcode.views;

import android.os.Bundle;
import android.view.View;

import app.client.base.navigation.destination.QRCodeDestination;
import app.client.base.ui.R;
import com.meldelia.levelup.ui.activity.AbstractSecureLevelUpActivity;
import com.meldelia.levelup.ui.databinding.LevelupActivityQrCodeBinding;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.Intrinsics;

public final class QRCodeActivity extends AbstractSecureLevelUpActivity {

    public LevelupActivityQrCodeBinding binder;

    @Override
    public void setContentVisible(boolean hidden) {
        LevelupActivityQrCodeBinding levelupActivityQrCodeBinding = binder;
        if (levelupActivityQrCodeBinding != null) {
            View fragmentContainer = levelupActivityQrCodeBinding.levelupActivityQrCodeFragmentContainer;
            Intrinsics.checkNotNullExpressionValue(fragmentContainer,
                    "binder.levelupActivityQrCodeFragmentContainer");
            // The parameter is named hidden, so true removes the container from layout with GONE
            // and false shows it.
            fragmentContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binder");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LevelupActivityQrCodeBinding inflate =
                LevelupActivityQrCodeBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "LevelupActivityQrCodeBin…g.inflate(layoutInflater)");
        // The binding is stored before anything else touches binder, so setContentVisible works
        // from this point on.
        this.binder = inflate;
        setContentView(inflate.getRoot());
        // Runs on every onCreate, including when the activity is recreated with a saved bundle.
        FragmentKeyUtils.getNavigator(this, R.id.levelup_activity_qr_code_fragment_container).navigateTo(QRCodeDestination.INSTANCE);
    }
}
