/*
 * A single shared function object (INSTANCE) that receives an InjectorBuilder and adds three
 * entries to its modules map, each keyed by the Kotlin class of a module list type and valued by a
 * ModuleListProvider constant; WLLevelUpApplication applies it to a new builder before wrapping
 * that map in an injector.
 */
package com.selnonex.burgerville.application;

import com.meldelia.levelup.ui.screen.home.di.HomeScreenModuleList;
import com.meldelia.levelup.ui.screen.menu.di.MenuModuleList;
import com.meldelia.levelup.ui.screen.menulanding.di.MenuLandingModuleList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import sdk.levelup.core.di.InjectorBuilder;

import unnamed.ModuleListProvider;

// Registers the module lists for the home, menu and menu landing screens.
public final class ModuleRegistrar extends Lambda implements Function1 {
    public static final ModuleRegistrar INSTANCE = new ModuleRegistrar();

    public ModuleRegistrar() {
        // Arity 1, so invoke takes exactly one argument, the builder.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The argument must be an InjectorBuilder or this cast throws ClassCastException.
        InjectorBuilder $receiver = (InjectorBuilder) receiver;
        $receiver.modules.put(Reflection.getOrCreateKotlinClass(HomeScreenModuleList.class),
                ModuleListProvider.HOME_SCREEN);
        $receiver.modules.put(Reflection.getOrCreateKotlinClass(MenuModuleList.class), ModuleListProvider.MENU);
        $receiver.modules.put(Reflection.getOrCreateKotlinClass(MenuLandingModuleList.class),
                ModuleListProvider.MENU_LANDING);
        return Unit.INSTANCE;
    }
}
