/*
 * Drives the content feed's bottom navigation and switches between its tabs. Its collaborators are
 * resolved lazily on first read: a tab navigator built from this fragment and its bottom
 * navigation view, a top-level menu provider, and a location event view model resolved against the
 * host activity. The view binding must be set in onCreateView before anything reads it, so the
 * navigator can only be resolved once the view exists. onViewCreated fills the menu, restores the
 * stored tab on a fresh start, and wires observers and listeners. onResume posts a resumed event.
 */
package com.meldelia.levelup.ui.screen.contentfeed.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.databinding.LevelupFragmentContentFeedBinding;
import com.meldelia.levelup.ui.screen.contentfeed.di.ContentFeedModuleList;

import app.core.shared.nav.graph.routes.screens.Destinations;
import app.core.shared.router.commands.NavigateCommand;
import app.core.shared.ui.screen.contentfeed.menu.model.NavigationItem;
import app.core.shared.ui.screen.contentfeed.menu.provider.TopLevelMenuProvider;
import app.core.shared.ui.screen.contentfeed.navigation.NavigationItemReselectedListener;
import app.core.shared.ui.screen.contentfeed.navigation.NavigationItemSelectedListener;
import app.core.shared.ui.screen.contentfeed.navigation.NavigatorObserver;
import app.core.shared.ui.screen.contentfeed.navigation.TabNavigator;
import app.core.shared.ui.screen.contentfeed.navigation.ViewStateObserver;
import app.core.shared.ui.screen.contentfeed.storage.TabStorage;
import app.core.shared.ui.screen.contentfeed.viewmodel.LocationEventViewModel;
import app.core.shared.ui.screen.contentfeed.viewmodel.LocationEvents;
import app.extra.common.android.util.Extensions;
import app.support.lang.reflect.PropertyReferences;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.koin.core.qualifier.StringQualifier;

import inject.support.InjectionExtensions;

@Injectable(moduleListClass = ContentFeedModuleList.class)
public final class ContentFeedContainerFragment extends Fragment {

  /**
   * Property metadata for the binding delegate. Index 0 is passed to every getValue and setValue
   * call on bindingHolderDelegate.
   */
  public static final KProperty[] delegatedProperties = {PropertyReferences.propertyOf(ContentFeedContainerFragment.class, "binding",
      "getBinding()Lcom/meldelia/levelup/ui/databinding/LevelupFragmentContentFeedBinding;", 0)};

  /**
   * Resolved on first read with the NavigatorParameters below. Those parameters read the binding,
   * so the first read must come after onCreateView.
   */
  public final Lazy navigatorDelegate;
  /**
   * Top-level menu provider, looked up under the content feed options qualifier.
   */
  public final Lazy menuProviderDelegate;
  /**
   * Holds the view binding set in onCreateView. getBottomNavigation reads through it.
   */
  public final ReadWriteProperty bindingHolderDelegate;
  public final Lazy viewModelDelegate;

  public ContentFeedContainerFragment() {
    super();
    // NONE mode does no locking, so each delegate must be read from one thread. Here that is the
    // thread running the lifecycle callbacks.
    final LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;

    // Supplies this fragment and its bottom navigation view as the navigator's injection parameters.
    final class NavigatorParameters extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        Object[] parameters = new Object[2];
        ContentFeedContainerFragment fragment = ContentFeedContainerFragment.this;
        parameters[0] = fragment;
        // This goes through the binding, so it works only once onCreateView has stored it.
        parameters[1] = ContentFeedContainerFragment.bottomNavigationOf(fragment);
        return InjectionExtensions.parametersOf(parameters);
      }

