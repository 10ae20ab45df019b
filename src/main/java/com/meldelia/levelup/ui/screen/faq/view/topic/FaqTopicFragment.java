/*
 * Builds the FAQ topic screen. onCreateView inflates the binder found under the topicViewBinder
 * qualifier. Once the binder exists, BindView gives it a navigation listener bound to this
 * fragment and relays the view model's navigation events to it. onViewCreated then sets the
 * toolbar title from a string resource. The view model is first resolved inside that callback,
 * when navigationEvents is read.
 */
package com.meldelia.levelup.ui.screen.faq.view.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.faq.di.FaqModuleList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.StringQualifier;

import levelup.lib.core.ui.R;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import levelup.lib.core.ui.screen.faq.view.topic.FaqTopicNavigationListener;
import levelup.lib.core.ui.screen.faq.view.topic.FaqTopicNavigationObserver;
import levelup.lib.core.ui.screen.faq.viewmodel.topic.FaqTopicViewModel;
import app.lib.sdk.ui.toolbar.ToolbarOptions;
import client.util.common.base.helpers.FragmentKeyUtils;

@Injectable(moduleListClass = FaqModuleList.class)
public final class FaqTopicFragment extends Fragment {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so reads must stay on one thread, as they do here
     * in main-thread lifecycle callbacks.
     */
    public final kotlin.Lazy viewModel = FragmentKeyUtils.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelSupplier(this, null, null));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FaqModuleList.Companion companion = FaqModuleList.Companion;
        // This qualifier picks which binder definition inflateBinder resolves for this screen.
        StringQualifier viewBinderKey = FaqModuleList.topicViewBinder;
        // Wires the binder's handler and observes the view model's navigation events.
        final class BindView extends Lambda implements Function1 {
            @Override
            public Object invoke(Object argument) {
                DeveloperMenuBinder binder = (DeveloperMenuBinder) argument;
                // The listener holds this fragment, so actions raised by the binder are routed
                // back here.
                binder.handler = new FaqTopicNavigationListener(FaqTopicFragment.this);
                ((FaqTopicViewModel) FaqTopicFragment.this.viewModel.getValue()).navigationEvents
                        .observe(FaqTopicFragment.this.getViewLifecycleOwner(), new FaqTopicNavigationObserver(binder));
                // Unit is the result every Kotlin Function1 must return when it has no value to
                // give.
                return Unit.INSTANCE;
            }

            public BindView() {
                // Arity 1 matches the single binder argument that invoke receives.
                super(1);
            }
        }
        BindView bindView = new BindView();
        // An empty argument array passes no extra values to the binder, unlike the favorite orders
        // screen, which passes its fragment.
        return FragmentKeyUtils.inflateBinder(this, viewBinderKey, inflater, container, new Object[0], bindView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int titleRes = R.string.levelup_faq_title;
        Object[] resourceArguments = new Object[0];
        // requireContext() is safe here because the view exists, so the fragment is attached; the
        // title is resolved from a string resource with an empty format-argument list.
        FragmentKeyUtils.setToolbarTitle(this, 0, new ToolbarOptions(null, null, Integer.valueOf(titleRes), FragmentKeyUtils.listOf(resourceArguments)).title(requireContext()), 1);
    }
}
