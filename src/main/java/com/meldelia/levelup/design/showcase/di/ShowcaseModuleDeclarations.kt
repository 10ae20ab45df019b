package com.meldelia.levelup.design.showcase.di

import android.view.LayoutInflater
import android.view.ViewGroup
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.design.showcase.binder.DesignShowcaseBinder
import com.meldelia.levelup.design.showcase.binder.DesignShowcaseNavigationRouter
import com.meldelia.levelup.design.showcase.viewmodel.DesignShowcaseViewModel
import com.meldelia.levelup.design.showcase.viewmodel.ShowcaseContent
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The showcase's declarations: a screen's view model, made from the part of the showcase it shows. */
object ShowcaseModuleDeclaration : (Module) -> Unit {

    override fun invoke(module: Module) {
        // The content is passed as a parameter when the view model is requested, so each screen's
        // model holds its own part of the showcase.
        module.viewModel { (content: ShowcaseContent) -> DesignShowcaseViewModel(content) }
    }
}

/** A showcase screen's declarations: its view binder, with the router of what the user taps. */
object ShowcaseScreenModuleDeclaration : (Module) -> Unit {

    override fun invoke(module: Module) {
        // A factory: each request makes a new binder, from the inflater and container passed in,
        // with its own router.
        module.factory<DeveloperMenuBinder>(DesignShowcaseModuleList.viewBinderKey) { (inflater: LayoutInflater, container: ViewGroup?) ->
            DesignShowcaseBinder(inflater, container).apply { listener = DesignShowcaseNavigationRouter() }
        }
    }
}
