package com.loyalty.client.ui.loader.callbacks;

/**
 * The base of a screen's loader callbacks. The one subclass in the tree
 * ({@code MyRewardsFragment.EmptyRewardsCallback}) adds nothing and nothing starts it, so it
 * declares no members.
 */
public class BaseLoaderCallbacks {
}
