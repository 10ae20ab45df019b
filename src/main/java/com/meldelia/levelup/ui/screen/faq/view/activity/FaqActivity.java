/*
 * Hosts the FAQ screen. On creation it binds the content view through
 * FaqModuleList.activityViewBinder, sets the toolbar title and observes the FaqHostViewModel's
 * events, with the activity as lifecycle owner. Two lazy values back it: faqService resolves a
 * DeveloperMenuViewModel under the activity navigation router qualifier, with the activity as
 * parameter, and viewModel resolves the FaqHostViewModel. Because a Lazy caches its first value,
 * the binder state and the event stream come from the same view model instance.
 */
package com.meldelia.levelup.ui.screen.faq.view.activity;

import android.os.Bundle;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.faq.di.FaqModuleList;

import app.base.sdk.ui.StringRes;
import app.client.sdk.ui.activity.BaseActivity;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import common.app.core.ui.feature.faq.callback.activity.ActivityBinderObserver;
import common.app.core.ui.feature.faq.callback.activity.ActivityEventObserver;
import common.app.core.ui.feature.faq.viewmodel.activity.FaqHostViewModel;
import app.lib.sdk.ui.toolbar.ToolbarOptions;
import client.util.common.base.helpers.FragmentKeyUtils;

import inject.support.InjectionExtensions;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Injectable(moduleListClass = FaqModuleList.class)
public final class FaqActivity extends BaseActivity {

    /**
     * Built on the first getValue. LazyThreadSafetyMode.NONE takes no lock, so this must be read
     * from one thread only.
     */
    public final Lazy faqService = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new ServiceFactory(this,
            FaqModuleList.activityNavigationRouter, new ActivityServiceProvider()));
    /**
     * Both nulls are dropped by ViewModelFactory, so only this activity, as store owner, and the
     * class pick the view model.
     */
    public final Lazy viewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this,
            null, null));

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BinderCallback gets the binder that bindContentView builds, and the returned view
        // becomes the activity's content.
        setContentView(FragmentKeyUtils.bindContentView(this, FaqModuleList.activityViewBinder,
                new BinderCallback()));
        // The title is passed as a string resource id boxed into an Integer; the first two options
        // stay null.
        FragmentKeyUtils.setUpActivityToolbar(this,
                new ToolbarOptions(null, null, Integer.valueOf(StringRes.levelup_faq_title),
                        FragmentKeyUtils.listOf(new Object[0])));

        ((FaqHostViewModel) viewModel.getValue()).events.observe(this, new ActivityEventObserver<>(this));
    }

    /**
     * Supplies this activity as the injection parameter.
     */
    private final class ActivityServiceProvider extends Lambda implements Function0 {
        ActivityServiceProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Passes the enclosing activity, not this lambda, so the service is resolved for this
            // screen instance.
            return InjectionExtensions.parametersOf(FaqActivity.this);
        }
    }

    /**
     * Connects the screen binder to the view model's state.
     */
    private final class BinderCallback extends Lambda<Unit> implements Function1<DeveloperMenuBinder, Unit> {
        BinderCallback() {
            super(1);
        }

        /**
         * Observing with the activity as owner keeps the binder updated for as long as the
         * activity lifecycle allows.
         */
        @Override
        public final Unit invoke(final DeveloperMenuBinder binder) {
            ((FaqHostViewModel) viewModel.getValue()).binderState.observe(FaqActivity.this,
                    new ActivityBinderObserver<>(binder));
            return Unit.INSTANCE;
        }
    }
}
