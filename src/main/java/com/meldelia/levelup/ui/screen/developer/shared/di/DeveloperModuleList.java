/*
 * Registers the developer screens' Koin definitions and exposes the string qualifiers that those
 * definitions and the screens share to pick specific bindings. getModules returns two modules,
 * built from DeveloperMenuDefinitions and ConfigurationEditorDefinitions, each given this module
 * list. Two static factories build item list adapters in the same way: a callback is wrapped in a
 * binding, the binding in an adapter setup, the setup in an item list, and the list in a new
 * ItemListAdapter.
 */
package com.meldelia.levelup.ui.screen.developer.shared.di;

import app.generated.tools.outline.OutlineSupport;
import app.main.core.di.ModuleList;
import app.lib.sdk.list.adapter.ItemList;
import app.main.core.list.adapter.ItemListAdapter;
import app.android.core.ui.screen.developer.configuration.editor.ConfigurationEditorCallback;
import app.android.core.ui.screen.developer.menu.environment.EnvironmentAdapterCallback;
import app.android.core.ui.screen.developer.shared.modules.ConfigurationEditorAdapterSetup;
import app.android.core.ui.screen.developer.shared.modules.ConfigurationEditorBinding;
import app.android.core.ui.screen.developer.shared.modules.ConfigurationEditorDefinitions;
import app.android.core.ui.screen.developer.shared.modules.DeveloperMenuDefinitions;
import app.android.core.ui.screen.developer.shared.modules.EnvironmentAdapterSetup;
import app.android.core.ui.screen.developer.shared.modules.EnvironmentBinding;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.dsl.ModuleKt;

import java.util.List;

public final class DeveloperModuleList implements ModuleList {

    public static final Companion Companion = new Companion(null);
    /**
     * Each qualifier is built from this class, the '_' separator and its own suffix; these
     * constants are the keys shared by definitions and screens, as DeveloperMenuActivity looks up
     * its view model with navigationRouter and DeveloperMenuFragment inflates with viewBinder.
     */
    public static final StringQualifier adapter =
            OutlineSupport.namedQualifier(DeveloperModuleList.class, new StringBuilder(), '_', "adapter");
    public static final StringQualifier navigationRouter =
            OutlineSupport.namedQualifier(DeveloperModuleList.class, new StringBuilder(), '_', "navigationRouter");
    public static final StringQualifier reducer =
            OutlineSupport.namedQualifier(DeveloperModuleList.class, new StringBuilder(), '_', "reducer");
    public static final StringQualifier viewBinder =
            OutlineSupport.namedQualifier(DeveloperModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final StringQualifier configurationEditorArrayOrderAdapter =
            OutlineSupport.namedQualifier(DeveloperModuleList.class, new StringBuilder(), '_',
                    "configurationEditorArrayOrderAdapter");
    public static final StringQualifier configurationEditorReducer =
            OutlineSupport.namedQualifier(DeveloperModuleList.class, new StringBuilder(), '_', "configurationEditorReducer");
    public static final StringQualifier configurationEditorViewBinder =
            OutlineSupport.namedQualifier(DeveloperModuleList.class, new StringBuilder(), '_', "configurationEditorViewBinder");

    /**
     * Builds the configuration editor list adapter by this chain: callback, then
     * ConfigurationEditorBinding, then ConfigurationEditorAdapterSetup, then an item list, giving
     * a new adapter on each call.
     */
    public static final ItemListAdapter createAdapterModule(
            DeveloperModuleList developerModuleList, ConfigurationEditorCallback dependency) {
        ConfigurationEditorBinding adapterNode = new ConfigurationEditorBinding(dependency);
        ItemList provider = FragmentKeyUtils.itemListOf(new ConfigurationEditorAdapterSetup(adapterNode));
        return new ItemListAdapter(provider);
    }

    /**
     * Follows the same chain for the environment list: EnvironmentAdapterCallback, then
     * EnvironmentBinding, then EnvironmentAdapterSetup, then an item list, giving a new adapter on
     * each call.
     */
    public static final ItemListAdapter createReducerModule(
            DeveloperModuleList developerModuleList, EnvironmentAdapterCallback dependency) {
        EnvironmentBinding reducerNode = new EnvironmentBinding(dependency);
        ItemList provider = FragmentKeyUtils.itemListOf(new EnvironmentAdapterSetup(reducerNode));
        return new ItemListAdapter(provider);
    }

    public static final class Companion {

        /**
         * The constructor body is empty and ignores its marker argument; the companion holds no
         * state.
         */
        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * New modules and a new list are made on each call; false, false leaves Koin's createdAtStart
     * and override off for both modules, so definitions are created on demand and may not replace
     * an earlier definition of the same key.
     */
    @Override
    public List<Module> getModules() {
        return FragmentKeyUtils.listOf(new Module[]{
                ModuleKt.module(false, false,
                        new DeveloperMenuDefinitions(DeveloperModuleList.this)), ModuleKt.module(false,
                        false,
                        new ConfigurationEditorDefinitions(DeveloperModuleList.this))
        });
    }
}
