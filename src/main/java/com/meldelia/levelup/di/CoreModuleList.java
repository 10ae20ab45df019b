package com.meldelia.levelup.di;

import android.content.Context;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.generated.tools.outline.OutlineSupport;
import app.main.core.config.CompositeConfigurationStorage;
import app.main.core.config.ConfigurationStorage;
import app.main.core.config.PrimaryConfigurationStorage;
import app.main.core.config.SecondaryConfigurationStorage;
import app.main.core.di.CoreFirstModuleDeclaration;
import app.main.core.di.CoreSecondModuleDeclaration;
import app.main.core.di.CoreThirdModuleDeclaration;
import app.main.core.di.ModuleList;
import app.main.core.resources.StringIds;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import i1.a.c.l.a;
import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

/**
 * Collects the core dependency modules and builders for shared services.
 */
public final class CoreModuleList implements ModuleList {

    /**
     * Named qualifier for the configuration storage binding.
     */
    public static final b configurationStorageKey =
            OutlineSupport.namedQualifier(CoreModuleList.class, new StringBuilder(), '_', "configurationStorage");

    public final List<a> modules;

    @Override
    public final List<a> getModules() {
        return this.modules;
    }

    public CoreModuleList() {
        super();
        // Two declarations receive this list so they can call its factory methods; order here is
        // the registration order.
        final a[] moduleArray = new a[]{i1_2.m(false, false, new CoreFirstModuleDeclaration(this), 3), i1_2.m(false, false, new CoreSecondModuleDeclaration(this), 3), i1_2.m(false, false, CoreThirdModuleDeclaration.INSTANCE, 3)};
        this.modules = FragmentKeyUtils.listOf(moduleArray);
    }






        /**
         * Combines the primary and secondary storage into one composite.
         */
        public static final ConfigurationStorage createConfigurationStorage(final CoreModuleList list, final Context context) {
            // A null list throws.
            if (list == null) {
                throw (RuntimeException)null;
            }
            return new CompositeConfigurationStorage(new PrimaryConfigurationStorage(context), new SecondaryConfigurationStorage(context, (String)null, 2));
        }


        /**
         * Places must be initialized with the key before a client is created.
         */
        public static final PlacesClient createPlacesClient(final CoreModuleList list, final Context context) {
            if (list == null) {
                throw (RuntimeException)null;
            }
            Places.initialize(context, context.getString(StringIds.google_api_key));
            final PlacesClient createClient = Places.createClient(context);
            return createClient;
        }
}
