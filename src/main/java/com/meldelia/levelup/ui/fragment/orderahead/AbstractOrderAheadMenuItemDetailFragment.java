/*
 * Drives a screen for customizing one order-ahead menu item. It lets the user pick option
 * quantities and an item count, then add, update or remove the item. The menu item and optional
 * cart item arrive as Parcelable arguments, and onCreate builds a working OrderAheadCartItem from
 * them or from saved state. Each selection change rebuilds that cart item, pushes it into
 * OptionGroupAdapter, refreshes the description and button labels, and re-validates the option
 * groups. Invalid groups are reported through an indefinite Snackbar whose action scrolls the list
 * to the failing group. A pending error group id is kept across pause, resume and state saves so
 * the error can be shown again.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.meldelia.levelup.core.model.orderahead.MenuItem;
import com.meldelia.levelup.core.model.orderahead.MenuOption;
import com.meldelia.levelup.core.model.orderahead.MenuOptionGroup;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;
import com.meldelia.levelup.ui.activity.OrderAheadActivity;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.common.core.model.menu.NestedOptionGroupFlattener;
import levelup.sdk.core.service.orderahead.component.OrderAheadComponent;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.levelup.sdk.ui.LevelupBoolResources;
import levelup.sdk.core.ui.adapter.MenuItemDetailListener;
import levelup.sdk.core.ui.adapter.OptionGroupAdapter;
import levelup.sdk.core.ui.orderahead.menu.OptionSelections;
import levelup.sdk.core.ui.util.ItemDescriptionBuilder;
import levelup.sdk.core.ui.util.SnackbarFactory;
import levelup.sdk.core.viewmodel.orderahead.OptionGroupViewModel;
import levelup.sdk.core.viewmodel.orderahead.OrderAheadViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public abstract class AbstractOrderAheadMenuItemDetailFragment extends Fragment implements MenuItemDetailListener {
    /**
     * Argument keys are read only in onCreate, while state keys are written in onSaveInstanceState
     * and read back in onCreate and onViewCreated. Both kinds come from FragmentKeyUtils, scoped
     * to this class.
     */
    public static final String cartItemKey = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadMenuItemDetailFragment.class, "cartItem");
    public static final String menuItemKey = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadMenuItemDetailFragment.class, "menuItem");
    public static final String expandedOptionGroupIdKey = FragmentKeyUtils.getStateKey(AbstractOrderAheadMenuItemDetailFragment.class, "expandedOptionGroupId");
    public static final String isMoreButtonInExpandedGroupKey = FragmentKeyUtils.getStateKey(AbstractOrderAheadMenuItemDetailFragment.class, "isMoreButtonInExpandedGroup");
    public static final String cartItemStateKey = FragmentKeyUtils.getStateKey(AbstractOrderAheadMenuItemDetailFragment.class, "cartItem");
    public static final String errorOptionGroupIdKey = FragmentKeyUtils.getStateKey(AbstractOrderAheadMenuItemDetailFragment.class, "errorOptionGroupId");
    /**
     * Holds the current working copy of the item. Every change replaces it with a new instance
     * from OrderAheadCartItem.withSelections instead of mutating it, so
     * OptionGroupAdapter.cartItem has to be reassigned after each replacement.
     */
    public OrderAheadCartItem cartItem;
    public Button mAddToCartButton;
    /**
     * Filled once in onCreate with the ids of groups whose options all cost zero.
     */
    public final Set<Long> mFreeOptionGroupIds = new HashSet();
    /**
     * Rebuilt from scratch by every validateOptionGroups call. It is empty exactly when the last
     * validation passed.
     */
    public final List<Long> mInvalidOptionGroupIds = new ArrayList();
    public MenuItem mMenuItem;
    public OptionGroupAdapter mOptionGroupAdapter;
    public NestedOptionGroupFlattener mOptionGroupSource;
    public OptionSelections mOptionSelections;
    public RecyclerView mOptionsRecyclerView;
    /**
     * Group id whose error should be shown when no Snackbar is available. It is saved to the state
     * bundle, and onResume replays it.
     */
    public Long mPendingErrorOptionGroupId;
    public Snackbar mSnackbar;
    public Button mUpdateButton;

    /**
     * Combines the menu item, the live selection map and the cart item's quantity, so cartItem
     * must already hold the current quantity when this is called.
     */
    public final String buildItemDescription() {
        ItemDescriptionBuilder.Builder forItem = ItemDescriptionBuilder.forItem(requireContext(), this.mMenuItem);
        OptionSelections optionSelections = this.mOptionSelections;
        forItem.optionIdsToQuantities = optionSelections.optionIdsToQuantities;
        forItem.quantity = this.cartItem.getQuantity();
        return forItem.build();
    }

    /**
     * An option with no entry in the cart item's map reports 0 rather than null.
     */
    public int getOptionQuantity(long optionId) {
        Integer num = this.cartItem.getOptionIdsToQuantities().get(Long.valueOf(optionId));
        return num == null ? 0 : num.intValue();
    }

    public boolean isOptionSelected(long optionId) {
        return this.cartItem.getOptionIdsToQuantities().containsKey(Long.valueOf(optionId));
    }

    public abstract void onAddToCart(OrderAheadCartItem orderAheadCartItem);

    public abstract void onRemoveFromCart(OrderAheadCartItem orderAheadCartItem);

    /**
     * The target group id is read from the Snackbar view's tag, which showErrorSnackbar sets
     * before each show. Only OptionGroupViewModel rows with a matching id count. For example, if
     * items holds a header at 0 and the group at 1, the list scrolls so row 1 sits at the top. If
     * no row matches, an IllegalArgumentException is thrown.
     */
    public void scrollToErrorOptionGroup(View view) {
        if (this.mOptionGroupAdapter == null) {
            return;
        }
        long longValue = ((Long) this.mSnackbar.getView().getTag()).longValue();
        OptionGroupAdapter optionGroupAdapter = this.mOptionGroupAdapter;
        for (int i = 0; i < optionGroupAdapter.items.size(); i++) {
            OrderAheadViewModel orderAheadViewModel = optionGroupAdapter.items.get(i);
            if (orderAheadViewModel.getId() == longValue && (orderAheadViewModel instanceof OptionGroupViewModel)) {
                ((LinearLayoutManager) this.mOptionsRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
        throw new IllegalArgumentException("Unknown option group ID: " + longValue);
    }

    /**
     * The order matters. The selections are updated first so the rebuilt cart item and description
     * see the new quantity. Validation must run before showOptionGroupError, because that method
     * branches on mInvalidOptionGroupIds.
     */
    public void setOptionQuantity(long optionId, int quantity) {
        this.mOptionSelections.setQuantity(optionId, quantity);
        OrderAheadCartItem orderAheadCartItem = this.cartItem;
        // Keeps the id, item quantity and special instructions of the previous cart item and swaps
        // in only the selection map.
        this.cartItem = OrderAheadCartItem.withSelections(this.mMenuItem, orderAheadCartItem.getId(), this.mOptionSelections.optionIdsToQuantities, orderAheadCartItem.getQuantity(), orderAheadCartItem.getSpecialInstructions());
        String buildItemDescription = buildItemDescription();
        OptionGroupAdapter optionGroupAdapter = this.mOptionGroupAdapter;
        optionGroupAdapter.cartItem = this.cartItem;
        optionGroupAdapter.updateDescription(optionGroupAdapter.listener, buildItemDescription);
        updateButtonLabels();
        validateOptionGroups();
        // Find the option group that contains the changed option.
        Iterator<MenuOptionGroup> it = this.mOptionGroupSource.flatten().iterator();
        MenuOptionGroup menuOptionGroup;
        while (true) {
            if (!it.hasNext()) {
                menuOptionGroup = null;
                break;
            }
            menuOptionGroup = it.next();
            Iterator<MenuOption> optionIterator = menuOptionGroup.getOptions().iterator();
            while (true) {
                if (optionIterator.hasNext()) {
                    if (optionIterator.next().getId() == optionId) {
                        break;
                    }
                } else {
                    // No option in this group matched, so null makes the outer loop move on to the
                    // next group.
                    menuOptionGroup = null;
                    break;
                }
            }
            if (menuOptionGroup != null) {
                break;
            }
        }
        Long optionGroupId = menuOptionGroup != null ? Long.valueOf(menuOptionGroup.getId()) : null;
        if (optionGroupId != null) {
            showOptionGroupError(optionGroupId.longValue());
        }
    }

    /**
     * Unlike setOptionQuantity, this does not re-validate, since changing the item count leaves
     * the option selections as they were.
     */
    public void setCartItemQuantity(int quantity) {
        OrderAheadCartItem orderAheadCartItem = this.cartItem;
        this.cartItem = OrderAheadCartItem.withSelections(this.mMenuItem, orderAheadCartItem.getId(), orderAheadCartItem.getOptionIdsToQuantities(), quantity, orderAheadCartItem.getSpecialInstructions());
        String buildItemDescription = buildItemDescription();
        OptionGroupAdapter optionGroupAdapter = this.mOptionGroupAdapter;
        optionGroupAdapter.cartItem = this.cartItem;
        optionGroupAdapter.updateDescription(optionGroupAdapter.listener, buildItemDescription);
        updateButtonLabels();
    }

    /**
     * Three cases apply. If nothing is invalid, any Snackbar is dismissed and the pending id is
     * cleared. If a Snackbar exists, it is re-pointed at this group. Otherwise the id is only
     * remembered for later. The adapter is redrawn in every case so rows can reflect the error
     * state.
     */
    public void showOptionGroupError(long optionGroupId) {
        if (this.mInvalidOptionGroupIds.isEmpty()) {
            Snackbar snackbar = this.mSnackbar;
            if (snackbar != null) {
                snackbar.dismiss();
                this.mSnackbar = null;
                this.mPendingErrorOptionGroupId = null;
            }
        } else if (this.mSnackbar != null) {
            showErrorSnackbar(optionGroupId);
        } else {
            this.mPendingErrorOptionGroupId = Long.valueOf(optionGroupId);
        }
        this.mOptionGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while any group is invalid, and shows no error either. On success it submits
     * the cart item through the OrderAhead client and pops this fragment off the back stack.
     */
    public void updateCartItem(View view) {
        if (!validateOptionGroups()) {
            return;
        }
        OrderAheadCartItem orderAheadCartItem = this.cartItem;
        // The cast assumes every concrete instance is OrderAheadActivity's fragment
        // implementation. Any other subclass would fail here with a ClassCastException.
        OrderAheadActivity.OrderAheadMenuItemDetailFragmentImpl orderAheadMenuItemDetailFragmentImpl = (OrderAheadActivity.OrderAheadMenuItemDetailFragmentImpl) this;
        Objects.requireNonNull(orderAheadMenuItemDetailFragmentImpl.getOrderAheadActivity());
        FragmentKeyUtils.submitCartItemUpdate(OrderAheadComponent.getInstance().getOrderAheadClient(), orderAheadCartItem);
        orderAheadMenuItemDetailFragmentImpl.getParentFragmentManager().popBackStack();
    }

    /**
     * A Snackbar is built only when none exists; otherwise the existing one is reused and only its
     * tag is replaced. The duration value -2 is Snackbar.LENGTH_INDEFINITE, so the Snackbar stays
     * up until dismissed.
     */
    public void showErrorSnackbar(long optionGroupId) {
        if (this.mSnackbar == null) {
            this.mPendingErrorOptionGroupId = Long.valueOf(optionGroupId);
            Snackbar make = SnackbarFactory.make(getView(), FragmentKeyUtils.toDisplayText(requireActivity().getString(LevelUpStringRes.levelup_order_ahead_snackbar_error_text)), -2, true);
            this.mSnackbar = make;
            make.setAction(LevelUpStringRes.levelup_order_ahead_snackbar_error_action_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The real click handling is attached directly to the action view, replacing the
            // listener set just above, so a tap scrolls to the group in the tag.
            this.mSnackbar.getView().findViewById(Id.snackbar_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AbstractOrderAheadMenuItemDetailFragment.this.scrollToErrorOptionGroup(view);
                }
            });
        }
        // The tag carries the group id to scrollToErrorOptionGroup. It is set on every call, so
        // the action always targets the most recently reported group.
        this.mSnackbar.getView().setTag(Long.valueOf(optionGroupId));
        this.mSnackbar.show();
    }

    /**
     * Only groups present as adapter rows are checked, against the cart item's option map. Each
     * non-null result of getOptionIdIfInvalid is recorded, and the method returns true only when
     * nothing was recorded.
     */
    public boolean validateOptionGroups() {
        this.mInvalidOptionGroupIds.clear();
        OptionGroupAdapter optionGroupAdapter = this.mOptionGroupAdapter;
        ArrayList arrayList = new ArrayList();
        for (OrderAheadViewModel orderAheadViewModel : optionGroupAdapter.items) {
            if (orderAheadViewModel instanceof OptionGroupViewModel) {
                arrayList.add(((OptionGroupViewModel) orderAheadViewModel).optionGroup);
            }
        }
        Iterator<MenuOptionGroup> it = arrayList.iterator();
        while (it.hasNext()) {
            Long optionIdIfInvalid = it.next().getOptionIdIfInvalid(this.cartItem.getOptionIdsToQuantities());
            if (optionIdIfInvalid != null) {
                this.mInvalidOptionGroupIds.add(optionIdIfInvalid);
            }
        }
        return this.mInvalidOptionGroupIds.isEmpty();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // mMenuItem is set in onCreate, which runs before this callback, so the title is available
        // here.
        requireActivity().setTitle(this.mMenuItem.getName());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentKeyUtils.onFragmentCreated(this);
        // Arguments must contain a MenuItem under menuItemKey; without it, mMenuItem is null and
        // the setup below fails.
        Bundle arguments = getArguments();
        MenuItem menuItem = (MenuItem) arguments.getParcelable(menuItemKey);
        this.mMenuItem = menuItem;
        this.mOptionGroupSource = new NestedOptionGroupFlattener(menuItem);
        this.mOptionSelections = new OptionSelections(this.mMenuItem);
        for (MenuOptionGroup menuOptionGroup : this.mOptionGroupSource.flatten()) {
            // A group counts as free when no option has a non-zero price, so a group with no
            // options is free too. For example, options priced 0 and 50 make isFree false.
            boolean isFree = true;
            for (MenuOption menuOption : menuOptionGroup.getOptions()) {
                if (menuOption.getPriceAmount().getAmount() != 0) {
                    isFree = false;
                }
            }
            if (isFree) {
                this.mFreeOptionGroupIds.add(Long.valueOf(menuOptionGroup.getId()));
            }
        }
        // On a fresh start, the item passed in (when editing) is used. If none was passed, a new
        // item is built with no id, quantity 1, no special instructions, and whatever selections
        // OptionSelections starts with. After recreation, the saved copy is used instead.
        if (bundle == null) {
            OrderAheadCartItem orderAheadCartItem = (OrderAheadCartItem) arguments.getParcelable(cartItemKey);
            this.cartItem = orderAheadCartItem;
            if (orderAheadCartItem == null) {
                this.cartItem = OrderAheadCartItem.withSelections(this.mMenuItem, null, this.mOptionSelections.optionIdsToQuantities, 1, null);
            }
        } else {
            this.cartItem = (OrderAheadCartItem) bundle.getParcelable(cartItemStateKey);
        }
        // Mirrors the cart item's selections into mOptionSelections, so later setQuantity calls
        // start from what the item really contains.
        OptionSelections optionSelections = this.mOptionSelections;
        optionSelections.optionIdsToQuantities.clear();
        optionSelections.optionIdsToQuantities.putAll(this.cartItem.getOptionIdsToQuantities());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(Layout.levelup_fragment_order_ahead_menu_item_detail, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mAddToCartButton = null;
        this.mSnackbar = null;
        this.mOptionsRecyclerView = null;
        this.mUpdateButton = null;
    }

    @Override
    public void onPause() {
        // The Snackbar is only dismissed here and the reference is kept, so a later
        // showErrorSnackbar reuses it.
        Snackbar snackbar = this.mSnackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The error is replayed only if a group id is pending and the groups still fail
        // validation. Validating first also refreshes mInvalidOptionGroupIds, which
        // showOptionGroupError depends on.
        if (this.mPendingErrorOptionGroupId != null && !validateOptionGroups()) {
            showOptionGroupError(this.mPendingErrorOptionGroupId.longValue());
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        FragmentKeyUtils.onFragmentSaveInstanceState(this);
        // Optional values are written only when non-null, because Bundle cannot hold a null long.
        // Readers treat an absent key as null.
        bundle.putParcelable(cartItemStateKey, this.cartItem);
        Long pendingErrorOptionGroupId = this.mPendingErrorOptionGroupId;
        if (pendingErrorOptionGroupId != null) {
            bundle.putLong(errorOptionGroupIdKey, pendingErrorOptionGroupId.longValue());
        }
        Long expandedOptionGroupId = this.mOptionGroupAdapter.expandedOptionGroupId;
        if (expandedOptionGroupId != null) {
            bundle.putLong(expandedOptionGroupIdKey, expandedOptionGroupId.longValue());
        }
        // This dereferences mOptionGroupAdapter, so it assumes onViewCreated has already created
        // the adapter.
        bundle.putBoolean(isMoreButtonInExpandedGroupKey, this.mOptionGroupAdapter.isMoreButtonInExpandedGroup);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mOptionsRecyclerView = (RecyclerView) FragmentKeyUtils.requireViewById(view, Id.levelup_fragment_order_ahead_menu_item_detail_recycler);
        Context context = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        this.mOptionsRecyclerView.setLayoutManager(linearLayoutManager);
        String buildItemDescription = buildItemDescription();
        ArrayList arrayList = new ArrayList();
        FragmentActivity requireActivity = requireActivity();
        int orientation = linearLayoutManager.getOrientation();
        // A single divider decoration is added, using the layout manager's orientation (vertical
        // by default).
        arrayList.add(new DividerItemDecoration(requireActivity, orientation));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.mOptionsRecyclerView.addItemDecoration((RecyclerView.ItemDecoration) it.next());
        }
        Long expandedOptionGroupId = null;
        // On restore, the pending error, the expanded group and the more-button flag come back
        // from the bundle. An absent expanded-group key means no group is expanded.
        if (bundle != null) {
            this.mPendingErrorOptionGroupId = bundle.containsKey(errorOptionGroupIdKey) ? Long.valueOf(bundle.getLong(errorOptionGroupIdKey)) : null;
            if (bundle.containsKey(expandedOptionGroupIdKey)) {
                expandedOptionGroupId = Long.valueOf(bundle.getLong(expandedOptionGroupIdKey));
            }
            this.mOptionGroupAdapter = new OptionGroupAdapter(requireActivity(), this.mMenuItem, this.cartItem, expandedOptionGroupId, bundle.getBoolean(isMoreButtonInExpandedGroupKey), this, buildItemDescription);
        } else {
            // On a fresh view, the first top-level option group starts expanded and the
            // more-button flag is true. An item without option groups starts with nothing
            // expanded.
            if (!this.mMenuItem.getOptionGroups().isEmpty()) {
                MenuOptionGroup firstOptionGroup = (MenuOptionGroup) this.mMenuItem.getOptionGroups().get(0);
                if (firstOptionGroup != null) {
                    expandedOptionGroupId = firstOptionGroup.getId();
                }
            }
            OptionGroupAdapter optionGroupAdapter = new OptionGroupAdapter(requireActivity(), this.mMenuItem, this.cartItem, expandedOptionGroupId, true, this, buildItemDescription);
            this.mOptionGroupAdapter = optionGroupAdapter;
        }
        this.mOptionsRecyclerView.setAdapter(this.mOptionGroupAdapter);
        this.mAddToCartButton = (Button) FragmentKeyUtils.requireViewById(view, Id.levelup_order_ahead_menu_item_detail_add_to_cart);
        this.mAddToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // A valid item goes to the subclass's onAddToCart. Otherwise refreshErrorState
                // shows the Snackbar for the first recorded invalid entry.
                if (AbstractOrderAheadMenuItemDetailFragment.this.validateOptionGroups()) {
                    AbstractOrderAheadMenuItemDetailFragment abstractOrderAheadMenuItemDetailFragment = AbstractOrderAheadMenuItemDetailFragment.this;
                    abstractOrderAheadMenuItemDetailFragment.onAddToCart(abstractOrderAheadMenuItemDetailFragment.cartItem);
                    return;
                }
                AbstractOrderAheadMenuItemDetailFragment.this.refreshErrorState();
            }
        });
        this.mUpdateButton = (Button) FragmentKeyUtils.requireViewById(view, Id.levelup_order_ahead_menu_item_detail_update);
        this.mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AbstractOrderAheadMenuItemDetailFragment.this.updateCartItem(view2);
            }
        });
        // Labels are set only after both buttons are bound, because updateButtonLabels skips any
        // button that is still null.
        updateButtonLabels();
        FragmentKeyUtils.requireViewById(view, Id.levelup_order_ahead_menu_item_detail_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                AbstractOrderAheadMenuItemDetailFragment abstractOrderAheadMenuItemDetailFragment = AbstractOrderAheadMenuItemDetailFragment.this;
                abstractOrderAheadMenuItemDetailFragment.onRemoveFromCart(abstractOrderAheadMenuItemDetailFragment.cartItem);
            }
        });
        LinearLayout linearLayout = (LinearLayout) FragmentKeyUtils.requireViewById(view, Id.levelup_order_ahead_menu_item_detail_edit_container);
        // An item with an id is already in the cart, so the edit container (update and remove)
        // replaces the add button. A new item shows only the add button.
        if (this.cartItem.hasId()) {
            this.mAddToCartButton.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.mAddToCartButton.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * The arguments Bundle is attached first, then the menu item and cart item are written into it
     * under the keys onCreate reads. The cart item may be null for a new item.
     */
    public void putItemArguments(Bundle bundle, MenuItem menuItem, OrderAheadCartItem orderAheadCartItem) {
        super.setArguments(bundle);
        bundle.putParcelable(menuItemKey, menuItem);
        bundle.putParcelable(cartItemKey, orderAheadCartItem);
    }

    /**
     * Unlike showOptionGroupError, this creates a Snackbar when needed and always targets the
     * first recorded invalid entry. It relies on a validateOptionGroups call just before it.
     */
    public void refreshErrorState() {
        if (!this.mInvalidOptionGroupIds.isEmpty()) {
            showErrorSnackbar(this.mInvalidOptionGroupIds.get(0).longValue());
        } else {
            Snackbar snackbar = this.mSnackbar;
            if (snackbar != null) {
                snackbar.dismiss();
                this.mSnackbar = null;
                this.mPendingErrorOptionGroupId = null;
            }
        }
        this.mOptionGroupAdapter.notifyDataSetChanged();
    }

    public void toggleOption(long optionGroupId, long optionId) {
        // This is a presence toggle. An option absent from the map is set to quantity 1, and one
        // with any entry, even quantity 3, is set to 0.
        setOptionQuantity(optionId, this.cartItem.getOptionIdsToQuantities().get(Long.valueOf(optionId)) == null ? 1 : 0);
    }

    public void updateButtonLabels() {
        String addLabel;
        String updateLabel;
        OrderAheadCartItem orderAheadCartItem = this.cartItem;
        // Prices appear in the labels when the resource flag allows zero totals or the amount is
        // positive. For example, with the flag off and an amount of 0, the plain add and update
        // labels are used. With an amount of 250, both labels are formatted with that amount.
        if (getResources().getBoolean(LevelupBoolResources.levelup_is_zero_dollar_total_shown) || orderAheadCartItem.getAmount().getAmount() > 0) {
            addLabel = FragmentKeyUtils.formatMonetaryValue(requireContext(), LevelUpStringRes.levelup_order_ahead_menu_item_detail_footer_button_add_format, orderAheadCartItem.getAmount());
            updateLabel = FragmentKeyUtils.formatMonetaryValue(requireContext(), LevelUpStringRes.levelup_order_ahead_menu_item_detail_footer_button_update_format, orderAheadCartItem.getAmount());
        } else {
            addLabel = getString(LevelUpStringRes.levelup_order_ahead_menu_item_detail_footer_button_add);
            updateLabel = getString(LevelUpStringRes.levelup_order_ahead_menu_item_detail_footer_button_update);
        }
        // The buttons may be null after onDestroyView, so each is checked before its text is set.
        Button addButton = this.mAddToCartButton;
        if (addButton != null) {
            addButton.setText(addLabel);
        }
        Button updateButton = this.mUpdateButton;
        if (updateButton != null) {
            updateButton.setText(updateLabel);
        }
    }
}
