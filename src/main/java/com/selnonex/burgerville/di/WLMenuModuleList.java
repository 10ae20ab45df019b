/*
 * Gives the menu screen its Koin setup as a one-element list, whose single module comes from a
 * menu definition object constructed with this instance.
 */
package com.selnonex.burgerville.di;

import common.brand.app.di.MenuDefinitions;
import app.main.core.di.ModuleList;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.koin.core.module.Module;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class WLMenuModuleList implements ModuleList {
    @Override
    public List<Module> getModules() {
        return FragmentKeyUtils.singletonListOf(ModuleKt.module(false, true, new MenuDefinitions(this)));
    }
}
