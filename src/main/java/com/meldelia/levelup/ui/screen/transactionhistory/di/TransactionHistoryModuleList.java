/*
 * Supplies the Koin modules and shared qualifier keys for the transaction history screen.
 * getModules returns two modules: one built from RouterModule.INSTANCE, then one from a ViewModule
 * that receives this instance. The three StringQualifier constants are built once, when the class
 * loads, and act as lookup keys for named bindings. The fragment uses viewBinderKey to bind its
 * view. createAdapter builds an ItemListAdapter from a ViewStateReducer that wraps a
 * ViewStateTransform around the given router.
 */
package com.meldelia.levelup.ui.screen.transactionhistory.di;

import app.generated.tools.outline.OutlineSupport;
import app.main.core.di.ModuleList;
import app.main.core.list.adapter.ItemListAdapter;
import app.main.core.ui.screen.transactions.di.RouterModule;
import app.main.core.ui.screen.transactions.di.ViewModule;
import app.main.core.ui.screen.transactions.di.ViewStateReducer;
import app.main.core.ui.screen.transactions.di.ViewStateTransform;
import app.main.core.ui.screen.transactions.router.TransactionHistoryRouter;
import client.util.common.base.helpers.FragmentKeyUtils;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class TransactionHistoryModuleList implements ModuleList {

    public static final Companion COMPANION = new Companion(null);
    /**
     * Each key comes from OutlineSupport.namedQualifier, given this class, a fresh StringBuilder,
     * the '_' separator and a suffix, so the keys differ only by that suffix.
     */
    public static final StringQualifier navigationRouterKey =
        OutlineSupport.namedQualifier(TransactionHistoryModuleList.class, new StringBuilder(), '_',
            "navigationRouter");
    public static final StringQualifier viewBinderKey =
        OutlineSupport.namedQualifier(TransactionHistoryModuleList.class, new StringBuilder(), '_',
            "viewBinder");
    public static final StringQualifier viewStateReducerKey =
        OutlineSupport.namedQualifier(TransactionHistoryModuleList.class, new StringBuilder(), '_',
            "viewStateReducer");

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public static final ItemListAdapter createAdapter(TransactionHistoryModuleList transactionHistoryModuleList, TransactionHistoryRouter router) {
        // A null module list fails at once with a NullPointerException, because throw null throws
        // one. The router is passed on without a check.
        if (transactionHistoryModuleList == null) {
            throw null;
        }
        return new ItemListAdapter(FragmentKeyUtils.itemListOf(new ViewStateReducer(new ViewStateTransform(router))));
    }

    @Override
    public List<org.koin.core.module.Module> getModules() {
        org.koin.core.module.Module[] moduleArray = new org.koin.core.module.Module[2];
        // The module holding the router definitions comes first in the returned list, and the view
        // module comes second.
        moduleArray[0] = ModuleKt.module(false, false, RouterModule.INSTANCE);
        moduleArray[1] = ModuleKt.module(false, false, new ViewModule(this));
        return FragmentKeyUtils.listOf(moduleArray);
    }

}
