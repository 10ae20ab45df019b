package com.meldelia.levelup.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.SupportFaq;
import com.meldelia.levelup.ui.databinding.LevelupActivityFaqLandingBinding;

import levelup.android.sdk.core.api.ApiClient;
import com.app.sdk.core.api.ApiHeaders;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import levelup.android.sdk.core.api.datasource.ApiDataSourceFactory;
import levelup.android.sdk.data.repository.AppConstantsRepository;
import levelup.android.sdk.domain.usecase.AppConstantsParams;
import levelup.android.sdk.domain.usecase.AppConstantsUseCase;
import levelup.android.sdk.domain.usecase.AppConstantsUseCaseFunction;
import levelup.android.sdk.navigation.destination.GiftCardOrderDestination;
import levelup.android.sdk.scheduler.LevelUpSchedulerFactory;
import levelup.android.sdk.scheduler.LevelUpSchedulers;
import levelup.android.sdk.ui.Dimen;
import app.levelup.sdk.ui.LevelUpStringRes;
import levelup.android.sdk.ui.base.AppConstantsSubscriber;
import levelup.android.sdk.ui.base.BaseLevelUpActivity;
import levelup.android.sdk.ui.faq.FaqAdapter;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import levelup.android.sdk.ui.navigation.host.activity.provider.ActivityNavigatorProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.regex.Pattern;

import k1.y.e.k;

/**
 * Lists support FAQs and routes each selection by its destination type. A support ticket or gift
 * card flow that returns RESULT_OK closes this screen too.
 */
public class FaqLandingActivity extends BaseLevelUpActivity implements FaqAdapter.OnFaqSelectedListener {

    /**
     * Request ID for when the user submits a support request.
     */
    public static final int SUPPORT_TICKET_REQUEST = LoaderIdProvider.nextId();

    /**
     * Comes from the same LoaderIdProvider sequence as SUPPORT_TICKET_REQUEST, so onActivityResult
     * can tell the two results apart.
     */
    public static final int GIFT_CARD_REQUEST = LoaderIdProvider.nextId();

    public final LevelUpSchedulers schedulers;
    public AppConstantsUseCase appConstantsUseCase;
    public FaqAdapter faqAdapter;
    public LevelupActivityFaqLandingBinding binding;
    public final k1.e0.b disposables = new k1.e0.b();

    /**
     * Matches keys made of "sorting_question_" followed by at least one more character; the bare
     * prefix alone does not match.
     */
    public static final Pattern SORTING_QUESTION_PATTERN = Pattern.compile("sorting_question_" + ".+");

    public FaqLandingActivity() {
        schedulers = LevelUpSchedulerFactory.schedulers;
    }

    public final RecyclerView getRecyclerView() {
        return binding.levelupFaqRecyclerView;
    }

    /**
     * supportFaq may be null, in which case the ticket screen starts without the FAQ extra.
     */
    public void startSupportTicket(SupportFaq supportFaq) {
        Intent supportTicketIntent = FragmentKeyUtils.getActivityIntent(
                FaqLandingActivity.this,
                getString(LevelUpStringRes.levelup_activity_levelup_support_ticket)
        );
        if (supportFaq != null) {
            supportTicketIntent.putExtra(LevelUpSupportActivity.EXTRA_SUPPORT_FAQ, supportFaq);
        }
        startActivityForResult(supportTicketIntent, SUPPORT_TICKET_REQUEST);
    }

    @Override
    public void onFaqSelected(final SupportFaq faq) {
        try {
            // Destination types by declaration order: support ticket, URL, contact support, gift card order.
            switch (faq.getDestinationType().ordinal()) {
                case 0:
                    startSupportTicket(faq);
                    break;
                case 1:
                    Intent intent = FragmentKeyUtils.getActivityIntent(
                            FaqLandingActivity.this,
                            getString(LevelUpStringRes.levelup_activity_webview)
                    );
                    String destination = faq.getDestination();
                    String prefix = getString(LevelUpStringRes.levelup_faq_url_destination_prefix);
                    String title = getString(LevelUpStringRes.levelup_faq_url_destination_title);
                    intent.putExtra(WebViewActivity.EXTRA_URL, destination);
                    intent.putExtra(WebViewActivity.EXTRA_URL_PREFIX, prefix);
                    intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
                    startActivity(intent);
                    break;
                case 2:
                    Intent activityIntent = FragmentKeyUtils.getActivityIntent(FaqLandingActivity.this,
                            getString(LevelUpStringRes.levelup_activity_contact_support));
                    activityIntent.putExtra(ContactSupportFaqActivity.EXTRA_SUPPORT_FAQ, faq);
                    startActivity(activityIntent);
                    break;
                case 3:
                    ActivityNavigatorProvider.of(this).navigate(GiftCardOrderDestination.INSTANCE, GIFT_CARD_REQUEST);
                    break;
                default:
                    // A checked Exception is thrown here and goes out through rethrow, so this
                    // method needn't declare it.
                    throw new Exception("Unknown Support Destination Type");
            }
        } catch (Exception e) {
            // The original exception reaches the caller unchanged. The throw keyword is only there
            // because rethrow's return type makes it valid.
            throw rethrow(e);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK for one of this screen's own request codes closes it. Cancelled flows and
        // unrelated codes go to super.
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

        z0.b.k.a actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.F(LevelUpStringRes.levelup_title_faq_landing);
            actionBar.x(getResources().getDimension(Dimen.levelup_support_actionbar_elevation));
        }

        // The use case is built here so it exists before onStart subscribes with it.
        ApiClient apiClient = new ApiClient(this, new ApiResponseHandler());
        ApiDataSourceFactory apiDataSourceFactory = new ApiDataSourceFactory(this, apiClient);
        appConstantsUseCase = new AppConstantsUseCase(new AppConstantsRepository(apiDataSourceFactory));
    }

    @Override
    public void onStart() {
        super.onStart();
        long id = FragmentKeyUtils.getAppId(this);
        String apiKey = ApiHeaders.getApiKey(this);
        AppConstantsParams params = new AppConstantsParams(id, apiKey);
        // A new request is made on every start, with the app id and API key read fresh each time.
        // Its subscription is kept in disposables, which onStop then handles.
        disposables.a(new k<>(params)
                .j(new AppConstantsUseCaseFunction<>(appConstantsUseCase))
                .L(
                        schedulers.background()
                )
                .A(schedulers.mainThread())
                .J(new AppConstantsSubscriber<>(FaqLandingActivity.this)));
    }

    @Override
    public void onStop() {
        super.onStop();
        disposables.b();
    }

    /**
     * Throws the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs here and the throwable
        // propagates as its real type.
        throw (T) thrown;
    }

}
