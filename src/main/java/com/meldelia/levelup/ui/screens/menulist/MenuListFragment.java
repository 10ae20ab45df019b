/*
 * Displays an order-ahead menu as a list of categories, with a cart footer whose review button
 * shows the formatted cart total and an optional delivery-minimum panel. Callers store the title
 * and delivery minimum through putArguments. onCreate reads them back, builds the menu adapter
 * from the subclass's getMenuItems and hands both to a MenuListPresenter. onResume makes this
 * fragment the presenter's view, starts the cart-items use case with an observer on the presenter,
 * and shows either the menu or the error view. onPause cancels that use case. Subclasses supply
 * the menu items and react to cart changes and to the review-order button.
 */
package com.meldelia.levelup.ui.screens.menulist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;
import com.meldelia.levelup.ui.databinding.LevelupFragmentOrderAheadMenuListBinding;
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadDeliveryMinimumBinding;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;

import com.app.core.data.local.DataRepository;
import com.app.core.domain.usecase.BaseUseCase;
import com.app.core.domain.usecase.UseCase;
import com.app.core.domain.usecase.orderahead.impl.OrderAheadUseCaseFactory;
import app.ui.resources.generated.Id;
import client.sdk.ui.base.Strings;
import com.app.core.ui.adapter.MenuAdapter;
import com.android.volley.toolbox.ImageLoader;
import app.sdk.ui.util.ImageLoaderUtil;
import com.app.core.ui.menu.list.CartItemsObserver;
import com.app.core.ui.menu.list.MenuListPresenter;
import com.app.core.ui.menu.list.MenuListView;
import com.app.core.ui.menu.list.MenuRowClickListener;
import com.app.core.ui.menu.list.rows.view.MenuRowFactory;
import client.util.common.base.helpers.FragmentKeyUtils;
import app.support.lang.reflect.PropertyReferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.List;

/**
 * Responsible for rendering the menu as a list of menu categories, together with the cart footer
 * and the optional delivery minimum.
 */
public abstract class MenuListFragment extends AbstractContentFragment implements MenuListView {

    /**
     * Bundle key for the menu title; onCreate throws unless a non-null string is stored under it.
     */
    public static final String titleArg =
            FragmentKeyUtils.getArgumentKey(MenuListFragment.class, "title");
    /**
     * Bundle key for the optional delivery minimum, stored as a Parcelable and read back in
     * onCreate as a MonetaryValue that may be null.
     */
    public static final String locationDeliveryMinimumArg =
            FragmentKeyUtils.getArgumentKey(MenuListFragment.class, "locationDeliveryMinimum");

    /**
     * Holds the main layout binding, which onCreateView sets; getBinding and every method that
     * reads views through it depend on onCreateView having run first.
     */
    public final ReadWriteProperty bindingDelegate = FragmentKeyUtils.viewBinding(this);
    /**
     * Holds the delivery-minimum binding, which is set only when the inflated layout contains that
     * view, so its readers here treat a null value as "no panel".
     */
    public final ReadWriteProperty deliveryMinimumBindingDelegate = FragmentKeyUtils.viewBinding(this);
    /**
     * Assigned in onCreate; onResume and onPause throw an uninitialized-property exception if it
     * is still null.
     */
    public MenuListPresenter presenter;

    /**
     * Property descriptors passed to the two delegates: index 0 goes with bindingDelegate and
     * index 1 with deliveryMinimumBindingDelegate, and every getValue and setValue call here uses
     * the matching index.
     */
    public static final KProperty[] bindingDelegates = {
            PropertyReferences.propertyOf(MenuListFragment.class, "binding",
                  "getBinding()" +
                  "Lcom/meldelia/levelup/ui/databinding/LevelupFragmentOrderAheadMenuListBinding;", 0),
            PropertyReferences.propertyOf(MenuListFragment.class, "deliveryMinimumBinding",
                    "getDeliveryMinimumBinding()" +
                    "Lcom/meldelia/levelup/ui/databinding/LevelupOrderAheadDeliveryMinimumBinding;", 0),
    };

