package lib.shared.base.ui.flow.modules

import com.meldelia.levelup.ui.flow.di.OrderingFlowModuleList
import org.koin.core.module.Module

/*
 * The four flow declarations of the ordering flow's module list ({@link OrderingFlowModuleList}).
 * No screen asks for a definition of its own from them: the ordering screens' definitions stand in
 * their screens' module lists, so these declare nothing yet.
 */

/** Declares nothing yet. */
object FirstFlowModuleDeclaration : (Module) -> Unit {
    /**
     * Adds no definitions. It is still a declaration function, so the module list can take it like
     * any other.
     */
    override fun invoke(module: Module) = Unit
}

/** Declares nothing yet. */
object SecondFlowModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}

/** Declares nothing yet. */
object ThirdFlowModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}

/** Declares nothing yet. */
object FourthFlowModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}
