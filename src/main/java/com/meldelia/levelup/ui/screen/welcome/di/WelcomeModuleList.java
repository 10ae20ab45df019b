package com.meldelia.levelup.ui.screen.welcome.di;

import app.generated.outline.strings.QualifierOutline;
import app.main.core.di.ModuleList;
import app.main.core.ui.screen.welcome.di.WelcomeNavigationModule;
import app.main.core.ui.screen.welcome.di.WelcomeViewModule;
import client.util.common.base.helpers.FragmentKeyUtils;

import f1.t.c.f;

import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

/**
 * Lists the two injection modules for the welcome screen.
 */
public final class WelcomeModuleList implements ModuleList {

    public static final Companion COMPANION = new Companion(null);
    public static final b navigationFragmentRouterKey;
    public static final b screenViewBinderKey;

    public static final class Companion {
        public Companion(f marker) {
        }
    }

    static {
        Class<WelcomeModuleList> cls = WelcomeModuleList.class;
        navigationFragmentRouterKey = QualifierOutline.named(cls, new StringBuilder(), '_', "navigationFragmentRouter");
        screenViewBinderKey = QualifierOutline.named(cls, new StringBuilder(), '_', "screenViewBinder");
    }

    @Override
    public List<i1.a.c.l.a> modules() {
        i1.a.c.l.a[] moduleArray = new i1.a.c.l.a[2];
        // Navigation module first, then the view module.
        moduleArray[0] = i1_2.m(false, false, WelcomeNavigationModule.INSTANCE, 3);
        moduleArray[1] = i1_2.m(false, false, WelcomeViewModule.INSTANCE, 3);
        return FragmentKeyUtils.listOf(moduleArray);
    }
}
