/*
 * Shows one previously submitted order-ahead order as rows in a RecyclerView. The order or its URL
 * arrives through fragment arguments written by the two setters and read in onCreate. A given
 * order is shown by the adapter right away and also seeds the presenter. onResume makes this
 * fragment the presenter's view and either observes a still-pending request again or calls load.
 * onPause detaches the view and cancels that request, so results reach only a resumed fragment.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.orderahead.CompletedOrder;
import com.meldelia.levelup.di.GlueModuleList;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import levelup.mobile.sdk.data.model.DataResult;
import app.client.sdk.domain.task.DataRequest;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.adapter.CompletedOrderAdapter;
import app.client.sdk.ui.orderahead.presenter.CompletedOrderPresenter;
import app.client.sdk.ui.orderahead.presenter.CompletedOrderResultCallback;
import app.client.sdk.ui.orderahead.view.CompletedOrderView;
import app.client.sdk.ui.screen.order.CompletedOrderLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.loader.app.LoaderManager;

/**
 * Represents a previously submitted order-ahead order.
 */
@Deprecated
@Injectable(moduleListClass = GlueModuleList.class)
public final class OrderAheadCompletedOrderFragment extends AbstractContentFragment implements CompletedOrderView {

    /**
     * {@link Bundle} key for the completed order.
     */
    public static final String ORDER_KEY = FragmentKeyUtils.getArgumentKey(OrderAheadCompletedOrderFragment.class,
            "completedOrder");

    /**
     * {@link Bundle} key for the order URL.
     */
    public static final String ORDER_URL_KEY = FragmentKeyUtils
            .getArgumentKey(OrderAheadCompletedOrderFragment.class, "completedOrderUrl");

    /**
     * Loader ID.
     */
    public static final int LOADER_ID = LoaderIdProvider.nextId();

    public CompletedOrderAdapter itemAdapter;
    public String completedOrderUrl;
    /**
     * Null when the arguments carry only a URL; the adapter and presenter are then given null.
     */
    public CompletedOrder completedOrder;
    public View progressView;
    /**
     * Used without a null check in onResume and onPause, so it must be set before the fragment
     * resumes.
     */
    public CompletedOrderPresenter presenter;

    /**
     * @param args the fragment arguments to write to
     * @param completedOrder the order
     */
    public void setCompletedOrder(@NonNull final Bundle args,
            @NonNull final CompletedOrder completedOrder) {
        // The bundle becomes the fragment's arguments before the order is written into it, so the
        // same bundle must not be replaced afterwards; both setters can write into one bundle.
        super.setArguments(args);
        args.putParcelable(ORDER_KEY, completedOrder);
    }

    /**
     * @param args the fragment arguments to write to
     * @param completedOrderUrl the order URL
     */
    public void setCompletedOrderUrl(@NonNull final Bundle args,
            @Nullable final String completedOrderUrl) {
        super.setArguments(args);
        args.putString(ORDER_URL_KEY, completedOrderUrl);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initLoader reuses an existing loader with this id instead of creating a new one.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null,
                new CompletedOrderLoaderCallbacks(this, requireActivity()));

        requireActivity().setTitle(Strings.levelup_title_order_ahead_completed_order);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentKeyUtils.onFragmentCreated(this);

        // Arguments must have been set through the setters before onCreate, since the bundle is
        // used without a null check.
        final Bundle args = getArguments();

        completedOrderUrl = args.getString(ORDER_URL_KEY);
        completedOrder = args.getParcelable(ORDER_KEY);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_order_ahead_completed_order, container,
                false);
    }

    @Override
    public void onPause() {
        super.onPause();
        final CompletedOrderPresenter presenter = this.presenter;
        // The view is cleared before cancelling, so nothing from the cancelled request reaches a
        // paused fragment.
        presenter.view = null;
        final DataRequest<DataResult<CompletedOrder>> request = presenter.request;
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final CompletedOrderPresenter presenter = this.presenter;
        presenter.view = this;
        final DataRequest<DataResult<CompletedOrder>> request = presenter.request;
        // A request still held from before the pause is observed again with a new callback rather
        // than restarted.
        if (request != null) {
            request.observe(new CompletedOrderResultCallback(presenter));
        } else {
            // The argument order is copied in only when the presenter has none, so an order it
            // already holds is kept before load runs.
            if (presenter.completedOrder == null) {
                presenter.completedOrder = completedOrder;
            }
            presenter.load();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentKeyUtils.onFragmentSaveInstanceState(this);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressView = FragmentKeyUtils.requireViewById(view, android.R.id.progress);
        final RecyclerView recyclerView = (RecyclerView) FragmentKeyUtils.requireViewById(view,
                Id.levelup_order_ahead_completed_order_recycler);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(),
                layoutManager.getOrientation()));

        itemAdapter = new CompletedOrderAdapter(requireActivity());
        // An empty listener, so adapter events need no handling here.
        itemAdapter.listener = new CompletedOrderAdapter.Listener() {
        };

        recyclerView.setAdapter(itemAdapter);
        // Shows the argument order right away, before the presenter does any loading.
        itemAdapter.setCompletedOrder(completedOrder);
    }


}
