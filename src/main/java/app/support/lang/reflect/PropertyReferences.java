package app.support.lang.reflect;

import app.generated.tools.outline.OutlineSupport;
import kotlin.reflect.KProperty;

/**
 * Property descriptors for Java classes that keep a property in a Kotlin delegate.
 */
public final class PropertyReferences {

    /**
     * Static only; never made.
     */
    private PropertyReferences() {
    }

    /**
     * The read-write property {@code name} of {@code owner}.
     *
     * @param signature the JVM signature of its getter.
     * @param flags the Kotlin reference flags (0 for a plain member property).
     */
    public static KProperty propertyOf(final Class<?> owner, final String name,
            final String signature, final int flags) {
        // The arguments are passed on unchecked, so they must match the owner's real getter.
        return OutlineSupport.mutableProperty(owner, name, signature, flags);
    }
}
