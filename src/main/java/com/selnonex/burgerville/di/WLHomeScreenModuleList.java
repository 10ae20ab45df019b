package com.selnonex.burgerville.di;

import common.brand.app.di.HomeScreenDefinitions;
import common.brand.app.di.HomeScreenExtraDefinitions;
import common.sdk.ui.modules.ModuleListProvider;
import common.tools.core.lang.functions.FragmentKeyUtils;

import i1.a.c.l.a;

import java.util.List;

import o0.a.i1_2;

/**
 * Supplies the home screen's two definition sets in a fixed order: the base definitions, then the
 * extra ones.
 */
public final class WLHomeScreenModuleList implements ModuleListProvider {
    @Override
    public List<a> modules() {
        // Both entries are built with the same flags and trailing argument; only the definition
        // object differs.
        return FragmentKeyUtils.listOf(new a[]{i1_2.m(false, true, HomeScreenDefinitions.INSTANCE, 1), i1_2.m(false, true, HomeScreenExtraDefinitions.INSTANCE, 1)});
    }
}
