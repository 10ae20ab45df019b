/*
 * Shows the cart for review before submission, with an inline error row, tip editing and a submit
 * button. A loader builds a ReviewOrderPresenter over a CartRepository, and when it has loaded,
 * the submit button is wired to presenter.submit. onResume makes this fragment the presenter's
 * view and starts fresh cart and user requests. onPause detaches the view, cancels the requests
 * and releases the order store entry. Item clicks go to the host activity as a CartEventListener,
 * and tip clicks open a DollarTipDialogFragment that reports back through onTipSelected.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.User;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;
import com.meldelia.levelup.ui.fragment.tip.DollarTipDialogFragment;

import app.client.sdk.data.source.DatasourceFactory;
import app.client.sdk.domain.task.BaseDataRequest;
import app.client.sdk.domain.task.cart.repository.CartRepository;
import app.client.sdk.domain.task.user.UserRequest;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.adapter.CartAdapter;
import app.client.sdk.ui.async.loader.ObjectLoaderCallbacks;
import app.client.sdk.ui.orderahead.host.CartEventListener;
import app.client.sdk.ui.orderahead.presenter.CartResultCallback;
import app.client.sdk.ui.orderahead.presenter.ReviewOrderPresenter;
import app.client.sdk.ui.orderahead.presenter.UserResultCallback;
import app.client.sdk.ui.orderahead.view.ReviewOrderView;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Presents the user's cart for review before the order is submitted.
 */
