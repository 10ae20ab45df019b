/*
 * Collects the Koin modules for the database layer. The constructor builds three modules once,
 * from declarations for the database, the DAOs and shared bindings, and getModules returns that
 * same list on every call. getAppDatabase resolves the DatabaseProvider from a given Koin scope.
 */
package com.meldelia.levelup.database.di;

import com.client.core.data.local.provider.DatabaseProvider;
import com.app.core.database.modules.DaoModuleDeclaration;
import com.app.core.database.modules.DatabaseModuleDeclaration;
import com.app.core.database.modules.SharedModuleDeclaration;
import app.main.core.di.ModuleList;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class DatabaseModuleList implements ModuleList {

    public final List<Module> modules;

    public DatabaseModuleList() {
        this.modules = FragmentKeyUtils.listOf(new Module[]{
            ModuleKt.module(false, false, new DatabaseModuleDeclaration(this)),
            ModuleKt.module(false, false, new DaoModuleDeclaration(this)),
            ModuleKt.module(false, false, SharedModuleDeclaration.INSTANCE)
        });
    }

    public static final DatabaseProvider getAppDatabase(DatabaseModuleList list, Scope scope) {
        // Looks the provider up by Kotlin class, with no qualifier and no parameters, so it
        // returns whatever DatabaseProvider the scope has bound.
        return (DatabaseProvider) scope.get(Reflection.getOrCreateKotlinClass(DatabaseProvider.class), null, null);
    }

    @Override
    public List<Module> getModules() {
        return this.modules;
    }
}
