/*
 * Supplies the Koin modules for the QR code screen and a set of named qualifiers. getModules wraps
 * the view model, view binder and navigation definitions in one module each and returns them
 * together as a list. Each of the four qualifiers is built once, at class load, from this class,
 * an underscore character and a name; QRCodeFragment passes viewBinderQualifier when it inflates
 * its binder.
 */
package com.meldelia.levelup.ui.screen.qrcode.di;

import app.generated.tools.outline.OutlineSupport;
import app.main.core.di.ModuleList;
import app.client.base.ui.screen.qrcode.modules.QRCodeNavigationModule;
import app.client.base.ui.screen.qrcode.modules.QRCodeViewBinderModule;
import app.client.base.ui.screen.qrcode.modules.QRCodeViewModelModule;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.dsl.ModuleKt;

/**
 * Provides the module list for the QR code screen.
 */
public final class QRCodeModuleList implements ModuleList {

    public static final Companion Companion = new Companion(null);
    /**
     * Each qualifier differs from the others only in its name argument, so each keeps a distinct
     * key under this class.
     */
    public static final StringQualifier viewStateReducerQualifier = OutlineSupport.namedQualifier(QRCodeModuleList.class, new StringBuilder(), '_', "viewStateReducer");
    public static final StringQualifier navigationRouterQualifier = OutlineSupport.namedQualifier(QRCodeModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final StringQualifier viewBinderQualifier = OutlineSupport.namedQualifier(QRCodeModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final StringQualifier dialogHelperQualifier = OutlineSupport.namedQualifier(QRCodeModuleList.class, new StringBuilder(), '_', "dialogHelper");

    @Override
    public List<org.koin.core.module.Module> getModules() {
        // The list holds exactly three modules, in the order view model, binder, navigation. Every
        // call builds new Module objects, and each is created with both flags false.
        return FragmentKeyUtils.listOf(new org.koin.core.module.Module[]{ModuleKt.module(false, false, QRCodeViewModelModule.INSTANCE),
                ModuleKt.module(false, false, QRCodeViewBinderModule.INSTANCE),
                ModuleKt.module(false, false, QRCodeNavigationModule.INSTANCE)});
    }

    /**
     * Holds no state; its only instance is the static Companion field, created with a null marker.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker fVar) {
        }
    }
}
