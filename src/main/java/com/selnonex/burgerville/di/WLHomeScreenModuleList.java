/*
 * Gives the home screen its Koin setup as a list of two modules, one built from each definition
 * object: the plain definitions come first and the extra definitions second.
 */
package com.selnonex.burgerville.di;

import common.brand.app.di.HomeScreenDefinitions;
import common.brand.app.di.HomeScreenExtraDefinitions;
import app.main.core.di.ModuleList;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.koin.core.module.Module;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class WLHomeScreenModuleList implements ModuleList {
    @Override
    public List<Module> getModules() {
        return FragmentKeyUtils.listOf(new Module[]{ModuleKt.module(false, true, HomeScreenDefinitions.INSTANCE), ModuleKt.module(false, true, HomeScreenExtraDefinitions.INSTANCE)});
    }
}
