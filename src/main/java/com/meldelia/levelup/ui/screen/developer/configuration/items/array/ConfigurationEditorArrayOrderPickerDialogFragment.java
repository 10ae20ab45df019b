/*
 * Lets a developer reorder the string values of one configuration entry in a bottom sheet.
 * onCreate copies the values from ArrayOrderPickerArgs into a mutable list. onCreateView shows
 * that list in a RecyclerView through a Koin-provided ItemListAdapter and attaches an
 * ItemTouchHelper, which startDrag uses to begin drags. On dismiss, the current list is paired
 * with the argument key and posted as an ItemsChangedEvent on the activity-scoped
 * ArrayOrderPickerViewModel. The lifecycle order matters, because items and the helper exist only
 * after their callbacks have run.
 */
package com.meldelia.levelup.ui.screen.developer.configuration.items.array;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meldelia.levelup.ui.databinding.LevelupConfigurationEditorArrayOrderPickerBinding;
import com.meldelia.levelup.ui.screen.developer.shared.di.DeveloperModuleList;

import app.client.core.config.ConfigurationProperty;
import app.main.core.list.adapter.ItemListAdapter;
import sdk.shared.app.navigation.destination.ScreenArgsHelper;
import common.app.core.navigation.args.ArrayOrderPickerArgs;
import common.app.core.navigation.args.ScreenArgs;
import app.client.core.ui.screen.developer.configuration.items.array.ArrayItem;
import app.main.core.ui.screen.developer.configuration.editor.picker.ArrayOrderPickerViewModel;
import app.client.core.ui.screen.developer.configuration.items.array.ItemMoveCallback;
import app.client.core.ui.screen.developer.configuration.items.array.ItemsChangedEvent;
import app.android.core.ui.screen.developer.configuration.editor.ConfigurationEditorCallback;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.koin.core.parameter.DefinitionParametersKt;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class ConfigurationEditorArrayOrderPickerDialogFragment extends BottomSheetDialogFragment implements ConfigurationEditorCallback {
    public final Lazy adapterLazyDelegate;
    /**
     * Mutable copy of the argument values, filled in onCreate. Every read in this class checks it
     * first and throws UninitializedPropertyAccessException if onCreate has not run.
     */
    public List<String> items;
    public final Lazy viewModelLazyDelegate;
    /**
     * Created in onCreateView, so calling startDrag before the view exists throws.
     */
    public ItemTouchHelper touchHelper;

    /**
     * Lazily supplies the parameters for the adapter lookup.
     */
    public final class ScopeProvider extends Lambda implements Function0 {
        public ScopeProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Passes this fragment as the single parameter to the adapter definition.
            return DefinitionParametersKt.parametersOf(ConfigurationEditorArrayOrderPickerDialogFragment.this);
        }
    }

    public ConfigurationEditorArrayOrderPickerDialogFragment() {
        DeveloperModuleList.Companion companion = DeveloperModuleList.Companion;
        // The lookup is deferred: neither Koin nor ScopeProvider runs until getAdapter is first
        // called, which happens in onCreateView.
        this.adapterLazyDelegate = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new AdapterResolver(this, DeveloperModuleList.configurationEditorArrayOrderAdapter, new ScopeProvider()));
        // Both resolvers go to the host activity, so the event posted on dismiss lands in a view
        // model that other screens of that activity can observe after this dialog is gone.
        this.viewModelLazyDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ArrayOrderPickerViewModel.class), new ViewModelStoreResolver(this), new ViewModelFactoryResolver(this));
    }

    /**
     * Static accessor for the shared list; it throws if read before onCreate.
     */
    public static final List getItems(ConfigurationEditorArrayOrderPickerDialogFragment fragment) {
        List<String> items = fragment.items;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("items");
            throw null;
        }
        return items;
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ItemTouchHelper helper = this.touchHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
            throw null;
        }
        // Starts a manual drag only if the callback allows dragging this item and it belongs to the attached list.
        helper.startDrag(viewHolder);
    }

    public final ItemListAdapter getAdapter() {
        return (ItemListAdapter) this.adapterLazyDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // The bundle entry under ScreenArgsHelper.KEY is later cast to ArrayOrderPickerArgs, so
        // any other ScreenArgs type stored there fails with ClassCastException.
        ScreenArgs pickerArgs = arguments == null ? null : (ScreenArgs) arguments.getParcelable(ScreenArgsHelper.KEY);
        if (pickerArgs != null) {
            ArrayOrderPickerArgs arrayOrderPickerArgs = (ArrayOrderPickerArgs) pickerArgs;
            // Copying leaves the parcelled argument values untouched while items changes. For
            // example, values a, b, c become a separate list that can be rearranged to b, a, c.
            this.items = CollectionsKt.toMutableList((java.util.Collection<String>) arrayOrderPickerArgs.values);
        } else {
            // Without arguments the dialog has no key to report, so it fails at creation rather
            // than at dismissal.
            throw ScreenArgsHelper.missingArgumentsException(ArrayOrderPickerArgs.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LevelupConfigurationEditorArrayOrderPickerBinding inflate = LevelupConfigurationEditorArrayOrderPickerBinding.inflate(layoutInflater, viewGroup, false);
        RecyclerView recyclerView = inflate.list;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "configurationEditorArrayList");
        recyclerView.setAdapter(getAdapter().itemList);
        // A new helper is made each time the view is created and replaces any earlier one.
        // Attaching it to this RecyclerView is what lets startDrag act on its rows.
        this.touchHelper = new ItemTouchHelper(new ItemMoveCallback(this, 3, 0));
        this.touchHelper.attachToRecyclerView(inflate.list);
        ItemListAdapter adapter = getAdapter();
        List<String> items = this.items;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("items");
            throw null;
        }
        // Presized to the list's size, because collectionSizeOrDefault falls back to 10 only for
        // non-collections. Each value is wrapped in order, so x, y gives an ArrayItem for x and
        // then one for y.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (String item : items) {
            list.add(new ArrayItem(item));
        }
        // In the $default call, mask 2 leaves the second parameter at its declared default.
        ItemListAdapter.setItems$default(adapter, list, null, 2, null);
        return inflate.rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        ArrayOrderPickerViewModel arrayOrderPickerViewModel = (ArrayOrderPickerViewModel) this.viewModelLazyDelegate.getValue();
        Bundle arguments = getArguments();
        // The arguments are read again rather than cached, so the key comes from the same bundle
        // that onCreate used.
        ScreenArgs pickerArgs = arguments == null ? null : (ScreenArgs) arguments.getParcelable(ScreenArgsHelper.KEY);
        if (pickerArgs != null) {
            List<String> items = this.items;
            if (items == null) {
                Intrinsics.throwUninitializedPropertyAccessException("items");
                throw null;
            }
            // The property holds the items list itself, not a copy, in whatever order the dialog
            // left it.
            ConfigurationProperty configurationProperty = new ConfigurationProperty(((ArrayOrderPickerArgs) pickerArgs).key, items);
            Objects.requireNonNull(arrayOrderPickerViewModel);
            Intrinsics.checkNotNullParameter(configurationProperty, "property");
            // The event is set before super.onDismiss, so it is delivered even though the dialog
            // is closing.
            arrayOrderPickerViewModel.events.setValue(new ItemsChangedEvent(configurationProperty));
            super.onDismiss(dialogInterface);
            return;
        }
        // If the arguments are missing at dismissal, this throws and super.onDismiss is skipped.
        throw ScreenArgsHelper.missingArgumentsException(ArrayOrderPickerArgs.class);
    }
}
