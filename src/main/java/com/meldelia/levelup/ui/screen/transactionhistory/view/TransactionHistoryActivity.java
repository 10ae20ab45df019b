/*
 * Hosts the transaction history screen. On creation it sets the layout and title, and the
 * Injectable annotation ties it to TransactionHistoryModuleList for injection.
 */
package com.meldelia.levelup.ui.screen.transactionhistory.view;

import android.os.Bundle;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.transactionhistory.di.TransactionHistoryModuleList;

import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;

@Injectable(moduleListClass = TransactionHistoryModuleList.class)
public final class TransactionHistoryActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layout.levelup_activity_transaction_history);
        // The title is set after the layout, from a string resource id.
        setTitle(Strings.levelup_title_transaction_history);
    }
}
