package base.app.core.ui.feature.developer.menu.module;

import base.app.core.ui.feature.developer.menu.gate.DeveloperMenuGate;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The developer menu's shared pieces.
 */
public final class DeveloperMenuModule {

    /** The gate that decides who may open the developer menu, made on first use. */
    public static final Lazy<DeveloperMenuGate> GATE = LazyKt.lazy(DeveloperMenuGate::new);

    /**
     * Static only; the gate in GATE is made once, on first use, with Kotlin's default synchronized
     * lazy.
     */
    private DeveloperMenuModule() {
    }
}
