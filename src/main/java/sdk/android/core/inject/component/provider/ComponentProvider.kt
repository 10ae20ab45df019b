package sdk.android.core.inject.component.provider

import org.koin.core.context.loadKoinModules
import sdk.android.core.ui.screen.revieworder.ReviewOrderModule

/** Loads the declarations a screen needs when it starts, once. */
class ComponentProvider private constructor() {

    /** The review order screen's declarations. */
    fun reviewOrderComponent() = Component { ReviewOrderModule.module }

    class Component(private val module: () -> org.koin.core.module.Module) {
        fun inject() = synchronized(loaded) {
            val declarations = module()
            if (loaded.add(declarations)) {
                loadKoinModules(declarations)
            }
        }
    }

    companion object {
        private val instance = ComponentProvider()
        private val loaded = mutableSetOf<org.koin.core.module.Module>()

        @JvmStatic
        fun get() = instance
    }
}
