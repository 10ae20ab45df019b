/*
 * Supplies a receipt fragment that marks refunded orders. It shows the refund row and divider and
 * colours both totals alizarin, or hides them and uses blue_lagoon for an order that was not
 * refunded. Views are cached per fragment and the cache is emptied when the view is destroyed.
 */
package com.selnonex.burgerville.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.core.model.Order;
import com.meldelia.levelup.ui.activity.ReceiptActivity;
import com.meldelia.levelup.ui.fragment.AbstractReceiptFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class WLReceiptActivity extends ReceiptActivity {
    /**
     * Create the receipt fragment.
     *
     * @param receiptUuid the UUID of the receipt.
     * @return the fragment.
     */
    @Override
    public AbstractReceiptFragment createReceiptFragment(String receiptUuid) {
        Intrinsics.checkNotNullParameter(receiptUuid, "receiptUuid");
        AbstractReceiptFragment fragment = new WLReceiptActivity.ReceiptFragment();
        // The final flag is true only when the launching intent carries the push notification
        // order UUID extra.
        fragment.setArguments(new Bundle(), receiptUuid, this.getIntent().hasExtra("com.meldelia.levelup.push.intent.extra.NOTIFICATION_ORDER_UUID"));
        return fragment;
    }

    /**
     * Receipt fragment.
     */
    public static final class ReceiptFragment extends AbstractReceiptFragment {
        /**
         * Caches view ids to views for the current view hierarchy; onDestroyView empties it.
         */
        public HashMap viewCache;

        @Override
        public void bindOrder(Order order) {
            Context context = getContext();

            // Without an attached context no colours can be resolved, so the views are left
            // unchanged.
            if (context != null) {
                // if Order had a refund
                if (order.getRefundedAt() != null) {
                    final TableRow refundRow = (TableRow) this.findChildView(R.id.levelup_receipt_refund_row);
                    Intrinsics.checkNotNullExpressionValue(refundRow, "levelup_receipt_refund_row");
                    refundRow.setVisibility(View.VISIBLE);
                    final View refundHorizontalDivider = this.findChildView(R.id.levelup_receipt_refund_divider);
                    Intrinsics.checkNotNullExpressionValue(refundHorizontalDivider, "levelup_receipt_refund_divider");
                    refundHorizontalDivider.setVisibility(View.VISIBLE);

                    // replace blue with red text
                    final TextView itemTotal = (TextView) this.findChildView(R.id.levelup_receipt_total);
                    itemTotal.setTextColor(context.getColor(R.color.alizarin));
                    final TextView totalSpent = (TextView) this.findChildView(R.id.levelup_receipt_total_spent);
                    totalSpent.setTextColor(context.getColor(R.color.alizarin));
                } else {
                    final TableRow refundRow = (TableRow) this.findChildView(R.id.levelup_receipt_refund_row);
                    Intrinsics.checkNotNullExpressionValue(refundRow, "levelup_receipt_refund_row");
                    // GONE rather than INVISIBLE, so the hidden row and divider take no space in
                    // the table.
                    refundRow.setVisibility(View.GONE);
                    final View refundHorizontalDivider = this.findChildView(R.id.levelup_receipt_refund_divider);
                    Intrinsics.checkNotNullExpressionValue(refundHorizontalDivider, "levelup_receipt_refund_divider");
                    refundHorizontalDivider.setVisibility(View.GONE);

                    // replace red with blue text
                    final TextView itemTotal = (TextView) this.findChildView(R.id.levelup_receipt_total);
                    itemTotal.setTextColor(context.getColor(R.color.blue_lagoon));
                    final TextView totalSpent = (TextView) this.findChildView(R.id.levelup_receipt_total_spent);
                    totalSpent.setTextColor(context.getColor(R.color.blue_lagoon));
                }
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            HashMap cache = this.viewCache;
            if (cache != null) {
                // Cached views belong to the destroyed hierarchy. Clearing the map makes the next
                // view created fetch fresh views instead of stale ones.
                cache.clear();
            }

        }

        /**
         * Returns null while the fragment has no view, and caches nothing then. A null lookup is
         * stored but reads as a miss, so it is searched again on the next call.
         */
        public View findChildView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View view = (View) this.viewCache.get(id);
            if (view == null) {
                View root = this.getView();
                if (root == null) {
                    return null;
                }
                view = root.findViewById(id);
                this.viewCache.put(id, view);
            }
            return view;
        }
    }
}
