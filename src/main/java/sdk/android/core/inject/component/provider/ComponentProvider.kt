package sdk.android.core.inject.component.provider

import org.koin.core.context.loadKoinModules
import sdk.android.core.ui.screen.revieworder.ReviewOrderModule

/** Loads the declarations a screen needs when it starts, once. */
class ComponentProvider private constructor() {

    /** The review order screen's declarations. */
    fun reviewOrderComponent() = Component { ReviewOrderModule.module }

    /**
     * The module is built on inject, not when the component is made.
     */
    class Component(private val module: () -> org.koin.core.module.Module) {
        /** Koin loads the module once each time it starts: one it already holds is skipped. */
        fun inject() = loadKoinModules(module())
    }

    companion object {
        /**
         * One eager instance for the process, and get always returns it.
         */
        private val instance = ComponentProvider()

        @JvmStatic
        fun get() = instance
    }
}
