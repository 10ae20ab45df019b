package com.meldelia.levelup.ui.screen.menu.di;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import java.util.Collections;
import java.util.List;

import app.generated.tools.outline.OutlineSupport;
import app.main.core.di.ModuleList;

/**
 * The SDK's module list for this screen, which the app's own list stands in for; its
 * declarations join with the screen.
 */
public final class MenuModuleList implements ModuleList {

    /** The menu pager's view binder (given the inflater, the container and whether it is new). */
    public static final StringQualifier pagerViewBinderKey = OutlineSupport.namedQualifier(MenuModuleList.class, new StringBuilder(), '_', "pagerViewBinder");

    /** A menu screen's view binder (given the inflater, the container and the menu screen). */
    public static final StringQualifier screenViewBinderKey = OutlineSupport.namedQualifier(MenuModuleList.class, new StringBuilder(), '_', "screenViewBinder");

    @Override
    public List<Module> getModules() {
        // Empty, because this screen declares nothing of its own. The qualifiers above only name
        // its declarations.
        return Collections.emptyList();
    }
}
