package com.meldelia.levelup.ui.screen.menu.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.loyalty.app.data.TableChanges;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;
import com.meldelia.levelup.ui.databinding.LevelupActivityOrderAheadMenuBinding;
import com.meldelia.levelup.ui.screen.menu.view.pager.MenuPagerFragment;

import app.client.sdk.ui.activity.BaseActivity;
import app.core.ui.common.feature.menulanding.viewmodel.MenuLandingEvent;
import app.ui.resources.generated.Id;
import client.sdk.ui.base.Strings;
import levelup.mobile.sdk.store.CartStore;
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/**
 * The order-ahead menu ({@code levelup_activity_order_ahead_menu}, opened by the menu landing's
 * menu button and by the cart's screen): the menu pager of the location and menu URL that the
 * order settings hold, over the cart's footer, whose button shows the cart's total and opens the
 * order's review.
 */
public class OrderAheadMenuActivity extends BaseActivity {

    private LevelupActivityOrderAheadMenuBinding binding;

    /** Shows the cart again after each write to the cart's table, which may come from any thread. */
    private final Runnable cartObserver = () -> runOnUiThread(this::showCart);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LevelupActivityOrderAheadMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final Location location = getIntent().getParcelableExtra(MenuLandingEvent.EXTRA_LOCATION);
        // Without a location extra, the title is left blank.
        setTitle(location == null ? "" : location.getName());
        // The message, the delivery minimum and the progress indicator all start hidden.
        binding.embeddedMessage.getRoot().setVisibility(View.GONE);
        binding.orderAheadDeliveryMinimum.getRoot().setVisibility(View.GONE);
        binding.progress.getRoot().setVisibility(View.GONE);
        // The intent is limited to this app's package, so only its own review screen can answer
        // the action.
        binding.levelupMenuReviewOrder.setOnClickListener(view -> startActivity(
                new Intent(getString(Strings.levelup_activity_review_order)).setPackage(getPackageName())));

        final OrderAheadConfiguration configuration =
                OrderAheadStores.getInstance().orderSettings().getConfiguration();
        final Long locationId = configuration.getCartLocationId();
        final String menuUrl = configuration.getMenuUrl();
        if (locationId == null || menuUrl == null) {
            // No location was picked on the menu landing yet: there is no menu to show.
            binding.embeddedMessage.getRoot().setVisibility(View.VISIBLE);
            binding.embeddedMessage.text.setText(Strings.levelup_order_ahead_menu_error);
            binding.embeddedMessage.button.setVisibility(View.GONE);
        } else if (savedInstanceState == null) {
            // Only on first creation; after a restore the fragment manager brings the pager back,
            // and adding it again would stack a second one.
            final MenuPagerFragment fragment = new MenuPagerFragment();
            fragment.withArguments(new Bundle(), locationId, menuUrl);
            getSupportFragmentManager().beginTransaction()
                    .add(Id.levelup_menu_content, fragment, MenuPagerFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cart is observed only between onStart and onStop. It is shown straight away to catch
        // writes made while the screen was stopped.
        TableChanges.observe(CartStore.TABLE, cartObserver);
        showCart();
    }

    @Override
    protected void onStop() {
        TableChanges.remove(CartStore.TABLE, cartObserver);
        super.onStop();
    }

    /** The footer shows while the cart holds items, its button with the items' total. */
    private void showCart() {
        // Item amounts are added as they are, not multiplied by quantity. The quantities only
        // decide whether the footer shows. For example, amounts 450 and 300 with quantities 2 and
        // 1 give a total of 750 and a count of 3.
        long total = 0;
        int count = 0;
        for (final OrderAheadCartItem item : OrderAheadStores.getInstance().cart().getItems()) {
            total += item.getAmount().getAmount();
            count += item.getQuantity();
        }
        // An empty cart hides both the footer and its button. The button's text is still updated.
        final int visibility = count == 0 ? View.GONE : View.VISIBLE;
        binding.levelupMenuFooter.setVisibility(visibility);
        binding.levelupMenuReviewOrder.setVisibility(visibility);
        binding.levelupMenuReviewOrder.setText(getString(Strings.levelup_order_ahead_cart_review_order_format,
                new MonetaryValue(total).getFormattedAmountWithCurrencySymbol(this)));
    }
}
