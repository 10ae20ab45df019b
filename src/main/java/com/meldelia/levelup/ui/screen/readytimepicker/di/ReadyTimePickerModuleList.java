/*
 * Declares the injection setup for the ready time picker. getModules hands out a single-element
 * list holding a Koin module built from ReadyTimePickerModuleDeclaration, and the static qualifier
 * is the key the picker fragment passes to bindView when it creates its view binder.
 */
package com.meldelia.levelup.ui.screen.readytimepicker.di;

import java.util.List;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.dsl.ModuleKt;

import app.main.core.di.ModuleList;
import sdk.android.core.ui.screen.readytime.di.ReadyTimePickerModuleDeclaration;
import app.generated.tools.outline.OutlineSupport;
import client.util.common.base.helpers.FragmentKeyUtils;

public final class ReadyTimePickerModuleList implements ModuleList {

    public static final ReadyTimePickerModuleList companion = null;
    public static final StringQualifier qualifier = OutlineSupport.namedQualifier(ReadyTimePickerModuleList.class, new StringBuilder(), '_', "viewBinder");
    /**
     * Built when the instance is created, so every getModules call returns this same list object.
     */
    public final List<Module> modules = FragmentKeyUtils.listOf(ModuleKt.module(false, false, ReadyTimePickerModuleDeclaration.INSTANCE));

    @Override
    public List<Module> getModules() {
        return this.modules;
    }
}
