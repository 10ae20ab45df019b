/*
 * Shows the stored payment method, read through a Loader, above an add-card row and, when the
 * skippable flag is set, a skip row, all in a RecyclerView fed by RowAdapter. Both flags live in
 * the fragment's arguments and are read through getFlag. Tapping add-card starts that screen for a
 * result, which comes back through onActivityResult. Each onResume also starts a payment-method
 * request on a child worker fragment.
 */
package app.client.sdk.feature.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.model.paymentmethod.AbstractPaymentMethod;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.ui.callback.PaymentMethodRefreshCallback;
import com.meldelia.levelup.ui.databinding.LevelupFragmentPaymentInfoBinding;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.ui.loader.PaymentMethodLoader;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The user's payment information: the payment method on file, a row that adds a card and, when
 * the screen is skippable, a row that leaves it without adding one. Adding a card sets the
 * activity's result to OK; during registration it also ends the screen, so the flow goes on.
 */
public final class PaymentInfoFragment extends Fragment {

    /**
     * Argument key read by getFlag; in onActivityResult it decides whether an added card also
     * finishes the activity.
     */
    public static final String FROM_REGISTRATION_KEY =
            FragmentKeyUtils.getArgumentKey(PaymentInfoFragment.class, "fromRegistration"); //NON-NLS

    /**
     * Argument key read by getFlag when the rows are built; true adds the skip row.
     */
    public static final String SKIPPABLE_KEY =
            FragmentKeyUtils.getArgumentKey(PaymentInfoFragment.class, "skippable"); //NON-NLS

    /** Request code of the add card screen. */
    public static final int ADD_CARD_REQUEST_CODE = LoaderIdProvider.nextId();

    /** Loader ID of the stored payment method. */
    public final int paymentMethodLoaderId = LoaderIdProvider.nextId();

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * code that may run later checks it first.
     */
    @Nullable
    public LevelupFragmentPaymentInfoBinding binding;

    public final RowAdapter adapter = new RowAdapter();

    public PaymentInfoFragment() {
    }

    /**
     * The flags go into the arguments rather than fields, so they survive when the system
     * recreates the fragment through the empty constructor.
     */
    public PaymentInfoFragment(final boolean fromRegistration, final boolean skippable) {
        final Bundle args = new Bundle();
        args.putBoolean(FROM_REGISTRATION_KEY, fromRegistration);
        args.putBoolean(SKIPPABLE_KEY, skippable);
        setArguments(args);
    }

    /**
     * False when there are no arguments or the key was never set, so a fragment built with the
     * empty constructor is neither from registration nor skippable.
     */
    private boolean getFlag(final String key) {
        return getArguments() != null && getArguments().getBoolean(key);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = LevelupFragmentPaymentInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.embeddedMessage.button.setVisibility(View.GONE);
        binding.loading.getRoot().setVisibility(View.VISIBLE);

        // initLoader reuses an existing loader under this ID, handing its loaded data to the new
        // callbacks when it has some.
        LoaderManager.getInstance(this).initLoader(paymentMethodLoaderId, null,
                new PaymentMethodLoaderCallbacks());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The payment method is read again on each return, so a card added meanwhile shows.
        final Context context = requireContext().getApplicationContext();
        final ApiRequest request = new ApiRequest(context, HttpMethod.GET, "v15",
                "payment_method", null, null, new ApiResponseHandler());
        LevelUpWorkerFragment.add(getChildFragmentManager(), request,
                new PaymentMethodRefreshCallback(request, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not held; loader callbacks arriving later see
        // null and do nothing.
        binding = null;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            @Nullable final Intent data) {
        if (requestCode == ADD_CARD_REQUEST_CODE) {
            // A cancelled add-card screen changes nothing; outside registration the screen stays
            // open after a card is added.
            if (resultCode == Activity.RESULT_OK) {
                requireActivity().setResult(Activity.RESULT_OK);
                if (getFlag(FROM_REGISTRATION_KEY)) {
                    requireActivity().finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Lists the stored payment method, or says there is none. */
    public final class PaymentMethodLoaderCallbacks
            implements LoaderManager.LoaderCallbacks<AbstractPaymentMethod> {

        @NonNull
        @Override
        public Loader<AbstractPaymentMethod> onCreateLoader(final int id,
                @Nullable final Bundle args) {
            return new PaymentMethodLoader(requireContext());
        }

        @Override
        public void onLoadFinished(@NonNull final Loader<AbstractPaymentMethod> loader,
                @Nullable final AbstractPaymentMethod data) {
            // The loader can finish after onDestroyView has cleared the binding; there is then no
            // view to update.
            if (binding == null) {
                return;
            }
            binding.loading.getRoot().setVisibility(View.GONE);
            // The no-method message shows only when data is null; its text is set on each load
            // either way.
            binding.embeddedMessage.getRoot().setVisibility(data == null ? View.VISIBLE : View.GONE);
            binding.embeddedMessage.text.setText(Strings.levelup_payment_method_none_text);

            // Rows in order: the stored method if any, add card, then skip if skippable. For
            // example, a stored card on a skippable screen gives three rows, while no card on a
            // non-skippable screen gives only the add-card row under the message.
            final List<Row> rows = new ArrayList<>();
            if (data != null) {
                // The method's row gets no listener, so tapping it does nothing.
                rows.add(new Row(data.getDescription(), null));
            }
            // Started for a result with ADD_CARD_REQUEST_CODE, which onActivityResult matches
            // before setting the activity's result.
            rows.add(new Row(getString(Strings.levelup_payment_method_add_payment_card_button),
                    v -> startActivityForResult(FragmentKeyUtils.getActivityIntent(
                            requireContext(), Strings.levelup_activity_add_credit_card),
                            ADD_CARD_REQUEST_CODE)));
            if (getFlag(SKIPPABLE_KEY)) {
                // Skipping finishes the activity without setting a result itself.
                rows.add(new Row(getString(Strings.levelup_payment_type_skip),
                        v -> requireActivity().finish()));
            }
            adapter.setRows(rows);
        }

        @Override
        public void onLoaderReset(@NonNull final Loader<AbstractPaymentMethod> loader) {
        }
    }

    /** A row of the list: its text, and what a tap does (null: nothing). */
    public static final class Row {
        public final String text;
        @Nullable
        public final View.OnClickListener onClick;

        public Row(final String text, @Nullable final View.OnClickListener onClick) {
            this.text = text;
            this.onClick = onClick;
        }
    }

    /** Shows the rows, one line each. */
    public static final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The adapter's own list; setRows copies into it, so later changes to the caller's list do
         * not show.
         */
        private final List<Row> rows = new ArrayList<>();

        public void setRows(final List<Row> newRows) {
            rows.clear();
            rows.addAll(newRows);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                final int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                final int position) {
            final Row row = rows.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(row.text);
            // setOnClickListener makes the view clickable even with a null listener, so
            // clickability is set afterwards from the row; a recycled view thus loses any click
            // state left by an earlier row.
            holder.itemView.setOnClickListener(row.onClick);
            holder.itemView.setClickable(row.onClick != null);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
