/*
 * Holds the Koin declarations for the two phone verification steps; invoking each object on a
 * Module adds them. The router and the binders are registered under VerifyPhoneModuleList's
 * qualifiers, so a lookup must use the same qualifier and pass matching parameters to get them.
 * Only the code step's view model needs a parameter.
 */
package com.meldelia.levelup.ui.screen.phoneverification.di

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.phoneverification.navigation.VerifyPhoneNavigationRouter
import com.meldelia.levelup.ui.screen.phoneverification.view.VerifyCodeViewBinder
import com.meldelia.levelup.ui.screen.phoneverification.view.VerifyPhoneViewBinder
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.VerifyPhoneViewModel
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.code.VerifyCodeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The phone number step: the flow's navigation router, its view model and its binder. */
object VerifyPhoneModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A factory, so each lookup builds a new router. The activity and the router parameter
        // must be passed as parameters in this order.
        module.factory<DeveloperMenuViewModel<*>>(VerifyPhoneModuleList.navigationRouterQualifier) {
                (activity: FragmentActivity, routerParameter: Parcelable?) ->
            VerifyPhoneNavigationRouter(activity, routerParameter)
        }
        // Declared with viewModel, so the view model is kept for its owner instead of being
        // rebuilt on each lookup.
        module.viewModel { VerifyPhoneViewModel(androidContext()) }
        module.factory<DeveloperMenuBinder>(VerifyPhoneModuleList.verifyPhoneViewBinderQualifier) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            VerifyPhoneViewBinder(inflater, container)
        }
    }
}

/** The code step: its view model, for the number the code went to, and its binder. */
object VerifyCodeModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The phone number arrives as a lookup parameter, so whoever first asks for this view
        // model must pass it.
        module.viewModel { (phoneNumber: String) -> VerifyCodeViewModel(androidContext(), phoneNumber) }
        // Builds a new binder on each lookup, inflated for the inflater and container passed at
        // lookup time.
        module.factory<DeveloperMenuBinder>(VerifyPhoneModuleList.verifyCodeViewBinderQualifier) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            VerifyCodeViewBinder(inflater, container)
        }
    }
}
