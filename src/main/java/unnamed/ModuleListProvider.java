/*
 * Each constant is a Kotlin Function0 that builds a new ModuleList of its own kind on every invoke
 * call, so any constant can be passed where a ModuleList factory is expected.
 */
package unnamed;

import com.selnonex.burgerville.di.WLHomeScreenModuleList;
import com.selnonex.burgerville.di.WLMenuLandingModuleList;
import com.selnonex.burgerville.di.WLMenuModuleList;

import app.main.core.di.ModuleList;
import kotlin.jvm.functions.Function0;

/**
 * The app's module lists that stand in for the SDK's.
 */
public enum ModuleListProvider implements Function0<ModuleList> {
    HOME_SCREEN {
        @Override
        public ModuleList invoke() {
            // Function0's invoke is an operator, so Kotlin code can also write HOME_SCREEN() to
            // build the list.
            return new WLHomeScreenModuleList();
        }
    },
    MENU {
        @Override
        public ModuleList invoke() {
            return new WLMenuModuleList();
        }
    },
    MENU_LANDING {
        @Override
        public ModuleList invoke() {
            return new WLMenuLandingModuleList();
        }
    }
}
