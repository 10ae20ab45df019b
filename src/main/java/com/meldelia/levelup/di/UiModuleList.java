/*
 * Builds the nine UI Koin modules once in the constructor, all from singleton declarations, and
 * returns that list from getModules. It also defines three string qualifiers that name separate
 * bindings for a navigation router and two message view binders. Each qualifier is built from this
 * class and a name. The Companion has no members.
 */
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

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.dsl.ModuleKt;

public final class UiModuleList implements ModuleList {

    /**
     * Each qualifier is created once at class load and reused wherever its binding is looked up.
     */
    public final static StringQualifier reviewOrderNavigationRouterKey =
            OutlineSupport.namedQualifier(UiModuleList.class, new StringBuilder(), '_', "reviewOrderNavigationRouter");

    public static final StringQualifier embeddedMessageViewBinderKey =
            OutlineSupport.namedQualifier(UiModuleList.class, new StringBuilder(), '_', "embeddedMessageViewBinder");

    public static final StringQualifier snackbarMessageViewBinderKey =
            OutlineSupport.namedQualifier(UiModuleList.class, new StringBuilder(), '_', "snackbarMessageViewBinder");

    public static final UiModuleList.Companion Companion = new UiModuleList.Companion((DefaultConstructorMarker)null);
    public final List<Module> modules;

    @Override
    public final List<Module> getModules() {
        return this.modules;
    }

    public UiModuleList() {
        super();
        // All nine declarations are INSTANCE objects, unlike some in the core and glue lists, so
        // none of them receives this list.
        final Module[] moduleArray = new Module[]{ModuleKt.module(false, false, UiFirstModuleDeclaration.INSTANCE), ModuleKt.module(false, false, UiSecondModuleDeclaration.INSTANCE), ModuleKt.module(false, false, UiThirdModuleDeclaration.INSTANCE), ModuleKt.module(false, false, UiFourthModuleDeclaration.INSTANCE), ModuleKt.module(false, false, UiFifthModuleDeclaration.INSTANCE), ModuleKt.module(false, false, UiSixthModuleDeclaration.INSTANCE), ModuleKt.module(false, false, UiSeventhModuleDeclaration.INSTANCE), ModuleKt.module(false, false, UiEighthModuleDeclaration.INSTANCE), ModuleKt.module(false, false, UiNinthModuleDeclaration.INSTANCE)};
        this.modules = FragmentKeyUtils.listOf(moduleArray);
    }

        /**
         * The Companion constructor ignores its DefaultConstructorMarker, and the only instance is
         * the static Companion field.
         */
        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {}
        }
}
