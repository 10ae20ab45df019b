/*
 * Lets the user choose a payment preference from the options in a payment options summary. The
 * first two options each get a button, and every option gets a page in a ViewPager. On first
 * creation the preselected type comes from an intent extra or from PaymentPreferenceArgs, and a
 * GET for payment_options_summary runs through LevelUpWorkerFragment. On recreation the selection
 * and the summary come from the saved bundle instead. When the summary arrives, the worker
 * callback stores it on the activity and calls populatePager, which builds the adapter, labels and
 * tags the buttons and moves the pager to the selection. The public static helpers let other
 * classes change the selection or refresh the buttons.
 */
package com.selnonex.burgerville.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.core.model.PaymentOptionsSummary;
import com.meldelia.levelup.core.model.PaymentPreferenceType;
import com.meldelia.levelup.core.model.factory.json.PaymentOptionsSummaryJsonFactory;
import com.meldelia.levelup.ui.activity.SelectPaymentPreferenceAutoReloadActivity;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.SelectPaymentPreferenceAutoReloadFragment;
import com.meldelia.levelup.ui.fragment.SelectPaymentPreferenceDetailsFragment;

import shared.app.brand.payment.PaymentPageChangeListener;
import lib.client.sdk.core.net.AbstractRequest;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import shared.sdk.core.ui.adapter.BaseFragmentPagerAdapter;
import app.client.sdk.ui.view.MissingViewException;
import shared.sdk.core.util.args.IntentArgs;
import shared.sdk.core.util.args.PaymentPreferenceArgs;
import shared.tools.android.common.helpers.IntentUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import listeners.OptionButtonClickListener;

public final class WLSelectPaymentPreferenceAutoReloadActivity extends SelectPaymentPreferenceAutoReloadActivity {
    /**
     * State and extra keys are built against SelectPaymentPreferenceAutoReloadActivity's class, so
     * they share the parent's key names. The extra and state keys for the selected type come from
     * different helpers and are separate keys.
     */
    public final String summaryStateKey;
    public final String selectedTypeStateKey2;
    public final String selectedTypeExtraKey;
    /**
     * Both buttons and the pager are assigned in onCreate before populatePager runs, and they are
     * null until then.
     */
    public Button firstOptionButton2;
    public Button secondOptionButton2;
    public ViewPager optionsPager2;
    /**
     * Stays null until the worker callback delivers a summary or saved state restores one.
     * populatePager, onOptionSelected and the adapter all read it.
     */
    public PaymentOptionsSummary paymentOptionsSummary2;
    /**
     * Null when nothing was preselected; the first button set up then fills it.
     */
    public PaymentPreferenceType selectedPaymentPreferenceType;

    /**
     * Tags the button with its type so updateOptionButtonStates can compare it with the selection,
     * sets the label and makes the button visible.
     */
    private void setupOptionButton2(PaymentPreferenceType type, Button button) {
        int labelRes;
        // labels follow the declaration order of PaymentPreferenceType
        switch (type.ordinal()) {
            case 0:
                labelRes = R.string.levelup_select_payment_preference_instant_billing_option_text;
                break;
            case 1:
                labelRes = R.string.levelup_select_payment_preference_monthly_billing_option_text;
                break;
            case 2:
                labelRes = R.string.levelup_select_payment_preference_preload_option_text;
                break;
            // Any later ordinal gets no label, so the button keeps whatever text it already had.
            default:
                labelRes = 0;
                break;
        }

        button.setTag(type);

        if (labelRes != 0) {
            button.setText(labelRes);
        }

        button.setVisibility(View.VISIBLE);
        // Only the first call with no selection takes effect. populatePager sets up the first
        // option before the second, so with two options and no preselection the first option's
        // type becomes selected.
        if (this.selectedPaymentPreferenceType == null) {
            this.selectedPaymentPreferenceType = type;
        }

    }

    /**
     * Disables the button whose tag is the selected type and enables the other, so the current
     * choice cannot be tapped again. Reference comparison is exact for enum constants. A button
     * that was never set up has a null tag, so it is disabled only while the selection is also
     * null.
     */
    private void updateOptionButtonStates() {
        Button firstButton = this.firstOptionButton2;
        Intrinsics.checkNotNull(firstButton);
        firstButton.setEnabled(firstButton.getTag() != selectedPaymentPreferenceType);

        Button secondButton = this.secondOptionButton2;
        Intrinsics.checkNotNull(secondButton);
        secondButton.setEnabled(secondButton.getTag() != selectedPaymentPreferenceType);

    }

