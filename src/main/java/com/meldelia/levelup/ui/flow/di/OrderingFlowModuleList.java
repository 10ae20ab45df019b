package com.meldelia.levelup.ui.flow.di;

import client.util.common.base.helpers.FragmentKeyUtils;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

import java.util.List;

import app.main.core.di.ModuleList;
import lib.shared.base.ui.flow.modules.FirstFlowModuleDeclaration;
import lib.shared.base.ui.flow.modules.FourthFlowModuleDeclaration;
import lib.shared.base.ui.flow.modules.SecondFlowModuleDeclaration;
import lib.shared.base.ui.flow.modules.ThirdFlowModuleDeclaration;

/**
 * Module list for the ordering flow.
 */
public final class OrderingFlowModuleList implements ModuleList {

    /**
     * Get the module list.
     *
     * @return The list.
     */
    @Override
    public List<Module> getModules() {
        // The four flow declarations are wrapped the same way, with identical flags, so
        // adding a flow means appending one more entry built the same way.
        return FragmentKeyUtils.listOf(new Module[]{
                ModuleKt.module(false, false, FirstFlowModuleDeclaration.INSTANCE),
                ModuleKt.module(false, false, SecondFlowModuleDeclaration.INSTANCE),
                ModuleKt.module(false, false, ThirdFlowModuleDeclaration.INSTANCE),
                ModuleKt.module(false, false, FourthFlowModuleDeclaration.INSTANCE)});
    }
}