    /**
     * Called whenever the user changed items in the cart.
     * @param cartTotal the new cart total.
     */
    public abstract void onCartItemsChanged(long cartTotal);

    /**
     * Called when the user wants to review their order.
     */
    public abstract void onReviewOrder();

    /**
     * @return - The menu items to display on the menu page.
     */
    public abstract List<? extends MenuAdapter.Item> getMenuItems();

    /**
     * The framework re-creates fragments through a public no-argument constructor, so the title
     * and delivery minimum travel in the arguments bundle rather than as constructor parameters.
     */
    public MenuListFragment() {}

    /**
     * Fill in the appropriate boilerplate for the bundle for this fragment.
     * @param bundle The bundle to fill.
     * @param title The title of the Menu.
     * @param locationDeliveryMinimum The delivery minimum of the location.
     */
    public final void putArguments(Bundle bundle,
            String title,
            MonetaryValue locationDeliveryMinimum) {
        // The title must be non-null, while the delivery minimum may be null and is then stored as
        // a null Parcelable.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(title, "title");
        // The bundle becomes this fragment's arguments, and the two entries written next are what
        // onCreate later reads through getArguments.
        super.setArguments(bundle);
        bundle.putString(titleArg, title);
        bundle.putParcelable(locationDeliveryMinimumArg, locationDeliveryMinimum);
    }

    /**
     * Returns the {@link RecyclerView} that shows the Menu Categories.
     */
    public final RecyclerView getCategoryList() {
        // Goes through getBinding, so this only works once onCreateView has stored the main
        // binding.
        RecyclerView recyclerView = getBinding().categoryList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.levelupCategoryList");
        return recyclerView;
    }

