/*
 * Collects the core Koin modules into a fixed list and provides static factory methods for objects
 * they build. The constructor wraps three declarations into modules, passing this instance to two
 * of them, and getModules returns that same list on every call. The static helpers build a
 * configuration storage that combines the primary and secondary stores, and a Places client set up
 * with the API key string resource.
 */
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

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.dsl.ModuleKt;

public final class CoreModuleList implements ModuleList {

    /**
     * Qualifier that tells this configuration storage binding apart from others. OutlineSupport
     * builds it once, at class load, from this class, a separator and the name.
     */
    public static final StringQualifier configurationStorageKey =
            OutlineSupport.namedQualifier(CoreModuleList.class, new StringBuilder(), '_', "configurationStorage");

    public final List<Module> modules;

    @Override
    public final List<Module> getModules() {
        return this.modules;
    }

    public CoreModuleList() {
        super();
        // Every module gets the same two false flags, and the list keeps this order: first,
        // second, third.
        final Module[] moduleArray = new Module[]{ModuleKt.module(false, false, new CoreFirstModuleDeclaration(this)), ModuleKt.module(false, false, new CoreSecondModuleDeclaration(this)), ModuleKt.module(false, false, CoreThirdModuleDeclaration.INSTANCE)};
        this.modules = FragmentKeyUtils.listOf(moduleArray);
    }






        public static final ConfigurationStorage createConfigurationStorage(final CoreModuleList list, final Context context) {
            if (list == null) {
                throw (RuntimeException)null;
            }
            // The composite receives the primary store first and the secondary store second.
            return new CompositeConfigurationStorage(new PrimaryConfigurationStorage(context), new SecondaryConfigurationStorage(context));
        }


        public static final PlacesClient createPlacesClient(final CoreModuleList list, final Context context) {
            if (list == null) {
                throw (RuntimeException)null;
            }
            // Places must be initialized with the key before createClient is called, and each call
            // initializes it again from the same string resource.
            Places.initialize(context, context.getString(StringIds.google_api_key));
            final PlacesClient createClient = Places.createClient(context);
            return createClient;
        }
}
