/*
 * Shows an order's processing progress and its failure state, driven by an OrderAheadController
 * presenter. onCreate starts a loader under REQUEST_CODE with ProcessOrderLoaderCallbacks given
 * this activity, and createPresenter builds a controller from Koin-provided objects plus the
 * launch source and phone number extras. onResume makes this activity the presenter's view and
 * subscribes to the first configuration. onPause cancels that subscription and the presenter's
 * other subscription groups, so they live only between resume and pause.
 * showProcessingOrderFragment adds a ProcessingOrderFragment under a fixed tag, and
 * showOrderFailed finds it by that tag to switch it to the error look. Back presses are blocked
 * with a toast.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;

import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.fragment.orderahead.ProcessingOrderFragment;
import com.meldelia.levelup.ui.screen.completedorder.di.CompletedOrderModuleList;

import app.client.sdk.navigation.orderahead.ProcessOrderNavigator;
import app.client.sdk.repository.orderahead.routing.router.OrderAheadRouter;
import app.client.sdk.repository.orderahead.state.store.OrderAheadStateStore;
import app.client.sdk.session.OrderAheadQualifier;
import app.client.sdk.ui.Anim;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.client.sdk.ui.LevelUpColorRes;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.client.sdk.ui.LevelupIntegerResources;
import app.client.sdk.ui.activity.BaseActivity;
import app.client.sdk.ui.base.ProcessOrderLoaderCallbacks;
import app.client.sdk.ui.feature.OrderAheadFlags;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.client.sdk.ui.orderahead.presenter.OrderAheadController;
import app.client.sdk.ui.orderahead.presenter.OrderAheadLaunchSource;
import app.client.sdk.ui.orderahead.view.OrderAheadView;
import client.util.common.base.helpers.FragmentKeyUtils;

import rx.Subscription;

/**
 * Shows the progress of an order while it is being processed.
 */
@Injectable(moduleListClass = CompletedOrderModuleList.class)
public class ProcessOrderActivity extends BaseActivity implements OrderAheadView {

    /** The ID of the loader that creates the presenter. */
    public static final int REQUEST_CODE = LoaderIdProvider.nextId();

    /** The tag for the processing order fragment. */
    public static final String PROCESSING_ORDER_FRAGMENT_TAG =
            ProcessingOrderFragment.class.getName();

    /** An intent extra describing the order launch source. */
    public static final String EXTRA_LAUNCH_SOURCE = FragmentKeyUtils
            .getExtraKey(ProcessOrderActivity.class, "launchSource");

    /** The user's phone number. */
    public static final String EXTRA_PHONE_NUMBER = FragmentKeyUtils
            .getExtraKey(ProcessOrderActivity.class, "phoneNumber");

    /** The presenter that handles the control flow logic. */
    public OrderAheadController mPresenter;

