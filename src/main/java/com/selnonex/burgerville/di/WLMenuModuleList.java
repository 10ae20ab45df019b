package com.selnonex.burgerville.di;

import common.brand.app.di.MenuDefinitions;
import common.sdk.ui.modules.ModuleListProvider;
import common.tools.core.lang.functions.FragmentKeyUtils;

import i1.a.c.l.a;

import java.util.List;

import o0.a.i1_2;

/**
 * Supplies a single definition set for the menu screen, built around this instance.
 */
public final class WLMenuModuleList implements ModuleListProvider {
    @Override
    public List<a> modules() {
        // Uses the same flags and trailing argument as the other module lists.
        return FragmentKeyUtils.singletonListOf(i1_2.m(false, true, new MenuDefinitions(this), 1));
    }
}
