package com.meldelia.levelup.ui.screen.qrcode.di;

import app.main.core.di.ModuleList;
import app.client.base.ui.screen.qrcode.modules.QRCodeNavigationModule;
import app.client.base.ui.screen.qrcode.modules.QRCodeViewBinderModule;
import app.client.base.ui.screen.qrcode.modules.QRCodeViewModelModule;
import e.i.c.a.b0.x;

import f1.t.c.f;

import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

/**
 * Provides the module list for the QR code screen.
 */
public final class QRCodeModuleList implements ModuleList {

    /**
     * The companion holds no state; it exists so callers can reach the qualifiers through
     * QRCodeModuleList.Companion.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Each qualifier is built from this class and a role suffix, so the four lookups for this
     * screen stay distinct from other screens' bindings.
     */
    public static final b viewStateReducerQualifier = e.c.b.a.a.M(QRCodeModuleList.class, new StringBuilder(), '_', "viewStateReducer");
    public static final b navigationRouterQualifier = e.c.b.a.a.M(QRCodeModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final b viewBinderQualifier = e.c.b.a.a.M(QRCodeModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final b dialogHelperQualifier = e.c.b.a.a.M(QRCodeModuleList.class, new StringBuilder(), '_', "dialogHelper");

    @Override
    public List<i1.a.c.l.a> getModules() {
        // Order sets module load order: view model first, then view binder, then navigation.
        return x.W1(new i1.a.c.l.a[]{i1_2.m(false, false, QRCodeViewModelModule.INSTANCE, 3),
                i1_2.m(false, false, QRCodeViewBinderModule.INSTANCE, 3),
                i1_2.m(false, false, QRCodeNavigationModule.INSTANCE, 3)});
    }

    public static final class Companion {
        public Companion(f fVar) {
        }
    }
}