    /** The launch source for order ahead. */
    public OrderAheadLaunchSource mLaunchSource;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout must contain levelup_activity_content, the container the processing fragment
        // is added to.
        setContentView(Layout.levelup_activity_process_order);
        // initLoader reuses an existing loader with this ID after recreation instead of creating a
        // new one; the ID comes from LoaderIdProvider.
        LoaderManager
                .getInstance(this)
                .initLoader(REQUEST_CODE, null, new ProcessOrderLoaderCallbacks(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attach the view and subscribe to configuration updates.
        final OrderAheadController presenter = mPresenter;
        // mPresenter must be non-null by now, because it is dereferenced without a check; no code
        // in this class assigns it.
        presenter.view = this;
        final rx.Observable configuration = presenter.configurationInteractor.repository.configuration();
        // first() delivers only the first configuration and then completes; the subscription is
        // kept on the presenter so onPause can cancel it if that value has not arrived. The cast
        // is needed because the observable is raw.
        presenter.configurationSubscription = configuration.first()
                .subscribe(config -> presenter.onConfiguration((OrderAheadConfiguration) config));
    }

    @Override
    public void onPause() {
        super.onPause();
        final OrderAheadController presenter = mPresenter;
        final Subscription configurationSubscription = presenter.configurationSubscription;
        // The configuration subscription is null-checked; the other two groups below are
        // unsubscribed without one.
        if (configurationSubscription != null) {
            configurationSubscription.unsubscribe();
        }
        // Clearing these groups stops presenter updates while the activity is paused; onResume
        // only resubscribes the configuration.
        presenter.subscriptions.unsubscribe();
        presenter.stateSubscriptions.unsubscribe();
    }

    /**
     * super is not called, so Back never closes this screen; it only shows a short toast.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(
                getApplicationContext(),
                LevelUpStringRes.levelup_order_ahead_processing_order_back_button_toast,
                Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Does nothing when no fragment with the processing tag is found; a null errorMessage hides
     * the message view instead of showing it.
     */
    public void showOrderFailed(@Nullable final String errorMessage) {
        final ProcessingOrderFragment fragment = getProcessingOrderFragment();
        if (null != fragment) {
            // The message sequence is cleared and the network error timer cancelled before the
            // failure text and icon are applied.
            fragment.mMessageSequence = null;
            fragment.mNetworkErrorTimer.cancel();
            fragment.mDismissButton.setVisibility(View.VISIBLE);
            fragment.mDismissButton.setText(
                    LevelUpStringRes.levelup_order_ahead_processing_order_action_button_modify);
            // The click hands errorMessage, which may be null, to the fragment's
            // onProcessingAction.
            fragment.mDismissButton.setOnClickListener(
                    view -> fragment.onProcessingAction(errorMessage, view));
            if (errorMessage != null) {
                fragment.mNetworkMessageView.setText(errorMessage);
                fragment.mNetworkMessageView.setVisibility(View.VISIBLE);
                fragment.animateView(fragment.mNetworkMessageView, Anim.levelup_window_slide_up);
            } else {
                fragment.mNetworkMessageView.setVisibility(View.GONE);
            }
            fragment.mErrorIcon.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the animation's space in the layout.
            fragment.mAnimationView.setVisibility(View.INVISIBLE);
            fragment.mUpdateTextView.setText(
                    LevelUpStringRes.levelup_order_ahead_processing_order_action_button_order_failed);
            // getColor(int, Theme) resolves the color with the host activity's theme;
            // requireActivity throws IllegalStateException if the fragment is detached.
            fragment.mUpdateTextView.setTextColor(fragment.getResources()
                    .getColor(LevelUpColorRes.levelup_processing_order_network_error_background,
                            fragment.requireActivity().getTheme()));
        }
    }

    /**
     * Gets the processing order fragment.
     *
     * @return the fragment, or null if absent.
     */
    @Nullable
    public final ProcessingOrderFragment getProcessingOrderFragment() {
        final FragmentManager fm = getSupportFragmentManager();

        // Returns null when nothing was added or when the add transaction is still pending, since
        // commit is asynchronous.
        return (ProcessingOrderFragment) fm.findFragmentByTag(PROCESSING_ORDER_FRAGMENT_TAG);
    }

    /**
     * Show the {@link ProcessingOrderFragment} with a given array of messages and the
     * durations to leave them on the screen.
     *
     * @param messagesArrayId a message array resource to loop around in the main text views
     * @param periodsArrayId an integer array resource with the display durations of the messages
     */
    public final void showProcessingOrderFragment(
            final int messagesArrayId,
            final int periodsArrayId) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        // Custom animations must be set before add() for them to apply to this fragment.
        transaction
                .setCustomAnimations(
                        Anim.levelup_window_slide_up,
                        Anim.levelup_window_slide_down);
        final ProcessingOrderFragment processingOrderFragment = new ProcessingOrderFragment();
        // The controller is handed over through a field rather than the arguments Bundle, so it is
        // not part of the state the fragment restores.
        processingOrderFragment.mOrderAheadController = mPresenter;
        final Bundle arguments = new Bundle();
        arguments.putInt(ProcessingOrderFragment.MESSAGE_ARRAY_ID_KEY, messagesArrayId);
        arguments.putInt(ProcessingOrderFragment.MESSAGE_DURATION_ARRAY_ID_KEY, periodsArrayId);
        // The loop type is read from an integer resource, so it can differ by resource
        // configuration.
        final int loopingType =
                getResources().getInteger(LevelupIntegerResources.levelup_processing_order_message_loop_type);
        arguments.putInt(ProcessingOrderFragment.MESSAGE_LOOP_TYPE_KEY, loopingType);
        processingOrderFragment.setArguments(arguments);
        // add() rather than replace(): anything already in the container stays beneath the new
        // fragment.
        transaction
                .add(
                        Id.levelup_activity_content,
                        processingOrderFragment,
                        PROCESSING_ORDER_FRAGMENT_TAG)
                .commit();

    }

    /**
     * Creates the presenter for the given activity, reading the launch source and the phone
     * number from its intent.
     *
     * @param view the activity.
     * @return the presenter.
     */
    public static OrderAheadController createPresenter(ProcessOrderActivity view) {
        final ProcessOrderNavigator navigator = new ProcessOrderNavigator(view);
        // Koin supplies the scope ID, which is passed as the definition parameter so the state
        // store is resolved for that scope.
        final Long scopeId = org.koin.java.KoinJavaComponent.get(OrderAheadQualifier.class).scopeId;
        final OrderAheadStateStore stateStore = (OrderAheadStateStore) org.koin.java.KoinJavaComponent.get(
                OrderAheadStateStore.class, null, () -> org.koin.core.parameter.DefinitionParametersKt.parametersOf(scopeId));
        final OrderAheadRouter router = new OrderAheadRouter(navigator);
        // This also stores the launch source on the activity; it is null when the extra is absent.
        view.mLaunchSource = (OrderAheadLaunchSource) view.getIntent()
                .getSerializableExtra(EXTRA_LAUNCH_SOURCE);
        // The phone number is null when the extra is absent.
        final String receiptPhoneNumber = view.getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        final boolean isFeatureEnabled = org.koin.java.KoinJavaComponent.get(OrderAheadFlags.class).enabled;
        return new OrderAheadController(router, receiptPhoneNumber, view.mLaunchSource, stateStore,
                isFeatureEnabled);
    }
}
