package com.client.core.data.local.provider;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.client.core.data.LoyaltyQueries;
import com.client.core.data.PaymentMethodQueries;
import com.client.core.data.PaymentPreferenceQueries;
import com.client.core.data.RewardQueries;
import com.client.core.data.UserAddressQueries;
import com.client.core.data.UserQueries;
import com.client.core.data.UserStateQueries;
import com.client.core.data.WebLinkQueries;
import com.loyalty.app.data.AppConstantsQueries;
import com.loyalty.app.data.CampaignDetailsQueries;
import com.loyalty.app.data.CampaignQueries;
import com.loyalty.app.data.CampaignV15Queries;
import com.loyalty.app.data.CreditCardQueries;
import com.loyalty.app.data.OrderQueries;

import org.koin.java.KoinJavaComponent;

import levelup.mobile.sdk.store.OrderAheadState;

/**
 * The app's local database, an SQLite file that keeps what the API returned for the session,
 * and the queries on its tables. The application's dependency injection holds the one instance.
 */
public final class DatabaseProvider {

    /** The database file's name. */
    public static final String DATABASE_NAME = "levelup.db"; //$NON-NLS-1$

    /**
     * Raising this makes the open helper call Schema.onUpgrade on an existing file. That drops and
     * recreates the user table.
     */
    private static final int VERSION = 1;

    private final UserQueries userQueries;
    private final AppConstantsQueries appConstantsQueries;
    private final CampaignQueries campaignQueries;
    private final LoyaltyQueries loyaltyQueries;
    private final UserStateQueries userStateQueries;
    private final CampaignV15Queries campaignV15Queries;
    private final PaymentMethodQueries paymentMethodQueries;
    private final PaymentPreferenceQueries paymentPreferenceQueries;
    private final UserAddressQueries userAddressQueries;
    private final CampaignDetailsQueries campaignDetailsQueries;
    private final OrderAheadState orderAheadState;
    private final WebLinkQueries webLinkQueries;
    private final CreditCardQueries creditCardQueries;
    private final OrderQueries orderQueries;
    private final RewardQueries rewardQueries;

    public DatabaseProvider(final Context context) {
        // Nothing is opened yet. The file is opened, and Schema's callbacks run, on the first
        // getWritableDatabase call.
        final SupportSQLiteOpenHelper openHelper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context)
                        .name(DATABASE_NAME)
                        .callback(new Schema())
                        .build());
        // Gets the helper rather than a database, and opens the database itself on each replace.
        userQueries = new UserQueries(openHelper);
        // This first call opens the file and runs Schema.onCreate or onUpgrade. Later calls below
        // reuse the open database.
        appConstantsQueries = new AppConstantsQueries(openHelper.getWritableDatabase());
        campaignQueries = new CampaignQueries(openHelper.getWritableDatabase());
        loyaltyQueries = new LoyaltyQueries(openHelper.getWritableDatabase());
        userStateQueries = new UserStateQueries(openHelper.getWritableDatabase());
        campaignV15Queries = new CampaignV15Queries(openHelper.getWritableDatabase());
        paymentMethodQueries = new PaymentMethodQueries(openHelper.getWritableDatabase());
        paymentPreferenceQueries = new PaymentPreferenceQueries(openHelper.getWritableDatabase());
        userAddressQueries = new UserAddressQueries(openHelper.getWritableDatabase());
        campaignDetailsQueries = new CampaignDetailsQueries(openHelper.getWritableDatabase());
        orderAheadState = new OrderAheadState(openHelper.getWritableDatabase());
        webLinkQueries = new WebLinkQueries(openHelper.getWritableDatabase());
        creditCardQueries = new CreditCardQueries(openHelper.getWritableDatabase());
        orderQueries = new OrderQueries(openHelper.getWritableDatabase());
        rewardQueries = new RewardQueries(openHelper.getWritableDatabase());
    }

    /** The app's database. */
    public static DatabaseProvider get() {
        // Resolved from Koin, whose modules must declare a DatabaseProvider.
        return KoinJavaComponent.get(DatabaseProvider.class);
    }

    /** The queries on the logged-in user. */
    public UserQueries userQueries() {
        return userQueries;
    }

    /** The queries on the app's constants. */
    public AppConstantsQueries appConstantsQueries() {
        return appConstantsQueries;
    }

    /** The queries on the campaigns. */
    public CampaignQueries campaignQueries() {
        return campaignQueries;
    }

    /** The queries on the user's loyalty at the merchants. */
    public LoyaltyQueries loyaltyQueries() {
        return loyaltyQueries;
    }

    /** The queries on the user's state in the visit-based campaigns. */
    public UserStateQueries userStateQueries() {
        return userStateQueries;
    }

    /** The queries on the campaigns of the platform API's version 15. */
    public CampaignV15Queries campaignV15Queries() {
        return campaignV15Queries;
    }

    /** The queries on the user's payment method. */
    public PaymentMethodQueries paymentMethodQueries() {
        return paymentMethodQueries;
    }

    /** The queries on the user's payment preference. */
    public PaymentPreferenceQueries paymentPreferenceQueries() {
        return paymentPreferenceQueries;
    }

    /** The queries on the user's delivery addresses. */
    public UserAddressQueries userAddressQueries() {
        return userAddressQueries;
    }

    /** The queries on the campaigns' details, kept as the API sent them. */
    public CampaignDetailsQueries campaignDetailsQueries() {
        return campaignDetailsQueries;
    }

    /** The order being put together: its cart and settings. */
    public OrderAheadState orderAheadState() {
        return orderAheadState;
    }

    /** The queries on the locations' web links. */
    public WebLinkQueries webLinkQueries() {
        return webLinkQueries;
    }

    /** The queries on the user's credit cards. */
    public CreditCardQueries creditCardQueries() {
        return creditCardQueries;
    }

    /** The queries on the user's orders of the transaction history. */
    public OrderQueries orderQueries() {
        return orderQueries;
    }

    public RewardQueries rewardQueries() {
        return rewardQueries;
    }

    /**
     * Creates the tables; the database holds copies of the API's data, so an older schema is
     * dropped and made anew.
     */
    private static final class Schema extends SupportSQLiteOpenHelper.Callback {

        Schema() {
            // The file's stored version is compared with this. A file of a higher version fails to
            // open, since Callback's default onDowngrade throws.
            super(VERSION);
        }

        @Override
        public void onCreate(final SupportSQLiteDatabase db) {
            // Only the user table is made here. UserAddressQueries, UserStateQueries and
            // WebLinkQueries make their own tables when constructed.
            db.execSQL(UserQueries.CREATE_TABLE);
        }

        @Override
        public void onUpgrade(final SupportSQLiteDatabase db, final int oldVersion,
                final int newVersion) {
            // Dropping loses the stored user. Only this table is dropped; the others keep their
            // rows.
            db.execSQL(UserQueries.DROP_TABLE);
            onCreate(db);
        }
    }
}
