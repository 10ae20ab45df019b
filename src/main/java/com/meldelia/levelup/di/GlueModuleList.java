/*
 * Builds the ten glue Koin modules once, in constructor order, and exposes them through
 * getModules. The second, third and fifth declarations are constructed with this instance, and the
 * rest are singleton INSTANCE objects. Every module gets the same two false flags, and getModules
 * always returns the list created in the constructor, so repeated calls share it.
 */
package com.meldelia.levelup.di;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.main.core.di.GlueEighthModuleDeclaration;
import app.main.core.di.GlueFifthModuleDeclaration;
import app.main.core.di.GlueFirstModuleDeclaration;
import app.main.core.di.GlueFourthModuleDeclaration;
import app.main.core.di.GlueNinthModuleDeclaration;
import app.main.core.di.GlueSecondModuleDeclaration;
import app.main.core.di.GlueSeventhModuleDeclaration;
import app.main.core.di.GlueSixthModuleDeclaration;
import app.main.core.di.GlueTenthModuleDeclaration;
import app.main.core.di.GlueThirdModuleDeclaration;
import app.main.core.di.ModuleList;

import org.koin.core.module.Module;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class GlueModuleList implements ModuleList {

    public final List<Module> modules;

    @Override
    public final List<Module> getModules() {
        return this.modules;
    }

    public GlueModuleList() {
        super();
        // Modules are listed first through tenth, and only the declarations built with this can
        // reach the list object.
        final Module[] moduleArray = new Module[]{ModuleKt.module(false, false, GlueFirstModuleDeclaration.INSTANCE), ModuleKt.module(false, false, new GlueSecondModuleDeclaration(this)), ModuleKt.module(false, false, new GlueThirdModuleDeclaration(this)), ModuleKt.module(false, false, GlueFourthModuleDeclaration.INSTANCE), ModuleKt.module(false, false, new GlueFifthModuleDeclaration(this)), ModuleKt.module(false, false, GlueSixthModuleDeclaration.INSTANCE), ModuleKt.module(false, false, GlueSeventhModuleDeclaration.INSTANCE), ModuleKt.module(false, false, GlueEighthModuleDeclaration.INSTANCE), ModuleKt.module(false, false, GlueNinthModuleDeclaration.INSTANCE), ModuleKt.module(false, false, GlueTenthModuleDeclaration.INSTANCE)};
        this.modules = FragmentKeyUtils.listOf(moduleArray);
    }
}
