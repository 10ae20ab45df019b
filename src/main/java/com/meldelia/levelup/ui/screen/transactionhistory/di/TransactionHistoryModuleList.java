package com.meldelia.levelup.ui.screen.transactionhistory.di;

import app.generated.outline.strings.QualifierOutline;
import app.main.core.di.ModuleList;
import app.main.core.list.adapter.ItemListAdapter;
import app.main.core.ui.screen.transactions.di.RouterModule;
import app.main.core.ui.screen.transactions.di.ViewModule;
import app.main.core.ui.screen.transactions.di.ViewStateReducer;
import app.main.core.ui.screen.transactions.di.ViewStateTransform;
import app.main.core.ui.screen.transactions.router.TransactionHistoryRouter;
import client.util.common.base.helpers.FragmentKeyUtils;

import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

public final class TransactionHistoryModuleList implements ModuleList {

    public static final Companion COMPANION = new Companion(null);
    /**
     * Qualifier keys are built from this class plus a suffix joined by '_', so each key differs
     * from keys with the same suffix in other module lists.
     */
    public static final b navigationRouterKey =
        QualifierOutline.named(TransactionHistoryModuleList.class, new StringBuilder(), '_',
            "navigationRouter");
    public static final b viewBinderKey =
        QualifierOutline.named(TransactionHistoryModuleList.class, new StringBuilder(), '_',
            "viewBinder");
    public static final b viewStateReducerKey =
        QualifierOutline.named(TransactionHistoryModuleList.class, new StringBuilder(), '_',
            "viewStateReducer");

    public static final class Companion {
        public Companion(f1.t.c.f marker) {
        }
    }

    /**
     * Wraps a reducer around a transform that holds the router, so router events flow through the
     * adapter's store.
     */
    public static final ItemListAdapter createAdapter(TransactionHistoryModuleList transactionHistoryModuleList, TransactionHistoryRouter router) {
        // A null module list fails at once instead of building an adapter for nothing.
        if (transactionHistoryModuleList == null) {
            throw null;
        }
        return new ItemListAdapter(FragmentKeyUtils.storeOf(new ViewStateReducer(new ViewStateTransform(router))));
    }

    @Override
    public List<i1.a.c.l.a> modules() {
        // Router module first, then the view module; the view module gets this instance so it can
        // reach the keys above.
        i1.a.c.l.a[] moduleArray = new i1.a.c.l.a[2];
        moduleArray[0] = i1_2.m(false, false, RouterModule.INSTANCE, 3);
        moduleArray[1] = i1_2.m(false, false, new ViewModule(this), 3);
        return FragmentKeyUtils.listOf(moduleArray);
    }

}
