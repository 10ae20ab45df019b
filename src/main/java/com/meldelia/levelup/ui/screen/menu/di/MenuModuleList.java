package com.meldelia.levelup.ui.screen.menu.di;

import org.koin.core.module.Module;

import java.util.Collections;
import java.util.List;

import app.main.core.di.ModuleList;

/**
 * The SDK's module list for this screen, which the app's own list stands in for; its
 * declarations join with the screen.
 */
public final class MenuModuleList implements ModuleList {

    @Override
    public List<Module> getModules() {
        return Collections.emptyList();
    }
}
