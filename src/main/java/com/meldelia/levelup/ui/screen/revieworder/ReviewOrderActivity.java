/*
 * Runs the review order screen: a list of order items with a submit button, plus replies from the
 * tip dialog, the ready time picker and started activities. onCreate inflates the binding,
 * injects, hides the submit button, attaches an ItemAdapter fed by ReviewOrderItemRenderer, and
 * observes events of the shared view model. Every input is turned into a ReviewOrderEvent and sent
 * to ReviewOrderViewModel. That view model is looked up in the activity's ViewModelStore on each
 * getViewModel call and built by ViewModelInitializer the first time. onActivityResult sorts
 * (request code, result code) pairs into ActivityResult kinds, and pendingErrorMessage carries an
 * error text until observeViewModel replays it.
 */
package com.meldelia.levelup.ui.screen.revieworder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.di.UiModuleList;
import com.meldelia.levelup.ui.databinding.LevelupFragmentOrderAheadReviewOrderBinding;
import com.meldelia.levelup.ui.fragment.tip.DollarTipDialogFragment;
import com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity;
import com.meldelia.levelup.ui.screen.readytimepicker.view.ReadyTimePickerBottomSheetDialogFragment;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;

import sdk.android.core.inject.component.provider.ComponentProvider;
import sdk.android.core.network.request.error.ErrorExtractor;
import com.meldelia.levelup.rx.LevelUpSchedulerFactory;
import com.meldelia.levelup.rx.LevelUpSchedulers;
import sdk.android.core.tracking.events.AnalyticsTracker;
import app.levelup.sdk.ui.LevelUpStringRes;
import sdk.android.core.ui.LevelupBoolResources;
import app.client.sdk.ui.activity.BaseActivity;
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import sdk.android.core.ui.factory.ReadyTimeFactory;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.client.sdk.ui.util.RequestCode;
import sdk.android.core.ui.screen.common.ViewModelFactory;
import sdk.android.core.ui.screen.common.adapter.ItemAdapter;
import sdk.android.core.ui.screen.navigation.AddCardNavigator;
import sdk.android.core.ui.screen.navigation.ReadyTimeNavigator;
import sdk.android.core.ui.screen.revieworder.ErrorObserver;
import sdk.android.core.ui.screen.revieworder.PresenterParameters;
import sdk.android.core.ui.screen.revieworder.ReviewOrderEvent;
import sdk.android.core.ui.screen.revieworder.ReviewOrderEventHandler;
import sdk.android.core.ui.screen.revieworder.ReviewOrderItem;
import sdk.android.core.ui.screen.revieworder.ReviewOrderItemRenderer;
import sdk.android.core.ui.screen.revieworder.ReviewOrderViewModel;
import sdk.android.core.ui.screen.revieworder.SharedEventObserver;
import sdk.android.core.ui.screen.revieworder.ViewStateObserver;
import sdk.android.core.ui.screen.revieworder.analytics.ReviewOrderAnalyticsLogger;
import sdk.android.core.ui.screen.revieworder.shared.ReviewOrderSharedViewModel;
import client.util.common.base.helpers.FragmentKeyUtils;

import unnamed.ErrorDialogClickListener;

/**
 * Activity for presenting the 'Review Order' screen.
 * This also lets users specify tip amounts and ready times.
 *
 */
