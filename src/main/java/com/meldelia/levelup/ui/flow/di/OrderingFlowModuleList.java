package com.meldelia.levelup.ui.flow.di;

import e.i.c.a.b0.x;

import i1.a.c.l.a;

import java.util.List;

import lib.shared.base.di.ModuleListProvider;
import lib.shared.base.ui.flow.modules.FirstFlowModuleDeclaration;
import lib.shared.base.ui.flow.modules.FourthFlowModuleDeclaration;
import lib.shared.base.ui.flow.modules.SecondFlowModuleDeclaration;
import lib.shared.base.ui.flow.modules.ThirdFlowModuleDeclaration;
import o0.a.i1_2;

/**
 * Module list for the ordering flow.
 */
public final class OrderingFlowModuleList implements ModuleListProvider {

    /**
     * Get the module list.
     *
     * @return The list.
     */
    @Override
    public List<a> getModules() {
        // The four flow declarations are wrapped the same way, with identical flags and trailing
        // argument, so adding a flow means appending one more entry built the same way.
        return x.W1(new a[]{
                i1_2.m(false, false, FirstFlowModuleDeclaration.INSTANCE, 3),
                i1_2.m(false, false, SecondFlowModuleDeclaration.INSTANCE, 3),
                i1_2.m(false, false, ThirdFlowModuleDeclaration.INSTANCE, 3),
                i1_2.m(false, false, FourthFlowModuleDeclaration.INSTANCE, 3)});
    }
}
