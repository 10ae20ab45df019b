package app.main.core.di

import app.lib.sdk.ui.snackbar.SnackbarBinder
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.di.UiModuleList
import com.meldelia.levelup.injection.UserAddressHolder
import com.meldelia.levelup.ui.screen.editdeliveryaddress.EditDeliveryAddressViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/*
 * The nine declarations of the app-wide UI module list ({@link UiModuleList}). Only the first and
 * the eighth declare something yet: no screen of the build reads the other UI pieces the list names
 * (the embedded message view, the review order's router).
 */

/** The message binder that shows a screen's messages in a snackbar over the screen's binder. */
object UiFirstModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A factory under the list's key: each screen passes its own binder as the only parameter
        // and gets a new snackbar binder over it.
        module.factory<SnackbarBinder<*>>(UiModuleList.snackbarMessageViewBinderKey) {
                (target: DeveloperMenuBinder) ->
            SnackbarBinder(target)
        }
    }
}

/** Declares nothing yet. */
object UiSecondModuleDeclaration : (Module) -> Unit {
    /**
     * Adds no definition, so loading it changes nothing in the container.
     */
    override fun invoke(module: Module) = Unit
}

/** Declares nothing yet. */
object UiThirdModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}

/** Declares nothing yet. */
object UiFourthModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}

/** Declares nothing yet. */
object UiFifthModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}

/** Declares nothing yet. */
object UiSixthModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}

/** Declares nothing yet. */
object UiSeventhModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}

/** The older delivery address form's view model, given the address it edits (none: a new one). */
object UiEighthModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The caller passes the address holder; the first constructor argument is resolved from
        // the loaded modules.
        module.viewModel { (holder: UserAddressHolder) -> EditDeliveryAddressViewModel(get(), holder) }
    }
}

/** Declares nothing yet. */
object UiNinthModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}
