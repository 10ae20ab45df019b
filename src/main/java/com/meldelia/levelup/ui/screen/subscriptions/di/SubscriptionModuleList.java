/*
 * Declares the Koin wiring for the subscriptions screen: getModules returns one module built from
 * SubscriptionAdapterModule around this list. The named qualifiers below are the keys
 * SubscriptionFragment uses, viewBinderKey for its binder and activityNavigationRouterKey for its
 * presenter. createSubscriptionModule assembles an item-list adapter from subscription args.
 */
package com.meldelia.levelup.ui.screen.subscriptions.di;

import app.main.core.di.ModuleList;
import app.lib.sdk.list.adapter.ItemList;
import app.main.core.list.adapter.ItemListAdapter;
import app.lib.sdk.ui.feature.subscriptions.adapter.SubscriptionArgs;
import app.lib.sdk.ui.feature.subscriptions.di.SubscriptionAdapterModule;
import app.lib.sdk.ui.feature.subscriptions.di.SubscriptionDependencies;
import app.lib.sdk.ui.feature.subscriptions.di.SubscriptionItemFactory;
import app.generated.tools.outline.OutlineSupport;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class SubscriptionModuleList implements ModuleList {
	@Override
	public List<Module> getModules() {
		// A single-element list; the module is neither created at start nor allowed to override
		// other definitions.
		List modules = FragmentKeyUtils.singletonListOf(ModuleKt.module(false, false, new SubscriptionAdapterModule(this)));
		return modules;
	}

	/**
	 * Builds a fresh adapter on each call by chaining the args into dependencies, the dependencies
	 * into an item factory, and that factory into a one-factory item list; a null list argument
	 * throws before anything is built.
	 */
	public static final ItemListAdapter createSubscriptionModule(final SubscriptionModuleList to, SubscriptionArgs adapterArgs) {
		if (to == null) {
			throw null;
		}
		SubscriptionDependencies dependencies =
				new SubscriptionDependencies(adapterArgs);

		SubscriptionItemFactory itemFactory = new SubscriptionItemFactory(dependencies);
		ItemList list = FragmentKeyUtils.itemListOf(itemFactory);

		return new ItemListAdapter(list);
	}

	public static final Companion companion = new Companion(null);

	/**
	 * Keys come from OutlineSupport.namedQualifier with this class, the '_' separator and a
	 * suffix; the calls differ only in that suffix.
	 */
	public static final StringQualifier adapterKey =
			OutlineSupport.namedQualifier(SubscriptionModuleList.class, new StringBuilder(), '_', "adapter");

	public static final StringQualifier navigationReducerKey =
			OutlineSupport.namedQualifier(SubscriptionModuleList.class, new StringBuilder(), '_', "navigationReducer");

	public static final StringQualifier activityNavigationRouterKey =
			OutlineSupport.namedQualifier(SubscriptionModuleList.class, new StringBuilder(), '_', "activityNavigationRouter");

	public static final StringQualifier viewStateReducerKey =
			OutlineSupport.namedQualifier(SubscriptionModuleList.class, new StringBuilder(), '_', "viewStateReducer");

	public static final StringQualifier viewBinderKey =
			OutlineSupport.namedQualifier(SubscriptionModuleList.class, new StringBuilder(), '_', "viewBinder");

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}

}
