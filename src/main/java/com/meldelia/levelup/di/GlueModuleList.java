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

import i1.a.c.l.a;

import java.util.List;

import o0.a.i1_2;

/**
 * Collects the ten glue modules; some receive this list, the rest are shared singletons.
 */
public final class GlueModuleList implements ModuleList {

    public final List<a> modules;

    @Override
    public final List<a> getModules() {
        return this.modules;
    }

    public GlueModuleList() {
        super();
        // Registration order follows array order, first through tenth.
        final a[] moduleArray = new a[]{i1_2.m(false, false, GlueFirstModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, new GlueSecondModuleDeclaration(this), 3), i1_2.m(false, false, new GlueThirdModuleDeclaration(this), 3), i1_2.m(false, false, GlueFourthModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, new GlueFifthModuleDeclaration(this), 3), i1_2.m(false, false, GlueSixthModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, GlueSeventhModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, GlueEighthModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, GlueNinthModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, GlueTenthModuleDeclaration.INSTANCE, 3)};
        this.modules = FragmentKeyUtils.listOf(moduleArray);
    }
}