public class ReviewOrderActivity extends BaseActivity implements DollarTipDialogFragment.TipSelectedListener,
        ReadyTimePickerBottomSheetDialogFragment.ReadyTimeSelectionListener {

    public static final Companion companion = null;

    /**
     * Extra keys derived from this class and a short name, so writers such as putErrorMessage and
     * the readers below agree on them.
     */
    public static final String errorMessageExtra;
    public static final String cardExtra;
    /**
     * Taken once from LoaderIdProvider.nextId when the class loads; ActivityResult pairs it with
     * RESULT_OK to recognise the add card reply.
     */
    public static final int requestCode;

    static {
        String errorMessage = FragmentKeyUtils.getExtraKey(ReviewOrderActivity.class, "errorMessage");
        Intrinsics.checkNotNullExpressionValue(errorMessage, "Key.extra(ReviewOrderAct\u2026ass.java, \"errorMessage\")");
        errorMessageExtra = errorMessage;
        String card = FragmentKeyUtils.getExtraKey(ReviewOrderActivity.class, "card");
        Intrinsics.checkNotNullExpressionValue(card, "Key.extra(ReviewOrderActivity::class.java, \"card\")");
        cardExtra = card;
        requestCode = LoaderIdProvider.nextId();
    }

    /**
     * All three lazies use LazyThreadSafetyMode.NONE, so each is built on first getValue without
     * synchronization. analyticsLazy is first read inside ViewModelInitializer, and viewModelLazy
     * is first read in onCreate.
     */
    public final Lazy analyticsLazy;
    public final Lazy presenterLazy;
    public final Lazy viewModelLazy;
    /**
     * Fetched eagerly in the constructor and handed to both the ItemAdapter and
     * ReviewOrderViewModel.
     */
    public final LevelUpSchedulers schedulers;
    /**
     * Assigned in onCreate; getRecyclerView and getSubmitButton throw
     * UninitializedPropertyAccessException if called before that.
     */
    public LevelupFragmentOrderAheadReviewOrderBinding binding;

    /**
     * Created in onCreate and disposed in onDestroy, which throws if onCreate never reached the
     * assignment.
     */
    public ItemAdapter<ReviewOrderItem, ReviewOrderEvent> adapter;

    public ReviewOrderActivity() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        analyticsLazy = FragmentKeyUtils.lazy(mode, new AnalyticsTrackerInitializer());
        StringQualifier qualifier = UiModuleList.reviewOrderNavigationRouterKey;
        presenterLazy = FragmentKeyUtils.lazy(mode, new DeveloperMenuInitializer(qualifier));
        viewModelLazy = FragmentKeyUtils.lazy(mode, new SharedViewModelInitializer());
        LevelUpSchedulers levelUpSchedulers = LevelUpSchedulerFactory.getSchedulers();
        Intrinsics.checkNotNullExpressionValue(levelUpSchedulers, "LevelUpSchedulerFactory.getSchedulers()");
        schedulers = levelUpSchedulers;
    }

    /**
     * Attaches the view state and error observers first, then sends a stored error message as a
     * ShowError event. It clears the message afterwards so that a later call does not show it
     * again.
     */
    public static final void observeViewModel(ReviewOrderActivity activity) {
        activity.getViewModel().viewState.observe(activity, new ViewStateObserver<>(activity));
        activity.getViewModel().errors.observe(activity, new ErrorObserver<>(activity));
        String pendingErrorMessage = activity.pendingErrorMessage;
        if (pendingErrorMessage != null) {
            activity.getViewModel().onEvent(new ReviewOrderEvent.ShowError(pendingErrorMessage));
            activity.pendingErrorMessage = null;
        }
    }

    /**
     * The message comes from ErrorExtractor. A null error or an empty message gives the generic
     * text. Otherwise the text is put into the format string, so a message "Card declined" yields
     * the with-message text containing "Card declined". The dialog cannot be cancelled, so it
     * closes only through a button: the positive one gets ErrorDialogClickListener 0 and the
     * negative one gets listener 1.
     */
    public static final androidx.appcompat.app.AlertDialog createErrorDialog(ReviewOrderActivity activity, Throwable throwable) {
        CharSequence message = null;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        com.meldelia.levelup.core.model.Error error = ErrorExtractor.fromThrowable(throwable);
        if (error != null) {
            message = error.getMessage();
        }
        String string;
        if (message == null || message.length() == 0) {
            string = activity.getString(LevelUpStringRes.levelup_pending_address_error_generic);
        } else {
            string = activity.getString(LevelUpStringRes.levelup_pending_address_error_with_message_format, message);
        }
        Intrinsics.checkNotNullExpressionValue(string, "if (errorMessage.isNullO\u2026, errorMessage)\n        }");
        builder.setMessage(string);
        builder.setPositiveButton(LevelUpStringRes.levelup_generic_retry, new ErrorDialogClickListener(0, activity));
        builder.setNegativeButton(LevelUpStringRes.levelup_order_ahead_error_clear_cart_message, new ErrorDialogClickListener(1, activity));
        builder.setCancelable(false);
        return builder.show();
    }

    /**
     * Call this method in parent activities to send an error message to be displayed in the dialog
     * after the result has been delivered and upon returning to ReviewOrderActivity
     */
    public static final Intent putErrorMessage(Intent intent, String str) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(str, "errorMessage");
        Intent putExtra = intent.putExtra(errorMessageExtra, str);
        Intrinsics.checkNotNullExpressionValue(putExtra, "intent.putExtra(EXTRA_ST\u2026OR_MESSAGE, errorMessage)");
        return putExtra;
    }

    /**
     * Filled in onActivityResult for the error message branch and cleared only by
     * observeViewModel, so until then a later observeViewModel call sends it again.
     */
    public String pendingErrorMessage;

    public final RecyclerView getRecyclerView() {
        LevelupFragmentOrderAheadReviewOrderBinding levelupFragmentOrderAheadReviewOrderBinding =
                this.binding;
        if (levelupFragmentOrderAheadReviewOrderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = levelupFragmentOrderAheadReviewOrderBinding.levelupOrderAheadReviewOrderRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.levelupOrderAheadReviewOrderRecycler");
        return recyclerView;
    }

    public final Button getSubmitButton() {
        LevelupFragmentOrderAheadReviewOrderBinding levelupFragmentOrderAheadReviewOrderBinding =
                this.binding;
        if (levelupFragmentOrderAheadReviewOrderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button = levelupFragmentOrderAheadReviewOrderBinding.levelupOrderAheadReviewOrderSubmitButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.levelupOrderAheadReviewOrderSubmitButton");
        return button;
    }

    /**
     * A new factory is built on every call, but ViewModelProvider returns the ReviewOrderViewModel
     * already held in this activity's ViewModelStore. ViewModelInitializer therefore runs only
     * when the store has none.
     */
    public ReviewOrderViewModel getViewModel() {
        ViewModelInitializer initializer = new ViewModelInitializer();
        ViewModelFactory factory = new ViewModelFactory(initializer);
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(ReviewOrderViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026    }).get(T::class.java)");
        return (ReviewOrderViewModel) viewModel;
    }

    /**
     * Entry point for forwarding a ReviewOrderEvent to the view model.
     */
    public final void sendEvent(ReviewOrderEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        getViewModel().onEvent(event);
    }

    /**
     * Puts the already formatted amount into the submit button's format string; for example
     * "$12.50" becomes the submit label built around "$12.50".
     */
    public final void setSubmitAmount(String str) {
        Intrinsics.checkNotNullParameter(str, "amountDisplay");
        String string = getString(LevelUpStringRes.levelup_order_ahead_review_order_submit_button_format, str);
        Intrinsics.checkNotNullExpressionValue(string, "getString(\n            R\u2026  amountDisplay\n        )");
        getSubmitButton().setText(string);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Pair equality compares the boxed request and result codes with equals, so the pairs
        // match by value. For example (MenuItemActivity.REQUEST_CODE, RESULT_OK) equals
        // retryResultCodes and leads to the Retry event.
        Pair resultCodes = new Pair<>(i, i2);
        ActivityResult activityResult;
        if (Intrinsics.areEqual(resultCodes, ActivityResult.addCardResultCodes)) {
            activityResult = ActivityResult.AddCardResult.INSTANCE;
        } else if (Intrinsics.areEqual(resultCodes, ActivityResult.finishResultCodes)
                || Intrinsics.areEqual(resultCodes, ActivityResult.retryResultCodes)) {
            activityResult = ActivityResult.RetryResult.INSTANCE;
        } else if (Intrinsics.areEqual(resultCodes, ActivityResult.processOrderResultCodes)) {
            activityResult = ActivityResult.ErrorMessageResult.INSTANCE;
        } else {
            // Any pair not listed above, including replies for other request codes, lands here and
            // is passed to the base class below.
            activityResult = ActivityResult.ProcessOrderResult.INSTANCE;
        }
        if (activityResult instanceof ActivityResult.AddCardResult) {
            // The card is read only when the intent carries extras; if extras exist but the card
            // extra is missing, the non-null check throws.
            if (!(intent == null || intent.getExtras() == null)) {
                CreditCard parcelableExtra = (CreditCard) intent.getParcelableExtra(cardExtra);
                ReviewOrderViewModel viewModel = getViewModel();
                Intrinsics.checkNotNullExpressionValue(parcelableExtra, "newCard");
                viewModel.onEvent(new ReviewOrderEvent.CardSelected(parcelableExtra));
            }
        } else if (activityResult instanceof ActivityResult.RetryResult) {
            // Same menu item request code: RESULT_OK retries the order, and RESULT_FIRST_USER
            // finishes this activity.
            if (i2 != Activity.RESULT_OK) {
                // This branch is chosen only for RESULT_OK or RESULT_FIRST_USER, so past the outer
                // check only RESULT_FIRST_USER remains.
                if (i2 == Activity.RESULT_FIRST_USER) {
                    finish();
                }
            } else {
                getViewModel().onEvent(ReviewOrderEvent.Retry.INSTANCE);
            }
        } else if (activityResult instanceof ActivityResult.ErrorMessageResult) {
            // Reached for the (PROCESS_ORDER, RESULT_CANCELED) pair. The message is kept in
            // pendingErrorMessage and then sent right away as a ShowError event when it is
            // present.
            Bundle extras = intent != null ? intent.getExtras() : null;
            this.pendingErrorMessage = extras != null ? extras.getString(errorMessageExtra) : null;
            // Writes null under the error key in the extras bundle returned by a second getExtras
            // call.
            if (!(intent == null || (extras = intent.getExtras()) == null)) {
                extras.putString(errorMessageExtra, null);
            }
            String str = this.pendingErrorMessage;
            if (str != null) {
                getViewModel().onEvent(new ReviewOrderEvent.ShowError(str));
            }
        } else {
            // Lets BaseActivity handle every pair this screen does not recognise.
            super.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before setContentView and before any getter that reads it below.
        LevelupFragmentOrderAheadReviewOrderBinding inflate = LevelupFragmentOrderAheadReviewOrderBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "LevelupFragmentOrderAhea\u2026g.inflate(layoutInflater)");
        this.binding = inflate;
        setContentView(inflate.rootView);
        // Injection runs after the content view is set and before the adapter and observers are
        // created.
        ComponentProvider.get().reviewOrderComponent().inject();
        // The submit button stays hidden until the view state shows it.
        getSubmitButton().setVisibility(View.GONE);

        // Interactions with rendered items are handled by a ReviewOrderEventHandler bound to this
        // activity.
        ReviewOrderItemRenderer itemRenderer = new ReviewOrderItemRenderer(new ReviewOrderEventHandler(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter must be created before setAdapter; it holds the schedulers and is released
        // by dispose in onDestroy.
        this.adapter = new ItemAdapter<>(itemRenderer, this.schedulers);
        getRecyclerView().setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView = getRecyclerView();
        ItemAdapter<ReviewOrderItem, ReviewOrderEvent> itemAdapter = this.adapter;
        if (itemAdapter != null) {
            recyclerView.setAdapter(itemAdapter);

            ((ReviewOrderSharedViewModel) this.viewModelLazy.getValue()).events.observe(this, new SharedEventObserver<>(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onDestroy() {
        // The adapter is disposed before super.onDestroy runs.
        ItemAdapter<ReviewOrderItem, ReviewOrderEvent> itemAdapter = this.adapter;
        if (itemAdapter != null) {
            itemAdapter.dispose();
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onTipSelected(MonetaryValue monetaryValue) {
        Intrinsics.checkNotNullParameter(monetaryValue, "tipAmount");
        // The view model receives the tip as display text formatted with the currency symbol for
        // this context, not as a MonetaryValue.
        getViewModel().onEvent(new ReviewOrderEvent.TipSelected(
                monetaryValue.getFormattedAmountWithCurrencySymbol(this)));
    }

    @Override
    public void onReadyTimeSelected(boolean z, Date date) {
        // date must be non-null even when the ASAP flag is set.
        Intrinsics.checkNotNullParameter(date, "date");
        // ReadyTimeSelected takes the date first and the flag second, the reverse of this
        // listener's parameter order.
        getViewModel().onEvent(new ReviewOrderEvent.ReadyTimeSelected(date, z));
    }

    /**
     * Result kinds chosen in onActivityResult from (request code, result code) pairs.
     */
    public abstract static class ActivityResult {

        public static final Companion companion = new Companion(null);
        /**
         * Built once when ActivityResult loads. The add card pair depends on
         * ReviewOrderActivity.requestCode, which is fixed in that class's own static block.
         */
        public static final Pair<Integer, Integer> addCardResultCodes;
        public static final Pair<Integer, Integer> finishResultCodes;
        public static final Pair<Integer, Integer> retryResultCodes;
        public static final Pair<Integer, Integer> processOrderResultCodes;

        static {
            addCardResultCodes = new Pair<>(ReviewOrderActivity.requestCode, Activity.RESULT_OK);
            finishResultCodes = new Pair<>(MenuItemActivity.REQUEST_CODE, Activity.RESULT_FIRST_USER);
            retryResultCodes = new Pair<>(MenuItemActivity.REQUEST_CODE, Activity.RESULT_OK);
            processOrderResultCodes = new Pair<>(RequestCode.PROCESS_ORDER.code, Activity.RESULT_CANCELED);
        }

        public ActivityResult(DefaultConstructorMarker marker) {
        }

        /**
         * Each kind below is a stateless singleton; onActivityResult tells them apart with
         * instanceof checks.
         */
        public static final class ErrorMessageResult extends ActivityResult {

            public static final ErrorMessageResult INSTANCE = new ErrorMessageResult();

            public ErrorMessageResult() {
                super(null);
            }
        }

        public static final class ProcessOrderResult extends ActivityResult {

            public static final ProcessOrderResult INSTANCE = new ProcessOrderResult();

            public ProcessOrderResult() {
                super(null);
            }
        }

        public static final class RetryResult extends ActivityResult {

            public static final RetryResult INSTANCE = new RetryResult();

            public RetryResult() {
                super(null);
            }
        }

        public static final class AddCardResult extends ActivityResult {

            public static final AddCardResult INSTANCE = new AddCardResult();

            public AddCardResult() {
                super(null);
            }
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    public static final class Companion {
    }

    /**
     * Resolves AnalyticsTracker from Koin without a qualifier or parameters; runs at most once
     * through analyticsLazy.
     */
    private final class AnalyticsTrackerInitializer extends Lambda implements Function0 {

        AnalyticsTrackerInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return ComponentCallbackExtKt.getKoin(ReviewOrderActivity.this).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
        }
    }

    /**
     * Resolves DeveloperMenuViewModel from Koin under the given qualifier, which the constructor
     * sets to reviewOrderNavigationRouterKey, with PresenterParameters as its parameters.
     */
    private final class DeveloperMenuInitializer extends Lambda implements Function0 {
        private final Qualifier qualifier;

        DeveloperMenuInitializer(Qualifier qualifier) {
            super(0);
            this.qualifier = qualifier;
        }

        @Override
        public Object invoke() {
            PresenterParameters parameters = new PresenterParameters(this);
            return (DeveloperMenuViewModel) ComponentCallbackExtKt.getKoin(ReviewOrderActivity.this).get(Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), qualifier, parameters);
        }
    }

    /**
     * Resolves ReviewOrderSharedViewModel with this activity as its ViewModelStoreOwner and
     * without parameters.
     */
    private final class SharedViewModelInitializer extends Lambda implements Function0 {

        SharedViewModelInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return ViewModelStoreOwnerExtKt.getViewModel(ReviewOrderActivity.this, null, null, Reflection.getOrCreateKotlinClass(ReviewOrderSharedViewModel.class), null);
        }
    }

    /**
     * Builds ReviewOrderViewModel when getViewModel finds none in the store. It reads the error
     * message from the launch intent's extras, which is null when there are no extras, and passes
     * it to the analytics logger. It also triggers analyticsLazy and takes ReadyTimeFactory from
     * Koin.
     */
    private final class ViewModelInitializer extends Lambda<ReviewOrderViewModel> implements Function0<ReviewOrderViewModel> {
        @Override
        public ReviewOrderViewModel invoke() {
            String errorMessage;
            ReviewOrderActivity reviewOrderActivity = ReviewOrderActivity.this;
            Intent intent = reviewOrderActivity.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            Bundle extras = intent.getExtras();
            if (extras != null) {
                errorMessage = extras.getString(ReviewOrderActivity.errorMessageExtra);
            } else {
                errorMessage = null;
            }
            final AnalyticsTracker analytics = (AnalyticsTracker) reviewOrderActivity.analyticsLazy.getValue();
            final ReviewOrderAnalyticsLogger analyticsLogger = new ReviewOrderAnalyticsLogger(reviewOrderActivity, null, analytics, null, errorMessage, 10);
            AddCardNavigator addCardNavigator = new AddCardNavigator(reviewOrderActivity);
            ReadyTimeNavigator readyTimeNavigator = new ReadyTimeNavigator(reviewOrderActivity);
            LevelUpSchedulers schedulers = reviewOrderActivity.schedulers;
            Resources resources = reviewOrderActivity.getResources();
            // The resource value is passed as the view model's isReadyTimePickerEnabled argument.
            boolean isReadyTimePickerEnabled = resources.getBoolean(LevelupBoolResources.levelup_is_review_order_new_ready_time_picker_enabled);
            final ReadyTimeFactory readyTimeFactory = (ReadyTimeFactory) ComponentCallbackExtKt.getKoin(reviewOrderActivity)
                    .get(Reflection.getOrCreateKotlinClass(ReadyTimeFactory.class), null, null);
            return new ReviewOrderViewModel(analyticsLogger, addCardNavigator,
                    readyTimeNavigator, schedulers, isReadyTimePickerEnabled, readyTimeFactory);
        }

        public ViewModelInitializer() {
            super(0);
        }
    }
}