      public NavigatorParameters() {
        super(0);
      }
    }
    NavigatorParameters navigatorParameters = new NavigatorParameters();
    // No qualifier is given, and the navigator lookup receives the fragment and its bottom
    // navigation view as parameters.
    this.navigatorDelegate = Extensions.lazy(mode, new NavigatorLazy(this, null, navigatorParameters));
    ContentFeedModuleList.Companion companion = ContentFeedModuleList.Companion;
    StringQualifier qualifier = ContentFeedModuleList.optionsKey;
    this.menuProviderDelegate = Extensions.lazy(mode, new MenuProviderLazy(this, qualifier, null));
    this.bindingHolderDelegate = Extensions.autoCleared(this);
    // The view model factory resolves against requireActivity(), so the first read must happen
    // while the fragment is attached.
    this.viewModelDelegate = Extensions.lazy(mode, new ViewModelLazy(this, null, null));
  }

  /**
   * Static accessor that NavigatorParameters uses to reach the bottom navigation view.
   */
  public static final BottomNavigationView bottomNavigationOf(ContentFeedContainerFragment fragment) {
    return fragment.getBottomNavigation();
  }

  /**
   * Navigates to the MAIN destination by running a NavigateCommand through the navigator obtained
   * for this fragment.
   */
  public static final void navigateToMain(ContentFeedContainerFragment fragment) {
    Extensions.navigator(fragment, 0, 1).execute(new NavigateCommand(Destinations.MAIN, null, true));
  }

  /**
   * Inflates the layout and initializes the view binding.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final LevelupFragmentContentFeedBinding binding = LevelupFragmentContentFeedBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(binding, "LevelupFragmentContentFe\u2026flater, container, false)");

    // The binding is stored before anything reads it, because getBottomNavigation and the
    // navigator parameters both depend on it.
    this.bindingHolderDelegate.setValue(this, delegatedProperties[0], binding);

    return ((LevelupFragmentContentFeedBinding) this.bindingHolderDelegate.getValue(this, delegatedProperties[0])).getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

    // Populate the bottom navigation view with the provided navigation items.
    final Menu menu = getBottomNavigation().getMenu();
    // Clearing first means that when the view is recreated, the provider's items are not added a
    // second time.
    menu.clear();
    for (NavigationItem navItem : ((TopLevelMenuProvider) menuProviderDelegate.getValue()).items()) {
      // The NavigationItem id becomes the menu item id, which is the tab id the navigator and tab
      // storage use. Every item gets group 0 and order 0, so items keep the provider's order.
      final MenuItem menuItem = menu.add(0, navItem.id, 0, navItem.title);
      menuItem.setIcon(navItem.icon);
    }
    // Only restore the stored tab when the fragment is created for the first time.
    if (null == savedInstanceState) {
      final TabNavigator navigator = (TabNavigator) navigatorDelegate.getValue();
      final TabStorage storage = navigator.tabStorage;
      // The stored value is read as a long and narrowed to int. For example, a stored 3 selects
      // menu item 3. When nothing is stored, the id of the default top-level tab is used.
      final int tabId = (int) Extensions.readLong(storage.preferences, TabStorage.SELECTED_TAB_KEY,
          storage.tabIdFor(storage.topLevels.defaultTab));
      // The selection listeners are attached only further down, so this programmatic selection
      // does not reach NavigationItemSelectedListener. selectTab is therefore called directly.
      navigator.bottomNavigation.setSelectedItemId(tabId);
      navigator.selectTab(tabId, false);
    }

    // Observe view state changes.
    this.getViewModel().viewState.observe(getViewLifecycleOwner(), new ViewStateObserver(this));
    // Observe navigation events.
    this.getViewModel().navigationEvents.observe(getViewLifecycleOwner(), new NavigatorObserver(this));

    // Reselecting the current tab goes to a shared singleton listener instead of a per-fragment
    // one.
    this.getBottomNavigation().setOnNavigationItemSelectedListener(
        new NavigationItemSelectedListener(this)
    );
    this.getBottomNavigation().setOnNavigationItemReselectedListener(
        NavigationItemReselectedListener.INSTANCE
    );
  }

  @Override
  public void onResume() {
    super.onResume();

    // Notify the view model that this screen has resumed.
    final LocationEventViewModel viewModel = getViewModel();
    final LocationEvents.Resumed event = LocationEvents.Resumed.INSTANCE;
    Intrinsics.checkNotNullParameter(event, "event");
    // The Resumed singleton is posted on every resume, not only the first.
    viewModel.events.post(event);
  }

  /**
   * Reads the binding, so it can only be called after onCreateView has stored it. The null check
   * throws if the binding lacks the bottom navigation view.
   */
  public final BottomNavigationView getBottomNavigation() {
    BottomNavigationView bottomNavigation = ((LevelupFragmentContentFeedBinding) this.bindingHolderDelegate.getValue(this, delegatedProperties[0])).levelupContentFeedBottomNavigation;
    Intrinsics.checkNotNullExpressionValue(bottomNavigation, "binding.levelupContentFeedBottomNavigation");
    return bottomNavigation;
  }

  /**
   * The first call resolves the view model through the lazy delegate, and later calls return the
   * same instance.
   */
  public final LocationEventViewModel getViewModel() {
    return (LocationEventViewModel) this.viewModelDelegate.getValue();
  }
}