    private void populatePager() {
        // Does nothing until a summary exists. On first creation the call at the end of onCreate
        // finds it still null unless the callback has already delivered, and the callback then
        // calls this method again.
        if (paymentOptionsSummary2 != null) {
            Intrinsics.checkNotNull(optionsPager2);
            // A new adapter replaces any previous one on every call.
            optionsPager2.setAdapter(new WLSelectPaymentPreferenceAutoReloadActivity.PaymentOptionsPagerAdapter(this.getSupportFragmentManager()));
            PaymentOptionsSummary summary = paymentOptionsSummary2;
            Intrinsics.checkNotNull(summary);
            List<PaymentPreferenceType> options = summary.getOptions();
            int size = options.size();
            // Only options 0 and 1 get buttons. Any further options still get pages, because
            // getCount returns the full list size.
            if (size > 0) {
                PaymentPreferenceType type = options.get(0);
                Button button = firstOptionButton2;
                Intrinsics.checkNotNull(button);
                setupOptionButton2(type, button);
            }

            if (size > 1) {
                PaymentPreferenceType type = options.get(1);
                Button button = secondOptionButton2;
                Intrinsics.checkNotNull(button);
                setupOptionButton2(type, button);
            }

            this.updateOptionButtonStates();
            Intrinsics.checkNotNull(secondOptionButton2);
            // If the selection matches the second button, the pager moves to page 1; otherwise the
            // current page is left unchanged. For example, a preselected type at index 1 leaves
            // the first button enabled, the second disabled and the pager on page 1. A selection
            // that matches neither button leaves both enabled.
            if (secondOptionButton2.getTag() == this.selectedPaymentPreferenceType) {
                Intrinsics.checkNotNull(optionsPager2);
                optionsPager2.setCurrentItem(1);
            }
        }
    }

    /**
     * Selects the option at index in the summary's list, moves the pager to that page and
     * refreshes the button states. It is ignored before the summary loads. An index outside the
     * list throws from List.get.
     */
    public static final void onOptionSelected(WLSelectPaymentPreferenceAutoReloadActivity activity, int index) {
        PaymentOptionsSummary summary = activity.paymentOptionsSummary2;
        if (summary != null) {
            Intrinsics.checkNotNull(summary);
            activity.selectedPaymentPreferenceType = (PaymentPreferenceType) summary.getOptions().get(index);
            ViewPager pager = activity.optionsPager2;
            Intrinsics.checkNotNull(pager);
            pager.setCurrentItem(index);
            activity.updateOptionButtonStates();
        }
    }

    public static final void refreshOptionButtons(WLSelectPaymentPreferenceAutoReloadActivity activity) {
        activity.updateOptionButtonStates();
    }

    /**
     * repopulatePager is how PaymentOptionsSummaryWorkerCallback refills the screen after a
     * summary arrives.
     */
    public static final void repopulatePager(WLSelectPaymentPreferenceAutoReloadActivity activity) {
        activity.populatePager();
    }

    public WLSelectPaymentPreferenceAutoReloadActivity() {
        String key = IntentUtil.extra(SelectPaymentPreferenceAutoReloadActivity.class, "selectedPaymentPreferenceType");
        Intrinsics.checkNotNullExpressionValue(key, "Key.extra(SelectPaymentP…edPaymentPreferenceType\")");
        this.selectedTypeExtraKey = key;
        key = IntentUtil.state(SelectPaymentPreferenceAutoReloadActivity.class, "paymentOptionsSummary");
        Intrinsics.checkNotNullExpressionValue(key, "Key.state(SelectPaymentP… \"paymentOptionsSummary\")");
        this.summaryStateKey = key;
        key = IntentUtil.state(SelectPaymentPreferenceAutoReloadActivity.class, "selectedPaymentPreferenceType");
        Intrinsics.checkNotNullExpressionValue(key, "Key.state(SelectPaymentP…edPaymentPreferenceType\")");
        this.selectedTypeStateKey2 = key;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.levelup_activity_select_payment_preference_auto_reload);
        this.setTitle(R.string.levelup_title_select_payment_preference_auto_reload);
        // First creation: an explicit extra takes precedence. Otherwise the type is read from
        // PaymentPreferenceArgs, and an IllegalStateException from IntentArgs.read leaves the
        // selection null.
        if (savedInstanceState == null) {
            String selectedType = null;
            if (this.getIntent().hasExtra(this.selectedTypeExtraKey)) {
                selectedType = this.getIntent().getStringExtra(this.selectedTypeExtraKey);
            } else {
                try {
                    Intent intent = this.getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "intent");
                    selectedType = ((PaymentPreferenceArgs) IntentArgs.read(intent, PaymentPreferenceArgs.class)).paymentPreferenceType;
                } catch (IllegalStateException ignored) {
                }
            }

