/*
 * Adjusts the payment method screen after the parent class has taken the card list. With cards,
 * the card list and both dividers are shown. Without cards, they are hidden and a generic card
 * icon is added to the add-payment button. Views come from a cache that is filled on demand and
 * emptied in onDestroyView.
 */
package com.selnonex.burgerville.fragment;

import android.view.View;
import android.widget.TextView;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.core.model.CreditCard;
import com.meldelia.levelup.ui.fragment.PaymentMethodMultiCardFragment;

import app.ui.resources.generated.Id;

import java.util.HashMap;
import java.util.List;

public final class WLPaymentMethodMultiCardFragment extends PaymentMethodMultiCardFragment {
    public HashMap viewCache;

    @Override
    public void setCreditCards(List<CreditCard> creditCardList) {
        // The parent processes the list first; afterwards this method changes only visibility and
        // button icons.
        super.setCreditCards(creditCardList);
        // A non-empty list takes this branch, and an empty one takes the hidden layout below.
        if (!creditCardList.isEmpty()) {
            View recyclerView = getCachedView(Id.levelup_fragment_payment_method_multicard_recycler_view);
            recyclerView.setVisibility(View.VISIBLE);
            View topDivider = getCachedView(Id.levelup_top_divider);
            topDivider.setVisibility(View.VISIBLE);
            View bottomDivider = getCachedView(Id.levelup_bottom_divider);
            bottomDivider.setVisibility(View.VISIBLE);
            ((TextView) getCachedView(Id.levelup_fragment_payment_method_multicard_add_payment_method_button)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_right, 0);
            return;
        }
        View recyclerView = getCachedView(Id.levelup_fragment_payment_method_multicard_recycler_view);
        recyclerView.setVisibility(View.GONE);
        View topDivider = getCachedView(Id.levelup_top_divider);
        topDivider.setVisibility(View.GONE);
        View bottomDivider = getCachedView(Id.levelup_bottom_divider);
        bottomDivider.setVisibility(View.GONE);
        ((TextView) getCachedView(Id.levelup_fragment_payment_method_multicard_add_payment_method_button)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.levelup_credit_card_generic, 0, R.drawable.chevron_right, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks views up by id once and caches them until the view is destroyed.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A miss, including a cached null, falls through to findViewById on the current root view.
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // Without a root view, this returns null and stores nothing.
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), foundView);
        return foundView;
    }
}
