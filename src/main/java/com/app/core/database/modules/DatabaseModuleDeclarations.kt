package com.app.core.database.modules

import androidx.room.Room
import app.client.sdk.data.repository.SessionSource
import com.app.core.data.dao.SystemPermissionDao
import com.client.core.data.local.provider.DatabaseProvider
import com.meldelia.levelup.data.storage.SystemPermissionDatabase
import com.meldelia.levelup.database.di.DatabaseModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/*
 * The three declarations of the database module list ({@link DatabaseModuleList}), which the
 * application loads at its start.
 */

/** The system permission database's file name. */
const val SYSTEM_PERMISSION_DATABASE_NAME = "system_permissions.db"

/**
 * The app's databases: the local database of what the platform API returned for the session, and
 * the system permission database (Room).
 */
class DatabaseModuleDeclaration(private val moduleList: DatabaseModuleList) : (Module) -> Unit {
    /**
     * Each definition is a single, so each database is built once per Koin container and shared by
     * every get.
     */
    override fun invoke(module: Module) {
        module.single { DatabaseProvider(androidContext()) }
        module.single {
            // Room names the database file after SYSTEM_PERMISSION_DATABASE_NAME, so changing the
            // constant opens a new, empty database file.
            Room.databaseBuilder(androidContext(), SystemPermissionDatabase::class.java,
                SYSTEM_PERMISSION_DATABASE_NAME)
                // One small table, read as a screen starts.
                .allowMainThreadQueries()
                .build()
        }
    }
}

/** The queries and DAOs on the databases' tables. */
class DaoModuleDeclaration(private val moduleList: DatabaseModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { DatabaseModuleList.getAppDatabase(moduleList, this).appConstantsQueries() }
        module.single { DatabaseModuleList.getAppDatabase(moduleList, this).campaignQueries() }
        // Resolves the Room database from DatabaseModuleDeclaration, so that module must be loaded
        // in the same container or this lookup fails.
        module.single<SystemPermissionDao> { get<SystemPermissionDatabase>().permissionDao() }
    }
}

/** What the screens share of the stored session: its app constants. */
object SharedModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { SessionSource(androidContext()) }
    }
}
