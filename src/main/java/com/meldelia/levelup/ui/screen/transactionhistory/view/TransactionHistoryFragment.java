/*
 * Shows the transaction history list. The view model is fetched lazily through
 * ViewModelLazyInitializer the first time it is read. onCreateView hands inflation and binding to
 * FragmentKeyUtils.bindView, using the viewBinderKey qualifier and a callback. That callback
 * receives the binder, sets its listener and starts observing the view model's state with the view
 * lifecycle owner. Each state change then goes to a ViewStateObserver that wraps the binder.
 */
package com.meldelia.levelup.ui.screen.transactionhistory.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.transactionhistory.di.TransactionHistoryModuleList;

import app.main.core.ui.screen.transactions.view.BinderCallback;
import app.main.core.ui.screen.transactions.view.ViewStateObserver;
import app.main.core.ui.screen.transactions.viewmodel.TransactionHistoryViewModel;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.StringQualifier;

@Injectable(moduleListClass = TransactionHistoryModuleList.class)
public final class TransactionHistoryFragment extends Fragment {

    /**
     * NONE mode means the lazy value is created without any locking, so it must only be read from
     * a single thread.
     */
    public final kotlin.Lazy lazyViewModel = FragmentKeyUtils
            .lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelLazyInitializer(this, null, null));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TransactionHistoryModuleList.Companion companion = TransactionHistoryModuleList.COMPANION;
        StringQualifier viewBinderKey = TransactionHistoryModuleList.viewBinderKey;

        // Kotlin function object that runs once the binder is available. Lambda's arity must match
        // the one-argument Function1 it implements.
        final class BinderBlock extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                DeveloperMenuBinder binder = (DeveloperMenuBinder) value;
                // The listener is set before observing starts, so it is already in place when the
                // first state reaches the binder. BinderCallback receives this block, not the
                // fragment.
                binder.listener = new BinderCallback(this);
                ((TransactionHistoryViewModel) TransactionHistoryFragment.this.lazyViewModel.getValue()).state.observe(TransactionHistoryFragment.this.getViewLifecycleOwner(), new ViewStateObserver(binder));
                return Unit.INSTANCE;
            }
            public BinderBlock() {
                super(1);
            }
        }
        BinderBlock binderBlock = new BinderBlock();

        // No extra parameters are passed, so the empty array is used.
        return FragmentKeyUtils.bindView(this, viewBinderKey, inflater, container, new Object[0],
                binderBlock);
    }
}
