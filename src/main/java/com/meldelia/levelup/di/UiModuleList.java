package com.meldelia.levelup.di;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.generated.tools.outline.OutlineSupport;
import app.main.core.di.ModuleList;
import app.main.core.di.UiEighthModuleDeclaration;
import app.main.core.di.UiFifthModuleDeclaration;
import app.main.core.di.UiFirstModuleDeclaration;
import app.main.core.di.UiFourthModuleDeclaration;
import app.main.core.di.UiNinthModuleDeclaration;
import app.main.core.di.UiSecondModuleDeclaration;
import app.main.core.di.UiSeventhModuleDeclaration;
import app.main.core.di.UiSixthModuleDeclaration;
import app.main.core.di.UiThirdModuleDeclaration;

import i1.a.c.l.a;
import i1.a.c.n.b;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import o0.a.i1_2;

/**
 * Collects the nine UI modules and named qualifiers for UI bindings.
 */
public final class UiModuleList implements ModuleList {

    /**
     * Qualifiers let several bindings of the same type be told apart by name.
     */
    public final static b reviewOrderNavigationRouterKey =
            OutlineSupport.namedQualifier(UiModuleList.class, new StringBuilder(), '_', "reviewOrderNavigationRouter");

    public static final b embeddedMessageViewBinderKey =
            OutlineSupport.namedQualifier(UiModuleList.class, new StringBuilder(), '_', "embeddedMessageViewBinder");

    /**
     * Separate key from the embedded binder so the two message view binders do not collide.
     */
    public static final b snackbarMessageViewBinderKey =
            OutlineSupport.namedQualifier(UiModuleList.class, new StringBuilder(), '_', "snackbarMessageViewBinder");

    public static final UiModuleList.Companion Companion = new UiModuleList.Companion((DefaultConstructorMarker)null);
    public final List<a> modules;

    @Override
    public final List<a> getModules() {
        return this.modules;
    }

    public UiModuleList() {
        super();
        // All modules are shared singletons, registered in array order.
        final a[] moduleArray = new a[]{i1_2.m(false, false, UiFirstModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, UiSecondModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, UiThirdModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, UiFourthModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, UiFifthModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, UiSixthModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, UiSeventhModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, UiEighthModuleDeclaration.INSTANCE, 3), i1_2.m(false, false, UiNinthModuleDeclaration.INSTANCE, 3)};
        this.modules = FragmentKeyUtils.listOf(moduleArray);
    }

        /**
         * Empty companion holding no state.
         */
        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {}
        }
}
