package com.meldelia.levelup.ui.screen.phoneverification.di;

import app.main.core.di.ModuleList;
import app.generated.tools.outline.OutlineSupport;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.dsl.ModuleKt;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

/**
 * Groups the two Koin module declarations used by the phone verification screens; classes
 * annotated with Injectable and this list load them.
 */
public final class VerifyPhoneModuleList implements ModuleList {

    /*
     * Companion object
     * ****************
     */

    /**
     * Companion object.
     */
    public static final class Companion {
        /**
         * The marker parameter is never used; it only sets this constructor apart.
         */
        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * Single shared instance, built at class load before the qualifier fields below.
     */
    public static final Companion companion = new Companion(null);

    /*
     * Public companion properties.
     * ****************************
     */

    /**
     * Qualifier for the navigation router.
     */
    public static final StringQualifier navigationRouterQualifier =
            OutlineSupport.namedQualifier(VerifyPhoneModuleList.class, new StringBuilder(), '_', "navigationRouter");

    /**
     * Qualifier for the verify code reducer.
     */
    public static final StringQualifier verifyCodeReducerQualifier =
            OutlineSupport.namedQualifier(VerifyPhoneModuleList.class, new StringBuilder(), '_', "verifyCodeReducer");

    /**
     * Qualifier for the verify code navigation reducer.
     */
    public static final StringQualifier verifyCodeNavigationReducerQualifier =
            OutlineSupport.namedQualifier(VerifyPhoneModuleList.class, new StringBuilder(), '_', "verifyCodeNavigationReducer");

    /**
     * Qualifier for the verify code view binder.
     */
    public static final StringQualifier verifyCodeViewBinderQualifier =
            OutlineSupport.namedQualifier(VerifyPhoneModuleList.class, new StringBuilder(), '_', "verifyCodeViewBinder");

    /**
     * Qualifier for the verify phone view state reducer.
     */
    public static final StringQualifier verifyPhoneViewStateReducerQualifier =
            OutlineSupport.namedQualifier(VerifyPhoneModuleList.class, new StringBuilder(), '_', "verifyPhoneViewStateReducer");

    /**
     * Qualifier for the verify phone navigation reducer.
     */
    public static final StringQualifier verifyPhoneNavigationReducerQualifier =
            OutlineSupport.namedQualifier(VerifyPhoneModuleList.class, new StringBuilder(), '_', "verifyPhoneNavigationReducer");

    /**
     * Qualifier for the verify phone view binder.
     */
    public static final StringQualifier verifyPhoneViewBinderQualifier =
            OutlineSupport.namedQualifier(VerifyPhoneModuleList.class, new StringBuilder(), '_', "verifyPhoneViewBinder");

    /*
     * Public methods
     * **************
     */

    /*
     * Interface: ModuleList
     * *********************
     */

    /**
     * Returns the modules to load into Koin.
     *
     * @see ModuleList
     */
    @Override
    public List<Module> getModules() {
        // Builds both declarations the same way and returns them together, verify phone first and
        // verify code second, so neither screen loads without the other's bindings.
        return FragmentKeyUtils.listOf(new Module[]{
                ModuleKt.module(false, false, VerifyPhoneModuleDeclaration.INSTANCE),
                ModuleKt.module(false, false, VerifyCodeModuleDeclaration.INSTANCE)
        });
    }
}
