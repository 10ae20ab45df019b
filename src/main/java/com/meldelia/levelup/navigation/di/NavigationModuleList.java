/*
 * Holds three factory functions, each turning a Koin scope and definition parameters into a dialog
 * helper, a flow launcher or a navigator, and publishes one Koin module built from a
 * NavigationModule that is given this instance, so the module's definitions can reach the
 * factories through the public fields. Six static string qualifiers, each made from this class, an
 * underscore and a factory name, sit beside them for naming app and sdk factories. The factories
 * are fixed at construction, so getModules can be called any time afterwards.
 */
package com.meldelia.levelup.navigation.di;

import app.main.core.di.ModuleList;
import app.common.sdk.ui.screen.Navigator;
import app.generated.tools.outline.OutlineSupport;
import app.mobile.sdk.ui.launch.OrderFlowLauncher;
import e.a.a.q.w1.NavigationModule;
import sdk.shared.app.ui.screen.map2.action.MapDialogHelper;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class NavigationModuleList implements ModuleList {

    /**
     * The companion has no members beyond a constructor that ignores its marker argument.
     */
    public static final Companion Companion = new Companion(null);
    public static final StringQualifier appDialogQualifier =
        OutlineSupport.namedQualifier(NavigationModuleList.class, new StringBuilder(), '_', "appDialogFactory");
    public static final StringQualifier appFlowQualifier =
        OutlineSupport.namedQualifier(NavigationModuleList.class, new StringBuilder(), '_', "appFlowFactory");
    public static final StringQualifier appScreenQualifier =
        OutlineSupport.namedQualifier(NavigationModuleList.class, new StringBuilder(), '_', "appScreenFactory");
    public static final StringQualifier sdkDialogQualifier =
        OutlineSupport.namedQualifier(NavigationModuleList.class, new StringBuilder(), '_', "sdkDialogFactory");
    public static final StringQualifier sdkFlowQualifier =
        OutlineSupport.namedQualifier(NavigationModuleList.class, new StringBuilder(), '_', "sdkFlowFactory");
    public static final StringQualifier sdkScreenQualifier =
        OutlineSupport.namedQualifier(NavigationModuleList.class, new StringBuilder(), '_', "sdkScreenFactory");

    public final Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MapDialogHelper> sdkDialogFactory;
    public final Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, OrderFlowLauncher> sdkFlowFactory;
    public final Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, Navigator> sdkScreenFactory;

    /**
     * Each argument is checked for null first, so a missing factory fails here with the
     * parameter's name rather than later inside Koin. The casts narrow the wildcard types to the
     * fields' exact types and are unchecked, so the null checks are the only runtime checks on the
     * factories.
     */
    public NavigationModuleList(
        Function2<? super org.koin.core.scope.Scope, ? super org.koin.core.parameter.DefinitionParameters, ? extends MapDialogHelper> sdkDialogFactory,
        Function2<? super org.koin.core.scope.Scope, ? super org.koin.core.parameter.DefinitionParameters, ? extends OrderFlowLauncher> sdkFlowFactoryDefinition,
        Function2<? super org.koin.core.scope.Scope, ? super org.koin.core.parameter.DefinitionParameters, ? extends Navigator> sdkScreenFactoryDefinition
    ) {
        Intrinsics.checkNotNullParameter(sdkDialogFactory, "sdkDialogFactory");
        Intrinsics.checkNotNullParameter(sdkFlowFactoryDefinition, "sdkFlowFactoryDefinition");
        Intrinsics.checkNotNullParameter(sdkScreenFactoryDefinition, "sdkScreenFactoryDefinition");
        this.sdkDialogFactory = (Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MapDialogHelper>) sdkDialogFactory;
        this.sdkFlowFactory = (Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, OrderFlowLauncher>) sdkFlowFactoryDefinition;
        this.sdkScreenFactory = (Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, Navigator>) sdkScreenFactoryDefinition;
    }

    @Override
    public List<org.koin.core.module.Module> getModules() {
        // Each call builds a new module and wraps it in a one-element list; the two false flags
        // are Koin's createdAtStart and override, so definitions are made on first request and the
        // module does not itself allow overriding.
        return FragmentKeyUtils.singletonListOf(ModuleKt.module(false, false, new NavigationModule(this)));
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
