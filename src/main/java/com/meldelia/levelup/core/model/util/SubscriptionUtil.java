/*
 * Builds Provider objects from a flat string map of custom attributes. getSubscriptionProviders
 * reads the comma-separated provider keys under "subscription_providers". For each key it reads
 * the comma-separated list ids under "<key>_list_ids", then looks up four per-list attributes
 * through getProviderList. The helpers are reached through the shared INSTANCE and keep no state
 * between calls.
 */
package com.meldelia.levelup.core.model.util;

import com.meldelia.levelup.core.model.Provider;
import com.meldelia.levelup.core.model.ProviderList;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reads subscription providers and their lists from a map of custom attributes.
 */
public final class SubscriptionUtil {
    /**
     * Splits on commas and drops the whitespace around them, so "a , b" gives "a" and "b".
     */
    public static final Pattern splitPattern = Pattern.compile("\\s*,\\s*");

    private SubscriptionUtil() {}

    public static final SubscriptionUtil INSTANCE = new SubscriptionUtil();

    public static final String SUBSCRIPTION_PROVIDERS = "subscription_providers";
    /**
     * Key templates filled with String.format, where the first %s is the provider key and the
     * second is the list id. For example, provider "news" and list "7" give "news_list_ids" and
     * "news_list_7_terms_url".
     */
    public static final String LIST_ID = "%s_list_ids";
    public static final String ACQUISITION_ID = "%s_list_%s_acquisition_id";
    public static final String CHECKBOX_COPY = "%s_list_%s_checkbox_copy";
    public static final String DEFAULT_STATE = "%s_list_%s_default_state";
    public static final String TERMS_URL = "%s_list_%s_terms_url";

    /**
     * Returns null, not an empty list, when the map has no "<providerKey>_list_ids" entry. The
     * split limit of 0 means no limit on the number of ids.
     */
    private List<String> getProviderIds(Map<String, String> customAttributes, String providerKey) {

        List providerIds = null;
        String key = String.format(LIST_ID, providerKey);

        String list = customAttributes.get(key);
        if (list != null) {
            providerIds = StringsKt.split(list, splitPattern, 0);
        }

        return providerIds;
    }

    private ProviderList getProviderList(Map<String, String> customAttributes,
                                         String providerKey,
                                         String listId) {

        String key = String.format(ACQUISITION_ID, providerKey, listId);
        String acquisitionId = customAttributes.get(key);

        key = String.format(CHECKBOX_COPY, providerKey, listId);
        String checkboxCopy = customAttributes.get(key);

        key = String.format(DEFAULT_STATE, providerKey, listId);
        String defaultState = customAttributes.get(key);

        key = String.format(TERMS_URL, providerKey, listId);
        String termsUrl = customAttributes.get(key);

        // All four attributes must be present, or null is returned and the caller skips this list.
        // defaultState goes through Boolean.parseBoolean, so any value other than a
        // case-insensitive "true" becomes false.
        if (acquisitionId != null &&
            checkboxCopy != null &&
            termsUrl != null &&
            defaultState != null) {
            return new ProviderList(acquisitionId,
                                    listId,
                                    checkboxCopy,
                                    termsUrl,
                                    Boolean.parseBoolean(defaultState));
        } else {
            return null;
        }
    }

    /**
     * Returns null when the "subscription_providers" entry is absent.
     */
    private List<String> getProviders(Map<String, String> customAttributes) {

        List providers = null;
        String list = customAttributes.get(SUBSCRIPTION_PROVIDERS);
        if (list != null) {
            providers = StringsKt.split(list, splitPattern, 0);
        }

        return providers;
    }

    /**
     * Never returns null: with no providers entry the result is an empty list. Provider order
     * follows the order of keys in the attribute string.
     */
    public List<Provider> getSubscriptionProviders(Map<String, String> customAttributes) {
        List<Provider> subscriptionProviders = new ArrayList<>();

        List<String> providers = getProviders(customAttributes);

        if (providers != null) {
            for (String providerKey : providers) {
                List<ProviderList> providerLists = new ArrayList<>();

                List<String> providerIds =
                        SubscriptionUtil.INSTANCE.getProviderIds(customAttributes, providerKey);
                if (providerIds != null) {
                    for (String listId : providerIds) {

                        ProviderList providerList = SubscriptionUtil.INSTANCE.getProviderList(
                                customAttributes,
                                providerKey,
                                listId);
                        if (providerList != null) {
                            providerLists.add(providerList);
                        }

                    }
                }
                // Every provider key is added, even one with no complete lists, which then gets an
                // empty list.
                subscriptionProviders.add(new Provider(providerKey, providerLists));
            }
        }
        return subscriptionProviders;
    }
}
