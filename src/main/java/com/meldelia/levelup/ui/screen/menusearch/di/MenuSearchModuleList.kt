package com.meldelia.levelup.ui.screen.menusearch.di

import app.main.core.di.ModuleList
import com.meldelia.levelup.ui.screen.menusearch.viewmodel.MenuSearchViewModel
import lib.app.core.ui.feature.menu.data.MenuRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Menu search's declarations: its view model, reading the menu from the platform API. */
class MenuSearchModuleList : ModuleList {
    override fun getModules(): List<Module> = listOf(module {
        // Each view model gets its own repository, built on the application context.
        viewModel { MenuSearchViewModel(MenuRepository(androidContext())) }
    })
}
