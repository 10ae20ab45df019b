/*
 * Builds the app's injector: ModuleRegistrar fills a new InjectorBuilder, then the builder's
 * modules map is handed to a ModuleMapInjector.
 */
package com.selnonex.burgerville.application;

import kotlin.jvm.functions.Function1;

import sdk.levelup.core.di.Injector;
import sdk.levelup.core.di.InjectorBuilder;
import sdk.levelup.core.di.ModuleMapInjector;
import sdk.levelup.core.ui.application.LevelUpApplication;

public final class WLLevelUpApplication extends LevelUpApplication {
    @Override
    public Injector createInjector() {
        Function1 block = ModuleRegistrar.INSTANCE;
        InjectorBuilder builder = new InjectorBuilder();
        // Must run before the map is read, so that the injector sees the three screen module
        // lists.
        block.invoke(builder);
        return new ModuleMapInjector(builder.modules);
    }
}