    /**
     * Shows the delivery minimum message and makes its container visible.
     * @param locationDeliveryMinimum The delivery minimum to show for this location.
     */
    @Override
    public void showDeliveryMinimum(final MonetaryValue locationDeliveryMinimum) {
        Intrinsics.checkNotNullParameter(locationDeliveryMinimum, "locationDeliveryMinimum");

        // When the layout had no delivery-minimum view, this binding was never set, and the
        // message update below is skipped.
        LevelupOrderAheadDeliveryMinimumBinding deliveryMinimumBinding =
                (LevelupOrderAheadDeliveryMinimumBinding) this.deliveryMinimumBindingDelegate.getValue(this,
                        bindingDelegates[1]);
        TextView message = deliveryMinimumBinding != null ? deliveryMinimumBinding.message : null;
        if (message != null) {
            // The amount is formatted with its currency symbol for the hosting activity and
            // inserted into the delivery-minimum message format.
            message.setText(
                    getString(
                            Strings.levelup_order_ahead_delivery_minimum_message_format,
                            locationDeliveryMinimum.getFormattedAmountWithCurrencySymbol(
                                    requireActivity())));
        }

        // The panel is made visible only when it exists; without it the whole call changes
        // nothing.
        LinearLayout deliveryMinimumLayout = getDeliveryMinimumLayout();
        if (deliveryMinimumLayout != null) {
            deliveryMinimumLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Menu rows load their images through a JPEG image loader, and row clicks come back to
        // this fragment through MenuRowClickListener.
        ImageLoader imageLoader = ImageLoaderUtil.getJpegLoader(requireContext());
        Intrinsics.checkNotNullExpressionValue(imageLoader, "ImageLoaderUtil.getJpegLoader(requireContext())");
        MenuRowClickListener callback = new MenuRowClickListener(this);
        MenuRowFactory rowFactory = new MenuRowFactory(imageLoader, callback);
        // Subclass hook; the adapter is built once per onCreate from whatever list it returns, and
        // its size later decides between menu and error view.
        List<? extends MenuAdapter.Item> menuItems = getMenuItems();
        final MenuAdapter menuAdapter = new MenuAdapter(rowFactory, menuItems);

        // A missing arguments bundle and a missing title both throw the same
        // IllegalArgumentException, so putArguments must be called before the fragment is created.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString(titleArg);
            if (title != null) {
                MonetaryValue locationDeliveryMinimum;
                // The bundle is read again for the delivery minimum, which stays null when that
                // entry was stored as null.
                Bundle arguments2 = getArguments();
                if (arguments2 != null) {
                    locationDeliveryMinimum = (MonetaryValue) arguments2.getParcelable(
                            locationDeliveryMinimumArg);
                } else {
                    locationDeliveryMinimum = null;
                }
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Cart data comes from a repository built on this context and wrapped in a
                // use-case factory; the presenter asks that factory for a fresh cart-items use
                // case on each onResume.
                DataRepository settings = new DataRepository(context);
                OrderAheadUseCaseFactory cartSource =
                        new OrderAheadUseCaseFactory(settings);
                presenter =
                        new MenuListPresenter(cartSource,
                                menuAdapter, title, locationDeliveryMinimum);
            } else {
                throw new IllegalArgumentException("Missing ARG_STRING_TITLE");
            }
        } else {
            throw new IllegalArgumentException("Missing ARG_STRING_TITLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root view to
        // the container itself.
        LevelupFragmentOrderAheadMenuListBinding binding =
                LevelupFragmentOrderAheadMenuListBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "LevelupFragmentOrderAhea…flater, container, false)");
        // The binding has to be stored before the getBinding calls below, which read it back
        // through the same delegate.
        this.bindingDelegate.setValue(this, bindingDelegates[0], binding);

        // The delivery minimum view is optional; bind it only when the layout contains it.
        final View deliveryMinimumView =
                getBinding().rootView.findViewById(
                        Id.levelup_order_ahead_delivery_minimum);
        // When the layout lacks the optional view, the delegate is left unset and later readers
        // get null.
        if (deliveryMinimumView != null) {
            final LevelupOrderAheadDeliveryMinimumBinding deliveryMinimumBinding =
                    LevelupOrderAheadDeliveryMinimumBinding.bind(deliveryMinimumView);
            this.deliveryMinimumBindingDelegate.setValue(this, bindingDelegates[1],
                    deliveryMinimumBinding);
        }

        return getBinding().rootView;
    }

    @Override
    public void onPause() {
        // onPause relies on onResume having run: the presenter must exist and its cartItemsUseCase
        // must be assigned, or an uninitialized-property exception is thrown.
        MenuListPresenter menuListPresenter = this.presenter;
        if (menuListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        UseCase<List<OrderAheadCartItem>> cartItemsUseCase = menuListPresenter.cartItemsUseCase;
        if (cartItemsUseCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartItemsUseCase");
            throw null;
        }
        // Cancels the use case started in the matching onResume before the fragment leaves the
        // foreground; each resume creates and executes a new one, so resume and pause stay paired.
        cartItemsUseCase.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MenuListPresenter menuListPresenter = this.presenter;
        if (menuListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter's view is reassigned on every resume, so its view calls reach this
        // fragment instance.
        menuListPresenter.view = this;
        showTitle(menuListPresenter.title);
        // A new cart-items use case is requested on every resume and kept on the presenter so that
        // onPause can cancel this exact instance.
        UseCase<List<OrderAheadCartItem>> cartItemsUseCase = menuListPresenter.useCaseFactory.cartItems();
        Intrinsics.checkNotNullExpressionValue(cartItemsUseCase, "useCaseFactory.cartItems()");
        menuListPresenter.cartItemsUseCase = cartItemsUseCase;
        // The observer wraps the presenter, so cart results go to the presenter rather than
        // straight to this fragment.
        CartItemsObserver observer = new CartItemsObserver(menuListPresenter);
        ((BaseUseCase) cartItemsUseCase).execute(observer);
        // The menu is shown only when the adapter has at least one row; an empty list from
        // getMenuItems shows the error view instead.
        if (menuListPresenter.adapter.getItemCount() > 0) {
            showMenu(menuListPresenter.adapter);
        } else {
            showError();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The review-order button delegates to the subclass's onReviewOrder; showCartTotal later
        // sets this same button's text.
        Button reviewOrderButton = getBinding().cartReviewOrderButton;
        Intrinsics.checkNotNullExpressionValue(reviewOrderButton, "binding.levelupOrderAheadCartReviewOrder");
        reviewOrderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                onReviewOrder();
            }
        });

        // Content is marked shown once the click listener is in place.
        setContentShown(true);
    }

    /**
     * A helper method that retrieves the {@link LevelupFragmentOrderAheadMenuListBinding}.
     */
    public final LevelupFragmentOrderAheadMenuListBinding getBinding() {
        // Read by most methods in this class, so they all need onCreateView to have stored the
        // binding.
        return (LevelupFragmentOrderAheadMenuListBinding) this.bindingDelegate.getValue(this,
                bindingDelegates[0]);
    }

    public final LinearLayout getDeliveryMinimumLayout() {
        // Returns null when the layout has no delivery-minimum view, which showDeliveryMinimum and
        // hideDeliveryMinimum both check for.
        LevelupOrderAheadDeliveryMinimumBinding delivery =
                (LevelupOrderAheadDeliveryMinimumBinding) this.deliveryMinimumBindingDelegate.getValue(this,
                        bindingDelegates[1]);
        return delivery != null ? delivery.container : null;
    }

    /**
     * A helper method to show the title of this [MenuListFragment].
     */
    @Override
    public void showTitle(final String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // The title is set on the hosting activity, not on a view in this layout; requireActivity
        // throws if the fragment is not attached.
        requireActivity().setTitle(title);
    }

    /**
     * Displays the current cart total and shows the cart footer.
     *
     * @param total - The cart total.
     */
    @Override
    public void showCartTotal(long total) {
        // The total is wrapped in a MonetaryValue only to format it with its currency symbol into
        // the review-order button text, after which the footer is made visible.
        MonetaryValue orderTotal = new MonetaryValue(total);

        Button reviewOrderButton = getBinding().cartReviewOrderButton;
        Intrinsics.checkNotNullExpressionValue(reviewOrderButton, "binding.levelupOrderAheadCartReviewOrder");

        reviewOrderButton.setText(
                getString(Strings.levelup_order_ahead_cart_review_order_format,
                        orderTotal.getFormattedAmountWithCurrencySymbol(requireContext())));

        LinearLayout cartFooter = getBinding().cartFooter;
        Intrinsics.checkNotNullExpressionValue(cartFooter, "binding.levelupOrderAheadCartFooter");
        cartFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Set new page content.
     *
     * @param adapter The page content.
     */
    @Override
    public void showMenu(final MenuAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        // Each call sets a new LinearLayoutManager and the given adapter; fixed size tells
        // RecyclerView that adapter changes do not change the list's own size.
        getCategoryList().setHasFixedSize(true);
        getCategoryList().setLayoutManager(new LinearLayoutManager(getContext()));
        getCategoryList().setAdapter(adapter);
    }

    /**
     * Show the error view, hide the content.
     */
    @Override
    public void showError() {
        // The error text is shown and the menu content is hidden together; this method does not
        // restore either view.
        TextView error = getBinding().menuError;
        Intrinsics.checkNotNullExpressionValue(error, "binding.levelupOrderAheadMenuError");
        error.setVisibility(View.VISIBLE);

        FrameLayout content = getBinding().menuContent;
        Intrinsics.checkNotNullExpressionValue(content, "binding.levelupOrderAheadMenuContent");
        content.setVisibility(View.GONE);
    }

    /**
     * A helper method to hide the delivery minimum.
     */
    @Override
    public void hideDeliveryMinimum() {
        // Hiding is skipped when the layout has no delivery-minimum panel.
        LinearLayout deliveryMinimumLayout = getDeliveryMinimumLayout();
        if (deliveryMinimumLayout != null) {
            deliveryMinimumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A helper method to hide the cart footer.
     */
    @Override
    public void hideCartFooter() {
        // Only the footer is hidden; showCartTotal makes it visible again.
        LinearLayout cartFooter = getBinding().cartFooter;
        Intrinsics.checkNotNullExpressionValue(cartFooter, "binding.levelupOrderAheadCartFooter");
        cartFooter.setVisibility(View.GONE);
    }
}