            // valueOf throws IllegalArgumentException for a string that names no
            // PaymentPreferenceType constant.
            this.selectedPaymentPreferenceType = selectedType != null ? PaymentPreferenceType.valueOf(selectedType) : null;
            ApiResponseHandler responseHandler = new ApiResponseHandler();
            Context applicationContext = this.getApplicationContext();
            // Requests the payment options summary; the response is parsed and delivered by
            // PaymentOptionsSummaryWorkerCallback.
            ApiRequest request = new ApiRequest(applicationContext, HttpMethod.GET, "v15", "payment_options_summary", null, null, responseHandler);
            Intrinsics.checkNotNullExpressionValue(request, "PaymentPreferenceRequest…ntOptionsSummaryRequest()");
            LevelUpWorkerFragment.add(this.getSupportFragmentManager(), request, new WLSelectPaymentPreferenceAutoReloadActivity.PaymentOptionsSummaryWorkerCallback(request));
        } else {
            // On recreation no request is made here. If the bundle holds no summary, populatePager
            // below does nothing.
            String selectedType = savedInstanceState.getString(this.selectedTypeStateKey2);
            this.selectedPaymentPreferenceType = selectedType != null ? PaymentPreferenceType.valueOf(selectedType) : null;

            this.paymentOptionsSummary2 = (PaymentOptionsSummary) savedInstanceState.getParcelable(this.summaryStateKey);
        }

        View view = findViewById(android.R.id.button1);

        // Each required view that is missing from the layout raises MissingViewException naming
        // its id.
        if (view == null) {
            throw new MissingViewException(this, android.R.id.button1);
        }

        Button firstButton = (Button) view;
        this.firstOptionButton2 = firstButton;
        Intrinsics.checkNotNull(firstButton);
        // The fixed indices 0 and 1 match the option positions that populatePager assigns to these
        // two buttons.
        firstButton.setOnClickListener(new OptionButtonClickListener(0, this));
        view = findViewById(android.R.id.button2);

        if (view == null) {
            throw new MissingViewException(this, android.R.id.button2);
        }

        Button secondButton = (Button) view;
        this.secondOptionButton2 = secondButton;
        Intrinsics.checkNotNull(secondButton);
        secondButton.setOnClickListener(new OptionButtonClickListener(1, this));
        view = findViewById(R.id.levelup_select_payment_preference_auto_reload_viewpager);
        if (view == null) {
            throw new MissingViewException(this, R.id.levelup_select_payment_preference_auto_reload_viewpager);
        }

        ViewPager pager = (ViewPager) view;
        this.optionsPager2 = pager;
        Intrinsics.checkNotNull(pager);
        pager.addOnPageChangeListener(new PaymentPageChangeListener(this));
        // Must come after all three views are assigned, because populatePager dereferences each of
        // them. On recreation it runs immediately with the restored summary.
        this.populatePager();
    }

    /**
     * Pages mirror summary.getOptions() one to one. It must only be created once the summary is
     * non-null, because getCount, getItem and getFragmentTag all dereference it.
     */
    public final class PaymentOptionsPagerAdapter extends BaseFragmentPagerAdapter {
        public final boolean autoReloadSelectionEnabled;

        public PaymentOptionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // Read once per adapter. When true, the PRELOAD page uses the auto-reload fragment.
            this.autoReloadSelectionEnabled = WLSelectPaymentPreferenceAutoReloadActivity.this.getResources().getBoolean(R.bool.levelup_enable_payment_preference_selection_auto_reload);
            Intrinsics.checkNotNull(fragmentManager);
        }

        @Override
        public int getCount() {
            PaymentOptionsSummary summary = paymentOptionsSummary2;
            Intrinsics.checkNotNull(summary);
            return summary.getOptions().size();
        }

        @Override
        public Fragment getItem(int position) {
            PaymentOptionsSummary summary = paymentOptionsSummary2;
            Intrinsics.checkNotNull(summary);
            PaymentPreferenceType type = (PaymentPreferenceType) summary.getOptions().get(position);
            AbstractContentFragment fragment;
            // With the flag on, PRELOAD gets the auto-reload implementation without arguments.
            // Every other type, and PRELOAD with the flag off, gets a details fragment carrying
            // the summary and its own type.
            if (this.autoReloadSelectionEnabled && type == PaymentPreferenceType.PRELOAD) {
                fragment = new SelectPaymentPreferenceAutoReloadActivity.SelectPaymentPreferenceAutoReloadImpl();
            } else {
                SelectPaymentPreferenceDetailsFragment detailsFragment = new SelectPaymentPreferenceAutoReloadActivity.SelectPaymentPreferenceDetailsFragmentImpl();
                PaymentOptionsSummary currentSummary = paymentOptionsSummary2;
                if (currentSummary != null) {
                    detailsFragment.putArguments(new Bundle(), currentSummary, type);
                }
                fragment = detailsFragment;
            }

            return fragment;
        }

        @Override
        public String getFragmentTag(int position) {
            PaymentOptionsSummary summary = paymentOptionsSummary2;
            Intrinsics.checkNotNull(summary);
            PaymentPreferenceType type = (PaymentPreferenceType) summary.getOptions().get(position);
            String name;
            if (this.autoReloadSelectionEnabled && type == PaymentPreferenceType.PRELOAD) {
                name = SelectPaymentPreferenceAutoReloadFragment.class.getName();
                Intrinsics.checkNotNullExpressionValue(name, "SelectPaymentPreferenceA…Fragment::class.java.name");
            } else {
                name = SelectPaymentPreferenceDetailsFragment.class.getName();
                Intrinsics.checkNotNullExpressionValue(name, "SelectPaymentPreferenceD…Fragment::class.java.name");
            }
            return name;
        }
    }

    /**
     * Being Parcelable, it has a CREATOR built by creatorFor for this class and a Parcel
     * constructor alongside the request constructor.
     */
    public static final class PaymentOptionsSummaryWorkerCallback extends AbstractRetryingRefreshCallback {
        public static final Parcelable.Creator<WLSelectPaymentPreferenceAutoReloadActivity.PaymentOptionsSummaryWorkerCallback> CREATOR;

        @Override
        public Parcelable parseResponse(Context context, ApiResponse response) throws LevelUpWorkerFragment.ResponseException {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(response, "response");
            // A null body fails with ResponseException carrying the response. Otherwise
            // PaymentOptionsSummaryJsonFactory parses the body into the summary.
            String data = response.body;
            if (data == null) {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            } else {
                Intrinsics.checkNotNullExpressionValue(data, "response.data ?: throw U…Exception(response, null)");
                Object summary = new PaymentOptionsSummaryJsonFactory().from(data);
                Intrinsics.checkNotNullExpressionValue(summary, "PaymentOptionsSummaryJsonFactory().from(data)");
                return (PaymentOptionsSummary) summary;
            }
        }

        @Override
        public void onSuccess(FragmentActivity activity, Parcelable data, boolean fromCache) {
            PaymentOptionsSummary summary = (PaymentOptionsSummary) data;
            Intrinsics.checkNotNullParameter(activity, "activity");
            WLSelectPaymentPreferenceAutoReloadActivity selectActivity = (WLSelectPaymentPreferenceAutoReloadActivity) activity;
            selectActivity.paymentOptionsSummary2 = summary;

            WLSelectPaymentPreferenceAutoReloadActivity.repopulatePager(selectActivity);
        }

        static {
            Parcelable.Creator creator = AbstractParcelableLevelUpWorkerCallback.creatorFor(WLSelectPaymentPreferenceAutoReloadActivity.PaymentOptionsSummaryWorkerCallback.class);

            Intrinsics.checkNotNullExpressionValue(creator, "AbstractParcelableLevelU…rkerCallback::class.java)");
            CREATOR = creator;
        }

        public PaymentOptionsSummaryWorkerCallback(AbstractRequest request) {
            // The parent receives the request along with this class's name.
            super(request, WLSelectPaymentPreferenceAutoReloadActivity.PaymentOptionsSummaryWorkerCallback.class.getName());
            Intrinsics.checkNotNullParameter(request, "request");
        }

        public PaymentOptionsSummaryWorkerCallback(Parcel source) {
            super(source);
            Intrinsics.checkNotNullParameter(source, "source");
        }
    }
}
