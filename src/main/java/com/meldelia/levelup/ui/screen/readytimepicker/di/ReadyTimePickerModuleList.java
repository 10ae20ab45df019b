package com.meldelia.levelup.ui.screen.readytimepicker.di;

import java.util.List;

import o0.a.i1_2;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import app.main.core.di.ModuleList;
import sdk.android.core.ui.screen.readytime.di.ReadyTimePickerModuleDeclaration;
import client.util.common.base.helpers.FragmentKeyUtils;
import sdk.util.text.format.Qualifiers;

/**
 * Koin module list for the ready time picker; the dialog fragment names this class in its
 * Injectable annotation so these modules can be loaded for it.
 */
public final class ReadyTimePickerModuleList implements ModuleList {

    public static final ReadyTimePickerModuleList companion = null;
    /**
     * Qualifier the dialog passes to bindView to resolve its view binder.
     */
    public static final StringQualifier qualifier = Qualifiers.named(ReadyTimePickerModuleList.class, new StringBuilder(), '_', "viewBinder");
    public final List<Module> modules = FragmentKeyUtils.listOf(i1_2.m(false, false, ReadyTimePickerModuleDeclaration.INSTANCE, 3));

    @Override
    public List<Module> getModules() {
        return this.modules;
    }
}
