/*
 * Shows the support FAQ list and sends a tapped entry to one of four screens based on its
 * destination type: a support request form, an in-app web view, a contact-support screen, or the
 * gift card order flow. onCreate builds the app-constants use case. Each onStart then runs it off
 * the main thread with the app id and API key and hands the results to AppConstantsSubscriber.
 * onStop cancels that work. When the support form or the gift card order returns RESULT_OK, this
 * screen closes itself.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.SupportFaq;
import com.meldelia.levelup.ui.databinding.LevelupActivityFaqLandingBinding;

import base.app.core.api.request.ApiClient;
import com.app.sdk.core.api.ApiHeaders;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.datasource.ApiDataSource;
import com.meldelia.levelup.data.repository.AppConstantsRepository;
import com.meldelia.levelup.domain.usecase.GetAppConstantsParams;
import com.meldelia.levelup.domain.usecase.GetAppConstantsUseCase;
import com.meldelia.levelup.domain.usecase.UseCaseFunction;
import levelup.android.sdk.navigation.destination.GiftCardOrderDestination;
import com.meldelia.levelup.rx.LevelUpSchedulerFactory;
import com.meldelia.levelup.rx.LevelUpSchedulers;
import shared.client.sdk.ui.Dimens;
import app.levelup.sdk.ui.LevelUpStringRes;
import levelup.android.sdk.ui.base.AppConstantsSubscriber;
import app.client.sdk.ui.activity.BaseActivity;
import levelup.android.sdk.ui.faq.FaqAdapter;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.regex.Pattern;

import rx.Observable;

public class FaqLandingActivity extends BaseActivity implements FaqAdapter.OnFaqSelectedListener {

    /**
     * Request ID for when the user submits a support request.
     */
    public static final int SUPPORT_TICKET_REQUEST = LoaderIdProvider.nextId();

    /**
     * Request code for the gift card order started from a gift card FAQ; onActivityResult matches
     * it to close this screen after a successful order.
     */
    public static final int GIFT_CARD_REQUEST = LoaderIdProvider.nextId();

    /**
     * Taken from LevelUpSchedulerFactory at construction; onStart subscribes on its io scheduler
     * and observes on its main-thread scheduler.
     */
    public final LevelUpSchedulers schedulers;
    /**
     * Assigned in onCreate, which the lifecycle always runs before onStart reads it.
     */
    public GetAppConstantsUseCase appConstantsUseCase;
    public FaqAdapter faqAdapter;
    public LevelupActivityFaqLandingBinding binding;
    /**
     * Holds the constants request started in onStart; onStop clears it so the work stops at every
     * stop and a new request can be added on the next start.
     */
    public final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    public static final Pattern SORTING_QUESTION_PATTERN = Pattern.compile("sorting_question_" + ".+");

    public FaqLandingActivity() {
        schedulers = LevelUpSchedulerFactory.getSchedulers();
    }

    public final RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    /**
     * Opens the support form for a result so onActivityResult can close this screen once the
     * request is sent. A null faq is allowed and only means no FAQ extra is attached.
     */
    public void startSupportTicket(SupportFaq supportFaq) {
        Intent supportTicketIntent = FragmentKeyUtils.createIntent(
                FaqLandingActivity.this,
                getString(LevelUpStringRes.levelup_activity_levelup_support_ticket)
        );
        if (supportFaq != null) {
            supportTicketIntent.putExtra(LevelUpSupportActivity.FAQ_EXTRA_KEY, supportFaq);
        }
        startActivityForResult(supportTicketIntent, SUPPORT_TICKET_REQUEST);
    }

    /**
     * Any exception thrown while routing, including the one for an unmatched type, is rethrown
     * unchanged through rethrow, so checked exceptions escape without being declared or wrapped.
     */
    @Override
    public void onFaqSelected(final SupportFaq faq) {
        try {
            // Destination types by declaration order: support ticket, URL, contact support, gift card order.
            switch (faq.getDestinationType().ordinal()) {
                case 0:
                    startSupportTicket(faq);
                    break;
                case 1:
                    // The web view gets the raw destination plus a prefix and a title taken from
                    // string resources.
                    Intent intent = FragmentKeyUtils.createIntent(
                            FaqLandingActivity.this,
                            getString(LevelUpStringRes.levelup_activity_webview)
                    );
                    String destination = faq.getDestination();
                    String prefix = getString(LevelUpStringRes.levelup_faq_url_destination_prefix);
                    String title = getString(LevelUpStringRes.levelup_faq_url_destination_title);
                    intent.putExtra(WebViewActivity.EXTRA_DESTINATION, destination);
                    intent.putExtra(WebViewActivity.EXTRA_DESTINATION_PREFIX, prefix);
                    intent.putExtra(WebViewActivity.EXTRA_ACTIVITY_TITLE, title);
                    startActivity(intent);
                    break;
                case 2:
                    Intent activityIntent = FragmentKeyUtils.createIntent(FaqLandingActivity.this,
                            getString(LevelUpStringRes.levelup_activity_contact_support));
                    activityIntent.putExtra(ContactSupportFaqActivity.EXTRA_SUPPORT_FAQ, faq);
                    startActivity(activityIntent);
                    break;
                case 3:
                    FragmentKeyUtils.getNavigator(this).startForResult(GiftCardOrderDestination.INSTANCE, GIFT_CARD_REQUEST);
                    break;
                default:
                    throw new Exception("Unknown Support Destination Type");
            }
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Both flags need RESULT_OK. A canceled child screen, or any other request code, goes to
        // the superclass instead and leaves this screen open.
        final boolean giftCardPurchased = requestCode == GIFT_CARD_REQUEST && resultCode == Activity.RESULT_OK;
        final boolean supportTicketSent = requestCode == SUPPORT_TICKET_REQUEST && resultCode == Activity.RESULT_OK;

        if (giftCardPurchased || supportTicketSent) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LevelupActivityFaqLandingBinding.inflate(getLayoutInflater());

        setContentView(binding.rootView);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(LevelUpStringRes.levelup_title_faq_landing);
            actionBar.setElevation(getResources().getDimension(Dimens.levelup_support_actionbar_elevation));
        }

        ApiClient apiClient = new ApiClient(this, new ApiResponseHandler());
        ApiDataSource apiDataSourceFactory = new ApiDataSource(this, apiClient);
        appConstantsUseCase = new GetAppConstantsUseCase(new AppConstantsRepository(apiDataSourceFactory));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The params pair the app id with the API key read from this context.
        long id = FragmentKeyUtils.getAppId(this);
        String apiKey = ApiHeaders.getApiKey(this);
        GetAppConstantsParams params = new GetAppConstantsParams(id, apiKey);
        // Observable.just emits the params once and UseCaseFunction turns them into the use case's
        // stream. The work runs on io, and results reach AppConstantsSubscriber on the main
        // thread.
        disposables.add(Observable.just(params)
                .flatMap(new UseCaseFunction<>(appConstantsUseCase))
                .subscribeOn(
                        schedulers.io()
                )
                .observeOn(schedulers.mainThread())
                .subscribe(new AppConstantsSubscriber<>(FaqLandingActivity.this)));
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear, unlike unsubscribe, keeps the composite usable so onStart can add to it again.
        disposables.clear();
    }

    /**
     * Throws the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler treats this throw as
        // unchecked while the original throwable is thrown as is. The RuntimeException return type
        // lets callers write throw rethrow(e) so the catch branch visibly ends.
        throw (T) thrown;
    }

}
