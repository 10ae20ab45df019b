/*
 * Supplies the Koin modules and qualifier keys for the welcome flow. getModules returns the
 * navigation module first and the view module second, both built from singleton module
 * definitions. The two StringQualifier keys are built once, in the static block, and name the
 * bindings for the fragment router and the screen view binder.
 */
package com.meldelia.levelup.ui.screen.welcome.di;

import app.generated.tools.outline.OutlineSupport;
import app.main.core.di.ModuleList;
import app.main.core.ui.screen.welcome.di.WelcomeNavigationModule;
import app.main.core.ui.screen.welcome.di.WelcomeViewModule;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class WelcomeModuleList implements ModuleList {

    public static final Companion COMPANION = new Companion(null);
    public static final StringQualifier navigationFragmentRouterKey;
    public static final StringQualifier screenViewBinderKey;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        // Both keys use this class, a fresh StringBuilder and '_' with a different suffix, so they
        // differ only by that suffix.
        Class<WelcomeModuleList> cls = WelcomeModuleList.class;
        navigationFragmentRouterKey = OutlineSupport.namedQualifier(cls, new StringBuilder(), '_', "navigationFragmentRouter");
        screenViewBinderKey = OutlineSupport.namedQualifier(cls, new StringBuilder(), '_', "screenViewBinder");
    }

    @Override
    public List<Module> getModules() {
        Module[] moduleArray = new Module[2];
        moduleArray[0] = ModuleKt.module(false, false, WelcomeNavigationModule.INSTANCE);
        moduleArray[1] = ModuleKt.module(false, false, WelcomeViewModule.INSTANCE);
        return FragmentKeyUtils.listOf(moduleArray);
    }
}