public class OrderAheadReviewOrderFragment extends AbstractContentFragment
        implements ReviewOrderView, DollarTipDialogFragment.TipSelectedListener {

    /**
     * {@link BasicDialogFragment} tag for the invalid cart error dialog.
     */
    public static final String CART_INVALID_ERROR_DIALOG_TAG = BasicDialogFragment.class.getName
            () + ".CART_INVALID_ERROR_DIALOG";

    /**
     * {@link DialogFragment} tag used to clear the cart.
     */
    public static final String CLEAR_CART_DIALOG_TAG = ClearCartDialogFragment.class.getName();

    /**
     * {@link BasicDialogFragment} tag for the contact info required error dialog.
     */
    public static final String CONTACT_INFO_ERROR_DIALOG_TAG = BasicDialogFragment.class.getName
            () + ".CONTACT_INFO_REQUIRED_ERROR_DIALOG";

    /**
     * Loader ID.
     */
    public static final int LOADER_ID = LoaderIdProvider.nextId();

    /**
     * {@link DollarTipDialogFragment} tag used to show the dollar tip dialog.
     */
    public static final String TIP_DIALOG_TAG = DollarTipDialogFragment.class.getName();
    public CartAdapter cartAdapter;
    public ReviewOrderPresenter presenter;

    /**
     * Key under which onSaveInstanceState stores inlineErrorMessage and onCreate reads it back.
     */
    public static final String ERROR_MESSAGE_KEY = FragmentKeyUtils.getArgumentKey(OrderAheadReviewOrderFragment.class, "errorMessage");
    /**
     * Listener for cart events.
     */
    public CartEventListener listener;

    /**
     * Looked up in the loader's onLoaded rather than in onViewCreated, so it is null until the
     * presenter exists.
     */
    public Button submitButton;

    public boolean enabled;

    /**
     * Text of the error row now shown, or null; it is saved so the row can be drawn again after
     * recreation.
     */
    public String inlineErrorMessage;

    @Override
    public void clearCart() {
        inlineErrorMessage = null;
        if (!cartAdapter.errorSection.items.isEmpty()) {
            cartAdapter.errorSection.items.clear();
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showInlineError(String error) {
        // The text is stored before the adapter check, so a call made before the view exists is
        // replayed by onViewCreated. Any old row is removed first, so at most one error row is
        // shown.
        this.inlineErrorMessage = error;
        if (cartAdapter != null) {
            final String title =
                    getString(Strings.levelup_order_ahead_review_order_inline_error_title);
            if (!cartAdapter.errorSection.items.isEmpty()) {
                cartAdapter.errorSection.items.clear();
                cartAdapter.notifyDataSetChanged();
            }
            cartAdapter.errorSection.items.add(new CartAdapter.ErrorItem(error, title));
            cartAdapter.notifyDataSetChanged();
            setContentShown(true);
        }
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        androidx.loader.app.LoaderManager.getInstance(this).initLoader(LOADER_ID, null,
                new ObjectLoaderCallbacks(requireContext()) {
                    @Override
                    public Object create() {
                        final Context context = OrderAheadReviewOrderFragment.this.requireContext();
                        DatasourceFactory datasourceFactory = new DatasourceFactory(context);
                        CartRepository cartRepository = new CartRepository(datasourceFactory);
                        return new ReviewOrderPresenter(cartRepository);
                    }
                    @Override
                    public void onLoaded(Object result) {
                        OrderAheadReviewOrderFragment.this.presenter = (ReviewOrderPresenter) result;

                        OrderAheadReviewOrderFragment.this.submitButton =
                                (Button) FragmentKeyUtils.requireViewById(OrderAheadReviewOrderFragment.this.getView(),
                                        Id.levelup_order_ahead_review_order_submit_button);


                        OrderAheadReviewOrderFragment.this.submitButton.setOnClickListener(
                                b -> OrderAheadReviewOrderFragment.this.presenter.submit());

                        OrderAheadReviewOrderFragment.this.setContentShown(true);
                    }
                });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement CartEventListener; otherwise this cast fails in
        // onCreate.
        listener = (CartEventListener) getActivity();
        if (savedInstanceState != null) {
            inlineErrorMessage = savedInstanceState.getString(ERROR_MESSAGE_KEY);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_order_ahead_review_order, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view is cleared first, so the cancellations below deliver nothing to this fragment.
        // cartRequest, updateRequest and userRequest are cancelled without null checks, while
        // viewableOrderRequest may be null.
        presenter.view = null;
        presenter.cartRequest.cancel();
        presenter.updateRequest.cancel();
        presenter.userRequest.cancel();

        if (presenter.viewableOrderRequest != null) {
            presenter.viewableOrderRequest.cancel();
        }

        // Discards the pending order, then releases the order store entry under the presenter's
        // metaId.
        presenter.discard(presenter.pendingOrder);
        final String metaId = presenter.metaId;
        presenter.orderStore.release(metaId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts new cart and user requests in place of those cancelled in onPause.
        presenter.view = this;
        requireActivity().setTitle(Strings.levelup_title_review_order);
        // An order already loaded is shown at once; otherwise the content stays hidden until the
        // new cart result arrives.
        if (presenter.loadedOrder != null) {
            setContentShown(true);
        } else {
            setContentShown(false);
        }
        presenter.cartRequest = presenter.cartRepository.getCart();
        ((BaseDataRequest) presenter.cartRequest).observe(new CartResultCallback(presenter));
        final BaseDataRequest<User> userRequest = new UserRequest(presenter.cartRepository.dataSource);
        presenter.userRequest = userRequest;
        userRequest.observe(new UserResultCallback(presenter));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ERROR_MESSAGE_KEY, inlineErrorMessage);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView recyclerView =
                (RecyclerView) FragmentKeyUtils.requireViewById(view, Id.levelup_order_ahead_review_order_recycler);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(),
                layoutManager.getOrientation()));
        cartAdapter = new CartAdapter(requireContext());
        cartAdapter.listener = new CartAdapter.Listener() {
            @Override
            public void onCartItemClicked(@NonNull final OrderAheadCartItem item) {
                // Clears the error row and drops the loaded and pending orders, so the order is
                // rebuilt after the edit. The activity is reached through the presenter's view,
                // which onResume set to this fragment.
                OrderAheadReviewOrderFragment.this.clearCart();
                final ReviewOrderPresenter reviewPresenter = OrderAheadReviewOrderFragment.this.presenter;
                reviewPresenter.loadedOrder = null;
                reviewPresenter.pendingOrder = null;
                ((OrderAheadReviewOrderFragment) reviewPresenter.view).listener.onEditCartItem(item);
            }

            @Override
            public void onTipClicked(@NonNull final MonetaryValue tip) {
                // Looking up the tag first keeps a second tap from opening another tip dialog
                // while one is showing.
                OrderAheadReviewOrderFragment fragment = OrderAheadReviewOrderFragment.this;
                @Nullable Fragment dialog =
                        fragment.getParentFragmentManager().findFragmentByTag(TIP_DIALOG_TAG);

                if (null == dialog) {
                    DollarTipDialogFragment tipFragment =
                            DollarTipDialogFragment.newInstanceForFragment(fragment,
                                    tip);

                    tipFragment.show(fragment.getParentFragmentManager(), TIP_DIALOG_TAG);
                }
            }
        };

        // The saved error is drawn again into the new adapter before it is attached, so the row
        // appears with the first layout.
        if (inlineErrorMessage != null) {
            showInlineError(inlineErrorMessage);
        }

        recyclerView.setAdapter(cartAdapter);
    }



    /**
     * Only a tip that differs from the order's current tip does anything; choosing 2.00 when the
     * tip is 2.00 is ignored. A different tip clears loadedOrder, then the order store loads and
     * applyTip applies the new tip to the result.
     */
    @Override
    public void onTipSelected(@NonNull final MonetaryValue tipSelected) {
        final ReviewOrderPresenter presenter = this.presenter;
        if (!tipSelected.equals(presenter.order.getTipAmount())) {
            presenter.loadedOrder = null;
            presenter.orderStore.load(false, result -> presenter.applyTip(tipSelected, result));
        }
    }

    /**
     * Dialog fragment used to display a message and offer to clear the cart.
     */
    public static class ClearCartDialogFragment extends DialogFragment {
        /**
         * {@link Bundle} key for the message that should be displayed.
         */
        public static final String MESSAGE_KEY = FragmentKeyUtils.getArgumentKey(ClearCartDialogFragment.class,
                "message");

        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            // The only button is the positive one, which calls onClearCart on the host activity;
            // that activity must implement CartEventListener.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());

            builder.setTitle(Strings.levelup_error_dialog_title_default);
            // The message comes from arguments written by setMessage, which must be called before
            // the dialog is shown.
            builder.setMessage(getArguments().getCharSequence(MESSAGE_KEY));
            builder.setPositiveButton(
                    Strings.levelup_order_ahead_clear_cart_positive_button_text,
                    (dialogInterface, which) -> ((CartEventListener) requireActivity()).onClearCart());

            return builder.create();
        }

        /**
         * @param args the fragment arguments to write to
         * @param message the message that will be displayed
         */
        public void setMessage(@NonNull final Bundle args,
                @NonNull final CharSequence message) {
            // Makes the bundle the dialog's arguments and then writes the message into it, so the
            // later write is what onCreateDialog reads.
            super.setArguments(args);

            args.putCharSequence(MESSAGE_KEY, message);
        }
    }

}
