package app.generated.tools.outline;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

/**
 * Small helpers that many declarations share.
 */
public final class OutlineSupport {

    private OutlineSupport() {
    }

    /**
     * The Koin qualifier named after the owning class and a suffix, such as
     * {@code com.example.FooModuleList_viewBinder}.
     */
    public static StringQualifier namedQualifier(final Class<?> owner, final StringBuilder builder,
            final char separator, final String suffix) {
        return QualifierKt.named(builder.append(owner.getName()).append(separator).append(suffix).toString());
    }
}
